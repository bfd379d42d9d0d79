package com.dranero.util.ui.reuse.list;

import com.dranero.util.ui.AbstractEditable;
import com.dranero.util.ui.pane.IGridLayoutPane;

/**
 * ListElement container base class. Provides the methods each container shall
 * implement.
 */
public abstract class ListElementGridLayoutPaneContainer extends AbstractEditable
    implements IListElementGridLayoutPaneContainer {

    /**
     * Constructs and initializes the UI subclass area gridpane without a list element.
     * 
     * @param gridLayoutPane the grid layout pane of container given from 
     * 		  the master container to layout the UI elements.
     * @see IListElementGridLayoutPaneContainer#initContainer(IGridLayoutPane)
     */
    public void initContainer(IGridLayoutPane gridLayoutPane) {
        // Passes a null element to the abstract two-argument variant. Every subclass
        // implementation of initContainer(IGridLayoutPane, IListElement) must therefore accept a
        // null list element and lay out its UI fields without binding any element values. Values
        // are bound later through updateContainer.
        initContainer(gridLayoutPane, null);
    }

    /**
     * Updates the container when a list element has been changed. The container
     * must update the value from the old list element to the new list element and
     * must bind them to the corresponding UI fields.
     * 
     * @param oldListElement the old list element. The values of the old list element
     * 		   are still available in the UI at this point of time. 
     * 		   This is the place to get these values to hold them persistently.
     * @param listElement the new list element {@link IListElement} to update and rebind.
     */
    public abstract void updateContainer(IListElement oldListElement, IListElement listElement);

    /**
     * Constructs and initializes the UI subclass area gridpane for the given list element.
     * Use this method to layout and visualize all required UI elements for each element
     * that is bound to the child container.
     * 
     * @param gridLayoutPane the grid layout pane of container given from 
     * 		  the master container to layout the UI elements.
     * @param listElement the element of the selected list element.
     */
    public abstract void initContainer(IGridLayoutPane gridLayoutPane, IListElement listElement);

    /**
     * Gets information about user gridpanes column width.
     * 
     * @return boolean indicates if all columns have the same width.
     */
    public abstract boolean isUserGridEqualColSize();

    /**
     * Gets information about user gridpanes number of columns.
     * 
     * @return integer returns the number of columns.
     */
    public abstract int getUserGridNumOfColumns();

}
