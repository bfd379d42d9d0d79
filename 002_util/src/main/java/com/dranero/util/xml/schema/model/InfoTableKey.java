/*
 * Hashtable key pairing a name with a global flag, so a global and a local declaration of the same
 * name are separate entries. Global keys hash one higher; equal keys always hash equally.
 */
package com.dranero.util.xml.schema.model;

public class InfoTableKey {
	public String name;
	public boolean global;
	public InfoTableKey(final String key, final boolean isGlobal) {
		name= key;
		global= isGlobal;
	}
	
	public boolean equals(Object another) {
		InfoTableKey otherKey= (InfoTableKey)another;
		boolean retval= otherKey.name.equals(name) && otherKey.global == global;
		return retval;
	}
	
	public int hashCode() {
		int keyHash= name.hashCode();
		if (global) {
			keyHash++;
		}
		return keyHash; 
	}
}
