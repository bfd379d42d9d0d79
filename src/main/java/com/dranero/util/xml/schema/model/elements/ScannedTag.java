/*
 * Models one tag read from XML text: its name, its opening, closing or empty state, parent and
 * sister marks, an optional derived type, and the attributes parsed from the tag text. The main
 * constructor strips a leading or trailing slash and cuts the name at the first whitespace. When
 * asked, it also parses the text after that whitespace as attributes. getCorrespondingTag and
 * tagCorresponds pair an opening tag with its closing partner by local name, comparing namespace
 * names only when both tags have one.
 */
package com.dranero.util.xml.schema.model.elements;

import java.util.Vector;

public class ScannedTag extends ScannedElement {
	private boolean isParent = false;
	private boolean isClosed;
	/**
	 * An empty tag such as <a/> counts as both opened and closed in isOpenedTag and isClosedTag.
	 */
	private boolean isEmpty;
	private boolean isSisterTag;


	private ScannedType derivedType = null;

	private Vector attributes = new Vector();

	public ScannedTag() {
		this("", false);
	}

	public ScannedTag(String name, boolean closed) {
		this(name, closed, false, false);
	}

	public ScannedTag(String name, boolean closed, boolean isEmpty) {
		this(name, closed, isEmpty, false);
	}

	public ScannedTag(
		String name,
		boolean closed,
		boolean isEmpty,
		boolean scanAttributes) {
		int spacePosition = 0;

		// Example: "a x='1'/" loses its trailing slash. The whitespace at index 1 then separates
		// the name "a" from the attribute text "x='1'".
		name = XmlStringHelper.removeForwardslashWhenClosed(name);

		spacePosition = XmlStringHelper.firstIndexOfWhiteSpace(name);
		if (spacePosition > -1) {
			// Attributes must be parsed before the name is cut down. Clone passes false, so copies
			// carry no attributes.
			if (scanAttributes) {
				this.scanAttributesString(
					name.substring(spacePosition, name.length()).trim());
			}
			name = name.substring(0, spacePosition).trim();
		}
		this.setName(name);
		this.isClosed = closed;
		this.isEmpty = isEmpty;

	}
	 
	/**
	 * clone
	 */
	public Object clone() {
		ScannedTag st =
			new ScannedTag(
				this.getQualifiedName(),
				this.isClosed,
				this.isEmpty,
				false);
				st.setNameSpaceName(super.getNameSpaceName());
		return st;
	}

	/**
	 * ScannedTag
	 */
	public ScannedTag getCorrespondingTag() {
		// Flips only the closed flag and keeps the empty flag and the parent mark. For example an
		// opening parent tag x:a gives a closing parent tag x:a. The namespace name is not copied.
		ScannedTag tag =
			new ScannedTag(this.getQualifiedName(), !this.isClosed, isEmpty);
		if (isParent)
			tag.setParent();
		return tag;
	}

	/**
	 * Removes at most one double quote from each end. The value must be non-empty.
	 */
	private String attributeValueTrim(String value) {		
		if (value.charAt(value.length() - 1) == '"') {
			value = (String) value.substring(0, value.length() - 1);
		}
		if (value.charAt(0) == '"') {
			value = (String) value.substring(1);
		}
		return value; 
	}

