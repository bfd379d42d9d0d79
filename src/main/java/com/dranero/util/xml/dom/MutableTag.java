package com.dranero.util.xml.dom;

import com.dranero.util.core.IMutable;

import org.w3c.dom.Element;

/**
 * 
 * Mutable extension of BasicTag.
 * 
 * 
 * @see com.dranero.util.xml.dom.BasicTag
 * 
 * @see com.dranero.util.core.IMutable
 * 
 * 
 */

public class MutableTag extends BasicTag implements IMutable {

	/**
	 * Constructs a new instance with the given parent tag, DOM element and tag name.
	 */
    public MutableTag(BasicTag parentTagImpl, Element tagElement, String tagName) {
        super(parentTagImpl, tagElement, tagName);
    }
	
	/**
	 * Constructs a new instance with the given parent tag, DOM element, tag name and child tag names.
	 */
    public MutableTag(BasicTag parentTagImpl, Element tagElement, String tagName, String[] childTagNames) {
        super(parentTagImpl,tagElement, tagName, childTagNames);
    }
    
	/**
	 * @see com.dranero.util.core.IMutable#getValue()
	 */
	public String getValue() {
        // Reads the value through TagImplementation, so IMutable readers see the same value as
        // getTagValue().
        return super.getTagValue();
    }
    
	/**
	 * @see com.dranero.util.core.IMutable#setValue(String)
	 */
	public void setValue(String value) {
        // Writes into the wrapped DOM element, so the change shows in the underlying Document.
        super.setTagValue(value);
    }
    
}
