/*
 * Declares DOM parsing from a file name, byte stream, character stream or SAX InputSource, each
 * returning a Document; in DOMAccessInQMy, the boolean asks for normalization.
 */
package com.dranero.util.xml;

import java.io.InputStream;
import java.io.Reader;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public interface DOMParserI extends DOMAccessImplementationI {

  Document parse(String iFileName, boolean ioNormalize)
   	throws Throwable;

  Document parse(InputStream iInputStream, boolean ioNormalize)
  	throws Throwable;

  Document parse(Reader iReader, boolean ioNormalize)
  	throws Throwable;

  Document parse(InputSource iInputSource, boolean ioNormalize)
  	throws Throwable;
}
