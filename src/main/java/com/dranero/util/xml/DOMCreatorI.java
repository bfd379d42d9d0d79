/*
 * Declares building a new DOM Document from a namespace URI and a qualified name.
 */
package com.dranero.util.xml;

import org.w3c.dom.Document;

public interface DOMCreatorI extends DOMAccessImplementationI {

  Document create(String iNamespaceURI, String iQualifiedName)
   	throws Throwable;
  
}
