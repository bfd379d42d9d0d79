package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.w3c.dom.Node;

/**
 * Wraps one DOM node and hands every write to the shared static accessor, with the wrapped node as
 * the target. It keeps no state beyond the node and that accessor.
 */
public class NodeWriteAccess implements NodeWriteAccessI {

  // Location for tracing 
  private final static Location TRACE_LOCATION = Location.getLocation(NodeWriteAccess.class.getName());

  // Current node
  private Node mNode = null;

  // Static node access object
  private NodeWriteAccessStaticI mNodeWriteAccessStatic = null;


  /**
   * Constructor.
   * @param pNode Current node
   */
  NodeWriteAccess(Node pNode) {
    TRACE_LOCATION.entering("NodeWriteAccess(org.w3c.dom.Node) - constructor");
    // Null is not rejected here. setValue reads the node type without a check, so it throws on
    // null. The other writes return null or do nothing.
    mNode = pNode;
    // The accessor is fetched once per instance, so a later change to what NodeAccess returns does
    // not reach existing wrappers.
    mNodeWriteAccessStatic = NodeAccess.getNodeWriteAccessStatic();
  }
  
/**
   * Cares for current node
   * @return Current node
   */
  public Node getNode () {
    TRACE_LOCATION.entering("getNode()");
    return mNode;
  }

  /**
   * Set value to an element or attribute node.
   * @param pValue Node value
   * @return Modified child node
   */
  public Node setValue (String pValue) {
    TRACE_LOCATION.entering("setValue(java.lang.String)");
    return mNodeWriteAccessStatic.setValue(getNode(), pValue);
  }

  /**
   * Creates an element below the specified parent node.
   * @param pName Element name
   * @return New child element
   */
  public Node createElement (String pName) {
    TRACE_LOCATION.entering("createElement(java.lang.String)");
    return mNodeWriteAccessStatic.createElement(getNode(), pName);
  }

  /**
   * Creates an attribute for an element.
   * @param pName Attribute name
   * @param pValue Attribute value
   * @return New attribute as node
   */
  public Node createAttribute (String pName, String pValue) {
    TRACE_LOCATION.entering("createAttribute(java.lang.String)");
    return mNodeWriteAccessStatic.createAttribute(getNode(), pName, pValue);
  }


  /**
   * Removes all child elements with specified name.
   * @param pName Child element name
   */
  public void removeElements (String pName) {
    TRACE_LOCATION.entering("removeElements(java.lang.String)");
    mNodeWriteAccessStatic.removeElements(getNode(), pName);
  }

  /**
   * Removes all child elements.
   */
  public void removeAllElements () {
    TRACE_LOCATION.entering("removeAllElements()");
    mNodeWriteAccessStatic.removeAllElements(getNode());
  }


  /**
   * Removes the specified attribute.
   * @param pName Attribute name
   * @return removed attribute as Node.
   */
  public Node removeAttribute (String pName) {
    TRACE_LOCATION.entering("removeAttribute(java.lang.String)");
    return mNodeWriteAccessStatic.removeAttribute(getNode(), pName);
  }

  /**
   * Removes all attributes of the current node.
   */
  public void removeAllAttributes () {
    TRACE_LOCATION.entering("removeAllAttributes()");
    mNodeWriteAccessStatic.removeAllAttributes(getNode());
  }
  
}
