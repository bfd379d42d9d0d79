package com.dranero.util.xml;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Interface of a XML node access class to read access a basic XML Document by its Object Model (OM)
 */
public interface NodeReadAccessStaticI
{


	/**
	 * Returns a NodeList containing all the descendant elements of this node
	 *  that have the given tagname, or an empty NodeList if there are none.
	 * 
	 * @param Node pNode, the node which has the child nodes
	 * @param java.lang.String tagname, the tag name of the requested child nodes
	 * @return NodeList containing all the children with the requested tag name, <CODE>null</CODE> if the node is no element
	 */
	public NodeList getChildNodes (Node pNode, String tagname);	

	/**
	 * Retrieves, if contained, the first element child with the given tag name.
	 * 
	 * @param Node pNode, the node which has the requested child node
	 * @param java.lang.String pChild, the tag name of the requested (first) child node
	 * @return Node the first child with the requested tag name, <CODE>null</CODE> if there is no such child
	 */
	public Node getChildNode(Node pNode, String pChild);


	/**
	 * Returns a child node (if exists) by given parameters of this method
	 *
	 * @param Node pNode, the node which has the requested child node
	 * @param String[] pPath, the tag names of the requested child nodes
	 * @return Node first child node which was found by path, null if no such child exists
	 */
	public Node getNodeFromPath(Node pNode, String[] pPath);


	/**
	 * Returns a NodeList containing all the children of this node
	 * (the requested id is given in the path information) 
	 * that have the given tagname, or an empty NodeList if there are none.
	 *	
	 * @param Node pNode, the node which has the child nodes
	 * @param String[] pNodes, the tag names of the requested child nodes
	 * @return NodeList containing all the found children, null if no such child exists
	 */
	public NodeList getNodesFromPath(Node pNode, String[] pNodes);



	/**
	 * Find and return the attribute with the given name.
	 *
	 * @param Node pNode, the node which has the requested attribute
	 * @param String pAttributeName, the name of the requested attribute
	 * @return Node the given attribute, <CODE>null</CODE> if no such attribute
	 */
	public Node getAttribute(Node pNode, String pAttributeName);


	/**
	 * Returns the value of this node. But if it is an ELEMENT_NODE the value of its first (NOT the only :-) ) text child is returned.
	 *
	 * @param Node pNode, the requested node
	 * @return java.lang.String the value of the given node or <CODE>null</CODE> if the value isn't yet set or undefinded.
	 */
	public String getValue(Node pNode);


	/**
	 * Returns array of children nodes which fulfills conditions by using an array of NamedAttributesI
	 * 
	 * @param Node pNode parent node
	 * @param NamedAttributesI[] pNodes array of objects NamedAttributesI
	 * @return NodeList in arbitrary length, potentially with a length of 0
	 */
	public NodeList getNodesFromNamedAttributes(Node pNode, NamedAttributesI[] pNodes);

}
