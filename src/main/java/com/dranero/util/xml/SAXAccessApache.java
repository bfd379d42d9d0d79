package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * <code>SAXAccessApache</code> is the concrete implementation of
 * <code>SAXAccess</code> for the Apache SAX library
 */
final class SAXAccessApache implements DOMAccessImplementationI
{
	/**
	 * system internal logging class
	 */
	 private static final Location TRACE_LOCATION = Location.getLocation(SAXAccessApache.class.getName());

	/**
	 * SAX Parser to be loaded for XMLReader.
	 */
	 private static final String APACHE_XERCES_SAXPARSER = "org.apache.xerces.parsers.SAXParser";

	/**
	 * Implemented by this class. the IMPLEMENTATION_APACHE in SAXAccess
	 * can then be used to find out the values.
	 * @return int implementation.
	 */
	public int getImplementation()
	{
		TRACE_LOCATION.entering("getImplementation()");

		return SAXAccess.IMPLEMENTATION_APACHE;
	}

    /**
	 * Returns a XMLReader of the Apache implementation.
     *
     * @return XMLReader
     */
    static XMLReader getXMLReader() throws  Throwable
    {
		TRACE_LOCATION.entering("getXMLReader()");

        // The parser is loaded by class name; if that class cannot be found or instantiated,
        // XMLReaderFactory throws a SAXException that reaches the caller.
        return XMLReaderFactory.createXMLReader(APACHE_XERCES_SAXPARSER);
    }
}
