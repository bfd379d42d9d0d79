/*
 * Matches any one of its children: each cycle collects the union of every child's tails, and the
 * tags it can begin with are the union of its children's start tags.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

import java.util.Vector;

public class ChoiceFA extends AbstractMachine {
 
  public ChoiceFA(){
  }  
    
  public ChoiceFA(Vector tags, int minOccurs, int maxOccurs)
  {
    super(null,tags,minOccurs,maxOccurs);
  }
  public ChoiceFA(Vector tags){
  	this(tags,1,1);
  }
  
  public Object clone(){
    return new ChoiceFA(childTags, minOccurs, maxOccurs);
  }
      
  public boolean isOptional(SimulationControl simCon){
      this.simCon = simCon;
	if (super.isOptional(simCon)){
		return true;
	}else{
		for (int i=0;i<childTags.size();i++){
			AbstractMachine am = getChild(i, null);
			// A missing or optional child makes the whole choice optional.
			if (am == null || am.isOptional(simCon)) return true;
		}
		return false;    
	}
  }
  
  protected Vector getPossibleTagsAtStart(SimulationControl simCon,Vector checkMachines){
      this.simCon = simCon;
      AbstractMachine am;
      Vector v = new Vector();
	  for (int i=0;i<childTags.size();i++){
		if (childTags != null){
			am = getChild(i);
			if (am != null) v.addAll(am.getPossibleTagsAtStart(simCon,checkMachines));
		} 
	  }
	  return v;
  }  
  
  public void propagateInputsSingleCycle(InputWordSet inputs)
  {
	if (inputs.isEmpty()) return;
	// Exhausted words offer the start tags of every alternative.
	checkEmptyWordInInputs(inputs, this);
	if (inputs.isEmpty()) return;
	if (childTags.size() != 0){
		for (int i=0;i<childTags.size();i++){
			// In attribute simulation, the first child that offers anything ends the cycle.
			if (simCon.isSimulationForAttributes() && possibleTags.size() > 0) return;
			currentCycleWords.addAll(propagateInputsSingleCycleForChild(inputs, i, null));
		}
	}else{
	    // Without children, the inputs pass through untouched and nothing is consumed.
	    currentCycleWords = inputs;
	}
  }
}
