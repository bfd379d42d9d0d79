/*
 * Abstract base for the schema lookup tables: each keeps a node type string and a Hashtable keyed
 * by InfoTableKey, filled through putAccess and read through getAccess. The base putAccess
 * overloads do nothing, the three-argument one returning null, so subclasses override the one they
 * use.
 */
package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.schema.model.nodes.NodeWithAttributes;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class InfoTable{
  protected String nodeType = null;
  protected Hashtable data = new Hashtable ();    

  public InfoTable (String pNodeType){
    nodeType = pNodeType;
  } //constructor
  
  // debug stuff
  public void listKeys (){
    Enumeration enumeration = data.keys ();
    while (enumeration.hasMoreElements ())
      System.out.println ("+ " + (String) enumeration.nextElement ());
  } //method
  
  // Qualified versus unqualified
  private boolean qualifiedName (String aName){
    // True when the name contains a colon, e.g. "xsd:string" but not "string".
    return aName.indexOf (SchemaConstantsI.STRING_COLON) > -1;
  } //method
  
  
  // special meta work
  public void declareDefiningUse (NodeWithAttributes node, Object machine){
    // The machine argument is not used here; SchemaAttributeTable uses it when overriding.
    node.setUsage (SchemaConstantsI.SCHEMA_NODE_DEFINITION);
  } //method

  protected abstract Object getAccess (InfoTableKey key);

  protected void putAccess (InfoTableKey key, Object node){
  } //method
  
  protected Object putAccess (InfoTableKey key, Object node, boolean ambiguous){
    return null;
  } //method

} //class
