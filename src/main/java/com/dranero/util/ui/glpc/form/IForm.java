/*
 * Titled container contract whose implementations fill their content grid in initForm.
 */
package com.dranero.util.ui.glpc.form;

import com.dranero.util.ui.glpc.ITitledGridLayoutPaneContainer;
import com.dranero.util.ui.pane.IGridLayoutPane;

public interface IForm extends ITitledGridLayoutPaneContainer {

	public void initForm(IGridLayoutPane glp);

}
