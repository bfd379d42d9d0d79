/*
 * Simulates a choice: each cycle feeds the same input set to every child in turn and unites their
 * tail words as the cycle's output. The choice is optional if it or any child is optional or
 * unresolvable, and its possible start tags are the union of its children's, passing visitedTags
 * down.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

import java.util.Vector;

/**
 * This class implements the logic to simulate an xsd-choice.
 * 
 */
public class ChoiceFA extends AbstractMachine {

	public ChoiceFA() {
	}

	public ChoiceFA(Vector childTags, int minOccurs, int maxOccurs) {
		super(null, childTags, minOccurs, maxOccurs);
	}

	public ChoiceFA(Vector childTags) {
		this(childTags, 1, 1);
	}

	public Object clone() {
		return new ChoiceFA(childTags, minOccurs, maxOccurs);
	}

	public boolean isOptional(SimulationControl simCon) {
		this.simCon = simCon;
		if (super.isOptional(simCon)) {
			return true;
		} else {
			for (int i = 0; i < childTags.size(); i++) {

				AbstractMachine child = getChild(i);
				if (child == null || child.isOptional(simCon)) {
					return true;
				}
			}
			return false;
		}
	}

	protected Vector getPossibleTagsAtStart(SimulationControl simCon, Vector visitedTags) {
		this.simCon = simCon;
		Vector allTags = new Vector();
		for (int i = 0; i < childTags.size(); i++) {
			if (childTags != null) {
				AbstractMachine child = getChild(i);
				if (child != null) {
					allTags.addAll(child.getPossibleTagsAtStart(simCon, visitedTags));
				}
			}
		}
		return allTags;
	}

	public void propagateInputsSingleCycle(InputWordSet inputs) {
		if (inputs.isEmpty()) {
			return;
		}
		// An empty word is removed here, and outside attribute simulation the start tags of every
		// child become possible next tags.
		checkEmptyWordInInputs(inputs, this);
		if (inputs.isEmpty()) {
			return;
		}
		if (childTags.size() != 0) {
			for (int i = 0; i < childTags.size(); i++) {
				// In attribute simulation, once any tag has been found, no further child is
				// simulated.
				if (simCon.isSimulationForAttributes() && possibleTags.size() > 0) {
					return;
				}
				InputWordSet childInputs = (InputWordSet) propagateInputsSingleCycleForChild(inputs, i, null);
				// Duplicates across children are not filtered here; propagateInputs adds only
				// words not already in outputWords.
				currentCycleWords.addAll(childInputs);
			}
		} else {
			// Without children the inputs pass straight through as this cycle's output.
			currentCycleWords = inputs;
		}
	}

}
