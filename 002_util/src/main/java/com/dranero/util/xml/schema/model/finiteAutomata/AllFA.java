/*
 * Simulates an unordered group of children: in each cycle every child is tried as the first
 * member, and for each child that consumes input a fresh AllFA over the remaining children
 * continues from that child's tail words, so every ordering is explored recursively. Tags found by
 * children and sub-machines gather in possibleTags, and tail words become the cycle's output.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

import java.util.Vector;

/**
 * This class implements the logic to simulate an xsd-all.
 * 
 * It is inherited from ChoiceFA to avoid code-duplication.
 * 
 */
public class AllFA extends ChoiceFA {

	public AllFA(Vector childTags, int minOccurs, int maxOccurs) {
		super(childTags, minOccurs, maxOccurs);
	}

	public AllFA(Vector childTags) {
		this(childTags, 1, 1);
	}

	public Object clone() {
		return new AllFA(childTags, minOccurs, maxOccurs);
	}

	/**
	 * Optional when minOccurs is zero or every resolvable child is optional; null children are
	 * skipped, so an empty child list also counts as optional.
	 */
	public boolean isOptional(SimulationControl simCon) {
		if (super.isOptional(simCon)) {
			return true;
		} else {
			for (int i = 0; i < childTags.size(); i++) {
				AbstractMachine child = getChild(i);
				if (child != null && !child.isOptional(simCon)) {
					return false;
				}
			}
			return true;
		}
	}

	public void propagateInputsSingleCycle(InputWordSet inputs) {
		if (inputs.isEmpty()) {
			return;
		} else if (childTags.size() == 0) {
			// With no children left, the inputs pass through unchanged, which ends the recursion:
			// e.g. children A,B leads to AllFA(B) and then AllFA() returning its inputs.
			currentCycleWords = inputs;
		} else {
			// An empty word is dropped, and outside attribute simulation the start tags of all
			// children, gathered by ChoiceFA.getPossibleTagsAtStart, become possible next tags.
			checkEmptyWordInInputs(inputs, this);
			if (inputs.isEmpty()) {
				return;
			} else {
				for (int i = 0; i < childTags.size(); i++) {
					// In attribute simulation the search stops as soon as any tag was found.
					if (simCon.isSimulationForAttributes() && possibleTags.size() > 0) {
						return;
					}
					InputWordSet childInputs = propagateInputsSingleCycleForChild(inputs, i, null);
					if (childInputs != null && !childInputs.isEmpty()) {
						// the remaining children are simulated in any order after this one
						Vector allParts = (Vector) childTags.clone();
						allParts.remove(i);
						AllFA allForChildOut = new AllFA(allParts);
						allForChildOut.propagateInputsCompletely(childInputs, simCon);
						possibleTags.addAll(allForChildOut.getPossibleTags());
						currentCycleWords.addAll(allForChildOut.getTailWords());
					}
				}
			}
		}
	}

}
