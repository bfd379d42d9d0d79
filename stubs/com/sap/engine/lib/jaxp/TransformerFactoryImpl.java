/*
 * Stand-in for SAP's XML toolkit ("InQMy", com.sap.engine.lib.jaxp.TransformerFactoryImpl),
 * which is not served by any registry. Hands on to the JDK's transformer factory.
 */
package com.sap.engine.lib.jaxp;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;

/**
 * A transformer factory.
 */
public class TransformerFactoryImpl extends TransformerFactory {

  private final TransformerFactory mFactory = TransformerFactory.newDefaultInstance();

  public Transformer newTransformer(Source pSource) throws TransformerConfigurationException {
    return mFactory.newTransformer(pSource);
  }

  public Transformer newTransformer() throws TransformerConfigurationException {
    return mFactory.newTransformer();
  }

  public Templates newTemplates(Source pSource) throws TransformerConfigurationException {
    return mFactory.newTemplates(pSource);
  }

  public Source getAssociatedStylesheet(Source pSource, String pMedia, String pTitle, String pCharset)
    throws TransformerConfigurationException {
    return mFactory.getAssociatedStylesheet(pSource, pMedia, pTitle, pCharset);
  }

  public void setURIResolver(URIResolver pResolver) {
    mFactory.setURIResolver(pResolver);
  }

  public URIResolver getURIResolver() {
    return mFactory.getURIResolver();
  }

  public void setFeature(String pName, boolean pValue) throws TransformerConfigurationException {
    mFactory.setFeature(pName, pValue);
  }

  public boolean getFeature(String pName) {
    return mFactory.getFeature(pName);
  }

  public void setAttribute(String pName, Object pValue) {
    mFactory.setAttribute(pName, pValue);
  }

  public Object getAttribute(String pName) {
    return mFactory.getAttribute(pName);
  }

  public void setErrorListener(ErrorListener pListener) {
    mFactory.setErrorListener(pListener);
  }

  public ErrorListener getErrorListener() {
    return mFactory.getErrorListener();
  }
}
