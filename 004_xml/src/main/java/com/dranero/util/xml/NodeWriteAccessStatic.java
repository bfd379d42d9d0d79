package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stateless write helpers. Apart from setValue, each method returns null or does nothing when the
 * node is null or not an element, or when the name is null or empty.
 */
public class NodeWriteAccessStatic implements NodeWriteAccessStaticI {

  // Location for tracing 
  private final static Location TRACE_LOCATION = Location.getLocation(NodeWriteAccessStatic.class.getName());


  /**
   * Set value to an element or attribute node.
   * @param pValue Node value
   * @param pNode Parent node
   * @return Modified child node
   */
  public Node setValue (Node pNode, String pValue) {
    
    TRACE_LOCATION.entering("setValue(org.w3c.dom.Node, java.lang.String)");
    Node lChildNode = null;

    // Only attribute and element nodes take a value. Any other type returns null and is left
    // unchanged.
    switch (pNode.getNodeType()) {
      
      case Node.ATTRIBUTE_NODE:
        // Attribute node
        pNode.setNodeValue(pValue);
        lChildNode = pNode;
        break;
        
      case Node.ELEMENT_NODE:
        // Element node: Search first child text node
        NodeList lChildNodes = pNode.getChildNodes();
        // Only the first direct text child is overwritten. For example, setting "z" on
        // <a>x<b/>y</a> gives <a>z<b/>y</a>, and "y" stays.
        for (int i=0; i<lChildNodes.getLength(); i++) {
          lChildNode = lChildNodes.item(i);
          if (lChildNode.getNodeType() == Node.TEXT_NODE) {
            lChildNode.setNodeValue(pValue);
            return lChildNode;
          }
        }
        // Create new child text node          
        lChildNode = pNode.getOwnerDocument().createTextNode(pValue);
        if (lChildNode != null) {
          pNode.appendChild(lChildNode);
        }
        break;
        
      default:
        // Unknown node type
        lChildNode = null;
    }
    return lChildNode;
  }



  /**
   * Creates an element below the specified parent node.
   * @param pParentElementNode Parent node
   * @param pName Element name
   * @return New child element as node
   */
  public Node createElement (Node pParentElementNode, String pName) {
    TRACE_LOCATION.entering("createElement(org.w3c.dom.Node, java.lang.String)");
    Node lNewChildElementNode = null;
    
    // Plausibility checks
    if ((pParentElementNode == null) || (pParentElementNode.getNodeType() != Node.ELEMENT_NODE)) {
      // Parent node is not an element
      return null;
    }
    // An empty name returns null instead of reaching createElement. Other invalid names still
    // throw from the DOM.
    if ((pName == null) || (pName.length() == 0)) {
      // Parent and element name must be available
      return null;
    }
    
    // Create new element
    lNewChildElementNode = ((Element) pParentElementNode).getOwnerDocument().createElement(pName);
    
    // Insert new element
    pParentElementNode.appendChild(lNewChildElementNode);

    // appendChild adds the element after all existing children, so repeated calls keep creation
    // order.
    return lNewChildElementNode;
  }


  /**
   * Creates an attribute for an element.
   * @param pParentElementNode Parent node
   * @param pName Attribute name
   * @param pValue Attribute value
   * @return New attribute as node
   */
  public Node createAttribute (Node pParentElementNode, String pName, String pValue) {
    TRACE_LOCATION.entering("createAttribute(org.w3c.dom.Node, java.lang.String)");
    Node lNewAttributeNode = null;
    
    // Plausibility checks
    if ((pParentElementNode == null) || (pParentElementNode.getNodeType() != Node.ELEMENT_NODE)) {
      // Parent node is not an element
      return null;
    }
    if ((pName == null) || (pName.length() == 0)) {
      // Parent and attribute name must be available
      return null;
    }
    
    // Create new attribute
    lNewAttributeNode = ((Element) pParentElementNode).getOwnerDocument().createAttribute(pName);
    
    lNewAttributeNode.setNodeValue(pValue);
    
    // Insert new attribute
    ((Element) pParentElementNode).setAttributeNode((Attr) lNewAttributeNode);

    return lNewAttributeNode;
  }


