package com.dranero.util.ui.reuse.list;

/**
 * Default implementation of an element of a list selector: a name shown in the list
 * and the user object behind it. Each element gets a unique key.
 */
public class ListElement implements IListElement {

    /**
     * Shared by all instances; only nextKey reads or changes it.
     */
    private static int keyNum = 0;

    private final Object key;
    private String name;
    private Object userObject;

    /**
     * Constructs a list element with a new unique key.
     * 
     * @param name the name shown in the list.
     * @param userObject the user object of the element.
     */
    public ListElement(String name, Object userObject) {
        this.key = nextKey();
        this.name = name;
        this.userObject = userObject;
    }

    /**
     * Synchronized so that elements built on different threads never get the same counter value.
     * The key, not the name, identifies an element in ListSelector.
     */
    private static synchronized Integer nextKey() {
        return new Integer(keyNum++);
    }

    public Object getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }
}
