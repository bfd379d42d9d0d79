/*
 * Puts a title row above the user area of a grid container. preInitContainer adds a one-column
 * title pane to the outer grid with two labels, for the title and the description.
 * prepareContainer adds the user area below it, using the configured column count and equal-width
 * flag. The title and description strings are stored right away and copied to the labels once
 * those exist. A label with empty text is shrunk to zero size, and a label with text is packed to
 * its preferred size. Subclasses can supply a paint listener that draws the title in place of the
 * title label, and can hide the description.
 */
package com.dranero.util.ui.glpc;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public abstract class AbstractTitledGridLayoutPaneContainer extends
		AbstractGridLayoutPaneContainer implements
		ITitledGridLayoutPaneContainer {

	private String title;

	private String description;

	private Label titleLabel;

	private Label descriptionLabel;

	public static final String DEFAULT_TITLE = "";

	public static final String DEFAULT_DESCRIPTION = "";

	private static final int DESCRIPTION_DISTANCE = 1;

	public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int columns) {
		this(widgetFactory, columns, DEFAULT_TITLE);
	}

	public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int columns,
			boolean equalColumns) {
		this(widgetFactory, columns, equalColumns, DEFAULT_TITLE);
	}

	public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int columns,
			String title) {
		this(widgetFactory, columns, title, DEFAULT_DESCRIPTION);
	}

	public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int columns,
			String title, String description) {
		this(widgetFactory, columns,
				USER_GRID_DEFAULT_EQUAL_SIZE_FLAG,
				title, description);
	}

	public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int columns,
			boolean equalColumns, String title) {
		this(widgetFactory, columns, equalColumns, title, DEFAULT_DESCRIPTION);
	}

	/**
	 * The labels do not exist yet here, so setTitle and setDescription only store the strings,
	 * with null mapped to the empty defaults.
	 */
	public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int columns,
			boolean equalColumns, String title, String description) {
		super(widgetFactory, columns, equalColumns);
		setTitle(title);
		setDescription(description);
	}

	protected void preInitContainer(IGridLayoutPane outerPane) {

		// Passes OUTER_GRID_NUM_OF_COLUMNS so the title row can cover the whole outer width. Its
		// layout data differs from the user area's only in the fourth flag, which is false here
		// and true in prepareContainer.
		IGridLayoutPane titleArea = outerPane.addGridLayoutPane(
				1,
				outerPane.createGridLayoutData(4, 4, true, false, AbstractGridLayoutPaneContainer.OUTER_GRID_NUM_OF_COLUMNS, 1));

		titleArea.setMargin(0, 0);

		// Spacing (0, 10) applies only when the description is shown; otherwise both values are
		// zero.
		if (isDescriptionVisible()) {
			titleArea.setSpacing(0, 10);
		} else {
			titleArea.setSpacing(0, 0);
		}

		String titleText = getTitle();
		// The labels are kept in fields so that later calls to setTitle and setDescription update
		// the visible text.
		titleLabel = titleArea.addTextLabel(titleText);

		String descriptionText = getDescription();
		// The description label is always created, even when it is then hidden, so the description
		// setters have a label to write to.
		descriptionLabel = titleArea.addTextLabel(descriptionText);

		((Control) descriptionLabel).setVisible(isDescriptionVisible());

		// When a subclass supplies a listener and the pane has a composite, the listener draws on
		// that composite. The title label stays in place but is made invisible.
		PaintListener pl = getTitlePaintListener();
		if (pl != null) {
			Composite composite = titleArea.getComposite();
			if (composite != null) {
				composite.addPaintListener(pl);
				titleLabel.setVisible(false);
			}
		}
	}

	/**
	 * Paint listener that can be overriden for custom title drawing.
	 * 
	 * @return the paintlistener to use for drawing the title or null for
	 *         default implementation
	 */
	protected PaintListener getTitlePaintListener() {
		return null;
	}

	protected IGridLayoutPane prepareContainer(IGridLayoutPane outerPane) {
		// Follows the same span pattern as the title row, but with the fourth flag set to true.
		IGridLayoutPane userArea = outerPane.addGridLayoutPane(
                getUserGridNumOfColumns(),
                isUserGridEqualColSize(),
                outerPane.createGridLayoutData(4, 4, true, true, AbstractGridLayoutPaneContainer.OUTER_GRID_NUM_OF_COLUMNS, 1));
		return userArea;
	}

	protected void postInitContainer(IGridLayoutPane outerPane) {
	}

	public String getTitle() {
		String ret = title;
		return ret;
	}

	/**
	 * Null becomes DEFAULT_TITLE. After composition the label text is also replaced and the label
	 * is resized.
	 */
	public void setTitle(String title) {
		if (title == null) {
			title = DEFAULT_TITLE;
		}
		this.title = title;
		if (getTitleLabel() != null) {
			getTitleLabel().setText(title);
			updateLabel(getTitleLabel());
		}
	}

	public String getDescription() {
		String ret = description;
		return ret;
	}

	public void setDescription(String description) {
		if (description == null) {
			description = DEFAULT_DESCRIPTION;
		}
		this.description = description;
		if (getDescriptionLabel() != null) {
			getDescriptionLabel().setText(description);
			updateLabel(getDescriptionLabel());
		}
	}

	/**
	 * Needs the title label to exist, so call it only after preInitContainer has run.
	 */
	protected void setTitleFont(Font font) {
		((Control) getTitleLabel()).setFont(font);
		updateLabel(getTitleLabel());
	}

	protected Font getTitleFont() {
		Font ret = ((Control) getTitleLabel()).getFont();
		return ret;
	}

	/**
	 * Unlike the title variants, this and getDescriptionFont do nothing before composition; the
	 * getter then returns null.
	 */
	protected void setDescriptionFont(Font font) {
		if (getDescriptionLabel() != null) {
			((Control) getDescriptionLabel()).setFont(font);
			updateLabel(getDescriptionLabel());
		}
	}

	protected Font getDescriptionFont() {
		Font ret = null;
		if (getDescriptionLabel() != null) {
			ret = ((Control) getDescriptionLabel()).getFont();
		}
		return ret;
	}

	private Label getDescriptionLabel() {
		return this.descriptionLabel;
	}

	private Label getTitleLabel() {
		return this.titleLabel;
	}

	/**
	 * For example, "Name" is packed to its preferred size, while "" gets size 0x0 so the empty
	 * label takes no visible space.
	 */
	private static void updateLabel(Label label) {
		if (label != null) {
			if (label.getText().length() > 0) {
				resizeControl(label);
			} else {
				disappearControl(label);
			}
		}
	}

	private static void resizeControl(Control control) {
		if (control != null) {
			control.pack();
		}
	}

	private static void disappearControl(Control control) {
		if (control != null) {
			control.setSize(0, 0);
		}
	}

	/**
	 * Hook for subclasses; returning false hides the description label and sets the title-row
	 * spacing to zero.
	 */
	protected boolean isDescriptionVisible() {
		return true;
	}

}
