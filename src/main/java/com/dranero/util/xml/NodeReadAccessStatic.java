package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Enumeration;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation of NodeReadAccessStaticI
 */
public class NodeReadAccessStatic implements NodeReadAccessStaticI
{
	/**
	 * system internal logging class
	 */
	 private static final Location TRACE_LOCATION = Location.getLocation(NodeReadAccessStatic.class.getName());

	/**
	 * Returns a NodeList containing all the descendant elements of this node
	 *  that have the given tagname, or an empty NodeList if there are none.
	 * 
	 * @param Node pNode, the node which has the child nodes
	 * @param java.lang.String pTagname, the tag name of the requested child nodes
	 * @return NodeList containing all the children with the requested tag name, <CODE>null</CODE> if the node is no element
	 */
	public NodeList getChildNodes(Node pNode, String pTagname) 
	{
		TRACE_LOCATION.entering("getChildNodes(org.w3c.dom.Node, java.lang.String)");
		NodeList lNodeList = null;

		// getElementsByTagName searches all descendants at any depth, not only direct children. A
		// node that is not an element gives null rather than an empty list.
		if (pNode.getNodeType() == Node.ELEMENT_NODE) { 

			Element lElement = (Element) pNode;

			lNodeList = lElement.getElementsByTagName(pTagname);
		}
		return lNodeList;
	}

	/**
	 * Retrieves, if contained, the first element child with the given tag name.
	 * 
	 * @param Node pNode, the node which has the requested child node
	 * @param java.lang.String pTagname, the tag name of the requested (first) child node
	 * @return Node the first child with the requested tag name, <CODE>null</CODE> if there is no such child
	 */
	public Node getChildNode(Node pNode, String pTagname) 
	{
		TRACE_LOCATION.entering("getChildNode(org.w3c.dom.Node, java.lang.String)");

		// Only the first match in document order is used, because the loop returns on its first
		// pass.
		NodeList lNodeList = getChildNodes(pNode, pTagname);
		if (lNodeList == null) {
			return null;
		}

		for (int i = 0; i < lNodeList.getLength(); i++) {

			Node lChildNode = lNodeList.item(i);

			// An entity reference is replaced by its first child, which is null when the reference
			// has no children.
			if (lChildNode.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
				lChildNode = lChildNode.getFirstChild();
			}
			return lChildNode;
		}
		return null;
	}

	/**
	 * Returns a child node (if exists) by given parameters of this method
	 *
	 * @param Node pNode, the node which has the requested child node
	 * @param String[] pNodes, the tag names of the requested child nodes
	 * @return Node first child node which was found by path, null if no such child exists
	 */
	public Node getNodeFromPath(Node pNode, String[] pNodes)
	{
		TRACE_LOCATION.entering("getNodeFromPath(org.w3c.dom.Node, java.lang.String[])");
		// An empty path returns pNode itself. The walk stops with null when a step finds no match
		// or the current node is not an element.
		Node lNode = pNode;
		for(int i = 0; i < pNodes.length; i++) 
		{
			lNode = getChildNode(lNode, pNodes[i] ); 
			if (lNode == null)
			{
				break;
			}
		}
		return lNode;
	}


	/**
	 * Returns a NodeList containing all the children of this node
	 * (the requested id is given in the path information) 
	 * that have the given tagname, or an empty NodeList if there are none.
	 *	
	 * @param Node pNode, the node which has the child nodes
	 * @param String[] pNodes, the tag names of the requested child nodes
	 * @return NodeList containing all the found children, null if no such child exists
	 */
	public NodeList getNodesFromPath(Node pNode, String[] pNodes)
	{
		TRACE_LOCATION.entering("getdNodesFromPath(org.w3c.dom.Node, java.lang.String[])");
		NodeList lNodeList = null;

		// All names but the last are followed through first matches, and the last name collects
		// every descendant with that name. For {"a","b","c"}: the first a, then its first b, then
		// all c below that b. An empty array returns null.
		if(pNodes.length > 1) 
		{
			String[] lPath = new String[pNodes.length-1];
			System.arraycopy(pNodes, 0, lPath, 0, pNodes.length-1);
			Node lNode = getNodeFromPath(pNode, lPath);
			if (lNode == null)
			{
				return null;
			}
			lNodeList = getChildNodes(lNode, pNodes[pNodes.length-1]);
			return lNodeList;
		}
		else if(pNodes.length == 1)
		{
			lNodeList = getChildNodes(pNode, pNodes[0]);
			return lNodeList;
		}
		return lNodeList;
	}

	/**
	 * Find and return the attribute with the given name.
	 *
	 * @param Node pNode, the node which has the requested attribute
	 * @param String pAttributeName, the name of the requested attribute
	 * @return Node the given attribute, <CODE>null</CODE> if no such attribute
	 */
	public Node getAttribute(Node pNode, String pAttributeName)
	{
		TRACE_LOCATION.entering("getAttribute(org.w3c.dom.Node, java.lang.String)");
		Node lAttributeNode = null;

		// All Attributes of THIS given node
		NamedNodeMap lAttributeList = pNode.getAttributes();


		// If attribute exists on THIS given node:
		if (lAttributeList != null && lAttributeList.getLength() != 0) {
			// getAttributes is null for nodes other than elements, and those nodes return null.
			lAttributeNode = (Node)lAttributeList.getNamedItem(pAttributeName);
			return lAttributeNode;
		}
		return lAttributeNode; // should be null, if no attribute exists
	}

