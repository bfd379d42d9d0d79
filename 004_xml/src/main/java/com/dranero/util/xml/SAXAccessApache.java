package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Selects the Xerces SAX parser by class name. That class must be loadable at runtime.
 */
final class SAXAccessApache implements DOMAccessImplementationI {

  // Location for tracing 
  private static final Location TRACE_LOCATION = Location.getLocation(SAXAccessApache.class.getName());

  // Name of apache SAX parser
  private static final String APACHE_XERCES_SAXPARSER = "org.apache.xerces.parsers.SAXParser";


  public int getImplementation () {
    TRACE_LOCATION.entering("getImplementation()");
    // Code 1 marks this implementation and must stay distinct from the 2 of SAXAccessInQMy.
    return 1;
  }

  /**
   * Creates an instance of an XMLReader based on Apache Xerces.
   * @return New xml reader
   */
  static XMLReader getXMLReader () throws Throwable {
    TRACE_LOCATION.entering("getXMLReader()");
    // Each call builds a new reader. createXMLReader throws SAXException when the class cannot be
    // loaded.
    return XMLReaderFactory.createXMLReader(APACHE_XERCES_SAXPARSER);
  }

}
