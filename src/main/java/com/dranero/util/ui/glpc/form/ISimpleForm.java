/*
 * Form contract that exposes the content grid so callers can fill it.
 */
package com.dranero.util.ui.glpc.form;

import com.dranero.util.ui.pane.IGridLayoutPane;

public interface ISimpleForm extends IForm {

	public IGridLayoutPane getClientArea();

}
