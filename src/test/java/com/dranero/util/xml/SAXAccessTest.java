/*
 * Checks that the SAX readers SAXAccess returns for its default and its Apache implementation
 * report the same element starts for one small namespaced document. parse attaches a handler that
 * records one string per element start, and the test compares both runs against the same expected
 * list.
 */
package com.dranero.util.xml;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The SAX readers of both implementations parse a document.
 */
public class SAXAccessTest {

  private List parse(int pImplementation) throws Throwable {
    final List lSeen = new ArrayList();
    XMLReader lReader = SAXAccess.getXMLReader(pImplementation);
    lReader.setContentHandler(new DefaultHandler() {
      public void startElement(String pUri, String pLocalName, String pQName, Attributes pAttributes) {
        // Each entry is the namespace URI, a colon and the local name. "@" and the n attribute are
        // added only when the element has attributes, so <b n='1'/> in the default namespace urn:a
        // gives "urn:a:b@1".
        lSeen.add(pUri + ":" + pLocalName + (pAttributes.getLength() > 0 ? "@" + pAttributes.getValue("n") : ""));
      }
    });
    lReader.parse(new InputSource(new StringReader("<a xmlns='urn:a'><b n='1'/><c/></a>")));
    return lSeen;
  }

  @Test
  public void bothReadersReportTheElements() throws Throwable {
    List lExpected = new ArrayList();
    lExpected.add("urn:a:a");
    lExpected.add("urn:a:b@1");
    lExpected.add("urn:a:c");
    assertEquals(lExpected, parse(SAXAccess.IMPLEMENTATION_DEFAULT));
    assertEquals(lExpected, parse(SAXAccess.IMPLEMENTATION_APACHE));
  }
}
