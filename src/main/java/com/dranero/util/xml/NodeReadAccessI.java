/*
 * Read-only queries on one held node: children by tag name, nodes by path array or by attribute
 * sets, an attribute node, and the node's value.
 */
package com.dranero.util.xml;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public interface NodeReadAccessI {
	public Node getNode();

  public Node getChildNode(String iTagName);
  
  public NodeList getChildNodes(String iTagName);

  public Node getNodeFromPath(String[] iPath);

  public NodeList getNodesFromPath(String[] iPath);

  public NodeList getNodesFromNamedAttributes(NamedAttributesI[] iNamedAttributes);

  public Node getAttribute(String iAttrName);

  public String getValue();

}
