/*
 * Compound pane from both sash creators; isVertical tells which was made.
 */
package com.dranero.util.ui.pane;

public interface ISashPane extends ICompoundPane
{
	boolean isVertical(); 
	void setWeights(int weights[]); 
}
