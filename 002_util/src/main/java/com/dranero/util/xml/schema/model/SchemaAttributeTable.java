/*
 * Symbol table for attribute and attribute-group nodes. Lookups of unknown keys store
 * AttributeNodeWrapper placeholders, which putAccess fills once the definition arrives.
 */
package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.schema.model.nodes.AttributeNodeWrapper;
import com.dranero.util.xml.schema.model.nodes.NodeWithAttributes;
import com.dranero.util.xml.schema.model.nodes.TagNode;

public class SchemaAttributeTable extends SchemaInfoTable {
	public SchemaAttributeTable(String nodeTypeConstant) {
		super(nodeTypeConstant);
	}

	/**
	 * References always use the global key for the name.
	 */
	public Object/*NodeWithAttributes*/ declareReferentialUse(final String key) {
		NodeWithAttributes retval= (NodeWithAttributes)getAccess(new InfoTableKey(key, true));
		retval.setUsage("reference");
		return retval;
	}

	public void declareDefiningUse(final NodeWithAttributes definerNode, final Object referenceNode) {
		super.declareDefiningUse(definerNode, referenceNode);
		// For attribute groups, the attributes of the referenced node are copied into the defining
		// node.
		if (nodeType.equals("attributeGroup")) {
			definerNode.addAttribute(((TagNode)referenceNode).getAttributeVector());
		}
	}

	/**
	 * A second definition under a key that already holds a real node is silently ignored, not
	 * marked ambiguous.
	 */
	protected void putAccess(InfoTableKey tableKey, Object definition) {
		NodeWithAttributes node= (NodeWithAttributes)definition;
		NodeWithAttributes entry= (NodeWithAttributes)data.get(tableKey);
		if (entry == null) {
			data.put(tableKey, node);
		} else if (entry instanceof AttributeNodeWrapper)  {
			((AttributeNodeWrapper)entry).node= node;
		}
	}

	protected Object getAccess(InfoTableKey tableKey) {
    	Object retval= data.get(tableKey);
    	if (retval == null) {
    		retval= new AttributeNodeWrapper(nodeType, tableKey.name);
    		data.put(tableKey, retval);
    	}
    	return retval;
   }
}
