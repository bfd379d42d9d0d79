/*
 * A scanned attribute holding a name, split into prefix and local part, and its value.
 */
package com.dranero.util.xml.schema.model.elements;

public class ScannedAttribute extends ScannedElement {

	private String value;

	
	public ScannedAttribute() {
		super();		 
	}

	public ScannedAttribute(String name, String value) {
		super();
		setName(name);
		this.value = value;		
	}
	
	public ScannedAttribute(String name) {
		super();
		setName(name);		
	}
	
	public String getValue() {
		return value;
	}
	
	/**
	 * clone
	 */
	public Object clone() {
		// Rebuilds from the qualified name so the prefix is split again. It then copies the
		// namespace name, which no constructor sets.
		ScannedAttribute sa = new ScannedAttribute(super.getQualifiedName(),this.value);
		sa.setNameSpaceName(this.getNameSpaceName());
		return sa;
	}

}
