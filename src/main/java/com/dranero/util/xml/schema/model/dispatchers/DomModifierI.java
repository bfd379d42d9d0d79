/*
 * Contract: derive a DOM tree from a parsed document and a location URI, returning its root node.
 */
package com.dranero.util.xml.schema.model.dispatchers;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface DomModifierI {
	public Node modifyDom(Document xmlDoc, String locationUri); 
}
