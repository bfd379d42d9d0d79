package com.dranero.util.xml.schema.model.nodes;

import java.util.Vector;

import org.w3c.dom.Node;

/* ###################################################### 
 Component of XML Schema Model 
 Node of an XSD attribute 
   ###################################################### */
public class AttributeNode extends NodeWithAttributes { 
	
	/**
	 * Set only through setNameSpaceName; null otherwise.
	 */
	private String nameSpace = null;
	private Vector values = new Vector();
	private boolean isMandatory = false;
	
	public AttributeNode() {
	}
	
	/**
	 * Creates a virtual AttributeNode 
	 * to handle the mandatory inheritance
	 * of the attribute "type" ... etc.
	 * @param isMandatoryIN
	 */
	public AttributeNode(boolean isMandatoryIN) {
		// A virtual node with no schema node behind it. The flag alone can make it mandatory.
		this.isMandatory = isMandatoryIN;
	}
	
	public Vector getValues() {
		return values;
	}
	
	public void setValues(Vector valuesIN) {
		values = valuesIN;
	}
	
	public AttributeNode(String nodeNameIN, Node theContainedNodeIN, boolean globalValue, NodeLocationData locationDataIN) {
		super(nodeNameIN, theContainedNodeIN,globalValue, locationDataIN);	
	}
	
	public AttributeNode(String name, Node node, String usage, boolean global, NodeLocationData locationData) {
		super(name, node, global, locationData);
		setUsage(usage);
	}

	public void setNameSpaceName(String name) {
		nameSpace = name;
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
	 * True when the flag is set or when use is exactly "required". Without a use attribute it is
	 * false.
	 */
	public boolean isMandatory() {
		//first predicate stands
		//to indicate that
		//the class is a virtual
		//Mandatory Attribute
		//of an Element...
		return this.isMandatory ||
			   (this.getSchemaAttributeValueByName("use") != null &&
			   this.getSchemaAttributeValueByName("use").equals("required"));	
	}
	
	public String getUse() {
		return getSchemaAttributeValueByName("use");	
	}
	
	/**
	 * True only when use is exactly "prohibited".
	 */
	public boolean isProhibited() {
		return this.getSchemaAttributeValueByName("use") != null &&
			   this.getSchemaAttributeValueByName("use").equals("prohibited");	
	}

	/**
	 * Method getTypeNodeForDerivableTypes.
	 * @return AttributeNode
	 */
	public static AttributeNode getTypeNodeForDerivableTypes(boolean mandatoryIN) {
		// Builds the virtual "type" attribute in the XMLSchema-instance namespace for types that
		// can be derived.
		AttributeNode derivable = new AttributeNode(mandatoryIN);
		
		//name domain is "xsi"
		derivable.setName("type");
		
		derivable.setNameSpaceName("http://www.w3.org/2001/XMLSchema-instance");

		//as opposed to local attributes
		derivable.setGlobal(true);

		return derivable;		
	}

}