  /**
   * Removes all child elements with specified name.
   * @param pParentElementNode Parent node
   * @param pName Child element name
   */
  public void removeElements (Node pParentElementNode, String pName) {
    TRACE_LOCATION.entering("removeElement(org.w3c.dom.Node, java.lang.String)");
    // Plausibility checks
    if ((pParentElementNode == null) || (pParentElementNode.getNodeType() != Node.ELEMENT_NODE)) {
      // Parent node is not an element
      return;
    }
    if ((pName == null) || (pName.length() == 0)) {
      // Parent and element name must be available
      return;
    }
    
    // Remove all child elements with specified name (backwards, the node list is live)
    NodeList lChildNodes = pParentElementNode.getChildNodes();
    // Removing item i shifts only the later indexes, which are already visited. A forward loop
    // would skip the sibling after each removal.
    for (int i=lChildNodes.getLength()-1; i>=0; i--) {
      // Only direct children are matched, by qualified name, so a name with a prefix does not
      // match the same name without it.
      if ((lChildNodes.item(i).getNodeType() == Node.ELEMENT_NODE) &&
          (lChildNodes.item(i).getNodeName().equals(pName))) {
        pParentElementNode.removeChild(lChildNodes.item(i));
      }
    }
  }


  /**
   * Removes the specified attribute.
   * @param pParentElementNode Parent node
   * @param pName Attribute name
   * @return removed attribute as Node.
   */
  public Node removeAttribute (Node pParentElementNode, String pName) {
    TRACE_LOCATION.entering("removeAttribute(org.w3c.dom.Node, java.lang.String)");
    Node lAttributeNode = null;
    
    // Plausibility checks
    if ((pParentElementNode == null) || (pParentElementNode.getNodeType() != Node.ELEMENT_NODE)) {
      // Parent node is not an element
      return null;
    }
    if ((pName == null) || (pName.length() == 0)) {
      // Parent and attribute name must be available
      return null;
    }
    
    // The node is fetched before removal so the caller gets the detached attribute back. The
    // result is null when the attribute is absent.
    lAttributeNode = ((Element) pParentElementNode).getAttributeNode(pName);
    
    if (lAttributeNode == null) {
      return null;
    }

    // Remove the attribute
    ((Element) pParentElementNode).removeAttribute(pName);

    return lAttributeNode;
  }


  /**
   * Removes all child elements.
   * @param pParentElementNode Parent node
   */
  public void removeAllElements (Node pParentElementNode) {
    TRACE_LOCATION.entering("removeAllElements(org.w3c.dom.Node)");
    // Plausibility checks
    if ((pParentElementNode == null) || (pParentElementNode.getNodeType() != Node.ELEMENT_NODE)) {
      // Parent node is not an element
      return;
    }
    
    // Remove all child elements (backwards, the node list is live)
    NodeList lChildNodes = pParentElementNode.getChildNodes();
    for (int i=lChildNodes.getLength()-1; i>=0; i--) {
      // Text, comment and processing-instruction children stay; only element children are removed.
      if (lChildNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
        pParentElementNode.removeChild(lChildNodes.item(i));
      }
    }
  }


  /**
   * Removes all attributes of the current node.
   * @param pParentElementNode Parent node
   */
  public void removeAllAttributes (Node pParentElementNode) {
    TRACE_LOCATION.entering("removeAllAttributes(org.w3c.dom.Node)");
    // Plausibility checks
    if ((pParentElementNode == null) || (pParentElementNode.getNodeType() != Node.ELEMENT_NODE)) {
      // Parent node is not an element
      return;
    }
    
    // Not null here, because the check above guarantees an element.
    NamedNodeMap lAttributes = pParentElementNode.getAttributes();
    
    // Remove all attributes (backwards, the attribute map is live)
    for (int i=lAttributes.getLength()-1; i>=0; i--) {
      ((Element) pParentElementNode).removeAttributeNode((Attr) lAttributes.item(i));
    }
  }

}
