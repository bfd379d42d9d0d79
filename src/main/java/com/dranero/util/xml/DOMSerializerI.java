/*
 * Declares writing a DOM Document either to a file given by name or to a caller-supplied
 * OutputStream.
 */
package com.dranero.util.xml;

import java.io.OutputStream;

import org.w3c.dom.Document;

public interface DOMSerializerI extends DOMAccessImplementationI {

  void serialize(Document iDocument, String iFileName)
     throws Throwable;
 
  void serialize(Document iDocument, OutputStream iOutputStream)
     throws Throwable;
  
}
