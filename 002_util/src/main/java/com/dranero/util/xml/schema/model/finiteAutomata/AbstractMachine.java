package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.elements.ResultTag;
import com.dranero.util.xml.schema.model.elements.ScannedType;

import java.util.Vector;

/**
 * This class contains the Structure.
 * 
 */
public abstract class AbstractMachine extends PlainFA {

	/**
	 * Possible direction of simulation.
	 */
	public static int SIMULATION_DIRETION_FORWARD = 0;
	public static int SIMULATION_DIRETION_BACKWARD = 1;

	/**
	 * Possible search modes for tags.
	 */
	public static int TAG_SEARCH_MODE_NORMAL = 0;
	public static int TAG_SEARCH_MODE_ALL_INNER_TAGS = 1;

	// Set of Words that are the output of propagateInputs
	protected InputWordSet outputWords;

	// Set of Words that is the Output of one Cycle
	protected InputWordSet currentCycleWords;

	// Contains the tags, the endNode of this Automaton can be reached from. 
	// The tags are NOT in one set with "getPossibleTagsAtStart". 
	// E.g. when simulating ChoiceFA the PossibleStartTags are the List of PossibleTags of all the Children.
	protected Vector possibleTags;

	protected int minOccurs = 0;

	protected int maxOccurs = 0;

	protected int Occurs = 0;

	protected Vector childTags = null;

	protected SimulationControl simCon;

	protected String name;

	public boolean isOptional(SimulationControl simCon) {
		return (minOccurs == 0);
	}

	public void setOptional() {
		minOccurs = 0;
	}

	public abstract Object clone();

	public AbstractMachine(String name, Vector childTags) {
		this(name, childTags, 1, 1);
	}

	public AbstractMachine() {
	}

	public AbstractMachine(String name, Vector childTags, int minOccurs, int maxOccurs) {
		this.name = name;
		this.childTags = childTags;
		// A machine that may not occur at all is made optional first, so (min 3, max 0) becomes
		// (0, 0) and not (3, 3) through the next check.
		if (maxOccurs == 0) {
			minOccurs = 0;
		}
		// maxOccurs is raised to at least minOccurs, e.g. (min 2, max 1) becomes (2, 2).
		if (maxOccurs < minOccurs) {
			maxOccurs = minOccurs;
		}
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		possibleTags = new Vector();
	}

