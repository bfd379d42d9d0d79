/*
 * Attaches an automaton to a schema node, either directly or through an FAWrapper. setAutomaton
 * keeps a stored wrapper and swaps only the machine inside it, and getProperAutomaton unwraps it,
 * so anyone holding the wrapper sees the new machine.
 */
package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.xml.schema.model.finiteAutomata.AbstractMachine;
import com.dranero.util.xml.schema.model.finiteAutomata.FAWrapper;
import com.dranero.util.xml.schema.model.finiteAutomata.SubstitutionChoiceFA;

import org.w3c.dom.Node;

/* ###################################################### 
 Component of IMPLEMENTATION of XML Schema Model 
 Node Class for an XML schema entity 
 that has an automaton
   ###################################################### */
   
public class AutomatonNode extends NodeWithAttributes {
	
	/**
	 * Holds either an FAWrapper or the machine itself; getAutomaton returns whichever is stored.
	 */
	private Object automaton;
	
	public AutomatonNode() {
	}
	
	public AutomatonNode(String nodeNameIN, Node theContainedNodeIN, boolean globalValue, NodeLocationData locationDataIN) {
		super(nodeNameIN, theContainedNodeIN, globalValue, locationDataIN);	
	}
	
	public AutomatonNode(String nodeName, Node node, NodeLocationData locationData) {
		super(nodeName, node, locationData);	
	}
	
	public AutomatonNode(String name, String type){
		super(name, type);	
	}
	
	public Object getAutomaton() {
		return automaton;
	}
	
	public AutomatonNode getYourself() {
		return this;
	}
	
	public void setAutomaton(Object automaton) {
		// Once a wrapper is stored, the new value must be an AbstractMachine or the cast below
		// throws ClassCastException.
		if (this.automaton == automaton) return;
		
		//a wrapper keeps its identity; only the wrapped machine is replaced
		if(this.automaton instanceof FAWrapper)
			((FAWrapper)this.automaton).automaton = (AbstractMachine) automaton;
		else
			this.automaton = automaton;
		// Tests the argument, not the field, so a SubstitutionChoiceFA placed inside a wrapper
		// still gets this node's qualification pushed to its first ElementFA child.
		if (automaton != null &&
			automaton instanceof SubstitutionChoiceFA) //then
		{		
			if(((SubstitutionChoiceFA)automaton).getStandardChild() != null)
				((SubstitutionChoiceFA)automaton).getStandardChild().setToBeQualified(this.IsToBequalified());
			} // 	automaton is SubstitutionChoiceFA
	}
	
	public AbstractMachine getProperAutomaton() {
		
		if(automaton instanceof FAWrapper)
			return ((FAWrapper)automaton).automaton;

		return  (AbstractMachine) automaton;
	}

	
	
}
