package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import java.util.Hashtable;

/**
 * Holds an element name plus the attribute values such an element must carry; each instance is one
 * step of NodeReadAccessStatic.getNodesFromNamedAttributes.
 */
public class NamedAttributes implements NamedAttributesI {
		
		private static final Location TRACE_LOCATION  = Location.getLocation(NamedAttributes.class.getName());
		
		private String mName													= null;
		private Hashtable mAttributes									= new Hashtable();
		
	/**	
	* this constructor accepts the name of that encapsulated node, for which this attributes are for
	*/	
	public NamedAttributes(String name) {
		TRACE_LOCATION.entering("NamedAttributes(java.lang.String) - constructor");		
		mName = name;
	}
	
	/**	
	* this method stores the attribute-value for the given attribute identification
	*/
	public void setAttribute(String attName, String attValue) {
		TRACE_LOCATION.entering("setAttribute(java.lang.String, java.lang.String)");
		
		// Hashtable rejects null keys and values, so a null name or value throws
		// NullPointerException. A repeated name overwrites the earlier value.
		mAttributes.put(attName, attValue);
	}
	
	/**	
	* this method gives the name, if there is one, of that encapsulated element, the attributes (the object self) are for
	*/
	public String getName() {
		
		TRACE_LOCATION.entering("getName()");
		
		return mName;
	}
		
	/**
	* this method gives a copy of the complete attributes (with their values)
	*/
	public Hashtable getAttributes() {
		
		TRACE_LOCATION.entering("getAttributes()");
		
		// The copy is shallow, so callers may add or remove entries without changing this object.
		return (Hashtable)mAttributes.clone();
	}

	/**	
	* this method gives the attribute-value for the given attribute identification,
	* or null if no such attribute is stored
	*/
	public String getAttributeValue(String attName) {
		
		TRACE_LOCATION.entering("getAttributeValue(java.lang.String)");
		
		return (String)mAttributes.get(attName);
	}
}
