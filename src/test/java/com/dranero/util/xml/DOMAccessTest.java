/*
 * These tests run the same XML round trips through the default and the Apache implementations that
 * `DOMAccess` hands out. One round trip builds a namespaced document, serializes it to bytes,
 * parses it back and checks that the namespace, local name, attribute and text survive. The other
 * compiles a stylesheet, sets a parameter and transforms a small document to text. The last test
 * expects a malformed document to make the parser throw.
 */
package com.dranero.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Create, serialize, parse and transform documents through both implementations.
 */
public class DOMAccessTest {

  /**
   * Outputs plain text: for each `item` element it writes the `prefix` parameter, '-' by default,
   * followed by the item's `name` attribute.
   */
  private static final String XSL =
    "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
    + "<xsl:output method='text'/><xsl:param name='prefix' select=\"'-'\"/>"
    + "<xsl:template match='/'><xsl:for-each select='//item'>"
    + "<xsl:value-of select='$prefix'/><xsl:value-of select='@name'/></xsl:for-each></xsl:template>"
    + "</xsl:stylesheet>";

  /**
   * The namespace URI and local name checks only hold if the parsed tree keeps namespace
   * information, which plain DOM lookups would not provide.
   */
  private void createSerializeParse(int pImplementation) throws Throwable {
    Document lDocument = DOMAccess.getDOMCreator(pImplementation).create("urn:x", "x:root");
    Element lChild = lDocument.createElementNS("urn:x", "x:child");
    lChild.setAttribute("id", "1");
    lChild.appendChild(lDocument.createTextNode("text"));
    lDocument.getDocumentElement().appendChild(lChild);

    ByteArrayOutputStream lOut = new ByteArrayOutputStream();
    DOMAccess.getDOMSerializer(pImplementation).serialize(lDocument, lOut);

    Document lParsed = DOMAccess.getDOMParser(pImplementation)
      .parse(new ByteArrayInputStream(lOut.toByteArray()), true);
    Element lRoot = lParsed.getDocumentElement();
    assertEquals("urn:x", lRoot.getNamespaceURI());
    assertEquals("root", lRoot.getLocalName());
    Element lParsedChild = (Element) lRoot.getElementsByTagNameNS("urn:x", "child").item(0);
    assertNotNull(lParsedChild);
    assertEquals("1", lParsedChild.getAttribute("id"));
    assertEquals("text", lParsedChild.getTextContent());
  }

  @Test
  public void inQMyCreatesSerializesAndParses() throws Throwable {
    createSerializeParse(DOMAccess.IMPLEMENTATION_DEFAULT);
  }

  @Test
  public void apacheCreatesSerializesAndParsesNamespaces() throws Throwable {
    createSerializeParse(DOMAccess.IMPLEMENTATION_APACHE);
  }

  private String transform(int pImplementation) throws Throwable {
    DOMTransformerI lTransformer = DOMAccess.getDOMTransformer(new StringReader(XSL), pImplementation);
    // Overriding the '-' default with '+' turns items "a" and "b" into "+a+b"; left at the
    // default, the result would be "-a-b".
    lTransformer.setParameter("prefix", "+");
    StringWriter lOut = new StringWriter();
    lTransformer.transform(new StringReader("<list><item name='a'/><item name='b'/></list>"), lOut);
    return lOut.toString();
  }

  @Test
  public void transformsWithParametersInBothImplementations() throws Throwable {
    assertEquals("+a+b", transform(DOMAccess.IMPLEMENTATION_DEFAULT));
    assertEquals("+a+b", transform(DOMAccess.IMPLEMENTATION_APACHE));
  }

  @Test
  public void parseErrorsThrow() throws Throwable {
    try {
      // The document closes `a` while `b` is still open, so it is not well-formed.
      DOMAccess.getDOMParser().parse(new StringReader("<a><b></a>"), false);
      fail("a broken document was parsed");
    } catch (Throwable e) {
      // expected
    }
  }
}
