/*
 * Matches its children in any order. Each cycle tries every child first, then runs a fresh group
 * over the remaining children on that child's tails, so every ordering is explored; an empty
 * remainder passes its inputs through.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

import java.util.Vector;

public class AllFA extends ChoiceFA {

  public AllFA(Vector tags, int minOccurs, int maxOccurs)
  {
    super(tags, minOccurs, maxOccurs);
  }
  public AllFA(Vector tags){
  	this(tags,1,1);
  }
  
  public Object clone(){
    return new AllFA(childTags, minOccurs, maxOccurs);
  }

  public boolean isOptional(SimulationControl simCon){
	if (super.isOptional(simCon)){
		return true;
	}else{
		// Without its own optionality, the group is optional only when every present child is.
		for (int i=0;i<childTags.size();i++){
			AbstractMachine am = getChild(i, null);
			if (am != null){
				if (!am.isOptional(simCon)) return false;
			}
		}
		return true;    
	}
} 
 
  public void propagateInputsSingleCycle(InputWordSet inputs)
  {
  	InputWordSet iTemp;
	if (inputs.isEmpty()) return;
	if (childTags.size() != 0){
		this.checkEmptyWordInInputs(inputs, this);
	    if (inputs.isEmpty()) return;
		for (int i=0;i<childTags.size();i++){
			if (simCon.isSimulationForAttributes() && possibleTags.size() > 0) return;
			iTemp = propagateInputsSingleCycleForChild(inputs, i, null);
			if (iTemp != null && !iTemp.isEmpty()){
				// A copy, so removing the used child leaves this group's list intact.
				Vector nextChildren = (Vector)childTags.clone();
				nextChildren.remove(i);
				AllFA tempFA = new AllFA(nextChildren);
				tempFA.propagateInputsCompletely(iTemp, simCon);
				possibleTags.addAll(tempFA.getPossibleTags());
				currentCycleWords.addAll(tempFA.getTailWords());
			}
		}
	}else{
		currentCycleWords = inputs;
	}
  }

}
