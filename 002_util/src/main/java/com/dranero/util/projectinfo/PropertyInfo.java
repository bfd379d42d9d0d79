/*
 * Holds the key/value section of the project info by wrapping a Properties object. As a
 * ComplexInfo it converts between that object and a memento with one "Property" child per entry,
 * each carrying "key" and "value" attributes. createInfoObject reads those children into a new
 * instance, and saveState writes every current entry back.
 */
package com.dranero.util.projectinfo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.ui.IMemento;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class PropertyInfo extends ComplexInfo implements IPropertyInfo {

	public static final String MAIN_PROP_TAG = "Properties";
	protected static final String INNER_PROP_TAG = "Property";

	private Properties myProps;

	/**
	 * Only instances from createInfoObject carry properties; the factory instance registered by
	 * ProjectInfo passes null.
	 */
	PropertyInfo(Properties prop) {
		this.myProps = prop;
	}

	public String getProperty(String key) {
		return myProps.getProperty(key);
	}

	public Enumeration propertyNames() {
		return myProps.propertyNames();
	}

	public void setProperty(String key, String value) {
		myProps.setProperty(key, value);
	}

	public void removeProperty(String key) {
		// Removing a key that is not present changes nothing.
		myProps.remove(key);
	}

	/**
	 * @param attrib Name des Attributes
	 * @param node Node mit den Attributen
	 * @return <code>String</code> mit Wert des Attributes, oder null wenn das
	 * gewuenschte Attribut nicht gefunden wurde.
	 */
	private String getAttrib(String attrib, Node node) {
		String result=null;
		Node attr = node.getAttributes().getNamedItem(attrib);
		if (attr != null && attr.getNodeType() == Node.ATTRIBUTE_NODE) {
			result = attr.getNodeValue(); 
		}
		return result;
	}
	
	
	/**
	 * Filtert die ElementNodes aus einer NodeList herraus
	 * und erzeugt ein Array von Elementen
	 * 
	 * @param nl NodeList
	 * @return Array der Elemente
	 */
	public static Element[] getElementsFromNodeList(NodeList nl) {
		// Element nodes keep their document order; the result is an empty array if there are none.
		ArrayList result = new ArrayList();
		
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
				result.add(nl.item(i));
			}
		}
		
		return (Element[])result.toArray(new Element[result.size()]);
	}
	
	public Object createInfoObject(IMemento properties) {
		Object result = null;
		Properties props = new Properties();
		// A null memento means the file has no such section, which yields an empty property set.
		if (properties != null) {
			IMemento[] entries = properties.getChildren(PropertyInfo.INNER_PROP_TAG);
			for (int i = 0; i < entries.length; i++) {
				props.put(entries[i].getString("key"), entries[i].getString("value"));
			}
			result = new PropertyInfo(props);
		} else {
			result = new PropertyInfo(props);
		}
		return result;
	}
	
	public void saveState(IMemento memento) {
		if (myProps != null) {
			// Only the object's own keys are written, not defaults, in Hashtable order, so entry
			// order in the file may change between saves.
			Enumeration props = myProps.keys();
			
			while (props.hasMoreElements()) {
				IMemento child = memento.createChild(PropertyInfo.INNER_PROP_TAG);
				String key = (String)props.nextElement();
				String value = myProps.getProperty(key);
				child.putString("key", key);
				child.putString("value", value);
			}
			
		}
	}
}
