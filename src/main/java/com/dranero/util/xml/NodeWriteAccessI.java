package com.dranero.util.xml;

import org.w3c.dom.Node;

/**
 * Interface of a XML node access class to write access a basic XML Document by its Object Model (OM)
 */
public interface NodeWriteAccessI
{

	/**
	 * Returns the hold node on which the static methods are working on.
	 * 
	 * @return Node which was used for setting the DOMAccess methods
	 */
	public Node getNode();


	/**
	 * Setting node's value (if so)
	 * 
	 * @param String pValue to set
	 * @return Node the NodeType depended node-type  
	 */
	public Node setValue(String pValue);


	/**
	 * Creates a new element child of the hold node with the tag name pName
	 *
	 * @param String pName, the tag name of the new element
	 * @return Node The new created child of the given node, null if an error occured
	 */
	public Node createElement(String pName);


	/**
	 * Creates a new attribute at the given node with the structure of pName & pValue
	 *
	 * @param String pName, the name description string of the new attribute
	 * @param String pValue, the value description string of the new attribute
	 * @return Node The new created attribute for the given node, null if an error occured
	 */
	public Node createAttribute(String pName, String pValue);


	/**
	 * Removes all elements with name by the given node
	 *
	 * @param String pName, indicates which elements shall be removed (compare only names)
	 * @return void
	 */
	public void removeElements(String pName);


	/**
	 * Removes all subElements with node type Node.ELEMENT_NODE of the parent node
	 *
	 * @return void
	 */
	public void removeAllElements();	


	/**
	 * Removes the attribute given
	 *
	 * @param String pName, indicates which attribute shall be removed
	 * @return Node The attribute that was removed, or null if there is no such attribute. 
	 */
	public Node removeAttribute(String pName);


	/**
	 * Removes all subAttributes of the parent node
	 *
	 * @return void
	 */
	public void removeAllAttributes();
 }
