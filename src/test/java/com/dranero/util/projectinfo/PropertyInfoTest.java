/*
 * Round-trips project properties through a DOM document built in memory: a PropertyInfo saves two
 * properties under the property element through a DOMMemento, and a fresh PropertyInfo reads them
 * back from the same element.
 */
package com.dranero.util.projectinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranero.util.projectinfo.internal.DOMMemento;

import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Project properties without a workspace: written into the
 * settings document and read back, as ProjectInfo does through DOMMemento.
 */
public class PropertyInfoTest {

  @Test
  public void propertiesSurviveTheSettingsDocument() throws Exception {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element root = doc.createElement("ProjectInfo");
    doc.appendChild(root);
    Element element = doc.createElement(PropertyInfo.MAIN_PROP_TAG);
    root.appendChild(element);

    Properties props = new Properties();
    props.setProperty("server", "localhost");
    props.setProperty("port", "50000");
    new PropertyInfo(props).saveState(new DOMMemento(doc, element));
    // Two properties give two Property elements under the element, one element per property.
    assertEquals(2, element.getElementsByTagName("Property").getLength());

    // The values come from the memento, not from the empty properties of the PropertyInfo it is
    // called on.
    IPropertyInfo read = (IPropertyInfo) new PropertyInfo(new Properties()).createInfoObject(new DOMMemento(doc, element));
    assertEquals("localhost", read.getProperty("server"));
    assertEquals("50000", read.getProperty("port"));
    // A null memento yields an info object without properties rather than an exception.
    assertNull(((IPropertyInfo) new PropertyInfo(new Properties()).createInfoObject(null)).getProperty("server"));
  }
}