	/**
	 * scanAttributes
	 */
	private void scanAttributesString(String attributesString) {
		String attName, attValue;
		int position, finalIndex,searchFrom;

		if (attributesString != null && attributesString.length() > 0) {
			position = attributesString.indexOf('=');
			// search all attributes
			while (position != -1) {
				attValue = "";
				attName = attributesString.substring(0, position).trim();
				attributesString =
					attributesString
						.substring(position + 1, attributesString.length())
						.trim();
				if (attributesString.length() != 0
					&& (
						(attributesString.charAt(0) == '"')
							|| (attributesString.charAt(0) == '\''))) {
					//only if there is a quotation mark at the start there is something to cut
					String charToDelete = null;
					searchFrom = 1;
					finalIndex = 0;
					// Searches for the same quote character that opened the value, so a='x"y'
					// keeps the double quote inside the value.
					finalIndex =
						attributesString.indexOf(
							attributesString.charAt(0),
							searchFrom);
					// An unclosed quote still records the name, with an empty value, and then
					// stops the scan.
					if (finalIndex == -1) { // error in attribute definition
						attributes.add(new ScannedAttribute(attName, attValue));
						attributesString = "";
						break;
					} else {
						attValue = attributesString.substring(1, finalIndex);
						if (charToDelete != null) {
							attributesString =
								attributesString
									.substring(
										attributesString.indexOf(
											charToDelete,
											attValue.length())
											+ 1,
										attributesString.length())
									.trim();
						} else {
							attributesString =
								attributesString
									.substring(
										finalIndex + 1,
										attributesString.length())
									.trim();
						}
					}
				}

				// Reached for both quoted and unquoted values.
				attributes.add(new ScannedAttribute(attName, attValue));
				position = attributesString.indexOf('=');
			}

		}

	}

	/**
	 * getAttributes
	 */
	public Vector getAttributes() {
		// Returns the field itself, so callers that change the list change this tag.
		return attributes; 
	}

	/**
	 * Tags correspond when their local names and empty flags match and their closed flags differ.
	 * For example opening a matches closing a, but two opening tags never match. st.isClosedTag()
	 * is true for empty tags, so this tag must then have no closed flag.
	 */
	public boolean tagCorresponds(ScannedTag st) {
		boolean temp = true;
		if (st.getNameSpaceName() != null && this.getNameSpaceName() != null) {
			// if the conds are not set, we ignore them
			temp = st.getNameSpaceName().equals(this.getNameSpaceName());

		}
		return (
			(st.getUnQualifiedName().equals(this.getUnQualifiedName()))
				&& (st.isEmpty == this.isEmpty)
				&& (this.isClosed != st.isClosedTag())
				&& temp);
	}

	/**
	 * setParent
	 */
	public void setParent() {
		this.isParent = true;
	}

	/**
	 * setSisterTag
	 */
	public void setSisterTag() {
		this.isSisterTag = true;
	}

	/**
	 * isParent
	 */
	public boolean isParent() {
		return this.isParent;
	}

	/**
	 * isSisterTage
	 */
	public boolean isSisterTag() {
		return this.isSisterTag;
	}

	/**
	 * isOpenedTag
	 */
	public boolean isOpenedTag() {
		return (!this.isClosed || this.isEmpty);
	}

	/**
	 * isClosedTag
	 */
	public boolean isClosedTag() {
		return (this.isClosed || this.isEmpty);
	}

	/**
	 * isEmptyTag
	 */
	public boolean isEmptyTag() {
		return this.isEmpty;
	}

	/**
	 * setDerivedType
	 */
	public void setDerivedType(ScannedType type) {
		this.derivedType = type;
	}

	/**
	 * getDerivedType
	 */
	public ScannedType getDerivedType() {
		return this.derivedType;
	}

	/**
	 * print
	 */

	public void print() {
		if(getNameSpacePrefix() != null){
		System.out.print(" Scanned Tag: " + this.getQualifiedName());
		}else{
		System.out.print(" Scanned Tag: " + this.getUnQualifiedName());	
		}

		// Attributes and prefix are printed only for parent tags.
		if (isParent) {
			System.out.print(" parent");
			System.out.print(" attributes: " + this.getAttributes());
			System.out.print(" namespacePrefix: " +this.getNameSpacePrefix());
		}
		if (this.isClosedTag()) {
			System.out.print(" closed");
		} else {
			System.out.print(" opened");
		}

		if (this.isSisterTag()) {
			System.out.print(" sister");
		}
		if (this.isEmptyTag()) {
			System.out.print(" empty");
		}
		System.out.print("   derived Type: " + this.getDerivedType());
		System.out.println();
	}

}
