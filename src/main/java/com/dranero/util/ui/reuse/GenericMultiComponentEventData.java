/*
 * Carries an int index for an event; the constructor always overwrites the initial -1.
 */
package com.dranero.util.ui.reuse;

public class GenericMultiComponentEventData extends EventData {
	
	private int index = -1;
	
	public GenericMultiComponentEventData(int index) {
		setIndex(index);
	}
	
	public int getIndex() {
		return index;
	}
	
	protected void setIndex(int index) {
		this.index = index;
	}
}
