/*
 * Wraps a Properties object behind the IPropertyInfo methods and converts it to and from an
 * Eclipse memento, where each entry becomes a "Property" child holding "key" and "value" strings.
 * createInfoObject reads such children into a new instance, and saveState writes this instance's
 * entries back the same way. Two DOM helpers read a single attribute from a node and filter the
 * element nodes out of a node list.
 */
package com.dranero.util.projectinfo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.ui.IMemento;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * PropertyInfo is the IPropertyInfo implementing class.
 * @see com.dranero.util.projectinfo.IPropertyInfo
 **/
class PropertyInfo extends ComplexInfo implements IPropertyInfo
{
	// tag for the main attribute
	public static final String MAIN_PROP_TAG = "Properties";
	// tag for the inner element of the xml format
	protected static final String INNER_PROP_TAG = "Property";
	// holds the properties
	private Properties myProps;
	
	/**
	 * Constructor, do not construct outside this package
	 * @param props the Properties object holding the properties
	 */	
	PropertyInfo(Properties props)
	{
		this.myProps = props;
	}
	
	public String getProperty(String key)
	{
		return this.myProps.getProperty(key);
	}
	
	public Enumeration propertyNames()
	{
		return this.myProps.propertyNames();
	}
	
	public void setProperty(String key, String value)
	{
		this.myProps.setProperty(key, value);
	}
	
	public void removeProperty(String key)
	{
		this.myProps.remove(key);
	}
	
	/**
	 * Returns null when the node has no attribute of that name or the found item is not an
	 * attribute node.
	 */
	private String getAttrib(String attrName, Node node)
	{
		String ret = null;
		NamedNodeMap nnm = node.getAttributes();
		Node attrNode = nnm.getNamedItem(attrName);
		if (attrNode != null)
		{
			if (attrNode.getNodeType() == Node.ATTRIBUTE_NODE)
			{
				ret = attrNode.getNodeValue();
			}
		}
		return ret;
	}
	
	public static Element[] getElementsFromNodeList(NodeList rootChildren)
	{
		ArrayList elementList = new ArrayList();
		for (int i=0; i<rootChildren.getLength(); i++)
		{
			if (rootChildren.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				elementList.add(rootChildren.item(i));
			}
		}
		// The sized array gives a typed Element[] in the list's original order; an empty node list
		// yields an empty array.
		return (Element[])elementList.toArray(new Element[elementList.size()]);
	}
	

	public Object createInfoObject(IMemento memento)
	{
		PropertyInfo ret = null;
		Properties p = new Properties();
		if (memento != null)
		{
			// A null memento skips this loop and still yields an instance with no entries.
			IMemento[] propMems = memento.getChildren(INNER_PROP_TAG);
			for (int i=0; i<propMems.length; i++)
			{
				String key = propMems[i].getString("key");
				String value = propMems[i].getString("value");
				// Each child must carry both attributes, since Properties, being a Hashtable,
				// rejects null keys and values; a repeated key keeps the last value read.
				p.put(key, value);
			}
		}
		ret = new PropertyInfo(p);
		return ret;
	}
	
	public void saveState(IMemento memento)
	{
		if (this.myProps != null)
		{
			// keys() walks only this object's own entries, not any defaults that propertyNames
			// would include, so only those are saved.
			Enumeration enumeration = this.myProps.keys();
			while (enumeration.hasMoreElements()) 
			{
				IMemento propMem = memento.createChild(INNER_PROP_TAG);
				// The cast requires every key to be a String.
				String key = (String) enumeration.nextElement();
				String value = this.myProps.getProperty(key);
				propMem.putString("key", key);
				propMem.putString("value", value);
			}
		}
	}

}
