/*
 * Stand-in for SAP's XML toolkit ("InQMy", com.sap.engine.lib.xml.util.DOMSerializer),
 * which is not served by any registry. Hands on to the JDK's identity transformer.
 */
package com.sap.engine.lib.xml.util;

import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Writes a document as XML.
 */
public class DOMSerializer {

  public DOMSerializer() {
  }

  public void write(Document pDocument, OutputStream pOut) throws TransformerException {
    Transformer lTransformer = TransformerFactory.newInstance().newTransformer();
    lTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
    lTransformer.transform(new DOMSource(pDocument), new StreamResult(pOut));
  }
}
