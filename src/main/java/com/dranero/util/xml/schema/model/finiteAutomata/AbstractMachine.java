/*
 * Simulates one content-model particle over sets of input words, each a sequence of tags.
 * propagateInputsCompletely resets the per-run state and calls propagateInputs. propagateInputs
 * asks the subclass's propagateInputsSingleCycle to consume one occurrence at a time into
 * currentCycleWords, and children are run through propagateInputsSingleCycleForChild. Tails
 * reached after an allowed number of occurrences gather in outputWords for getTailWords, and tags
 * offered where a word ran out gather in possibleTags.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.elements.ResultTag;
import com.dranero.util.xml.schema.model.elements.ScannedType;

import java.util.Vector;

public abstract class AbstractMachine extends PlainFA{

	public static int SIMULATION_DIRETION_FORWARD = 0;
	public static int SIMULATION_DIRETION_BACKWARD = 1;
	public static int TAG_SEARCH_MODE_NORMAL = 0;
	public static int TAG_SEARCH_MODE_ALL_INNER_TAGS = 1;
	protected InputWordSet outputWords;
	protected InputWordSet currentCycleWords;
	/**
	 * Possible continuations, collected where an input word ran out; cleared at the start of each
	 * complete run.
	 */
	protected Vector possibleTags;
	protected String name;
	protected int minOccurs = 0;
	protected int maxOccurs = 0;
	protected int Occurs = 0;
	protected Vector childTags = null;
	protected SimulationControl simCon;
	
	/**
	 * possibleTags stays null here and must be set before any run.
	 */
	public AbstractMachine(){
	}
	
	public AbstractMachine(String name,Vector tags,int minOccurs,int maxOccurs){
	  this.name = name;
	  this.childTags = tags;
	  // A maximum of 0 forces the minimum to 0, and a maximum below the minimum is raised, so (3,
	  // 1) becomes (3, 3).
	  if (maxOccurs == 0) minOccurs = 0;
	  if (maxOccurs < minOccurs) maxOccurs = minOccurs;
	  this.minOccurs = minOccurs;
	  this.maxOccurs = maxOccurs;
	  possibleTags = new Vector();
	}
	
	public boolean isOptional(SimulationControl simCon){
		return minOccurs == 0;
	}
	
	public void setOptional(){
		this.minOccurs = 0;
	}
	
	public abstract Object clone();	
    
	public AbstractMachine(String name, Vector tags){
		this(name, tags, 1, 1);
	}
	
	public void setChildTags(Vector children){
		this.childTags = children;
	}
	
	public void setName(String pName){
		this.name = pName;
	}
	
	protected abstract Vector getPossibleTagsAtStart(SimulationControl simCon,Vector checkMachines);

	/**
	 * Drops every exhausted word and offers the tag as a continuation, except in attribute
	 * simulation; simCon must already be set.
	 */
	protected void checkEmptyWordInInputs(InputWordSet inputs, ResultTag tag){
		if (inputs.containsEmptyWord()){
			inputs.deleteEmptyWord();
			if (!simCon.isSimulationForAttributes())	possibleTags.add(tag);
		}
	}
	
	protected boolean checkEmptyWordInInputs(InputWordSet inputs, AbstractMachine am){
		if (inputs.containsEmptyWord()){
		    inputs.deleteEmptyWord();
		    if (!simCon.isSimulationForAttributes()) possibleTags.addAll(am.getPossibleTagsAtStart(simCon,new Vector()));
			return true;
		}else
		  return false;
	}	
	
	/**
	 * Must precede getTailWords and getPossibleTags, since it sets simCon and discards the results
	 * of any earlier run on this instance.
	 */
	public void propagateInputsCompletely(InputWordSet inputs, SimulationControl simCon){
		this.simCon = simCon; 
		currentCycleWords = new InputWordSet(); 
		outputWords = new InputWordSet();
		possibleTags.clear();
		Occurs = 0;
		propagateInputs(inputs);
	}

	public Vector propagateInputCompletely(InputWord input, SimulationControl simCon){
	  InputWordSet i = new InputWordSet(input);
      this.propagateInputsCompletely(i, simCon);
	  return getPossibleTags();
	}
	
    public AbstractMachine getYourself(){
    	return this;
    }	
	
    protected AbstractMachine getChild(int i){
    	return getChild(i, null);
    }

    protected AbstractMachine getChild(int i, ScannedType derivedType){
    	if (childTags.size() > i)  return ((PlainFA)childTags.get(i)).getYourself();
    	else return null;
    }

    protected void addChild(AbstractMachine machine, int index){
    	childTags.add(index,machine);
    }

    protected void addChild(AbstractMachine machine){
    	childTags.add(machine);
    }
    
    public boolean noChildren(){
    	return (childTags == null || childTags.size() == 0);
    }
	
	/**
	 * One recursion level per occurrence. With bounds (2, 3) and a body that consumes one a from
	 * [a a a b], cycle 1 leaves [a a b], which is not yet output; cycle 2 outputs [a b]; cycle 3
	 * outputs [b] and stops at the maximum.
	 */
	private void propagateInputs(InputWordSet inputs){
		boolean outputsAugmented = false;
		if (maxOccurs == 0) return;
		// Zero occurrences are allowed, so the untouched inputs count as tails too.
		if (isOptional(simCon) && Occurs == 0){
			outputWords.addAll(inputs);
		}
			
		currentCycleWords.clear();
		propagateInputsSingleCycle(inputs);
		if (currentCycleWords == null || currentCycleWords.isEmpty()) return;
		Occurs++;
		if (Occurs > maxOccurs) return;
		if (Occurs >= minOccurs){
			for (int i=0;i<currentCycleWords.size();i++){
				if (!outputWords.contains(currentCycleWords.elementAt(i))){
					outputWords.add(currentCycleWords.elementAt(i));
					outputsAugmented = true;
				}				
			}	 
		}	
		if (Occurs < maxOccurs){
			if (simCon.getDirection() == SIMULATION_DIRETION_BACKWARD && !outputsAugmented) return;
			// Cloned because the next level clears currentCycleWords before reading its inputs.
			InputWordSet newRunInputs = (InputWordSet)currentCycleWords.clone();
			propagateInputs(newRunInputs);
		}
	}
		
	public abstract void propagateInputsSingleCycle(InputWordSet inputs);
	
    protected InputWordSet propagateInputsSingleCycleForChild(InputWordSet inputs,int childNumber, ScannedType derivedType){
    	AbstractMachine am = getChild(childNumber, derivedType);
    	if (am != null){
    		am.propagateInputsCompletely(inputs, simCon);
    		possibleTags.addAll(am.getPossibleTags());
    		// getPossibleTags hands out the child's own vector, so it is cleared once its tags are
    		// copied here.
    		am.getPossibleTags().clear();
    		return am.getTailWords();
    	}else return null;
    }
    
    public InputWordSet getTailWords(){
    	// In attribute simulation, once attributes were offered no tails pass on, which ends the
    	// match there.
    	if (simCon.isSimulationForAttributes() && possibleTags != null && possibleTags.size() > 0){
    	    return new InputWordSet();
    	}else{
    	    // A copy is returned and outputWords is reset, so a second call yields an empty set.
    	    InputWordSet outWords = (InputWordSet)this.outputWords.clone();
    	    outputWords = new InputWordSet();
    	    return outWords;
    	}
    }
    
    public Vector getPossibleTags(){
    	return possibleTags;
    }

}
