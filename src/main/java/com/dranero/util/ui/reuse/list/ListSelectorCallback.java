package com.dranero.util.ui.reuse.list;

/**
 * List selector callback implementation.
 */
public abstract class ListSelectorCallback implements IListSelectorCallback {

    /**
     * Gets the new list elements to be added.
     * 
     * @return the new list elements.
     */
    public abstract IListElement[] getNewElements();

    /**
     * Call back if a new element is added.
     * 
     * @param listElement the IListElement of the added element.
     */
    public void elementAdded(IListElement listElement) {
        // empty method implementation
    }

    /**
     * Call back if a element is removed.
     * 
     * @param listElement the IListElement which is removed.
     */
    public void elementRemoved(IListElement listElement) {
        // empty method implementation
    }

    /**
     * Overrides isRemovePossible method.
     * 
     * @param listElement the IListElement to be removed.
     * @return true, if removal is possible. 
     */
    public boolean isRemovePossible(IListElement listElement) {
        // By default every removal is allowed. Override this to refuse removal of particular
        // elements. Subclasses must implement getNewElements, while the two notification methods
        // above do nothing unless overridden.
        return true;
    }

}
