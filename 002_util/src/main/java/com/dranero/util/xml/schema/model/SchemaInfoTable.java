/*
 * Symbol table for one schema node type; nodeType chooses the node class that createLocalTagNode
 * builds. Each table pairs with an AutomataInfoTable of the same type, which holds the automata of
 * non-attribute nodes under the same keys. References go through declareReferentialUse, which gets
 * or creates a NodeWrapper placeholder under a global key and attaches the automaton placeholder.
 * Definitions go through declareDefiningUse, which stores the node and its automaton. A second
 * real definition marks both nodes ambiguous, and from then on getAccess returns null for that
 * key.
 */
package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.schema.model.finiteAutomata.AbstractMachine;
import com.dranero.util.xml.schema.model.nodes.AttributeGroupNode;
import com.dranero.util.xml.schema.model.nodes.AttributeNode;
import com.dranero.util.xml.schema.model.nodes.AutomatonNode;
import com.dranero.util.xml.schema.model.nodes.ComplexTypeNode;
import com.dranero.util.xml.schema.model.nodes.GroupNode;
import com.dranero.util.xml.schema.model.nodes.NodeLocationData;
import com.dranero.util.xml.schema.model.nodes.NodeWithAttributes;
import com.dranero.util.xml.schema.model.nodes.NodeWrapper;
import com.dranero.util.xml.schema.model.nodes.TagNode;

import java.util.Enumeration;

import org.w3c.dom.Node;

public class SchemaInfoTable  extends InfoTable {
	private AutomataInfoTable automata= null;
	
	public SchemaInfoTable(String nodeTypeConstant) {
  		super(nodeTypeConstant);	
  		automata= new AutomataInfoTable(nodeTypeConstant);
  	}
	
	public NodeWithAttributes createLocalTagNode(final Node aDomNode, final String usageType, boolean isGlobal, final NodeLocationData aNodeLocationData) {
		NodeWithAttributes retval= createLocalTagNode(aDomNode, isGlobal, aNodeLocationData);
		retval.setUsage(usageType);
		return retval;
	}
	
	/**
	 * Returns null for any node type other than the five listed.
	 */
	public NodeWithAttributes createLocalTagNode(final Node aDomNode, boolean isGlobal, final NodeLocationData aNodeLocationData) {
		NodeWithAttributes retval= null;
		if (nodeType.equals("attribute")) {
			retval= new AttributeNode(nodeType, aDomNode, isGlobal, aNodeLocationData);
		} else if (nodeType.equals("attributeGroup")) {
			retval= new AttributeGroupNode(nodeType, aDomNode, isGlobal, aNodeLocationData);
		} else if (nodeType.equals("complexType")) {
			retval= new ComplexTypeNode(nodeType, aDomNode, isGlobal, aNodeLocationData);
		} else if (nodeType.equals("group")) {
			retval= new GroupNode(nodeType, aDomNode, isGlobal, aNodeLocationData);
		} else if (nodeType.equals("element")) {
			retval= new TagNode(nodeType, aDomNode, isGlobal, aNodeLocationData);
		}
		return retval;
	}
	
	public Object/*AutomatonNode*/ declareReferentialUse(final String key) {
		InfoTableKey tableKey= new InfoTableKey(key, true);
		// TODO: bei "referentiell" wird immer global abgelegt !!!!!!!!!!!!!!1
		AutomatonNode node= (AutomatonNode)getAccess(tableKey);
		// Null means the name is defined more than once.
		if (node == null) {
			return null;
		}
		node.setUsage("reference");
		// The automaton is attached only once, so a reference keeps the placeholder it received
		// first.
		if (node.getAutomaton() == null) {
			node.setAutomaton(automata.getAccess(tableKey));
		}
		return node;
	}
	
	/**
	 * putAccess runs first because it may mark the node ambiguous; automata.putAccess then reads
	 * that flag, so a duplicate definition gets its own unstored automaton container. Attribute
	 * node types get no automaton. The isAmbiguous argument separately marks the definition
	 * abstract.
	 */
	public void declareDefiningUse(final NodeWithAttributes definerNode, final Object definition, final boolean isAmbiguous) {
		super.declareDefiningUse(definerNode, definition);
		
		InfoTableKey key= new InfoTableKey(definerNode.getUnqualifiedPartName(), definerNode.isGlobal());
		
		putAccess(key, definerNode); // of type AutomatonNode
		if (!definerNode.getNodeType().startsWith("attribute")) {
			Object aufo= automata.putAccess(key, (AbstractMachine)definition, definerNode.isAmbiguous());
			((AutomatonNode)definerNode).setAutomaton(aufo);
			if ((definition != null) && isAmbiguous) {
				((AbstractMachine)definition).setAbstract(isAmbiguous);
			}
		}
	}

	/**
	 * Three cases: a new key stores the node, a NodeWrapper placeholder is filled, and an existing
	 * real node marks both nodes ambiguous without storing the new one.
	 */
	protected void putAccess(InfoTableKey tableKey, Object definition) {
		AutomatonNode node= (AutomatonNode)definition;
		NodeWithAttributes entry= (AutomatonNode)data.get(tableKey);
		if (entry == null) {
			data.put(tableKey, node);
		} else if (entry instanceof NodeWrapper)  {
			((NodeWrapper)entry).node= node;
		} else {
			entry.setAmbiguous();
			node.setAmbiguous();
		}
	}

	protected Object getAccess(InfoTableKey tableKey) {
    	Object retval= data.get(tableKey);
    	if (retval == null) {
    		retval= new NodeWrapper(nodeType, tableKey.name);
    		data.put(tableKey, retval);
    	}
    	// Ambiguous entries stay in the table but are reported as null.
    	if (((AutomatonNode)retval).isAmbiguous()) {
    		retval= null;
    	}
    	return retval;
   }
	
	public boolean isKeyExisting(InfoTableKey somekey){
		return data.containsKey(somekey);
	}
	
	/**
	 * Creates no placeholder, so the key must already be present, as isKeyExisting can check.
	 */
	public AutomatonNode getTagNodeByKey(InfoTableKey somekey){
		Object result= null;
		result= data.get(somekey);
		AutomatonNode ret= ((AutomatonNode)result).getYourself();
		return ret;
	}
	
	/**
	 * The enumeration also yields placeholders and ambiguous entries.
	 */
	public Enumeration getAllData(){
		return data.elements();
	}
}
