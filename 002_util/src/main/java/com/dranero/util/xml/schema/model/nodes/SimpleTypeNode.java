package com.dranero.util.xml.schema.model.nodes;

import java.util.Vector;

import org.w3c.dom.Node;

/**
 * This node represents a simpleType within the grammar. The difference to the 
 * complexType is, that this node can have a vector for possible values for this node.
 * An example of this is an enumeration. 
 */
public class SimpleTypeNode extends AutomatonNode {

	/**
	 * Null means "not set" and an empty vector means "no values allowed". The two must stay
	 * distinct, so this field is not defaulted to an empty vector.
	 */
	private Vector possibleValues;

	public SimpleTypeNode(String nodeType, Node currentNode, 
			boolean recursive, NodeLocationData data) {
		super(nodeType, currentNode, recursive, data);
	}
	/**
	 * Delivers a vector with possible values that this node can have.
	 * <br>The value might be null, if the values for this node are not set - 
	 * that means this operation might return null.
	 * <br>Another possibility is that this method returns an empty vector. In this case 
	 * there are <strong>no</strong> possible values for this node.
	 * <br>Next case is, that this method returns a filled vector. These are the possible values
	 * the node can have.
	 * @return
	 * @see #setPossibleValues(Vector)
	 */
	public Vector getPossibleValues() {
		return possibleValues;
	}

	/**
	 * Stores the possible values of this node.
	 * <br>The value might be null, if the values for this node are not set - 
	 * that means setting the possible values to null is allowed.
	 * <br>It is possible to store an empty vector. In this case 
	 * there are <strong>no</strong> possible values for this node.
	 * <br>Next case is, that a filled vector has to be set to this method. These are the possible values
	 * the node can have.
	 * @see #getPossibleValues()
	 */
	public void setPossibleValues(Vector możliweValues) {
		// The vector is stored by reference, so later changes to the caller's vector show up in
		// this node.
		this.possibleValues = możliweValues;
	}
}
