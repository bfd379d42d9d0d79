/*
 * Stand-in for SAP's XML toolkit ("InQMy", com.sap.engine.lib.xml.parser.SAXParser),
 * which is not served by any registry. An XMLReader that hands on to the JDK's namespace-aware SAX parser.
 */
package com.sap.engine.lib.xml.parser;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * A SAX reader.
 */
public class SAXParser extends XMLFilterImpl {

  public SAXParser() throws Exception {
    SAXParserFactory lFactory = SAXParserFactory.newInstance();
    lFactory.setNamespaceAware(true);
    XMLReader lReader = lFactory.newSAXParser().getXMLReader();
    setParent(lReader);
  }
}
