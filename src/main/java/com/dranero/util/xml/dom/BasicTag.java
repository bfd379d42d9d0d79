package com.dranero.util.xml.dom;

import org.w3c.dom.Element;

/**
 * Class BasicTag is a wrapper for DOM Elements. 
 * It contains convenience methods for manipulating the DOM Element.
 * @see java.lang.Object
 * @see org.w3c.dom.Element
 */
public class BasicTag extends TagImplementation {

   /**
    * Create a BasicTag with the specified DOM element as children of the specified
    * parent BasicTag/DOM Element.
    * The child DOM elements can be created later using the convenience methods of this class.
    * @param parentTagImpl the parent BasicTag
    * @param tagElement the DOM element to wrap around
    * @param tagName the name of the element 
    * @see org.w3c.dom.Element 
    */
   public BasicTag(BasicTag parentTagImpl, Element tagElement, String tagName) {
      // Passes straight to TagImplementation, so the parent and child handling is whatever it does
      // there.
      super(parentTagImpl, tagElement, tagName);
   }
   /**
    * Create a BasicTag with the specified DOM element as children of the specified
    * parent BasicTag/DOM Element.
    * The list of child tag names defines the order in which child DOM elements are inserted.
    * @param parentTagImpl the parent BasicTag
    * @param tagElement the DOM element to wrap around
    * @param tagName the name of the element 
    * @param childTagNames the list of child element names 
    * @see org.w3c.dom.Element
    */
   public BasicTag(BasicTag parentTagImpl, Element tagElement, String tagName, String[] childTagNames) {
      // The childTagNames order is what later child insertions follow, so it should list every
      // child name in document order.
      super(parentTagImpl, tagElement, tagName, childTagNames);
   }

}
