/*
 * Tests DOM tag wrappers: a root tag fixes the order of its children, and child tags created
 * without an element add it to the document only once a value is set, placing it by that order.
 * Values and attributes are read and written through the wrappers and checked against the parsed
 * DOM, and removal deletes the element again.
 */
package com.dranero.util.xml.dom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranero.util.xml.DOMAccess;

import java.io.StringReader;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Tag wrappers over a parsed document.
 */
public class BasicTagTest {

  /** An address whose element is marked when it is created. */
  private static class AddressTag extends BasicTag {
    AddressTag(BasicTag parent) {
      // Passing null as element leaves the address absent until a child needs it; street then city
      // is the order in which its children are inserted.
      super(parent, null, "address", new String[] {"street", "city"});
    }

    /**
     * Runs when the element is created, as the "created" attribute asserted later shows.
     */
    protected void initElement() {
      setAttribute("created", "yes");
    }

    String getKind() {
      return getAttribute("kind");
    }

    void setKind(String kind) {
      setAttribute("kind", kind);
    }
  }

  /**
   * Joins with single spaces the tag names of element children only, skipping text nodes; an
   * element with no children gives "".
   */
  private static String childNames(Element element) {
    StringBuffer names = new StringBuffer();
    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      if (children.item(i) instanceof Element) {
        names.append(((Element) children.item(i)).getTagName()).append(' ');
      }
    }
    return names.toString().trim();
  }

  @Test
  public void createsMissingChildrenInOrderAndEditsThem() throws Throwable {
    Document document = DOMAccess.getDOMParser().parse(
      new StringReader("<person><name>Smith</name><phone>123</phone></person>"), true);
    // Declares name, address, phone as the child order, so a later address lands between the
    // existing name and phone.
    RootTag person = new RootTag(document, "person", new String[] {"name", "address", "phone"});
    Element nameElement = (Element) document.getElementsByTagName("name").item(0);
    MutableTag name = new MutableTag(person, nameElement, "name");
    assertEquals("Smith", name.getValue());
    name.setValue("Miller");
    assertEquals("Miller", nameElement.getFirstChild().getNodeValue());

    AddressTag address = new AddressTag(person);
    MutableTag city = new MutableTag(address, null, "city");
    MutableTag street = new MutableTag(address, null, "street");
    // A tag whose element does not exist reads as empty, and reading it does not create the
    // element.
    assertEquals("", city.getValue());
    assertFalse(address.elementExists());
    assertEquals("name phone", childNames(document.getDocumentElement()));
    // Setting the first value creates address, then street inside it.
    street.setValue("Main Street");
    city.setValue("Springfield");
    assertEquals("name address phone", childNames(document.getDocumentElement()));
    assertEquals("yes", address.getElement().getAttribute("created"));
    assertEquals("street city", childNames(address.getElement()));
    assertEquals("Springfield", city.getValue());

    // An attribute that was never set reads as "".
    assertEquals("", address.getKind());
    address.setKind("home");
    assertEquals("home", address.getKind());

    street.removeElement();
    assertFalse(street.elementExists());
    assertEquals("city", childNames(address.getElement()));
    // Removing address also removes its remaining city child.
    address.removeElement();
    assertEquals("name phone", childNames(document.getDocumentElement()));
    assertTrue(person.elementExists());
    assertEquals(document, person.getUnderlyingDocument());
  }

  /**
   * The document's root is person, so asking for company is rejected.
   */
  @Test(expected = IllegalArgumentException.class)
  public void rootTagChecksTheRootName() throws Throwable {
    new RootTag(DOMAccess.getDOMParser().parse(new StringReader("<person/>"), true), "company");
  }
}
