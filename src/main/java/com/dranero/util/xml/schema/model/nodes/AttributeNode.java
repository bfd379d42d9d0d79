/*
 * Models a schema attribute declaration: a node with attributes plus an optional namespace name, a
 * vector of values and a manual mandatory flag. Its fixed, default and use readings come straight
 * from the DOM attributes of the declaration, so they return null when the node was built without
 * a DOM node.
 */
package com.dranero.util.xml.schema.model.nodes;

import java.util.Vector;

import org.w3c.dom.Node;

public class AttributeNode extends NodeWithAttributes  {
    
    private String nameSpace = null;
    private Vector values=new Vector();
    private boolean isMandatory=false; // true, if attribute is set mandatory manually
    
    public Vector getValues() {
		return values;
	}

	public void setValues(Vector values) {
		this.values = values;
	}

	public AttributeNode(boolean mandatory) {
        isMandatory=mandatory;
    }

    public AttributeNode( ) {
    }

    public AttributeNode(String type,Node node,boolean global,NodeLocationData locationData) {
        super (type,node,global,locationData);
    }


    public AttributeNode(String type,Node node,String usage,boolean global,NodeLocationData locationdata) {
        super (type,node,global,locationdata);
        setUsage(usage);
    }
    
    public void setNameSpaceName(String nameSpace) {
        this.nameSpace = nameSpace;
    }
    
    public String getNameSpaceName() {
        return nameSpace;
    }

    public String getFixedValue() {
        return getSchemaAttributeValueByName("fixed");
    }

    public String getDefaultValue() {
        return getSchemaAttributeValueByName("default");
    }
    
    /**
     * True when the manual flag was set by the constructor or when the DOM attribute use equals
     * "required"; a missing use attribute counts as not required.
     */
    public boolean isMandatory()
    // must be checked by adapter, when generating
    {
        return (isMandatory ||
                   ( (getSchemaAttributeValueByName("use") != null) &&
                     (getSchemaAttributeValueByName("use").equals("required"))));
    }
    
    public String getUse() {
    	// possible values: "optional","required","prohibited"
    	return getSchemaAttributeValueByName("use");
    }
    
    public boolean isProhibited() {
    	return ((getSchemaAttributeValueByName("use") != null) &&
                (getSchemaAttributeValueByName("use").equals("prohibited")));
    }
    
    /**
     * Builds a synthetic global attribute named type in the XML Schema instance namespace.
     * pAbstract becomes the manual mandatory flag, so isMandatory is true for abstract types
     * whatever use says. setGlobal(true) makes it qualified without reading any form attribute.
     */
    public static AttributeNode getTypeNodeForDerivableTypes(boolean pAbstract) {
    	AttributeNode attNode=new AttributeNode(pAbstract);
    	attNode.setName("type");
    	attNode.setNameSpaceName( "http://www.w3.org/2001/XMLSchema-instance");
    	attNode.setGlobal(true);
    	return attNode;
    }
    

}
