/*
 * Form whose content grid serves as a client pane for sections. initForm records that pane and
 * then calls initSectionForm, where subclasses typically add sections. addSection composes each
 * section into the client pane.
 */
package com.dranero.util.ui.glpc.form;

import com.dranero.util.ui.glpc.section.ISection;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;

public abstract class SectionForm extends AbstractForm implements ISectionForm {

	private boolean mEqualColumns = false;

	private IGridLayoutPane mClientPane = null;

	public SectionForm(IWidgetFactory widgetFactory, int columns, String title) {
		this(widgetFactory, columns, false, title, DEFAULT_DESCRIPTION);
	}

	public SectionForm(IWidgetFactory widgetFactory, int columns, String title, String description) {
		this(widgetFactory, columns, false, title, description);
	}

	public SectionForm(IWidgetFactory widgetFactory, int columns, boolean equalColumns, String title) {
		this(widgetFactory, columns, equalColumns, title, DEFAULT_DESCRIPTION);
	}

	public SectionForm(IWidgetFactory widgetFactory, int columns, boolean equalColumns, String title, String description) {
		super(widgetFactory, columns, equalColumns, title, description);
	}

	public void addSection(ISection section) {
		// Requires initForm to have stored the client pane first, for example by calling it from
		// within initSectionForm.
		mClientPane.addGridLayoutPaneContainer(section, mClientPane.createGridLayoutData(4, 4, true, true));
	}

	public final void initForm(IGridLayoutPane glp) {
		// The pane is stored before the subclass hook runs, so addSection already works inside
		// initSectionForm.
		this.mClientPane = glp;
		this.initSectionForm(glp);
	}


	public abstract void initSectionForm(IGridLayoutPane glp);
}
