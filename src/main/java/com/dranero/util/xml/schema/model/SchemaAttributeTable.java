/*
 * Info table for attribute and attributeGroup nodes. Looking up an unknown key stores an
 * AttributeNodeWrapper placeholder, which a later putAccess fills with the real node; a put on an
 * empty key stores the node itself.
 */
package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.schema.model.nodes.AttributeNodeWrapper;
import com.dranero.util.xml.schema.model.nodes.NodeWithAttributes;
import com.dranero.util.xml.schema.model.nodes.TagNode;

public class SchemaAttributeTable
     extends SchemaInfoTable{
  public SchemaAttributeTable (String pNodeType){
    super (pNodeType);
  } //constructor

  /**
   * declare an attribute or attributeGroup as referenced (used)
   * @param key String: the key of attribute
   * @return NodeWithAttributes: the Node
   */
  public Object declareReferentialUse (String key){
    // References are always looked up as global keys, creating the placeholder if the key is new.
    InfoTableKey newKey = new InfoTableKey (key, true);
    NodeWithAttributes result = (NodeWithAttributes) getAccess (newKey);
    result.setUsage (SchemaConstantsI.SCHEMA_NODE_REFERENCE);
    return result;
  } //method

  // recursion stuff for attributeGroups

  public void declareDefiningUse (NodeWithAttributes node, Object machine){
    super.declareDefiningUse (node, machine);
    // For attribute groups, the attributes of the defining TagNode are added to the node, so the
    // group carries its members.
    if (nodeType.equals (SchemaConstantsI.TAG_ATTRIBUTE_GROUP))
      node.addAttribute (((TagNode) machine).getAttributeVector ());
  } //method

  protected void putAccess (InfoTableKey key, Object node){
    NodeWithAttributes theNode = (NodeWithAttributes) node;
    NodeWithAttributes result = (NodeWithAttributes) data.get (key);
    // If the key already holds a real node rather than a wrapper, the new node is not stored.
    if (result == null)
      data.put (key, theNode);
    else if (result instanceof AttributeNodeWrapper)
      ((AttributeNodeWrapper) result).node = theNode;
  } //method

  protected Object getAccess (InfoTableKey key){
    Object result = data.get (key);
    if (result == null){
      result = new AttributeNodeWrapper (nodeType, key.name);

      data.put (key, result);
    } //if
    return result;
  } //method
  
} //class
