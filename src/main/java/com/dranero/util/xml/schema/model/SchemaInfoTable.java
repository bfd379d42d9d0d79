/*
 * Keeps the schema declarations of one node type (attribute, complexType, attributeGroup, group or
 * element) in the inherited data map, keyed by name plus a global flag. Their finite automata are
 * kept in a parallel AutomataInfoTable under the same keys. A reference may come before its
 * definition: getAccess stores a NodeWrapper placeholder, and putAccess later fills it when
 * declareDefiningUse registers the real node. A second definition under one key marks both nodes
 * ambiguous, and lookups for that key then return null.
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

public class SchemaInfoTable extends InfoTable
{
	/** the table for all contained finite automata */
	private AutomataInfoTable mAutomata = null;

	public SchemaInfoTable(String _aNodeType)
	{
		super(_aNodeType);

		mAutomata = new AutomataInfoTable(_aNodeType);
	}

	public NodeWithAttributes createLocalTagNode(Node _aNode, String _anUsage, boolean _anIsGlobal, NodeLocationData _aNodeLocationData)
		{
			NodeWithAttributes lSn = createLocalTagNode(_aNode, _anIsGlobal, _aNodeLocationData);
			lSn.setUsage(_anUsage);
			return lSn;
		}


	/**
	 * Chooses the node class from this table's nodeType, so one table only ever builds one kind of
	 * node; for any other type string the result is null.
	 */
	public NodeWithAttributes createLocalTagNode(Node _aNode, boolean _anIsGlobal, NodeLocationData _aNodeLocationData)
		{
			NodeWithAttributes lResult = null;
			if(nodeType.equals("attribute"))
			{
				lResult = new AttributeNode(nodeType, _aNode, _anIsGlobal, _aNodeLocationData);
			} else if (nodeType.equals("complexType"))
				{
					lResult = new ComplexTypeNode(nodeType, _aNode, _anIsGlobal, _aNodeLocationData);
				} else if(nodeType.equals("attributeGroup"))
				{
					lResult = new AttributeGroupNode(nodeType, _aNode, _anIsGlobal, _aNodeLocationData);
				} else if(nodeType.equals("group"))
				{
					lResult = new GroupNode(nodeType, _aNode, _anIsGlobal, _aNodeLocationData);
				} else if(nodeType.equals("element"))
				{
					lResult = new TagNode(nodeType, _aNode, _anIsGlobal, _aNodeLocationData);
				}
			return lResult;
		}

	/**
	 * declares an reference to a rule, usage is "reference"
	 */
	public Object declareReferentialUse(String _anUnqualifiedNodeName)
	{
		// The second argument is the global flag, so references are resolved only against global
		// declarations.
		InfoTableKey lKey = new InfoTableKey(_anUnqualifiedNodeName, true);
		AutomatonNode lResult = (AutomatonNode) getAccess(lKey);
		if (lResult == null)
			return null; // name is ambiguous
		lResult.setUsage("reference");

		// The automaton is attached only once per node, looked up under the same key in the
		// automata table.
		if (lResult.getAutomaton() == null)
		{
			Object lAutomaton = mAutomata.getAccess(lKey);
			lResult.setAutomaton(lAutomaton);
		}
		return lResult;
	}

	public void declareDefiningUse(NodeWithAttributes _aNode, Object _anInfoTable, boolean _anIsAbstract)
	{
		super.declareDefiningUse(_aNode, _anInfoTable); // register node in abstract node table

		// Registering in this table comes first, so any duplicate found here is already flagged
		// when isAmbiguous is passed to the automata table below.
		InfoTableKey lKey = new InfoTableKey(_aNode.getUnqualifiedPartName(), _aNode.isGlobal());
		putAccess(lKey, _aNode);
		// pure attributes get no automaton
		if(!_aNode.getNodeType().startsWith("attribute"))
		{
			// Only non-attribute types reach this cast; attribute and attributeGroup nodes match
			// the startsWith test and get no automaton.
			AbstractMachine lAutomaton = (AbstractMachine) _anInfoTable;
			((AutomatonNode) _aNode).setAutomaton(mAutomata.putAccess(lKey, lAutomaton, _aNode.isAmbiguous()));
			// Only sets the flag when true; a false value never clears an abstract flag set
			// earlier.
			if (lAutomaton != null && _anIsAbstract)
				lAutomaton.setAbstract(_anIsAbstract);
		}
	}

	protected void putAccess(InfoTableKey _aKey, Object _aNode)
	{
		AutomatonNode lNode = (AutomatonNode) _aNode;
		AutomatonNode lResult = (AutomatonNode) data.get(_aKey);
		// Empty slot stores the node, a placeholder from an earlier reference is filled in place,
		// and a real node already present means a duplicate name.
		if (lResult == null)
		{
			data.put(_aKey, lNode); // enter into hashtable:
		} else if (lResult instanceof NodeWrapper)
		{
			((NodeWrapper) lResult).node = lNode;
		} else
		{
			// duplicate name detection
			lResult.setAmbiguous();
			// Both nodes are flagged, so neither definition wins and later lookups of this key
			// fail.
			lNode.setAmbiguous();
		}
	}

	protected Object getAccess(InfoTableKey _aKey)
	{
		Object lResult = data.get(_aKey);
		if (lResult == null)
		{
			// The placeholder is stored so a later putAccess fills this same object, which earlier
			// callers already hold.
			lResult = new NodeWrapper(nodeType, _aKey.name);
			data.put(_aKey, lResult); // enter into hashtable:
		}
		// Ambiguous entries, including filled placeholders, are reported as null.
		if (((AutomatonNode)lResult).isAmbiguous())
			lResult = null;

		return lResult;
	}

	/* This function checks, whether a key exists in the table
	 */
	public boolean isKeyExisting(InfoTableKey _aKey)
	{
		return (data.containsKey(_aKey));
	}

	/* This function retrieves a tag node from this table
	 * by an infotable key.
	 *
	 */
	public AutomatonNode getTagNodeByKey(InfoTableKey _aKey)
	{
		AutomatonNode lResult = null;
		// Throws NullPointerException for an absent key; check isKeyExisting first.
		lResult = (((AutomatonNode) data.get(_aKey)).getYourself());

		return lResult;
	}

	public Enumeration getAllData()
	{
		return data.elements();
	}
}
