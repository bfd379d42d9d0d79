/*
 * Event carrying a source object plus the namespace, schema location and file path of a model. The
 * values are set in the constructor and can only be read afterwards.
 */
package com.dranero.util.xml.schema.model;

import java.util.EventObject;

public class NewModelEvent extends EventObject {
	private String namespace;
	private String schemaLocation;
	private String filePath;
	
	public NewModelEvent(Object aSource, String anamespace, String aschemaLocation, String afilePath) {
		super(aSource);
		this.namespace= anamespace;
		this.schemaLocation= aschemaLocation;
		this.filePath= afilePath;
	}
	
	public String getNamespace() {
		return namespace;
	}
	
	public String getSchemaLocation() {
		return schemaLocation;
	}
	
	public String getFilePath() {
		return filePath;
	}
}
