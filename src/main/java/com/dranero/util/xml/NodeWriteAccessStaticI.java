package com.dranero.util.xml;

import org.w3c.dom.Node;

/**
 * Interface of a XML node access class to write access a basic XML Document by its Object Model (OM)
 */
public interface NodeWriteAccessStaticI
{

	/**
	 * Setting node's value (if so)
	 * 
	 * @param Node pNode, node where a new value shall be set
	 * @param String pValue value to set
	 * @return Node the NodeType depended node-type  
	 */
	public Node setValue(Node pNode, String pValue);


	/**
	 * Creates a new subelement for a given node
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @param String pName, the tag name of the new element
	 * @return Node The new created child of the given node, null if an error occured
	 */
	public Node createElement(Node pNode, String pName);


	/**
	 * Creates a new attribute with the structure of pName & pValue
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @param String pName, the name description string of the new attribute
	 * @param String pValue, the value description string of the new attribute
	 * @return Node The new created attribute, null if an error occured
	 */
	public Node createAttribute(Node pNode, String pName, String pValue);


	/**
	 * Removes all elements with name in parent's node
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @param String pName, indicates which elements shall be removed (compare only names)
	 * @return void
	 */
	public void removeElements(Node pNode, String pName);



	/**
	 * Removes all subElements with node type Node.ELEMENT_NODE
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @return void
	 */
	public void removeAllElements(Node pNode);	


	/**
	 * Removes the attribute given
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @param String pName, indicates which attribute shall be removed
	 * @return Node The attribute that removed, or null if there is no such attribute. 
	 */
	public Node removeAttribute(Node pNode, String pName);


	/**
	 * Removes all subAttributes of the parent node
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @return void
	 */
	public void removeAllAttributes(Node pNode);
 }
