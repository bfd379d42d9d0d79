package com.dranero.util.xml.schema.model;

import java.util.Hashtable;
import java.util.Vector;

public class NamespacePrefixMapper {
  private Hashtable namespaceForPrefix = new Hashtable();
  private Hashtable prefixesForNamespaces = new Hashtable();
  private String defaultNameSpace=null;

  public NamespacePrefixMapper() {}

  public NamespacePrefixMapper(String DefaultNS) {
    defaultNameSpace=DefaultNS;
  }


  public NamespacePrefixMapper(Vector schemaReferences){
    addAllSchemaReferences(schemaReferences);
  }
  public NamespacePrefixMapper(Vector schemaReferences,String DefaultNS){
      this(schemaReferences);
      // This is set after the references are added, so an explicit default overrides one taken
      // from an empty prefix.
      defaultNameSpace=DefaultNS;
  }

  /**
   * returns the default namespace name
   */
  public String getDefaultNamespace(){
    return defaultNameSpace;
  }


/**
     * add schema reference to the namespace prefix mapper
     * @param sr the schema reference to add
  */
  public void addSchemaReference(SchemaReference sr) {
    // The empty prefix marks the default namespace. It is removed from the reference's own prefix
    // list, so "" never becomes a key of namespaceForPrefix.
    if (sr.getPrefixes().contains("")) {
      defaultNameSpace=sr.getNamespaceName();
      sr.getPrefixes().remove("");
    }
    prefixesForNamespaces.put(sr.getNamespaceName(), sr.getPrefixes());

    for (int i = 0; i < sr.getPrefixes().size(); i++) {
      namespaceForPrefix.put(sr.getPrefix(i), sr.getNamespaceName());
    }
  }

  /**
     * insert all Schema References into namespaceForPrefix and prefixesForNamespaces
     * @param srs the Schema References list
     */
  private void addAllSchemaReferences(Vector srs) {
    for (int i = 0; i < srs.size(); i++)
        addSchemaReference((SchemaReference)srs.get(i));
  }

  /**
   * For a given prefix, return the corresponding namespace URI.
   * @param prefix the prefix
   * @return the corresponding namespace URI
   */
  public String getNamespaceByPrefix(String prefix, String nodeType) {
    // For attribute node types an empty prefix skips the default namespace and falls through to
    // the lookup, which yields null since "" is never a key. nodeType must not be null.
    if (! nodeType.startsWith("attribute") && (prefix==null || prefix.length()==0)) {
      return defaultNameSpace;
    }
    if (prefix == null) {
      return null;
    }
    return (String) namespaceForPrefix.get(prefix);
  }
  /**
   * for a given namespace, return a list of all prefixes that are mapped to
   * that namespace name.
   * @param ns the namespace name
   * @return List of all prefixes that are associated with the given namespace name
   */
  public Vector getPrefixByNamespace(String ns, String nodeType) {
    // A non-attribute node in the default namespace gets a fresh list holding only "". An unknown
    // namespace gives null.
    if (! nodeType.startsWith("attribute") && ns.equals(defaultNameSpace)) {
      Vector v = new Vector();
      v.add("");
      return v;
    }
    return (Vector) prefixesForNamespaces.get(ns);
  }
}
