/*
 * Base class for symbol tables: a Hashtable from keys to entries for the one node type named in
 * nodeType. Subclasses decide what getAccess creates for missing keys and what putAccess stores.
 * declareDefiningUse here only marks the node's usage as "definition".
 */
package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.schema.model.nodes.NodeWithAttributes;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class InfoTable {
	protected String nodeType= null;
	protected Hashtable data= new Hashtable();
	
	public InfoTable(String nodeTypeConstant) {
		nodeType= nodeTypeConstant;
	}
	
	public void listKeys() {
		Enumeration keys= data.keys();
		while (keys.hasMoreElements()) {
			System.out.println("+ " + (String)keys.nextElement());
		}
	}

	public void declareDefiningUse(final NodeWithAttributes node, final Object definition) {
		node.setUsage("definition");
	}

	private boolean qualifiedName(String aName) {
		boolean retval= false;
		if (aName.indexOf(":") > -1) {
			retval= true;
		}
		return retval;
	}

	protected abstract Object getAccess(InfoTableKey tableKey);
	/**
	 * Both putAccess defaults do nothing, so each subclass overrides the variant it uses.
	 */
	protected void putAccess(InfoTableKey tableKey, Object definition) {
	}
	protected Object putAccess(InfoTableKey tableKey, Object definition, boolean hasAmbiguousElement) {
		return null;
	}
}
