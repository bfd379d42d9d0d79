/*
 * Form contract for adding section containers and filling the section area in initSectionForm.
 */
package com.dranero.util.ui.glpc.form;

import com.dranero.util.ui.glpc.section.ISection;
import com.dranero.util.ui.pane.IGridLayoutPane;

public interface ISectionForm extends IForm {

	public void addSection(ISection section);
	
	public void initSectionForm(IGridLayoutPane glp);

}
