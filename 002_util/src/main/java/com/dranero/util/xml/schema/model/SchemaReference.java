/*
 * Holds a namespace URI, the prefixes bound to it and a schema location. NamespacePrefixMapper
 * reads these values and treats an empty prefix as the default namespace.
 */
package com.dranero.util.xml.schema.model;

import java.util.Vector;

public class SchemaReference {
	private String namespaceName= null;
	private Vector prefixes= new Vector();
	private String location= null;
	
	public SchemaReference() {

	}
	
	public SchemaReference(String aNamespaceName) {
		namespaceName= aNamespaceName;
	}
	
	public SchemaReference(String aNamespaceName, String aFirstPrefix) {
		this(aNamespaceName);
		prefixes.add(aFirstPrefix);
	}
	
	public SchemaReference(String aNamespaceName, String aFirstPrefix, String aLocation) {
		this(aNamespaceName, aFirstPrefix);
		location= aLocation;
	}
	
	public SchemaReference(String aNamespaceName, Vector allPrefixes, String aLocation) {
		// Der Default-Namespace bekommt das leere String-Element zugewiesen!
		this(aNamespaceName);
		// The given prefixes are copied into this reference's own vector.
		prefixes.addAll(allPrefixes);
		location= aLocation;
	}
	
	public String getNamespaceName() {
		return namespaceName;
	}
	
	public void setNamespaceName(String namespaceName) {
		this.namespaceName = namespaceName;
	}
	
	/**
	 * Returns the live vector, so changes by callers, such as NamespacePrefixMapper removing "",
	 * alter this reference.
	 */
	public Vector getPrefixes() {
	    return prefixes;
	}
	
	/**
	 * Returns null only when there are no prefixes; a bad index on a non-empty list throws.
	 */
	public String getPrefix(int index) {
	    String prefix = null;
	    if (this.prefixes.size() > 0)
	        prefix = (String) this.prefixes.elementAt(index);
	    return prefix;
	}
	
	/**
	 * Shares the caller's vector instead of copying it.
	 */
	public void setPrefixes(Vector prefixes) {
	    this.prefixes = prefixes;
	}
	
	public void addPrefix(String aPrefix) {
		prefixes.add(aPrefix);
	}
	
	public String getLocation() {
		return location;
	}
	
	public void setLocation(String v) {
		this.location = v;
	}
}
