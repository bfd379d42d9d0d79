package com.dranero.util.xml.schema.model.dispatchers;

import java.util.Vector;

public interface ReferenceGetterI {
	
	/**
	 * Get all Meta Data's namespace references
	 */
	public Vector getMetaDataReferences(String editorText);
}
