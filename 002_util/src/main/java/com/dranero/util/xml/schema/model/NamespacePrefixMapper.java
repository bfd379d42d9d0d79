/*
 * Maps namespace URIs to their prefix vectors and prefixes to namespace URIs, filled from
 * SchemaReference objects. The default namespace is kept apart from both maps.
 */
package com.dranero.util.xml.schema.model;

import java.util.Hashtable;
import java.util.Vector;

public class NamespacePrefixMapper {
	private Hashtable namespaceForPrefix= new Hashtable(); // String, String
	private Hashtable prefixesForNamespaces= new Hashtable(); // String, Vector
	private String defaultNameSpace= null;
	
	public NamespacePrefixMapper() {}
	public NamespacePrefixMapper(String aDefaultNamespace) {
		defaultNameSpace= aDefaultNamespace;
	}
	public NamespacePrefixMapper(Vector schemasToAnalyze) {
		addAllSchemaReferences(schemasToAnalyze);
	}
	public NamespacePrefixMapper(Vector schemasToAnalyze, String aDefaultNamespace) {
		// An explicit default set here overrides one taken from a reference with the empty prefix.
		this(schemasToAnalyze);
		defaultNameSpace= aDefaultNamespace;
	}
	
	public String getDefaultNamespace() {
		return defaultNameSpace;
	}
	
	/**
	 * A reference with the empty prefix becomes the default namespace, and "" is removed from the
	 * reference's own prefix vector, which this map also stores. Later references overwrite
	 * earlier ones for the same namespace or prefix.
	 */
	public void addSchemaReference(SchemaReference aSchemaReference) {
		if (aSchemaReference.getPrefixes().contains("")) { // default namespace
			defaultNameSpace= aSchemaReference.getNamespaceName();
			aSchemaReference.getPrefixes().remove(""); // don't hold default prefix in special cases
		}
		
		prefixesForNamespaces.put(aSchemaReference.getNamespaceName(), aSchemaReference.getPrefixes());
		for (int i= 0; i < aSchemaReference.getPrefixes().size(); i++) {
			namespaceForPrefix.put(aSchemaReference.getPrefix(i), aSchemaReference.getNamespaceName());
		}
	}
	
	private void addAllSchemaReferences(Vector schemasToAnalyze) {
		for (int i= 0; i < schemasToAnalyze.size(); i++) {
			addSchemaReference((SchemaReference)schemasToAnalyze.get(i));
		}
	}
	
	/**
	 * Unprefixed attributes never get the default namespace. Example: ("", "element") returns the
	 * default namespace, while ("", "attribute") looks up "" in the prefix map.
	 */
	public String getNamespaceByPrefix(String aPrefix, String usage) {
		String retval= null;
		
		if (usage.startsWith("attribute") || (aPrefix != null && aPrefix.length() > 0)) {
			retval= (String)namespaceForPrefix.get(aPrefix);
		} else {
			retval= defaultNameSpace;
		}
		return retval;
	}
	
	/**
	 * Element-style usage of the default namespace gets a new vector holding only "". Other cases
	 * return the stored vector, or null for an unknown URI.
	 */
	public Vector getPrefixByNamespace(String aNamespaceURI, String usage) {
		Vector retval= null;
		if (!usage.startsWith("attribute") && aNamespaceURI.equals(defaultNameSpace)) {
			retval= new Vector();
			retval.add("");
		} else {
			retval= (Vector)prefixesForNamespaces.get(aNamespaceURI);
		}
		return retval;
	}
}
