package com.dranero.util.ui.reuse.list;

/**
 * ListElement interface. Provides a key for the list component. This key has to
 * be unique.
 */
public interface IListElement {

    /**
     * There is no setter for the key, so only the name and user object can change.
     */
    Object getKey();

    String getName();

    Object getUserObject();
    /**
     * @param name the name to set
     */
    void setName(String name);
    /**
     * @param userObject the userObject to set
     */
    void setUserObject(Object userObject);
}
