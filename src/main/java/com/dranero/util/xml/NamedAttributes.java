/*
 * Holds a name together with a table of string attribute values; getAttributes hands out a copy,
 * so a caller's changes to it leave the stored table untouched.
 */
package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import java.util.Hashtable;

public class NamedAttributes implements NamedAttributesI {
  private static final Location TRACE_LOCATION = 
  	Location.getLocation(NamedAttributes.class.getName());
	private String mName = null;
	private Hashtable mAttributes = new Hashtable();

  public NamedAttributes(String iName){
  	TRACE_LOCATION.entering("NamedAttributes(java.lang.String) - constructor");
		mName = iName;
	}

  /**
   * Hashtable rejects a null name or value with NullPointerException; setting a name that is
   * already present replaces its value.
   */
  public void setAttribute(String iAttName, String iAttValue){
  	TRACE_LOCATION.entering("setAttribute(java.lang.String, java.lang.String)");
		mAttributes.put(iAttName, iAttValue);
	}

  public String getName(){
  	TRACE_LOCATION.entering("getName()");
		return mName;
	}

  public Hashtable getAttributes(){
  	TRACE_LOCATION.entering("getAttributes()");
		return (Hashtable) mAttributes.clone();
	}

  public String getAttributeValue(String iAttName) {
  	TRACE_LOCATION.entering("getAttributeValue(java.lang.String)");
		// Returns null when no attribute of that name has been set.
		return (String) mAttributes.get(iAttName);
	}

}
