/*
 * These tests use the node access helpers to read and change a small parsed shop document. Read
 * access follows child names, name paths and elements matched by name plus attribute values. Write
 * access creates elements, text values and attributes, then removes them again. Both instance
 * objects bound to one node and static accessors that take the node as an argument are used.
 */
package com.dranero.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reading and changing a parsed document through the node access objects.
 */
public class NodeAccessTest {

  /**
   * Shelf 1 holds Faust (de) and Hamlet (en); shelf 2 holds Ulysses (en).
   */
  private static final String XML =
    "<shop><shelf id='1'><book lang='de'>Faust</book><book lang='en'>Hamlet</book></shelf>"
    + "<shelf id='2'><book lang='en'>Ulysses</book></shelf></shop>";

  private Document parse() throws Throwable {
    return DOMAccess.getDOMParser().parse(new StringReader(XML), true);
  }

  @Test
  public void readsChildrenPathsAndAttributes() throws Throwable {
    Node lRoot = parse().getDocumentElement();
    NodeReadAccessI lRead = NodeAccess.getNodeReadAccess(lRoot);
    assertEquals(2, lRead.getChildNodes("shelf").getLength());
    // A single-node path lookup is expected to return the first match, Faust.
    Node lBook = lRead.getNodeFromPath(new String[] {"shelf", "book"});
    assertEquals("Faust", NodeAccess.getNodeReadAccess(lBook).getValue());
    assertEquals("de", NodeAccess.getNodeReadAccessStatic().getValue(
      NodeAccess.getNodeReadAccessStatic().getAttribute(lBook, "lang")));
    // The expected count is 2, the books of the first shelf only, although the document holds 3
    // books.
    assertEquals(2, lRead.getNodesFromPath(new String[] {"shelf", "book"}).getLength());
    // A path step with no matching child yields null rather than an exception.
    assertNull(lRead.getNodeFromPath(new String[] {"shelf", "dvd"}));
  }

  @Test
  public void selectsByNamedAttributes() throws Throwable {
    Node lRoot = parse().getDocumentElement();
    NamedAttributes lShelf = new NamedAttributes("shelf");
    lShelf.setAttribute("id", "1");
    NamedAttributes lBook = new NamedAttributes("book");
    lBook.setAttribute("lang", "en");
    // Each step filters by element name and attributes: shelf id=1 keeps only the first shelf,
    // then lang=en drops Faust, leaving Hamlet; Ulysses is excluded by its shelf's id.
    NodeList lFound = NodeAccess.getNodeReadAccess(lRoot)
      .getNodesFromNamedAttributes(new NamedAttributesI[] {lShelf, lBook});
    assertEquals(1, lFound.getLength());
    assertEquals("Hamlet", NodeAccess.getNodeReadAccessStatic().getValue(lFound.item(0)));
  }

  @Test
  public void writesValuesElementsAndAttributes() throws Throwable {
    Document lDocument = parse();
    // This is the first shelf, with id 1.
    Node lShelf = NodeAccess.getNodeReadAccess(lDocument.getDocumentElement()).getChildNode("shelf");
    NodeWriteAccessI lWrite = NodeAccess.getNodeWriteAccess(lShelf);

    Node lDvd = lWrite.createElement("dvd");
    NodeAccess.getNodeWriteAccessStatic().setValue(lDvd, "Metropolis");
    lWrite.createAttribute("floor", "3");
    // `setValue` is expected to store the text as a child node of the new element, hence the read
    // via `getFirstChild`.
    assertEquals("Metropolis", NodeAccess.getNodeReadAccess(lShelf).getNodeFromPath(new String[] {"dvd"})
      .getFirstChild().getNodeValue());
    assertEquals("3", NodeAccess.getNodeReadAccess(lShelf).getAttribute("floor").getNodeValue());

    // Only the book elements go; the new dvd element stays.
    lWrite.removeElements("book");
    assertEquals(0, NodeAccess.getNodeReadAccess(lShelf).getChildNodes("book").getLength());
    assertEquals(1, NodeAccess.getNodeReadAccess(lShelf).getChildNodes("dvd").getLength());
    // Removing an attribute is expected to return the removed node, whose value is "3".
    assertEquals("3", lWrite.removeAttribute("floor").getNodeValue());
    lWrite.removeAllAttributes();
    // This also clears the original `id` attribute, not just the ones added by the test.
    assertEquals(0, lShelf.getAttributes().getLength());
    NodeAccess.getNodeWriteAccessStatic().removeAllElements(lShelf);
    assertEquals(0, lShelf.getChildNodes().getLength());
  }
}
