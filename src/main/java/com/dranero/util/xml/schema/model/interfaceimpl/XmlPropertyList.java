package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.PropertyListI;

/**
 * Schema specific implementation of PropertyListI
 */
public class XmlPropertyList implements PropertyListI {

    /** tag extraction context */
    public static final String TYPE_TAG = "tag";

    /** value extraction context */
    public static final String TYPE_VALUE = "value";

    /** attribute extraction context */
    public static final String TYPE_ATTRIBUTE = "attrib";

    /** type of property list (tag, attribute, ...) */
    private String type;
    
    /** specifies if the PossibleElement is a default value in a schema */
    private boolean defaultValue = false;
    
    /** specifies the possible element as optional */
    private boolean optional = false;

    /**
     * Constructor for XmlPropertyList
     * 
     * @param type type of property list (tag, attribute, ...)
     */
    public XmlPropertyList(String type) {
        // TYPE_ATTRIBUTE is "attrib", while XmlTarget.TARGET_ATTRIBUTE is "attribute". The two
        // constant sets cannot be compared with each other for attributes.
        this.type = type;
    }

    /** {@inheritDoc} */
    public String getGeneralType() {
        return type;
    }
    
    /**
     * Both flags stay false unless the setters are called. The constructor never sets them.
     */
    public void setDefault(boolean def) {
        this.defaultValue = def;
    }

    public boolean isDefault() {
        return defaultValue;
    }
    
    public void setOptional(boolean opt) {
        this.optional = opt;
    }

    public boolean isOptional() {
        return optional;
    }
}
