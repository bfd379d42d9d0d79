/*
 * Declares string-keyed property access: read one value, list all names, set, and remove by key.
 */
package com.dranero.util.projectinfo;

import java.util.Enumeration;

public interface IPropertyInfo {

  public String getProperty(String key);

	public Enumeration propertyNames();
		
	public void setProperty(String key, String value);
	
	public void removeProperty(String infoId);
	
}
