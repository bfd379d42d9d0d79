/*
 * Tests SchemaInfo's answers about which elements, attributes and values a document's schemas
 * allow, and the schema references read from documents by XmlDispatcher, XslDispatcher and Helper.
 * Schema and document texts are written into one class-wide temporary folder. The references
 * XmlDispatcher finds in the document text are then handed, with the document's path, to
 * SchemaInfo. PluginHost.activate runs once before any test, and the last test checks which type
 * names SchemaModel counts as primitive.
 */
package com.dranero.util.xml.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranero.util.example.PluginHost;
import com.dranero.util.xml.DOMAccess;
import com.dranero.util.xml.schema.model.SchemaModel;
import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.dispatchers.XmlDispatcher;
import com.dranero.util.xml.schema.model.dispatchers.XslDispatcher;
import com.dranero.util.xml.schema.model.util.Helper;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * The content model of a document's schemas, in the activated plug-in; the
 * schema references of a document and the rules the content model rests on.
 */
public class SchemaInfoTest {

  /**
   * One folder serves every test in the class, so each test writes files under names of its own.
   */
  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void activate() throws Exception {
    // Done once per class, before any dispatcher or SchemaInfo is built.
    PluginHost.activate();
  }

  /**
   * The opening of a schema element without its closing '>', so each test can append attributes
   * such as targetNamespace before closing it.
   */
  private static final String XS = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'";

  /** Writes the files and returns the content model of the last one, a document. */
  private static SchemaInfo schemaInfo(String[] pNamesAndTexts) throws Throwable {
    // The array holds name and text pairs, written in order into the shared folder so relative
    // schemaLocations find each other. Only the last pair is read for references, so it must be
    // the document. An empty array leaves lFile null and an odd-length one reads past its end.
    File lFile = null;
    String lText = null;
    for (int i = 0; i < pNamesAndTexts.length; i += 2) {
      lFile = new File(folder.getRoot(), pNamesAndTexts[i]);
      lText = pNamesAndTexts[i + 1];
      FileWriter lWriter = new FileWriter(lFile);
      lWriter.write(lText);
      lWriter.close();
    }
    // References are taken from the last text itself, and the path of the last file is passed
    // alongside them.
    return new SchemaInfo(lFile.getPath(), new XmlDispatcher().getMetaDataReferences(lText));
  }

  /**
   * Order counts: the expected lists are compared item by item with the answers.
   */
  private static Vector list(String[] pItems) {
    return new Vector(Arrays.asList(pItems));
  }

  /**
   * Returns the first reference whose namespace name equals the given one; a no-namespace
   * reference is found with "". When none matches, the test fails with the whole list in the
   * message.
   */
  private static SchemaReference find(Vector pReferences, String pNamespace) {
    for (int i = 0; i < pReferences.size(); i++) {
      SchemaReference lReference = (SchemaReference) pReferences.elementAt(i);
      if (pNamespace.equals(lReference.getNamespaceName())) {
        return lReference;
      }
    }
    throw new AssertionError("no reference to " + pNamespace + " in " + pReferences);
  }

  @Test
  public void answersFromTheDocumentsSchema() throws Throwable {
    SchemaInfo lInfo = schemaInfo(new String[] {
      "order.xsd", XS + " targetNamespace='urn:order' xmlns='urn:order' elementFormDefault='qualified'>"
        + "<xs:element name='order'><xs:complexType><xs:sequence>"
        + "<xs:element name='customer' type='xs:string'/>"
        + "<xs:element name='item' maxOccurs='unbounded'><xs:complexType>"
        + "<xs:attribute name='sku' type='xs:string'/>"
        + "<xs:attribute name='unit' default='piece'><xs:simpleType><xs:restriction base='xs:string'>"
        + "<xs:enumeration value='piece'/><xs:enumeration value='kg'/></xs:restriction></xs:simpleType>"
        + "</xs:attribute></xs:complexType></xs:element>"
        + "<xs:element name='note' type='xs:string' minOccurs='0'/>"
        + "</xs:sequence></xs:complexType></xs:element></xs:schema>",
      "order.xml", "<order xmlns='urn:order' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
        + " xsi:schemaLocation='urn:order order.xsd'><customer/></order>"});

    // The children of order come in sequence order; note is offered although its minOccurs is 0.
    assertEquals(list(new String[] {"customer", "item", "note"}), lInfo.getInnerTags("order"));
    // The empty name asks for the elements allowed at the top, here only the global order.
    assertEquals(list(new String[] {"order"}), lInfo.getInnerTags(""));
    assertEquals(list(new String[] {"sku", "unit"}), lInfo.getAttributeNamesForTag("item"));
    // Enumeration values come in the order the schema lists them, and the default comes from the
    // attribute's default.
    assertEquals(list(new String[] {"piece", "kg"}), lInfo.getValuesForAttribute("item", "unit"));
    assertEquals("piece", lInfo.getDefaultValueForAttribute("item", "unit"));
    // Read with the third argument as the siblings before the insertion point and the fourth as
    // those after. The sequence is customer, item, note, so item may follow customer but may not
    // come before it.
    assertTrue(lInfo.isInsertable("item", "order", list(new String[] {"customer"}), new Vector()));
    assertFalse(lInfo.isInsertable("item", "order", new Vector(), list(new String[] {"customer"})));
  }

