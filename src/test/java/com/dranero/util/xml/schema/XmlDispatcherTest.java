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
import java.io.StringReader;
import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Job 17: the schema references of a document and the rules the content model rests on.
 */
public class XmlDispatcherTest {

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
  public void findsTheSchemaReferencesOfADocument() {
    Vector lReferences = new XmlDispatcher().getMetaDataReferences(
      "<?xml version='1.0'?><!-- order --><po:order xmlns:po='urn:po' xmlns='urn:default'"
      + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
      + " xsi:schemaLocation='urn:po /schemas/po.xsd'><po:item/></po:order>");
    SchemaReference lPo = find(lReferences, "urn:po");
    assertEquals("po", lPo.getPrefix(0));
    assertEquals("/schemas/po.xsd", lPo.getLocation());
    assertEquals("", find(lReferences, "urn:default").getPrefix(0));
  }

  @Test
  public void noNamespaceSchemaLocationGivesAReferenceWithoutNamespace() throws Throwable {
    String lText = "<order xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
      + " xsi:noNamespaceSchemaLocation='order.xsd'><item/></order>";
    assertEquals("order.xsd", find(new XmlDispatcher().getMetaDataReferences(lText), "").getLocation());

    Document lDocument = DOMAccess.getDOMParser().parse(new StringReader(lText), true);
    assertEquals("order.xsd", find(Helper.getSchemaReferencesFromNode(lDocument.getDocumentElement()), "")
      .getLocation());
  }

  @Test
  public void aStylesheetsReferenceGetsTheMetaSchemaOnce() throws Exception {
    PluginHost.activate();
    Vector lReferences = new XslDispatcher().getMetaDataReferences(
      "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'/>");
    assertEquals(1, lReferences.size());
    SchemaReference lXslt = find(lReferences, "http://www.w3.org/1999/XSL/Transform");
    assertEquals("xsl", lXslt.getPrefix(0));
    assertTrue(new File(lXslt.getLocation()).isFile());
  }

  @Test
  public void onlyBuiltInTypesArePrimitive() {
    assertTrue(SchemaModel.isPrimitiveType("xs:string"));
    assertTrue(SchemaModel.isPrimitiveType("dateTime"));
    assertFalse(SchemaModel.isPrimitiveType("r:PersonName"));
    assertFalse(SchemaModel.isPrimitiveType("Timestring"));
  }
}
