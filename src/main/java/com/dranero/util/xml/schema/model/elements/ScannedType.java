/*
 * A type name whose equality and hash combine the local name with the namespace name.
 */
package com.dranero.util.xml.schema.model.elements;

public class ScannedType extends ScannedElement {
  
	

	public ScannedType (String name) {
		this.setName(name);				
	}
	/**
	 * clone
	 */
	public Object clone()
	{		
		ScannedType st = new ScannedType(this.getQualifiedName());		
		return st;
	}
	
	public boolean equals(Object st) {
		// Uses equalsQualified, so namespace names are compared only when both are set.
		return this.equalsQualified((ScannedType)st);
	}
	/**
	 * Appends the namespace name when it is non-empty. For example "item" in "urn:x" hashes the
	 * string "itemurn:x".
	 */
	public int hashCode() {
		String name = this.getUnQualifiedName();
		if (this.getNameSpace() != null && this.getNameSpace().length()>0) {
			name = name + this.getNameSpaceName();
		} 
		return name.hashCode();
	}


}
