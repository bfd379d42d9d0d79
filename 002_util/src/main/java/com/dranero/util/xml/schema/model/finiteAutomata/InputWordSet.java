package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.elements.InputWord;

import java.util.Vector;

/**
 * This class contains a set of InputWords that are simulated together by an AbstractMachine.
 * 
 */
public class InputWordSet extends Vector {

	// -1 marks, that there is no EmptyWord.
	int emptyWordIndex = -1;

	public InputWordSet() {
	}

	public InputWordSet(InputWord inputWord) {
		this.add(inputWord);
	}

	/**
	 * Returns the firstWord of this inputs.
	 * 
	 * @return
	 */
	public InputWord getFirstWord() {
		// Throws on an empty set.
		return (InputWord) this.get(0);
	}

	/**
	 * Compares the words of this set with the words of other at the same positions.
	 * 
	 * @param other
	 * @param checkAllEmpty
	 *            if true every more InputWord in other must be empty in order to return true.
	 * @return
	 */
	public boolean equals(Object other, boolean checkAllEmpty) {
		// Prefix comparison: this set must equal the start of other. For example, [a] against [a,
		// empty] is true only when checkAllEmpty is set.
		int sizeOfOther = ((InputWordSet) other).size();
		if (sizeOfOther < this.size()) {
			return false;
		}
		for (int i = 0; i < this.size(); i++) {
			if (!this.elementAt(i).equals(((InputWordSet) other).elementAt(i))) {
				return false;
			}
		}
		if (sizeOfOther > this.size()) {
			if (checkAllEmpty) {
				for (int i = this.size(); i < sizeOfOther; i++) {
					if (!((InputWord) ((InputWordSet) other).elementAt(i)).isEmpty()) {
						return false;
					}
				}
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * deletes all empty words, starting at this.emptyWordIndex, and changes this.emptyWordIndex to -1
	 */
	public void deleteEmptyWord() {
		if (emptyWordIndex > -1) {
			// containsEmptyWord rescans from the start, so the recursion removes every empty word,
			// one level per word.
			this.remove(emptyWordIndex);
			if (containsEmptyWord()) {
				deleteEmptyWord();
			} else {
				emptyWordIndex = -1;
			}
		}
	}

	public boolean containsEmptyWord() {
		for (int i = 0; i < this.size(); i++) {
			if (((InputWord) this.get(i)).isEmpty()) {
				// Records the first empty word as a side effect, for deleteEmptyWord.
				emptyWordIndex = i;
				return true;
			}
		}
		emptyWordIndex=-1;
		return false;
	}

	/*
	 * This is just for DEBUG-purposes.
	 * It prints all Inputwords in this structure.
	 */

	public void print() {
		System.out.println("------------------------");
		System.out.println("-----InputWordSet:------");
		System.out.println("------------------------");
		for (int i = 0; i < size(); i++) {
			((InputWord) this.elementAt(i)).print();
		}
	}

}
