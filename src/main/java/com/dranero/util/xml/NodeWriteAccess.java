package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.w3c.dom.Node;

/**
 * Implementation of NodeWriteAccessI
 * 
 * (this class is just a frontend for the NodeWriteAccessStaticI given by NodeAccess)
 */
public class NodeWriteAccess implements NodeWriteAccessI
{
	/**
	 * system internal logging class
	 */
	private static final Location TRACE_LOCATION = Location.getLocation(NodeWriteAccess.class.getName());

	/**
	 * Current org.w3c.dom.Node to be accessed
	 */
	private Node mNode = null;

	/**
	 * Static write access implementation all calls are delegated to
	 */
	private NodeWriteAccessStaticI mNodeWriteAccessStatic = null;


	/**
	 * Constructor of this simple "node-write" class (shall be accessable only by "package com.dranero.util.xml")
	 *
	 * @param Node pNode, the node the write access methods work on
	 */
	NodeWriteAccess(Node pNode)
	{
		TRACE_LOCATION.entering("NodeWriteAccess(org.w3c.dom.Node) - constructor");
		// pNode is kept as given and not checked; the static create and remove methods return null
		// or do nothing when the held node is null or not an element.
		mNode = pNode;

		// The delegate is looked up once here, so every call on this instance goes through the
		// same NodeWriteAccessStaticI, whatever NodeAccess hands out later.
		mNodeWriteAccessStatic = NodeAccess.getNodeWriteAccessStatic();

	}	


	/**
	 * Returns the hold node on which the static methods are working on.
	 * 
	 * @return Node which was used for setting the DOMAccess methods
	 */
	public Node getNode()
	{
		TRACE_LOCATION.entering("getNode()");
		return mNode;
	}


	/**
	 * Setting node's value (if is supported for this Node)
	 * 
	 * @param String pValue value to set
	 * @return Node the NodeType depended node-type  
	 */
	public Node setValue(String pValue)
	{
		TRACE_LOCATION.entering("setValue(java.lang.String)");
		// For an element this returns its text child that now holds pValue, for an attribute the
		// attribute itself, and null for any other node type.
		return mNodeWriteAccessStatic.setValue(getNode(), pValue);
	}


	/**
	 * Creates a new element child of the hold node with the tag name pName
	 *
	 * @param String pName, the tag name of the new element
	 * @return Node The new created child of the given node, null if an error occured
	 */
	public Node createElement(String pName)
	{
		TRACE_LOCATION.entering("createElement(java.lang.String)");
		// Returns null if the held node is not an element or pName is null or empty.
		return mNodeWriteAccessStatic.createElement(getNode(), pName);
	}


	/**
	 * Creates a new attribute at the hold node with the structure of pName & pValue
	 *
	 * @param String pName, the name description string of the new attribute
	 * @param String pValue, the value description string of the new attribute
	 * @return Node The new created attribute for the given node, null if an error occured
	 */
	public Node createAttribute(String pName, String pValue)
	{
		TRACE_LOCATION.entering("createAttribute(java.lang.String)");
		return mNodeWriteAccessStatic.createAttribute(getNode(), pName, pValue);
	}



	/**
	 * Removes all elements with name by the hold node
	 *
	 * @param String pName, indicates which elements shall be removed (compare only names)
	 * @return void
	 */
	public void removeElements(String pName)
	{
		TRACE_LOCATION.entering("removeElements(java.lang.String)");
		// Only direct element children whose node name equals pName are removed; deeper
		// descendants and non-element children stay.
		mNodeWriteAccessStatic.removeElements(getNode(), pName);
	}


	/**
	 * Removes all subElements with node type Node.ELEMENT_NODE of the hold node
	 *
	 * @return void
	 */
	public void removeAllElements()	
	{
		TRACE_LOCATION.entering("removeAllElements()");
		mNodeWriteAccessStatic.removeAllElements(getNode());
	}


	/**
	 * Removes the attribute given
	 *
	 * @param String pName, indicates which attribute shall be removed
	 * @return Node The attribute that was removed, or null if there is no such attribute. 
	 */
	public Node removeAttribute(String pName)
	{
		TRACE_LOCATION.entering("removeAttribute(java.lang.String)");
		// The returned attribute has already been detached from the held node.
		return mNodeWriteAccessStatic.removeAttribute(getNode(), pName);
	}


	/**
	 * Removes all subAttributes of the hold node
	 *
	 * @return void
	 */
	public void removeAllAttributes()
	{
		TRACE_LOCATION.entering("removeAllAttributes()");
		mNodeWriteAccessStatic.removeAllAttributes(getNode());
	}
 }
