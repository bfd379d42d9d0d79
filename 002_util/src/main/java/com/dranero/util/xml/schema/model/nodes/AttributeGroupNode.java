/*
 * Holds a schema attribute group node and leaves all setup to NodeWithAttributes, which works out
 * qualification from the global flag.
 */
package com.dranero.util.xml.schema.model.nodes;

import org.w3c.dom.Node;

/**
 * Component of XML Schema Model 
 * Node of an XSD attribute group
 */
public class AttributeGroupNode extends NodeWithAttributes {

	public AttributeGroupNode() {
	}

	public AttributeGroupNode(String nodeNameIN, Node theContainedNodeIN, boolean globalValue, NodeLocationData locationDataIN) {
		super(nodeNameIN, theContainedNodeIN, globalValue, locationDataIN);	
	}

	/**
	 * Usage is set only after the parent constructor has finished its setup.
	 */
	public AttributeGroupNode(String name, Node node, String usage, boolean global, NodeLocationData locationData) {
		super(name, node, global, locationData);
		setUsage(usage);
	}
	
}
