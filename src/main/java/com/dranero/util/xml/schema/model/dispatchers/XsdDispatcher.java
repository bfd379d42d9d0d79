/*
 * Appends a reference for the XML Schema namespace to the list built by the parent dispatcher. It
 * reuses the prefixes and location of the first existing reference with that namespace. When no
 * location was found, it points the new reference at a schema file bundled under the plugin path.
 */
package com.dranero.util.xml.schema.model.dispatchers;

import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.util.PathManager;

import java.util.Vector;

public class XsdDispatcher extends XmlDispatcher {

	/*(non-Javadoc)
	 * @see XmlDispatcher#getMetaDataReferences(String)
	 */
	public Vector getMetaDataReferences(String editorText) {
		// The parent's list is extended in place, so any reference it found for this namespace
		// stays in the list next to the appended one.
		Vector refs = super.getMetaDataReferences(editorText);
		Vector prefixes = new Vector();
		String location = null;	
		if (refs != null) {
			for (int i = 0; i < refs.size(); i++) {
				if (((SchemaReference) refs.elementAt(i)).getNamespaceName().equals(
					"http://www.w3.org/2001/XMLSchema")) {
					prefixes = ((SchemaReference) refs.elementAt(i)).getPrefixes();
					location = ((SchemaReference) refs.elementAt(i)).getLocation();
					// Only the first matching reference supplies prefixes and location.
					break;
				}
			}
		} else {
			//add schema reference if there is no reference
			refs = new Vector();
		}
		// Both a missing and an empty location fall back to the bundled meta-schema.
		if (location == null || location.length()<1) {
			location = PathManager.getAbsolutePluginPath()+"insight/xml/metaSchemas/schema.xsd";
		}
		
		SchemaReference ref = new SchemaReference("http://www.w3.org/2001/XMLSchema",prefixes,location);
		refs.add(ref);
		return refs;
	}

}
