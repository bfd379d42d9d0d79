package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.xml.sax.XMLReader;

/**
 * <code>SAXAccess</code> returns for a given implementation of SAX the
 * concrete implemenation and hide away the differences.
 */
public final class SAXAccess
{
	/**
	 * system internal logging class
	 */
	private static final Location TRACE_LOCATION = Location.getLocation(SAXAccess.class.getName());

	/**
	 * Constant signifiying the implementation of Apache Software Foundation.
	 */
 	public static final int IMPLEMENTATION_APACHE 		= 1;

	/**
	 * Constant signifiying the implementation of InQMy.
	 */
 	public static final int IMPLEMENTATION_INQMY 		= 2;

	/**
	 * Constant signifiying the default implementation (=InQMy)
	 */
 	public static final int IMPLEMENTATION_DEFAULT 		= IMPLEMENTATION_INQMY;
	/**
	 * Look for our Contrete Implemenation of SAX.
	 */
	private static SAXAccessApache mSAXAccessApache = null;
	/**
	 * Look for our Contrete Implemenation of SAX.
	 */
	private static SAXAccessInQMy mSAXAccessInQMy = null;


	/**
	 * Hidden constructor.
	 */
	private SAXAccess() {}

	/**
	 * Returns a XMLReader of the default implementation.
	 *
	 * @return XMLReader
	 */
	public static XMLReader getXMLReader() throws Throwable
	{
		TRACE_LOCATION.entering("getXMLReader()");

		// This resolves to InQMy, because IMPLEMENTATION_DEFAULT is defined as
		// IMPLEMENTATION_INQMY.
		return getXMLReader(IMPLEMENTATION_DEFAULT);
	}

	/**
	 * Returns a XMLReader of the given implementation or null if there is no concrete
	 * handler defined.
	 * The implementation can be given one of the constants specified in this class.
	 * Actually, there possible: Apache and InQMy. If something else were given, the return
	 * value will only contain null.
	 *
	 * @return XMLReader
	 */
	public static XMLReader getXMLReader(int pImplementation) throws Throwable
	{

		TRACE_LOCATION.entering("getXMLReader(int)");


		// Any value other than the two constants logs an error and returns null instead of
		// throwing, so callers must check the result.
		switch(pImplementation) {
		case IMPLEMENTATION_APACHE:
			TRACE_LOCATION.infoT("Implementation is Apache");
			if(mSAXAccessApache == null) {
				mSAXAccessApache = new SAXAccessApache();
			}
			// XMLReaderFactory creates a new reader on each call, so readers are never shared
			// between callers.
			return SAXAccessApache.getXMLReader();

		case IMPLEMENTATION_INQMY:
			TRACE_LOCATION.infoT("Implementation is InQMy");
			if(mSAXAccessInQMy == null) {
				mSAXAccessInQMy = new SAXAccessInQMy();
			}
			return SAXAccessInQMy.getXMLReader();

		default:
			TRACE_LOCATION.errorT("Implementation is unknown");
			return null;
		}
	}
}
