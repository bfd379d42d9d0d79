/*
 * Stand-in for SAP's XML toolkit ("InQMy", com.sap.engine.lib.jaxp.DocumentBuilderFactoryImpl),
 * which is not served by any registry. Hands on to the JDK's document builder factory.
 */
package com.sap.engine.lib.jaxp;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * A document builder factory.
 */
public class DocumentBuilderFactoryImpl extends DocumentBuilderFactory {

  private final DocumentBuilderFactory mFactory = DocumentBuilderFactory.newDefaultInstance();

  public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
    mFactory.setNamespaceAware(isNamespaceAware());
    mFactory.setValidating(isValidating());
    mFactory.setIgnoringComments(isIgnoringComments());
    mFactory.setIgnoringElementContentWhitespace(isIgnoringElementContentWhitespace());
    mFactory.setCoalescing(isCoalescing());
    mFactory.setExpandEntityReferences(isExpandEntityReferences());
    return mFactory.newDocumentBuilder();
  }

  public void setAttribute(String pName, Object pValue) {
    mFactory.setAttribute(pName, pValue);
  }

  public Object getAttribute(String pName) {
    return mFactory.getAttribute(pName);
  }

  public void setFeature(String pName, boolean pValue) throws ParserConfigurationException {
    mFactory.setFeature(pName, pValue);
  }

  public boolean getFeature(String pName) throws ParserConfigurationException {
    return mFactory.getFeature(pName);
  }
}
