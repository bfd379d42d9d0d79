/*
 * Makes sure the parent dispatcher's reference list carries exactly one entry for the XSLT
 * namespace, placed at the end. A matching entry found in the list gives its prefixes and location
 * to the new entry and is then removed. If no location was found, a schema file bundled under the
 * plugin path is used.
 */
package com.dranero.util.xml.schema.model.dispatchers;

import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.util.PathManager;

import java.util.Vector;

public class XslDispatcher extends XmlDispatcher {
	
	/*
	 * @see XmlDispatcher#getMetaDataReferences(String)
	 * 
	 * It extends the XmlDispatcher logic by 
	 * adding a schema reference for http://www.w3.org/1999/XSL/Transform
	 * 
	 */
	public Vector getMetaDataReferences(String editorText) {
		Vector refs = super.getMetaDataReferences(editorText);
		Vector prefixes = new Vector();
		String location = null;
		if (refs != null) {
			for (int i = 0; i < refs.size(); i++) {
				if (((SchemaReference) refs.elementAt(i)).getNamespaceName().equals(
					"http://www.w3.org/1999/XSL/Transform")) {
					prefixes = ((SchemaReference) refs.elementAt(i)).getPrefixes();
					location = ((SchemaReference) refs.elementAt(i)).getLocation();
					// Removing the matched entry stops the namespace from being listed twice once
					// the rebuilt entry is appended. The break right after is needed because the
					// removal shifts the later elements down.
					refs.removeElementAt(i);
					break;					
				}
			}
		} else {
			//add schema reference if there is no reference
			refs = new Vector();
		}
		if (location == null || location.length()<1) {
			location = PathManager.getAbsolutePluginPath()+"insight/xml/metaSchemas/schemaForXSLT.xsd";
		}
		
		SchemaReference ref = new SchemaReference("http://www.w3.org/1999/XSL/Transform",prefixes,location);
		refs.add(ref);
		return refs;
	}
}
