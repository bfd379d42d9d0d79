package com.dranero.util.xml.schema.model.elements;

public abstract class ScannedElement {

	private String unQualifiedName = "";
	private String nameSpacePrefix = "";
	private String nameSpaceName = null;


	public void setNamespacePrefix(String prefix) {
		nameSpacePrefix = prefix;
	}

	/**
	 * clone should only exist for sub-classes
	 */
	public abstract Object clone();

	public String toString() {
		return this.unQualifiedName;
	}

	public String getUnQualifiedName() {
		return unQualifiedName;
	}
	
	public String getQualifiedName() {
		// The null check is needed because setNamespacePrefix accepts null.
		if (nameSpacePrefix != null && nameSpacePrefix.length() != 0) {
			return nameSpacePrefix + ":" + unQualifiedName;
		} else {
			return unQualifiedName;
		}
	}

	public String getNameSpacePrefix() {
		return nameSpacePrefix;
	}

	public String getNameSpaceName() {
		return nameSpaceName;
	}
 
	public void setNameSpaceName(String namespace) {
		nameSpaceName = namespace;
	}

	/**
	 * Splits at the first colon only, so "a:b:c" gives prefix "a" and name "b:c"; a null name
	 * throws.
	 */
	public void setName(String name) {
		if (name.indexOf(':') > -1) {
			// xmlns is part of the namespace definition, and should be omitted in the prefix
			// e.g. <imports xmlns:xml= 'http://www.w3.org/XML/1998/namespace'/> the prifix is only "xml" not "xmlns:xml"
			if (name.startsWith("xmlns")) {
				// For xmlns declarations the parts are reversed: "xmlns:xml" gives name "xmlns"
				// and prefix "xml".
				unQualifiedName =
					name.substring(0, name.indexOf(':'));
				setNamespacePrefix(
					name.substring(
						name.indexOf(':') + 1,
						name.length()));
			} else {
				setNamespacePrefix(name.substring(0, name.indexOf(':')));
				unQualifiedName =
					name.substring(name.indexOf(':') + 1, name.length());
			}

		} else
			unQualifiedName = name;
	}
	
	public String getNameSpace() {
		return nameSpaceName;
	}

	public boolean isQualified() {
		return (!("".equals(nameSpacePrefix)));
	} 

	public boolean equalsQualified(ScannedElement element) {		
		boolean temp = true;
		// Prefixes are never compared; a null namespace name on either side matches any namespace.
		if (element.getNameSpaceName() != null && this.getNameSpaceName() != null) {
			// if the conds are not set, we ignore them
			temp = element.getNameSpaceName().equals(this.getNameSpaceName());
		}
		return this.equalsUnqualified(element) && temp ;
	}
	
	public boolean equalsUnqualified(ScannedElement element) {		
		return (element.getUnQualifiedName().equals(this.getUnQualifiedName())) ;
	}
}
