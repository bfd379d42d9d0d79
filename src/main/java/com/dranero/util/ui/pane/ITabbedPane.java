/*
 * Tabbed pane contract that extends only IBasicPane, so content goes into tabs, each created with
 * a title and returned as its own pane type.
 */
package com.dranero.util.ui.pane;

public interface ITabbedPane extends IBasicPane
{
	public ISimplePane addSimpleAsTab(String pTitlename); 
	public IGridLayoutPane addGridLayoutPaneAsTab(String pTitlename, int pColumns); 
	public IGridLayoutPane addGridLayoutPaneAsTab(String pTitlename, int pColumns, 
		                                            boolean pEqualCols); 
	public ISashPane addHorizontalSashPaneAsTab(String pTitlename); 
	public ISashPane addVerticalSashPaneAsTab(String pTitlename); 
}
