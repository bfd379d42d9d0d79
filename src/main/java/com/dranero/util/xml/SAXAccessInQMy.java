package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * <code>SAXAccessInQMy</code> is the concrete implementation of
 * <code>SAXAccess</code> for the InQMy SAX library
 */
final class SAXAccessInQMy implements DOMAccessImplementationI
{
	/**
	 * system internal logging class
	 */
	 private static final Location TRACE_LOCATION = Location.getLocation(SAXAccessInQMy.class.getName());

	/**
	 * SAX Parser to be loaded for XMLReader.
	 */
	 private static final String INQMY_XMLTOOLKIT_SAXPARSER = "com.sap.engine.lib.xml.parser.SAXParser";

	/**
	 * Implemented by this class. the IMPLEMENTATION_INQMY in SAXAccess
	 * can then be used to find out the values.
	 * @return int implementation.
	 */
	public int getImplementation()
	{
		TRACE_LOCATION.entering("getImplementation()");

		return SAXAccess.IMPLEMENTATION_INQMY;
	}

    /**
	 * Returns a XMLReader of the InQMy implementation.
     *
     * @return XMLReader
     */
    static XMLReader getXMLReader() throws Throwable
    {
		TRACE_LOCATION.entering("getXMLReader()");

        // The parser class named by INQMY_XMLTOOLKIT_SAXPARSER must be loadable; otherwise
        // XMLReaderFactory throws a SAXException that reaches the caller.
        return XMLReaderFactory.createXMLReader(INQMY_XMLTOOLKIT_SAXPARSER);
    }
}