	/**
	 * Returns the value of this node. But if it is an ELEMENT_NODE the value of its first (NOT the only :-) ) text child is returned.
	 *
	 * @param Node pNode, the requested node
	 * @return java.lang.String the value of the given node or <CODE>null</CODE> if the value isn't yet set or undefinded.
	 */
	public String getValue(Node pNode)
	{
		TRACE_LOCATION.entering("getValue(org.w3c.dom.Node)");
		// Only the first TEXT_NODE child of an element is read. CDATA sections have their own node
		// type and are skipped. Node types other than element and attribute return null.
		switch(pNode.getNodeType()){

		case Node.ELEMENT_NODE:
			NodeList lNodeList = pNode.getChildNodes();
			Node lChildNode = null;

			for (int i = 0; i < lNodeList.getLength(); i++) {

				lChildNode = lNodeList.item(i);

				if (lChildNode.getNodeType() == Node.TEXT_NODE) {

					return lChildNode.getNodeValue();
				}
			}
			break;

		case Node.ATTRIBUTE_NODE:
			return pNode.getNodeValue();	

		default:
			break;
		}
		return null;
	}

	/**
	 * Returns array of children nodes which fulfills conditions by using an array of NamedAttributesI
	 * 
	 * @param Node pNode parent node
	 * @param NamedAttributesI[] pNodes array of objects NamedAttributesI
	 * @return NodeList in arbitrary length, potentially with a length of 0
	 */
	public NodeList getNodesFromNamedAttributes(Node pNode, NamedAttributesI[] pNodes)
	{
		TRACE_LOCATION.entering("getNodesFromNamedAttributes(org.w3c.dom.Node, com.dranero.util.xml.NamedAttributesI[])");
		// Each stage searches below every node kept by the previous stage, starting from pNode
		// alone. An empty array returns a list holding only pNode.
		NodeList lNodeList = new MyPrimitiveNodeList( new Node[] { pNode } );

		for (int i = 0; i < pNodes.length; i++) {

			lNodeList = getChildrenByAttributes(lNodeList, pNodes[i]);
		}
		
		return lNodeList;
	}

	/**
	 * (internal method) Gets all children which fulfills conditions decribe in the given NamedAttributesI 
	 *
	 * @param NodeList pList parent node
	 * @param NamedAttributesI pAtt attributes condition
	 * @return NodeList all children which fulfills conditions decribe in the given NamedAttributesI; potentially with a length of 0
	 */
	private NodeList getChildrenByAttributes(NodeList pList, NamedAttributesI pAtt)
	{		
		TRACE_LOCATION.entering("getChildrenByAttributes(org.w3c.dom.NodeList, com.dranero.util.xml.NamedAttributesI)");
		ArrayList lArrayList = new ArrayList();

		// A node lying below two nodes of the previous stage is added once for each of them, so
		// the result can hold duplicates.
		for (int i = 0; i < pList.getLength(); i++)
		{
			NodeList lList = getNodesFromPath(pList.item(i), new String[] { pAtt.getName() });
			if (lList == null)
			{
				continue;
			}

			for (int j = 0; j < lList.getLength(); j++)
			{
				if (checkNodeByAttributes(lList.item(j), pAtt))
				{
					lArrayList.add( lList.item(j) );
				}
			}
		}
		return new MyPrimitiveNodeList(lArrayList);
	}

	/**
	 * (internal method) Check if the given node and the given attributes havo in common 
	 *
	 * @param pNode node to check for the founded attributes
	 * @param pAtt attributes to check
	 * @return boolean true if all attributes found in the given node or false...
	 */
	private boolean checkNodeByAttributes(Node pNode, NamedAttributesI pAtt)
	{
		TRACE_LOCATION.entering("checkNodeByAttributes(org.w3c.dom.Node, com.dranero.util.xml.NamedAttributesI)");

		NamedNodeMap lMap = pNode.getAttributes();

		// Every name/value pair must match exactly, and an empty attribute set accepts any node. A
		// null expected value never matches.
		for (Enumeration lKeys = pAtt.getAttributes().keys(); lKeys.hasMoreElements();)
		{
			String lKey = (String)lKeys.nextElement();
			String lValue = (String)pAtt.getAttributes().get(lKey);

			Node lAttribute = (Node)lMap.getNamedItem(lKey);

			if ( lAttribute == null )
			{
				return false;
			} 
			else 
			{
				String lAttributeValue = lAttribute.getNodeValue();

				if (lAttributeValue == null)
				{
					return false;
				}

				if ( !lAttributeValue.equals(lValue) )
				{
					return false;
				}
			}
		}
		return true;
	}


	/**
	 * An inner class just like internal helper class to use it by building of NodeList of an ArrayList
	 *
	 */
	class MyPrimitiveNodeList implements NodeList
	{
		private Node[] mNodeArray = new Node[0];

		MyPrimitiveNodeList(Node[] pInputArray)
		{
			// The array is kept as passed, not copied.
			mNodeArray = pInputArray;
		}

		MyPrimitiveNodeList(java.util.ArrayList pInputArrayList)
		{
			// The zero-length array makes toArray allocate a Node[] of the list's size. A list
			// entry that is not a Node throws ArrayStoreException.
			mNodeArray = (Node[])pInputArrayList.toArray(mNodeArray);
		}

		public Node item(int index)
		{
			return mNodeArray[index];
		}

		public int getLength()
		{
			return mNodeArray.length;
		}
	} 

 }
