package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation of NodeWriteAccessStaticI
 */
public class NodeWriteAccessStatic implements NodeWriteAccessStaticI
{
	/**
	 * system internal logging class
	 */
	 private static final Location TRACE_LOCATION = Location.getLocation(NodeWriteAccessStatic.class.getName());


	/**
	 * Setting node's value (if so)
	 * 
	 * @param Node pNode, node where a new value shall be set
	 * @param String pValue value to set
	 * @return Node the NodeType depended node-type  
	 */
	public Node setValue(Node pNode, String pValue)
	{
		TRACE_LOCATION.entering("setValue(org.w3c.dom.Node, java.lang.String)");
		NodeList nodeList;
		Node lNode;

		// Only element and attribute nodes take a value; every other node type gets null and the
		// node is left unchanged.
		switch(pNode.getNodeType()){


		case Node.ELEMENT_NODE:

			nodeList = pNode.getChildNodes();
			// search for the subNode with nodeType Node.TEXT_NODE
			for (int i = 0; i < nodeList.getLength(); i++)
			{

				lNode = (Node)nodeList.item(i);

				// if node is found then set the value of that
				if (lNode.getNodeType() == Node.TEXT_NODE) 
				{
					// Only the first text child is changed and later ones keep their content, e.g.
					// <a>x<b/>y</a> with pValue "z" becomes <a>z<b/>y</a>.
					lNode.setNodeValue(pValue);
					return lNode;
				}
			}

			// if node (nodeType Node.TEXT_NODE) is not found then 
			// create it and append it to the given node
			lNode = pNode.getOwnerDocument().createTextNode(pValue);

			// Reached only when the element has no text child at all; the new text node goes after
			// any existing children.
			if (lNode != null) 
			{
				pNode.appendChild(lNode);
			}
			return lNode;

		case Node.ATTRIBUTE_NODE:
			pNode.setNodeValue(pValue);
			return pNode;	

		default:
			break;
		}
		return null;
	}


	/**
	 * Creates a new subelement for a given node
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @param String pName, the tag name of the new element
	 * @return Node The new created child of the given node, null if an error occured
	 */
	public Node createElement(Node pNode, String pName)
	{
		TRACE_LOCATION.entering("createElement(org.w3c.dom.Node, java.lang.String)");

		if (pNode == null || pNode.getNodeType() != Node.ELEMENT_NODE) return null;

		if (pName == null || pName.length() == 0) return null;
		
        // The child is created by the parent's own document, since appendChild rejects a node that
        // belongs to a different document.
        Node lNewChildElementNode = ((Element)pNode).getOwnerDocument().createElement(pName);
		pNode.appendChild(lNewChildElementNode);
		return lNewChildElementNode;
	}


	/**
	 * Creates a new attribute with the structure of pName & pValue
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @param String pName, the name description string of the new attribute
	 * @param String pValue, the value description string of the new attribute
	 * @return Node The new created attribute for the given node, null if an error occured
	 */
	public Node createAttribute(Node pNode, String pName, String pValue)
	{
		TRACE_LOCATION.entering("createAttribute(org.w3c.dom.Node, java.lang.String)");

		if (pNode == null || pNode.getNodeType() != Node.ELEMENT_NODE) return null;

		if (pName == null || pName.length() == 0) return null;
		
        Attr lNewAttributeNode = ((Element)pNode).getOwnerDocument().createAttribute(pName);
		// setAttributeNode replaces an existing attribute of the same name, so calling this twice
		// leaves one attribute holding the later value.
		lNewAttributeNode.setNodeValue(pValue);
		((Element)pNode).setAttributeNode(lNewAttributeNode);
		return lNewAttributeNode;
	}


	/**
	 * Removes all elements with name by the given node
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @param String pName, indicates which elements shall be removed (compare only names)
	 * @return void
	 */
	public void removeElements(Node pNode, String pName)
	{
		TRACE_LOCATION.entering("removeElement(org.w3c.dom.Node, java.lang.String)");

		if (pNode == null || pNode.getNodeType() != Node.ELEMENT_NODE) return;
		
		if (pName == null || pName.length() == 0) return;
		
        NodeList lChildNodes = pNode.getChildNodes();
		
		// the child list is live, so walk it backwards while removing
		for (int i = lChildNodes.getLength() - 1; i >= 0; i--) 
		{				
			// The match is on the exact node name, prefix included: with pName "b", a child named
			// "x:b" stays.
			if ( (lChildNodes.item(i).getNodeType() == Node.ELEMENT_NODE) && (lChildNodes.item(i).getNodeName().equals(pName))) 
			{
				// Removing index i only shifts entries after it, and those have already been
				// visited.
				pNode.removeChild(lChildNodes.item(i));
			}
		}
	}


	/**
	 * Removes the attribute given
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @param String pName, indicates which attribute shall be removed
	 * @return Node The attribute that was removed, or null if there is no such attribute. 
	 */
	public Node removeAttribute(Node pNode, String pName)
	{
		TRACE_LOCATION.entering("removeAttribute(org.w3c.dom.Node, java.lang.String)");

		if (pNode == null || pNode.getNodeType() != Node.ELEMENT_NODE) return null;
		
		if (pName == null || pName.length() == 0) return null;
		
        // The attribute node is fetched before removal so it can be handed back to the caller.
        Node lAttributeNode = ((Element)pNode).getAttributeNode(pName);
		
		if (lAttributeNode == null) return null;
		
		((Element)pNode).removeAttribute(pName);
		return lAttributeNode;
	}


	/**
	 * Removes all subElements with node type Node.ELEMENT_NODE of the parent node
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @return void
	 */
	public void removeAllElements(Node pNode)
	{
		TRACE_LOCATION.entering("removeAllElements(org.w3c.dom.Node)");

		if (pNode == null || pNode.getNodeType() != Node.ELEMENT_NODE) return;
		
        NodeList lChildNodes = pNode.getChildNodes();
		
		// the child list is live, so walk it backwards while removing
		for (int i = lChildNodes.getLength() - 1; i >= 0; i--) 
		{				
			// Text and comment children are kept, so whitespace between removed elements remains
			// in the parent.
			if ( lChildNodes.item(i).getNodeType() == Node.ELEMENT_NODE) 
			{
				pNode.removeChild(lChildNodes.item(i));
			}
		}

	}


	/**
	 * Removes all subAttributes of the parent node
	 *
	 * @param Node pNode, the parent node, which was used generating the methods of this class
	 * @return void
	 */
	public void removeAllAttributes(Node pNode)
	{
		TRACE_LOCATION.entering("removeAllAttributes(org.w3c.dom.Node)");

		if (pNode == null || pNode.getNodeType() != Node.ELEMENT_NODE) return;
		
        // getAttributes is not null here because pNode was checked to be an element above.
        NamedNodeMap lAttributes = pNode.getAttributes();

		// the attribute map is live, so walk it backwards while removing
		for (int i = lAttributes.getLength() - 1; i >= 0; i--) 
		{				
			((Element)pNode).removeAttributeNode( (Attr)lAttributes.item(i));
		}		
	}
 }
