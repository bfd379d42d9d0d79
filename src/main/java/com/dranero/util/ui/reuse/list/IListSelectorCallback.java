package com.dranero.util.ui.reuse.list;

/**
 * IListSelectorCallback interface. Provides a callback to query new
 * elements from outside the list and to indicate any change on
 * an element.
 */
public interface IListSelectorCallback {

    /**
     * Gets the new list elements to be added. This method is called when
     * the user presses the 'add' button on the list selector component.
     * 
     * @return the new list elements as IListElement[].
     */
    IListElement[] getNewElements();

    /**
     * Action on adding an element to the list.
     * 
     * @param listElement the element added to the list.
     */
    void elementAdded(IListElement listElement);

    /**
     * Action on removing an element from the list.
     * 
     * @param listElement the element removed from the list.
     */
    void elementRemoved(IListElement listElement);

    /**
     * Returns the information whether a remove is allowed.
     * 
     * @param listElement the list element to be checked for removal.
     * @return true if removal is allowed, otherwise false.
     */
    boolean isRemovePossible(IListElement listElement);

}
