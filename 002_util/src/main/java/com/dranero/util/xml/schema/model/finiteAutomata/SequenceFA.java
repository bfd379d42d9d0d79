package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.elements.ScannedType;

import java.util.Vector;

/* ###################################################### 
 Component of XML Schema Model 
 corresponding XSD Element sequence 
 component of FA intrinsic to XML Schema Model
   ###################################################### */
public class SequenceFA extends AbstractMachine {

	/**
	 * Builds a sequence that must occur between fromTo and until times.
	 */
	public SequenceFA(Vector elements, int fromTo, int until) {
		super(null, elements, fromTo, until);
	}

	/**
	 * Defaults to exactly one occurrence (minOccurs 1, maxOccurs 1).
	 */
	public SequenceFA(Vector elements) {
		this(elements, 1, 1);
	}
	
	/**
	 * The copy gets this sequence's child list and occurrence bounds.
	 */
	public Object clone() {
		return new SequenceFA(this.childTags, this.minOccurs, this.maxOccurs);
	}
		
	/**
	 * A sequence is optional when it is optional itself or when every non-null child is optional.
	 * A sequence with no children counts as optional.
	 */
	public boolean isOptional(SimulationControl simCon) {
		// Must be stored before getChild is called, because getChild reads the direction from
		// simCon.
		this.simCon = simCon;
	
		//check properties of the sequence...
		if (super.isOptional(simCon))
			return true;
		
		//...then check all subelements:
		//return true only if all subelements are optional
		for (int i = 0; i < this.childTags.size(); ++i)
		{
			AbstractMachine thisChild = this.getChild(i, null);
			if (thisChild != null &&
				!thisChild.isOptional(simCon))
				return false;
		}
		
		return true; 
	}
	
	/**
	 * Collects the tags that may open this sequence. Only a forward search in normal mode keeps
	 * the order; any other direction or mode treats the children as alternatives.
	 */
	protected Vector getPossibleTagsAtStart(SimulationControl simCon, Vector tagsFound)
	{
		this.simCon = simCon;
		
		int dir = simCon.getDirection();
		int mode = simCon.getSearchMode();
				
		int i = 0;
		
		//usual case:
		//get possible Tag at start of "childTags.at(0)"
		//if Tag is optional continue search
		//with the next "childTag"
		if (dir == SIMULATION_DIRETION_FORWARD && 
			mode == TAG_SEARCH_MODE_NORMAL) //then
		{	
			AbstractMachine currentChild = this.getChild(i);
			Vector currentPossibleTags = new Vector();
			
			// With no first child, the result is an empty vector.
			if (currentChild != null) //then
			{
				currentPossibleTags = 
					currentChild.getPossibleTagsAtStart(simCon, tagsFound);
				
				//iterate over any following children
				//until a mandatory tag is encountered
				while(currentChild.isOptional(simCon) && 
					i + 1 < childTags.size()) //then
				{
					++i;
					currentChild = this.getChild(i);
				
					currentPossibleTags.addAll(currentChild.
						getPossibleTagsAtStart(simCon, tagsFound));
				}
			} //End: "if (currentChild != null)"
			
			return currentPossibleTags;
		} //ENDCASE
		else //then
		{
			 //break the sequence statement a la Choice
			AbstractMachine CHOICEFACOPY = new ChoiceFA(this.childTags);
			return CHOICEFACOPY.getPossibleTagsAtStart(simCon, tagsFound);
		}
	} //End: getPossibleTagsAtStart
	
	/**
	 * Backward simulation reads the children in reverse. With 3 children, position 0 maps to index
	 * 2. In backward mode every stored child must be a PlainFA, or the cast fails.
	 */
	protected AbstractMachine getChild(int childPosition, ScannedType scannedTypeUnused) {
		if ( simCon.getDirection() == SIMULATION_DIRETION_FORWARD) //then
			return super.getChild(childPosition, scannedTypeUnused);
		
		//else:
		//return what is stored at "childTags.size() - 1 - childPosition" position.
		
		//create a copy of the element
		//from a virtual Proxy automaton, to avoid side effects...
		AbstractMachine newAbMachine = (AbstractMachine) 
			((PlainFA)this.childTags.get(
				this.childTags.size() - 1 - childPosition)).getYourself().clone();
			
		//make the element "optional".
		newAbMachine.setOptional();
		
		// The returned machine is a clone made optional, so the stored child is left unchanged.
		return newAbMachine;
	}//End: getChild


	public void propagateInputsSingleCycle(InputWordSet currentCycleInputs) 
	{
		// An empty word set ends the cycle before any child is touched.
		if (currentCycleInputs.isEmpty())
			return; //children work undefinedly on an empty input word set...
		
		boolean checkEmptyWordsChild = false;
		int i = 0;
		
		if (this.childTags.size() > 0) //then
		{
			this.currentCycleWords = currentCycleInputs;
			
			//iterate over children
			//until mandatory one stops us
			for( i = 0; i < this.childTags.size(); ++i) //then
			{
				// Runs before propagation, because propagation replaces currentCycleWords.
				checkEmptyWordsChild = 
					checkEmptyWordInInputs(this.currentCycleWords, getChild(i));
				
				//current simulation must stop at this point
				//attribute simulation moves to a new phase 
				if(this.simCon.isSimulationForAttributes() &&
					this.possibleTags.size() > 0) //then
					return;
			
				//check against an empty word set
				//involves no further checking
				if (!currentCycleWords.isEmpty())
					currentCycleWords = propagateInputsSingleCycleForChild(
						this.currentCycleWords, i, null);
						
				// When the check before this child held and the child is optional, an empty
				// InputWord is added so the next child is still reached.
				if (checkEmptyWordsChild && getChild(i).isOptional(this.simCon))
					currentCycleWords.add(new InputWord());
				
				// No words left means no later child can be reached.
				if (currentCycleWords.isEmpty()) //then
					break;	
			} //End for: "i"	
		}
	} //End: "propagateInputsSingleCycle"
}
