/*
 * Concrete form that adds no widgets itself. initForm only keeps the nested content grid, and
 * callers fetch it with getClientArea to add their own widgets after composing.
 */
package com.dranero.util.ui.glpc.form;

import com.dranero.util.ui.glpc.ContainerFrameworkException;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;

public final class SimpleForm extends AbstractForm implements ISimpleForm {

	private IGridLayoutPane mClientPane = null;

	public SimpleForm(IWidgetFactory widgetFactory, int columns, String title) {
		this(widgetFactory, columns, false, title, DEFAULT_DESCRIPTION);
	}

	public SimpleForm(IWidgetFactory widgetFactory, int columns, String title, String description) {
		this(widgetFactory, columns, false, title, description);
	}

	public SimpleForm(IWidgetFactory widgetFactory, int columns, boolean equalColumns, String title) {
		this(widgetFactory, columns, equalColumns, title, DEFAULT_DESCRIPTION);
	}

	public SimpleForm(IWidgetFactory widgetFactory, int columns, boolean equalColumns, String title, String description) {
		super(widgetFactory, columns, equalColumns, title, description);
	}

	public void initForm(IGridLayoutPane gridLayoutPane) {
		this.mClientPane = gridLayoutPane;
	}

	public IGridLayoutPane getClientArea() {
		// Before the form is composed there is no pane, and the call fails with
		// ContainerFrameworkException instead of returning null.
		if (this.mClientPane == null) {
			throw new ContainerFrameworkException("Form is not yet initialized");
		}
		return this.mClientPane;
	}
}
