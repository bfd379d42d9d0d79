/*
 * Stand-in for SAP's XML toolkit ("InQMy", com.sap.engine.lib.xml.parser.DOMParserExt),
 * which is not served by any registry. Hands on to the JDK's namespace-aware DOM parser.
 */
package com.sap.engine.lib.xml.parser;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a document; parse errors throw.
 */
public class DOMParserExt {

  private Document mDocument;

  public DOMParserExt() {
  }

  /** Parses the document at a file path or a URI. */
  public void parse(String pSystemId) throws ParserConfigurationException, SAXException, IOException {
    File lFile = new File(pSystemId);
    parse(new InputSource(lFile.exists() ? lFile.toURI().toString() : pSystemId));
  }

  public void parse(InputSource pSource) throws ParserConfigurationException, SAXException, IOException {
    DocumentBuilderFactory lFactory = DocumentBuilderFactory.newInstance();
    lFactory.setNamespaceAware(true);
    DocumentBuilder lBuilder = lFactory.newDocumentBuilder();
    lBuilder.setErrorHandler(new DefaultHandler() {
      public void error(SAXParseException e) throws SAXException {
        throw e;
      }
    });
    mDocument = lBuilder.parse(pSource);
  }

  public Document getDocument() {
    return mDocument;
  }
}
