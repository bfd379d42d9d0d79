/*
 * Stand-in for SAP's XML toolkit ("InQMy", com.sap.engine.lib.xml.dom.DOMImplementationImpl),
 * which is not served by any registry. Hands on to the JDK's DOM implementation.
 */
package com.sap.engine.lib.xml.dom;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

/**
 * Creates documents.
 */
public class DOMImplementationImpl {

  public DOMImplementationImpl() {
  }

  public Document createDocument(String pNamespaceURI, String pQualifiedName, DocumentType pDoctype)
    throws ParserConfigurationException {
    DocumentBuilderFactory lFactory = DocumentBuilderFactory.newInstance();
    lFactory.setNamespaceAware(true);
    return lFactory.newDocumentBuilder().getDOMImplementation()
      .createDocument(pNamespaceURI, pQualifiedName, pDoctype);
  }
}
