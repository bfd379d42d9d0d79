/*
 * Abstract base for containers that fill a grid layout pane with a list element's details;
 * subclasses supply the grid's column count and sizing, the element-aware initialization, and the
 * update when the shown element changes.
 */
package com.dranero.util.ui.reuse.list;

import com.dranero.util.ui.AbstractEditable;
import com.dranero.util.ui.pane.IGridLayoutPane;

/**
 * Base class for IListElementGridLayoutPaneContainer implementations.
 */
public abstract class ListElementGridLayoutPaneContainer
		extends AbstractEditable
		implements IListElementGridLayoutPaneContainer {

	public abstract void updateContainer(IListElement oldListElement, IListElement newListElement);
	
	/**
	 * Initializes the container without a list element.
	 */
	public void initContainer(IGridLayoutPane parent) {
		// Passes a null element, so every two-argument implementation must accept null as the
		// empty starting state.
		initContainer(parent, null);
	}
		
	public abstract void initContainer(IGridLayoutPane parent, IListElement listElement);
	
	public abstract boolean isUserGridEqualColSize();
			
    public abstract int getUserGridNumOfColumns();
}
