package com.dranero.util.insight.interfaces;

/**
 * <p>Type of objects which might be displayed.</p>
 */
public interface DisplayableObjectI {
    
    /**
     * @return Returns the represented object, or a special representation of this object.
	 */
    Object getDisplayableObject();
    /**
     * @return Returns the PropertyList that is associated with an object.
     */
    PropertyListI getPropertyList();
    /**
     * @return Returns a string representing the object.
     */
    String toString();

}
