package com.dranero.util.xml.schema.model.nodes;

import org.w3c.dom.Node;

/**
 * Component of XML Schema Model 
 * Node of an XSD group
 */
public class GroupNode extends AutomatonNode {
	
	/**
	 * Empty node, used when no schema node is available.
	 */
	public GroupNode() {
	}
	
	/**
	 * Constructor for GroupNode.
	 * @param nodeNameIN
	 * @param theContainedNodeIN
	 * @param globalValue
	 * @param locationDataIN
	 */
	public GroupNode(String nodeNameIN,
		Node theContainedNodeIN,
		boolean globalValue,
		NodeLocationData locationDataIN) {
		super(nodeNameIN, theContainedNodeIN, globalValue, locationDataIN);	
	}

	/**
	 * Constructor for GroupNode.
	 * @param name
	 * @param node
	 * @param usage
	 * @param global
	 * @param locationData
	 */
	public GroupNode(String name, Node node, String usage, boolean global, NodeLocationData locationData) {
		// The usage is set after the superclass has fixed global and qualification.
		super(name, node, global, locationData);
		setUsage(usage);
	}
	
}
