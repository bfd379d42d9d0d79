/*
 * Builds a grid-based container in a fixed sequence. composeGridLayoutPaneContainer adds a
 * three-column outer pane with zero margins to the parent and runs the subclass hooks in this
 * order: preInitContainer, prepareContainer, initContainer and postInitContainer. prepareContainer
 * returns the user area, which is stored before initContainer fills it. The stored user area is
 * also the composed marker: while it is null the container can be composed, and after that a
 * second compose throws ContainerFrameworkException. The widget factory given to compose replaces
 * the one passed to the constructor.
 */
package com.dranero.util.ui.glpc;

import com.dranero.util.ui.AbstractEditable;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;

/**
 * Abstract (mostly reusable methods here) class for implementing a GridLayout
 * aware container (form).
 * 
 * @see IGridLayoutPaneContainer
 * 
 */
public abstract class AbstractGridLayoutPaneContainer extends
		AbstractEditable implements IGridLayoutPaneContainer {

	/**
	 * constant dedicating a flag indicating whether the to-be-build user area
	 * should always have columns of equal width; by default it is set to FALSE
	 */
	public static final boolean USER_GRID_DEFAULT_EQUAL_SIZE_FLAG = false;

	/**
	 * the amount of columns in the outer grid
	 */
	protected static final int OUTER_GRID_NUM_OF_COLUMNS = 3;

	/**
	 * Column count of the user area, reported to subclasses that build that area in
	 * prepareContainer.
	 */
	private int userGridNumOfColumns;

	private boolean userGridEqualColSizeFlag;

	private IWidgetFactory widgetFactory;

	@SuppressWarnings("unused")
	private AbstractGridLayoutPaneContainer() {
	}
	
	/**
	 * Uses USER_GRID_DEFAULT_EQUAL_SIZE_FLAG, so columns are not forced to equal width.
	 */
	public AbstractGridLayoutPaneContainer(IWidgetFactory widgetFactory, int userGridNumOfColumns) {
		this(widgetFactory, userGridNumOfColumns, USER_GRID_DEFAULT_EQUAL_SIZE_FLAG);
	}

	public AbstractGridLayoutPaneContainer(IWidgetFactory widgetFactory, int userGridNumOfColumns,
			boolean userGridEqualColSize) {
		this.widgetFactory = widgetFactory;
		this.userGridNumOfColumns = userGridNumOfColumns;
		this.userGridEqualColSizeFlag = userGridEqualColSize;
	}

	public int getUserGridNumOfColumns() {
		return this.userGridNumOfColumns;
	}

	public boolean isUserGridEqualColSize() {
		return this.userGridEqualColSizeFlag;
	}

	public void composeGridLayoutPaneContainer(IGridLayoutPane parentPane, IWidgetFactory widgetFactory, IGridLayoutData layoutData) {
		if (isComposable()) {
			this.widgetFactory = widgetFactory;
			// The layoutData argument places the outer pane inside the parent, and the three
			// columns give subclass panes room to span.
			IGridLayoutPane outerGridLayoutPane = parentPane.addGridLayoutPane(OUTER_GRID_NUM_OF_COLUMNS, layoutData);

			outerGridLayoutPane.setMargin(0,0);

			preInitContainer(outerGridLayoutPane);

			IGridLayoutPane userArea = prepareContainer(outerGridLayoutPane);
			// Storing the user area before initContainer means isComposable is already false and
			// getUserAreaGridLayoutPane is non-null while subclasses fill it. If prepareContainer
			// returns null, nothing is stored and the container stays composable.
			setUserAreaGridLayoutPane(userArea);

			initContainer(userArea);
			
			postInitContainer(outerGridLayoutPane);
		}
		else {
			throw new ContainerFrameworkException("Container already composed!");
		}
	}

	protected abstract void preInitContainer(IGridLayoutPane outerPane);

	protected abstract IGridLayoutPane prepareContainer(IGridLayoutPane outerPane);

	protected abstract void postInitContainer(IGridLayoutPane outerPane);

	public abstract void initContainer(IGridLayoutPane glp);
	
	public IGridLayoutPane getUserAreaGridLayoutPane() {
		return this.userAreaGridLayoutPane;
	}

	/**
	 * Stores the pane only if none is set yet and returns true when it did, so the first stored
	 * user area is kept.
	 */
	private boolean setUserAreaGridLayoutPane(IGridLayoutPane userAreaGridLayoutPane) {
		boolean ret = false;
		if (getUserAreaGridLayoutPane() == null) {
			this.userAreaGridLayoutPane = userAreaGridLayoutPane;
			ret = true;
		}
		return ret;
	}

	public boolean isComposable() {
		boolean ret = (getUserAreaGridLayoutPane() == null);
		return ret;
	}

	/**
	 * Stays null until a compose call gets a non-null pane from prepareContainer.
	 */
	private IGridLayoutPane userAreaGridLayoutPane = null;

	public IWidgetFactory getWidgetFactory() {
		return this.widgetFactory;
	}
}
