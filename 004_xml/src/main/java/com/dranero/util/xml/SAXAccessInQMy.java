package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Accesses SAX capability (XMLReader) of InQMy.
 */
final class SAXAccessInQMy implements DOMAccessImplementationI {

  // Location for tracing 
  private static final Location TRACE_LOCATION = Location.getLocation(SAXAccessInQMy.class.getName());

  // Name of InQMy XMLToolkit SAX parser
  private static final String INQMY_XMLTOOLKIT_SAXPARSER = "com.sap.engine.lib.xml.parser.SAXParser";


  public int getImplementation () {
    TRACE_LOCATION.entering("getImplementation()");
    // Code 2 marks this implementation and must stay distinct from the 1 of SAXAccessApache.
    return 2;
  }

  /**
   * Creates an instance of an XMLReader based on InQMy XMLToolkit.
   * @return New xml reader
   */
  static XMLReader getXMLReader () throws Throwable {
    TRACE_LOCATION.entering("getXMLReader()");
    // Each call builds a new reader. createXMLReader throws SAXException when the named class
    // cannot be loaded or instantiated.
    return XMLReaderFactory.createXMLReader(INQMY_XMLTOOLKIT_SAXPARSER);
  }

}
