package com.dranero.util.xml.schema.model.finiteAutomata;

import java.util.Vector;

/* ###################################################### 
 Component of XML Schema Model 
 a ChoiceFA used as a dispatcher from the insight model:
 attributes and documentation are forwarded
 to its ElementFA child
   ###################################################### */

public class SubstitutionChoiceFA extends ChoiceFA {
	
	//zeroarity! 
	public SubstitutionChoiceFA() {
		// Has no child, so addAttribute and addDocu need an ElementFA child added first.
		super(new Vector(0));
	}
	

	//unary! 
	public SubstitutionChoiceFA(AbstractMachine containedAutomaton, int fromTo, int until) {
		
		//unary vector!
		super(new Vector(1), fromTo, until);
		
		addChild(containedAutomaton);
	}
	
	//unary becomes singular ("containedAutomaton")
	public SubstitutionChoiceFA(AbstractMachine containedAutomaton) {
		this(containedAutomaton, 1, 1);
	}
	
	/**
	 * Uses the private constructor to take the child vector as it stands, without wrapping it
	 * again.
	 */
	public Object clone() {
		return new SubstitutionChoiceFA(this.childTags, this.minOccurs, this.maxOccurs);
	}
	
	private SubstitutionChoiceFA(Vector containedAutomaton, int fromTo, int until) {
		super(containedAutomaton, fromTo, until);
	}
	
	
	/**
	 * Forwarded to the first ElementFA child, which must exist.
	 */
	public void addAttribute(Vector attributesIN)
	{
		getStandardChild().addAttribute(attributesIN);
	}
	
	public void addDocu(String docuIN)
	{
		getStandardChild().addDocu(docuIN);
	}
	
	public void addChild(AbstractMachine containedAutomaton)
	{
		super.addChild(containedAutomaton);
	}

	/**
	 * Method getYourself.
	 * With exactly one child, returns
	 * that child's own machine.
	 * @return AbstractMachine
	 */
	public AbstractMachine getYourself() {
		// A single child stands in for this dispatcher. Any other count falls back to the
		// superclass.
		if (childTags.size() == 1)
			return ((AbstractMachine)(childTags.elementAt(0))).getYourself();
		return super.getYourself();
	}

	/**
	 * Method getStandardChild.
	 * @return ElementFA
	 */
	public ElementFA getStandardChild() {
		// Returns the first ElementFA in child order, or null when there is none.
		for (int i = 0; i < childTags.size(); ++i) {
			if (childTags.elementAt(i) instanceof ElementFA)
				return (ElementFA) childTags.elementAt(i);	
		}
		return null;
	}

}
