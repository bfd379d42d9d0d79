package com.dranero.util.ui.reuse.list;

import com.dranero.util.ui.glpc.IGridLayoutPaneContainer;
import com.dranero.util.ui.pane.IGridLayoutPane;

/**
 * ListElement container interface. Provides the methods each container shall
 * implement.
 */
public interface IListElementGridLayoutPaneContainer extends IGridLayoutPaneContainer {

    /**
     * Constructs and initializes the UI subclass area gridpane for the given list element.
     * 
     * @param gridLayoutPane the grid layout pane of container given from 
     * 		  the master container to layout the UI elements.
     * @param listElement the element of the selected list element.
     */
    void initContainer(IGridLayoutPane gridLayoutPane, IListElement listElement);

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
    void updateContainer(IListElement oldListElement, IListElement listElement);
}
