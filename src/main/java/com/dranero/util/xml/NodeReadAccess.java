/*
 * Wraps one DOM Node and answers read queries by passing that node as the first argument to the
 * shared NodeReadAccessStaticI helper obtained from NodeAccess. Each method is a single
 * delegation, so its result comes entirely from that helper.
 */
package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeReadAccess implements NodeReadAccessI {
  private static final Location TRACE_LOCATION = 
  	Location.getLocation(NodeReadAccess.class.getName());
  private Node mNode = null;
	/**
	 * Fetched once in the constructor; NodeAccess returns the same lazily created helper every
	 * time, so all wrappers share it.
	 */
	private NodeReadAccessStaticI mNodeReadAccessStatic = null;

  public NodeReadAccess(Node iNode) {
  	TRACE_LOCATION.entering("NodeReadAccess(org.w3c.dom.Document) - constructor");
		// The node is stored as given; a null node is not rejected here and reaches the helper
		// unchanged.
		mNode = iNode;
  	mNodeReadAccessStatic = NodeAccess.getNodeReadAccessStatic();
  }

  public Node getNode() {
  	TRACE_LOCATION.entering("getNode()");
  	return mNode;
  }

  public Node getNodeFromPath(String[] iPath){
  	TRACE_LOCATION.entering("getNodeFromPath(java.lang.String[])");
		Node lNode = mNodeReadAccessStatic.getNodeFromPath(mNode, iPath);
    return lNode;
  }

  public NodeList getChildNodes(String iTagName){
  	TRACE_LOCATION.entering("getChildNodes(java.lang.String)");
		NodeList lNodeList = mNodeReadAccessStatic.getChildNodes(mNode, iTagName);
    return lNodeList;
  }

  public Node getChildNode(String iTagName){
  	TRACE_LOCATION.entering("getChildNode(java.lang.String)");
		Node lNode = mNodeReadAccessStatic.getChildNode(mNode, iTagName);
    return lNode;
  }

  public NodeList getNodesFromPath(String[] iPath){
  	TRACE_LOCATION.entering("getNodesFromPath(java.lang.String[])");
		NodeList lNodeList = mNodeReadAccessStatic.getNodesFromPath(mNode, iPath);
    return lNodeList;
  }

  public Node getAttribute(String iAttName){
  	TRACE_LOCATION.entering("getAttribute(java.lang.String)");
		Node lAttributeNode = mNodeReadAccessStatic.getAttribute(mNode, iAttName);
    return lAttributeNode;
  }

  public String getValue(){
  	TRACE_LOCATION.entering("getValue()");
		String lValue = mNodeReadAccessStatic.getValue(mNode);
    return lValue;
  }

  /**
   * Passes the array through unchanged; the helper decides how the attribute sets select nodes.
   */
  public NodeList getNodesFromNamedAttributes(NamedAttributesI[] iNamedAttributes){
  	TRACE_LOCATION.entering("getNodesFromNamedAttributes(com.dranero.util.xml.NamedAttributesI[])");
    return mNodeReadAccessStatic.getNodesFromNamedAttributes(mNode, iNamedAttributes);
  }

}
