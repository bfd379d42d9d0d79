package com.dranero.util.xml.schema.model.nodes;

/* ###################################################### 
 Component of IMPLEMENTATION of XML Schema Model 
 Node Wrapper Class for an Attribute Node
   ###################################################### */
   
public class AttributeNodeWrapper extends NodeWithAttributes {
	
	/**
	 * Null until assigned by the caller.
	 */
	public NodeWithAttributes node;
	
	public AttributeNodeWrapper(String nameIN, String typeIN) {
		super(nameIN, typeIN);	
	}
	
	/**
	 * Returns the wrapped node, not this wrapper.
	 */
	public NodeWithAttributes getYourselfAsAttributeNode() {
		return node;
	}

}
