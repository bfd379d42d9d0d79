/*
 * An ordered sequence of scanned tags, with the first tag as its head and the rest obtainable as a
 * new, shorter word.
 */
package com.dranero.util.xml.schema.model.elements;

import java.util.Vector;

public class InputWord extends Vector {

	public InputWord() {
	}
	
	public InputWord(ScannedTag firstTag) {
		this();		
		this.add(firstTag);		
	}
   

	/**
	 * Throws on an empty word, because element 0 is read without a check.
	 */
	public ScannedTag getFirstTag() {
		return (ScannedTag)this.get(0);
	}
	
	/**
	 * The argument is not read. A word is proper only when it is non-empty and its first tag is
	 * marked as a parent.
	 */
	public boolean isProper(boolean equalTags) {
		boolean proper = false;
		if (!this.isEmpty() && getFirstTag().isParent()) {
			proper = true;
		}
		return proper;
	}	
	
	/**
	 * Builds a new word from element 1 onwards and leaves this one unchanged. A word of zero or
	 * one tags gives an empty word.
	 */
	public InputWord getRemainingTags() {		
		InputWord word = new InputWord();
		for (int i = 1; i < this.size(); i++) {			 
			word.add(this.get(i));
		}
		return word;
	}
	
	public void print() {
		System.out.println("-----InputWord:------");
		for (int i=0;i<this.size();i++) {
			((ScannedTag)this.elementAt(i)).print();
		}
	}
}
