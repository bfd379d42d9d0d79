package com.dranero.util.xml.dom;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Class RootTag is a wrapper for DOM root Elements. It contains convenience methods for manipulating the DOM Elements.
 *  
 * @see com.dranero.util.xml.dom.TagImplementation
 * @see com.dranero.util.xml.dom.BasicTag
 * @see java.lang.Object
 * @see org.w3c.dom.Element
 * 
 */
public class RootTag extends BasicTag {
    /**
     * * RootTag constructor finds the first element of the provided XML input and checks
     * it`s name for equality on the specified name. If the tag is not equal the specified tag 
     * name then an exception is thrown.
     * 
     * @param document the xml document 
     * @param rootTagname the root tag name 
     * @throws IllegalArgumentException if the root element does not match the root tag name 
     */
    public RootTag(Document document, String rootTagname) {
        // The element is wrapped before the name is checked, so a wrong root still runs the
        // superclass constructor before the exception.
        super(null, document.getDocumentElement(), rootTagname);
        checkRootTagName(document, rootTagname);
    }
    /**
     * RootTag constructor with child names list finds the first element of the provided XML input and checks
     * it`s name for equality on the specified name. If the tag is not equal the specified tag name then an 
     * exception is thrown.
     * @param document the xml document 
     * @param rootTagname the root tag name 
     * @param childTagNames the list of child tag names 
     * @throws IllegalArgumentException if the root element does not match the root tag name  
     */
    public RootTag(Document document, String rootTagname, String[] childTagNames) {
        super(null, document.getDocumentElement(), rootTagname, childTagNames);
        checkRootTagName(document, rootTagname);
    }

    /**
     * getUnderlyingDocument fetches the DOM Document from the root DOM element of this instance. 
     * @return the Document wrapped or underlying by this instance
     */
    public Document getUnderlyingDocument() {
        // Gives the Document that owns the root element, which may not be the object passed to the
        // constructor.
        return getElement().getOwnerDocument();
    }

    /**
     * Checks that the provided root name is equal to the provided XML input.    
     * @param document the xml document 
     * @param rootTagname the root tag name 
     * @throws IllegalArgumentException if the root element does not match the root tag name 
     */
    private void checkRootTagName(Document document, String rootTagname) {
        Node rootnode = document.getDocumentElement();
        rootnode.getLocalName(); //localName may be null - NodeName may contain namespace
        // getNodeName keeps any namespace prefix, so a root "x:cfg" does not match "cfg".
        String tagname = rootnode.getNodeName();
        // The match is exact and case-sensitive. A null rootTagname always fails.
        if ((tagname == null) || !tagname.equals(rootTagname))
            throw new IllegalArgumentException("Invalid root tag");
    }

}
