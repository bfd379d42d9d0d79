/*
 * Adds one more grid level to a titled container. The constructor passes one column and no
 * equal-width flag to the base class, so the base user area is a single cell. initContainer then
 * nests the form's real grid, with mColumns columns, inside that cell. The steps run in order:
 * preInitForm, title and description fonts, the nested grid, initForm on it, and postInitForm. The
 * widget factory's paint listener draws the title, and the description is hidden.
 */
package com.dranero.util.ui.glpc.form;

import com.dranero.util.ui.glpc.AbstractTitledGridLayoutPaneContainer;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.events.PaintListener;

public abstract class AbstractForm extends AbstractTitledGridLayoutPaneContainer implements IForm {

	private int mColumns = 0;

	private boolean mEqualColumns = false;

	public AbstractForm(IWidgetFactory widgetFactory, int columns, String title) {
		this(widgetFactory, columns, USER_GRID_DEFAULT_EQUAL_SIZE_FLAG, title);
	}

	public AbstractForm(IWidgetFactory widgetFactory, int columns, String title, String description) {
		this(widgetFactory, columns, USER_GRID_DEFAULT_EQUAL_SIZE_FLAG, title, description);
	}

	public AbstractForm(IWidgetFactory widgetFactory, int columns, boolean equalColumns, String title) {
		this(widgetFactory, columns, equalColumns, title, DEFAULT_DESCRIPTION);
	}

	public AbstractForm(IWidgetFactory widgetFactory, int columns, boolean equalColumns, String title, String description) {
		// The form's own columns and flag are kept in fields and are used in initContainer, not by
		// the base user area.
		super(widgetFactory, 1, false, title, description);

		this.mColumns = columns;
		this.mEqualColumns = equalColumns;
	}

	/**
	 * Final, so subclasses customise through preInitForm, initForm and postInitForm instead.
	 */
	public final void initContainer(IGridLayoutPane glp) {
		preInitForm(glp);
		// The title label already exists here because compose runs preInitContainer before
		// initContainer.
		this.setTitleFont(JFaceResources.getHeaderFont());
		this.setDescriptionFont(JFaceResources.getBannerFont());
		IGridLayoutData gd = glp.createGridLayoutData(4, 4, true, true);
		IGridLayoutPane userArea = glp.addGridLayoutPane(this.mColumns, this.mEqualColumns, gd);
		initForm(userArea);
		postInitForm(glp);
	}

	protected void preInitForm(IGridLayoutPane glp) {
	}

	protected void postInitForm(IGridLayoutPane glp) {
	}

	protected PaintListener getTitlePaintListener() {
		// preInitContainer runs after compose has set the widget factory, so the factory given to
		// compose creates the listener, using the title as it is at compose time.
		PaintListener ret = getWidgetFactory().createFormTitlePaintListener(getTitle());
		return ret;
	}

	protected boolean isDescriptionVisible() {
		return false;
	}

	public int getColumns() {
		return mColumns;
	}

	public abstract void initForm(IGridLayoutPane glp);
}