  @Test
  public void offersTheElementsOfAnImportedNamespaceOnce() throws Throwable {
    SchemaInfo lInfo = schemaInfo(new String[] {
      "addr.xsd", XS + " targetNamespace='urn:addr' elementFormDefault='qualified'>"
        + "<xs:element name='address'><xs:complexType><xs:sequence>"
        + "<xs:element name='street' type='xs:string'/></xs:sequence></xs:complexType></xs:element></xs:schema>",
      "shop.xsd", XS + " targetNamespace='urn:shop' xmlns:a='urn:addr' elementFormDefault='qualified'>"
        + "<xs:import namespace='urn:addr' schemaLocation='addr.xsd'/>"
        + "<xs:element name='shop'><xs:complexType><xs:sequence>"
        + "<xs:element name='name' type='xs:string'/><xs:element ref='a:address'/>"
        + "</xs:sequence></xs:complexType></xs:element></xs:schema>",
      "shop.xml", "<shop xmlns='urn:shop' xmlns:a='urn:addr' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
        + " xsi:schemaLocation='urn:shop shop.xsd'><name/></shop>"});

    // Elements of the imported namespace carry the prefix the document binds to urn:addr, and so
    // do their children.
    assertEquals(list(new String[] {"name", "a:address"}), lInfo.getInnerTags("shop"));
    assertEquals(list(new String[] {"a:street"}), lInfo.getInnerTags("a:address"));
    // The top level offers shop and the imported global address, each once.
    assertEquals(list(new String[] {"shop", "a:address"}), lInfo.getInnerTags(""));
  }

  @Test
  public void findsTheSchemaReferencesOfADocument() {
    // A declaration and a comment come before the root element. Namespace declarations on the root
    // give references, and schemaLocation adds a location to the matching one.
    Vector lReferences = new XmlDispatcher().getMetaDataReferences(
      "<?xml version='1.0'?><!-- order --><po:order xmlns:po='urn:po' xmlns='urn:default'"
      + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
      + " xsi:schemaLocation='urn:po /schemas/po.xsd'><po:item/></po:order>");
    SchemaReference lPo = find(lReferences, "urn:po");
    assertEquals("po", lPo.getPrefix(0));
    assertEquals("/schemas/po.xsd", lPo.getLocation());
    // The default namespace yields a reference whose prefix is empty.
    assertEquals("", find(lReferences, "urn:default").getPrefix(0));
  }

  @Test
  public void aSchemaLocationGivesEachOfItsNamespacesItsLocation() throws Throwable {
    String lStart = "<po:order xmlns:po='urn:po' xmlns:c='urn:c' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";
    Vector lReferences = new XmlDispatcher().getMetaDataReferences(
      lStart + " xsi:schemaLocation='urn:po po.xsd\r\n urn:c\tc.xsd'/>");
    assertEquals("po.xsd", find(lReferences, "urn:po").getLocation());
    assertEquals("c.xsd", find(lReferences, "urn:c").getLocation());

    // Character references are used because XML parsers turn literal CR, LF and tab in an
    // attribute value into spaces. Written as references, they stay in the DOM value, so Helper
    // meets the same whitespace as the text case.
    Document lDocument = DOMAccess.getDOMParser().parse(
      new StringReader(lStart + " xsi:schemaLocation='urn:po po.xsd&#13;&#10;urn:c&#9;c.xsd'/>"), true);
    lReferences = Helper.getSchemaReferencesFromNode(lDocument.getDocumentElement());
    assertEquals("po.xsd", find(lReferences, "urn:po").getLocation());
    assertEquals("c.xsd", find(lReferences, "urn:c").getLocation());
  }

  @Test
  public void noNamespaceSchemaLocationGivesAReferenceWithoutNamespace() throws Throwable {
    String lText = "<order xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
      + " xsi:noNamespaceSchemaLocation='order.xsd'><item/></order>";
    // noNamespaceSchemaLocation gives a reference with an empty namespace name, which find matches
    // with "".
    assertEquals("order.xsd", find(new XmlDispatcher().getMetaDataReferences(lText), "").getLocation());

    Document lDocument = DOMAccess.getDOMParser().parse(new StringReader(lText), true);
    assertEquals("order.xsd", find(Helper.getSchemaReferencesFromNode(lDocument.getDocumentElement()), "")
      .getLocation());
  }

  @Test
  public void aStylesheetsReferenceGetsTheMetaSchemaOnce() {
    Vector lReferences = new XslDispatcher().getMetaDataReferences(
      "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'/>");
    // Only the XSLT namespace is declared, and it yields exactly one reference, bound to prefix
    // xsl, whose location is an existing file.
    assertEquals(1, lReferences.size());
    SchemaReference lXslt = find(lReferences, "http://www.w3.org/1999/XSL/Transform");
    assertEquals("xsl", lXslt.getPrefix(0));
    assertTrue(new File(lXslt.getLocation()).isFile());
  }

  @Test
  public void onlyBuiltInTypesArePrimitive() {
    // Built-in type names count with or without a prefix. A user type such as r:PersonName does
    // not, and neither does Timestring, which is not a built-in name.
    assertTrue(SchemaModel.isPrimitiveType("xs:string"));
    assertTrue(SchemaModel.isPrimitiveType("dateTime"));
    assertFalse(SchemaModel.isPrimitiveType("r:PersonName"));
    assertFalse(SchemaModel.isPrimitiveType("Timestring"));
  }
}
