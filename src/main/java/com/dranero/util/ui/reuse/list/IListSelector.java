package com.dranero.util.ui.reuse.list;

import com.dranero.util.ui.reuse.IGenericComponent;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * List selector component extension interface.
 * This list selector renders the given {@link IListElement}s.
 */
public interface IListSelector extends IGenericComponent {

    /**
     * Gets the enabled state.
     * 
     * @return the enabled state of the component as boolean.
     */
    boolean isEnabled();

    /**
     * Enables or disables the component.
     * 
     * @param enabled if the component is enabled, the ListSelector is rendered
     * 		   fully active, if it is disabled, the ListSelector will be 
     * 		   greyed out, and cannot be activated.
     */
    void setEnabled(boolean enabled);

    /**
     * Gets the security remove flag.
     * 
     * @return the security remove flag as boolean.
     */
    boolean isSecurityRemove();

    /**
     * Sets the security remove flag.
     * 
     * @param securityRemove the boolean security remove flag to be set.
     */
    void setSecurityRemove(boolean securityRemove);

    /**
     * Gets the list selector callback implementing the IListSelectorCallback
     * interface.
     * 
     * @return the IListSelectorCallback implementation.
     */
    IListSelectorCallback getCallback();

    /**
     * Sets the list selector IListSelectorCallback implementation.
     * 
     * @param callback the IListSelectorCallback implementation to be set.
     */
    void setCallback(IListSelectorCallback callback);

    /**
     * Gets the container which is the child of the ListSelector.
     * The actual container implementation is provided by a client. 
     * 
     * @return the IListElementGridLayoutPaneContainer container
     */
    IListElementGridLayoutPaneContainer getGridLayoutPaneContainer();

    /**
     * Sets the container which is the child of the ListSelector.
     * The actual container implementation is provided by a client. 
     * 
     * @param gridLayoutPaneContainer the container to be set as
     * 		  IListElementGridLayoutPaneContainer.
     */
    void setGridLayoutPaneContainer(IListElementGridLayoutPaneContainer gridLayoutPaneContainer);

    /**
     * Gets the list of all elements.
     * 
     * @return the list of all elements as IListElement[] array.
     */
    IListElement[] getElements();

    /**
     * Checks if the given IListElement instance is part of the list.
     * 
     * @param listElement the IListElement instance to be tested for existence.
     * @return true, if the given IListElement instance is part of the list. Otherwise false.
     */
    boolean containsElement(IListElement listElement);

    /**
     * Removes the given list element.
     * 
     * @param listElement the IListElement to be removed.
     * @return  true if successful otherwise false.
     */
    boolean removeElement(IListElement listElement);

    /**
     * Removes all given list elements.
     * 
     * @param listElement the array of elements to be removed as IListElement[].
     * @return the number of removed elements otherwise 0.
     */
    int removeElements(IListElement[] listElement);

    /**
     * Removes all available list elements.
     */
    void removeAll();

    /**
     * Sets all given list elements.
     * The old list will be overwritten by the given one.
     * 
     * @param listElements the new list of elements as IListElement[] to be set.
     */
    void setElements(IListElement[] listElements);

    /**
     * Changes the name and user object of the given list element. 
     * This is just for the GUI representation. Changing the element directly
     * has the same effect.
     * 
     * @param listElement the listElement to be changed as IListElement.
     * @param newName the new name to be set to the listElement.
     * @param newUserObject the new userObject to be set to the listElement.
     * @return true is successfully changed, otherwise false.
     */
    boolean changeElement(IListElement listElement, String newName, Object newUserObject);

    /**
     * Adds an element provided by the name and the userObject to the list.
     * 
     * @param name the name of the element to be added to the list.
     * @param userObject the userObject of the element to be added to the list.
     * @return true if successful otherwise false.
     */
    boolean addElement(String name, Object userObject);

    /**
     * Adds a list of elements to the list.
     * 
     * @param listElements the list of elements to be added as IListElement[].
     * @return the number of added elements.
     */
    int addElements(IListElement[] listElements);

    /**
     * Adds the given ListElement to the element vector.
     * 
     * @param listElement the listElement to be added to the list.
     * @return true if successful otherwise false.
     */
    boolean addElement(IListElement listElement);

    /**
     * Sets the selected element by the index of all list element.
     * 
     * @param elementIndex the index of the element to be selected.
     */
    void setSelection(int elementIndex);

    /**
     * Sets the selected element given by the the element.
     * 
     * @param listElement the element to be selected.
     */
    void setSelection(IListElement listElement);


    /**
     * Gets the first element of all selected elements.
     * 
     * @return the first selected element of the list.
     */
    IListElement getSelection();

    /**
     * Sets the labelProvider.
     * 
     * @param labelProvider the labelProvider to be set.
     * 
     */
    void setLabelProvider(LabelProvider labelProvider);

}
