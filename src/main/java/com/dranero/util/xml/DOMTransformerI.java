/*
 * Declares transformation in sixteen overloads, one for each pairing of four input forms (file
 * name, Source, InputStream, Reader) with four output forms (file name, OutputStream, Writer,
 * Result), plus access to named parameters. No method here supplies a stylesheet; DOMAccessInQMy
 * does that through its package-private getTransformer methods, which must run before
 * transforming.
 */
package com.dranero.util.xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.xml.transform.Result;
import javax.xml.transform.Source;

public interface DOMTransformerI extends DOMAccessImplementationI {
  void transform(String iXMLFileName, String iOutputFileName) throws Throwable;
  
  void transform(String iXMLFileName, OutputStream iOutputStream) throws Throwable;

  void transform(String iXMLFileName, Writer iCharacterStream) throws Throwable;

  void transform(String iXMLFileName, Result iResult) throws Throwable;

  void transform(Source iXMLSource, String iOutputFileName) throws Throwable;
  
  void transform(Source iXMLSource, OutputStream iOutputStream) throws Throwable;

  void transform(Source iXMLSource, Writer iCharacterStream) throws Throwable;

  void transform(Source iXMLSource, Result iResult) throws Throwable;
  
  void transform(InputStream iInputStream, String iOutputFileName) throws Throwable;
  void transform(InputStream iInputStream, OutputStream iOutputStream) throws Throwable;

  void transform(InputStream iInputStream, Writer iCharacterStream) throws Throwable;

  void transform(InputStream iInputStream, Result iResult) throws Throwable;

  void transform(Reader iCharacterStream, String iOutputFileName) throws Throwable;
  void transform(Reader iCharacterStream, OutputStream iOutputStream) throws Throwable;

  void transform(Reader iCharacterStream, Writer iOutputCharacterStream) throws Throwable;

  void transform(Reader iCharacterStream, Result iResult) throws Throwable;

  /**
   * In DOMAccessInQMy, all three parameter calls go to its stored Transformer, whose parameters
   * persist between transform calls.
   */
  void setParameter(String iName, Object iValue);

  Object getParameter(String iName);

  void clearParameters();
}