	public void setChildTags(Vector childTags) {
		this.childTags = childTags;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns a set of all Tags that this Automaton might start with. This function is recursive for
	 * ChoiceFA -> look into it for an example.
	 * 
	 * @param simCon
	 * @param visitedTags
	 * @return
	 */
	protected abstract Vector getPossibleTagsAtStart(SimulationControl simCon, Vector visitedTags);

	/**
	 * If the InputWordSet contains an emptyWord, the given Tag is added to the
	 * PossibleTagSet. Then the EmptyWord is removed IMPORTANT: In SimulationForAttributes the
	 * Tag is NOT added to the PossibleTagSet
	 * 
	 * @param inputs
	 * @param emptyTag
	 */
	protected void checkEmptyWordInInputs(InputWordSet inputs, ResultTag emptyTag) {
		// The empty word is always removed. Only adding the tag depends on whether this is an
		// attribute simulation.
		if (inputs.containsEmptyWord()) {
			inputs.deleteEmptyWord();
			if (!simCon.isSimulationForAttributes()) {
				possibleTags.add(emptyTag);
			}
		}
	}

	/**
	 * If the InputWordSet contains an emptyWord, this EmptyWord is removed and instead
	 * PossibleTagsAtStart() of the given AbstractMachine is added to the PossibleTagSet IMPORTANT:
	 * Same as in checkEmptyWordInInputs()
	 * 
	 * @param inputs
	 * @param fa
	 * @return true if the inputs contained an empty word
	 */
	protected boolean checkEmptyWordInInputs(InputWordSet inputs, AbstractMachine fa) {
		boolean containedEmpty = false;
		if (inputs.containsEmptyWord()) {
			containedEmpty = true;
			inputs.deleteEmptyWord();
			if (!simCon.isSimulationForAttributes()) {
				possibleTags.addAll(fa.getPossibleTagsAtStart(simCon, new Vector()));
			}
		}
		return containedEmpty;
	}

	/**
	 * Simulates a set of Input words.
	 * 
	 * @param inputs
	 * @param simCon
	 */
	public void propagateInputsCompletely(InputWordSet inputs, SimulationControl simCon) {

		// simCon must be set before simulating, because checkEmptyWordInInputs and the subclasses
		// read it.
		this.simCon = simCon;

		currentCycleWords = new InputWordSet();
		outputWords = new InputWordSet();
		// Tags and the occurrence count are reset on each run, so a machine can be simulated
		// again.
		possibleTags.clear();
		Occurs = 0;
		propagateInputs(inputs);
	}

	public Vector propagateInputCompletely(InputWord inputWord, SimulationControl simCon) {
		propagateInputsCompletely(new InputWordSet(inputWord), simCon);
		return getPossibleTags();
	}

	public AbstractMachine getYourself() {
		return this;
	}

	protected AbstractMachine getChild(int index) {
		return getChild(index, null);
	}

	protected AbstractMachine getChild(int index, ScannedType derivedTyp) {
		if (childTags.size() > index) {
			// getYourself lets a DerivedTypeFA child resolve to its standard child.
			return ((PlainFA) childTags.get(index)).getYourself();
		}
		return null;
	}

	protected void addChild(AbstractMachine child, int position) {
		childTags.add(position, child);
	}

	protected void addChild(AbstractMachine child) {
		childTags.add(child);
	}

	public boolean noChildren() {
		return (childTags == null || childTags.size() == 0);
	}

	/**
	 * Recursive function that simulates the inputs with the corresponding FA.
	 * 
	 * @param inputs
	 */
	private void propagateInputs(InputWordSet inputs) {
		// A machine that may not occur produces no output
		if (maxOccurs == 0) {
			return;
		}

		// An optional machine passes its inputs through unchanged, but only on the first cycle:
		// this is the "zero occurrences" path.
		if (isOptional(simCon) && Occurs == 0) {
			outputWords.addAll(inputs);
		}

		boolean newState = false;
		// Subclasses fill or replace currentCycleWords during the cycle, so it must start empty.
		currentCycleWords.clear();
		propagateInputsSingleCycle(inputs);

		// Only a cycle that consumed something counts as an occurrence.
		if (currentCycleWords != null && !currentCycleWords.isEmpty()) {
			Occurs++;
			// Occurs between MinOccurs and MaxOccurs-Cycle
			// there are more Occurs possible -> try next cycle
			if (Occurs <= maxOccurs) {

				if (Occurs >= minOccurs) {
					// the simulate-functions can return words, that are already in the outputWords. 
					// to prevent double outputs, here we only add words that are in the current cycle but have not been added before. 
					for (int i = 0; i < currentCycleWords.size(); i++) {
						if (!outputWords.contains(currentCycleWords.elementAt(i))) {
							outputWords.add(currentCycleWords.elementAt(i));
							newState = true;
						}
					}
				}

				if (Occurs < maxOccurs) {
					// we can do another cycle without backwardSimulation or 
					//            we can do another cycle as there was a new state in the last cycle.
					if ((simCon.getDirection() != SIMULATION_DIRETION_BACKWARD) || newState) {
						// A clone is passed because the next cycle clears currentCycleWords, and
						// subclasses may have made it the very same object as their inputs.
						propagateInputs((InputWordSet) currentCycleWords.clone());
					}
				}
			}
		}
	}

	public abstract void propagateInputsSingleCycle(InputWordSet inputs);

	protected InputWordSet propagateInputsSingleCycleForChild(InputWordSet inputs, int position, ScannedType derivedTyp) {
		AbstractMachine child = getChild(position, derivedTyp);
		if (child != null) {
			child.propagateInputsCompletely(inputs, simCon);
			possibleTags.addAll(child.getPossibleTags());
			// getPossibleTags returns the child's live vector, so clearing it empties the child's
			// own list after the tags are copied.
			child.getPossibleTags().clear();
			return child.getTailWords();
		}
		return null;
	}

	public InputWordSet getTailWords() {
		// In an attribute simulation, once tags are found, no tail words flow on to later
		// machines.
		if(simCon.isSimulationForAttributes() && possibleTags!=null && possibleTags.size()>0){
			return new InputWordSet();
		}else{
			InputWordSet returnWords = (InputWordSet) outputWords.clone();
			// The output is handed off and replaced, so a second call without a new simulation
			// returns an empty set.
			outputWords = new InputWordSet();
			return returnWords;
		}
	}

	public Vector getPossibleTags() {
		return possibleTags;
	}

}
