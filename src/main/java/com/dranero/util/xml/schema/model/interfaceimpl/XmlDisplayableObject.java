package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.DisplayableObjectI;
import com.dranero.util.insight.interfaces.PropertyListI;

/**
 * Schema specific implementation of DisplayableObjectI
 * 
 */
public class XmlDisplayableObject implements DisplayableObjectI {

    /** document-specific object which is to be displayed */
    private Object content;

    /** properties of this object */
    private PropertyListI properties;

    /**
     * Constructor for XmlDisplayableObject
     * 
     * @param content document-specific object which is to be displayed
     * @param properties properties of this object
     */
    public XmlDisplayableObject(Object content, PropertyListI properties) {
        this.content = content;
        this.properties = properties;
    }

    /** {@inheritDoc} */
    public Object getDisplayableObject() {
        // Returned as given. Callers must know which document-specific type they stored.
        return content;
    }

    /** {@inheritDoc} */
    public PropertyListI getPropertyList() {
        return properties;
    }

    /**
     * Returns the String of the content
     * 
     * @return the String of the content
     */
    public String toString() {
        // Works only when the content is a String. Any other type throws ClassCastException. A
        // null content returns null.
        return (String) content;
    }
}
