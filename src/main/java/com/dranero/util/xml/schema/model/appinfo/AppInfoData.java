/*
 * Stores one appinfo element as a mutable tree node: a name, text content, string attributes keyed
 * by name and an ordered list of child nodes. Trees are built with the setters,
 * addAttributeValuePair and addChild, then read back by attribute name or child index, and both
 * lookups return null instead of throwing when nothing matches.
 */
package com.dranero.util.xml.schema.model.appinfo;

import java.util.Hashtable;
import java.util.Vector;

public class AppInfoData {
		public static final String APPINFO_ATTRIBUTE_NAME = "name";
		private String name = null;
		private String content = null;
		private Vector children = new Vector();
		
		private Hashtable attributeList = new Hashtable();
		
		public AppInfoData () {			
		}
		
		public AppInfoData (String name) {
			this.name = name;
		}
		
		public String getAppInfoElementName () {
			return name;
		}
		
		public String getAppInfoElementContent () {
			return content;
		}
		
		public void setAppInfoElementName (String name) {
			this.name = name;
		}
		
		public void setAppInfoElementContent (String content) {
			this.content = content;
		}
		
		public void addChild (AppInfoData child) {
			children.add(child);
		}
		
		public void addAttributeValuePair(String name, String value) {
			attributeList.put(name, value);
		}
		
		public String getAttributeValueByName(String name) {
			if (attributeList.containsKey(name)){
				return (String) attributeList.get(name);
			}
			return null;
		}
				
		public Vector getAllChildren () {
			return children;
		}
		
		public AppInfoData getChildByNumber (int i) {
		
			// Negative or past-the-end indexes yield null rather than an exception.
			if (i < children.size() && i > -1 ) 
				return (AppInfoData) children.elementAt(i);
			else 
				return null;
		}
	}
