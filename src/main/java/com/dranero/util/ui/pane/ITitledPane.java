package com.dranero.util.ui.pane;

/**
 * Adds a title to IBasicPane; both ISimplePane and ICompoundPane build on it.
 */
public interface ITitledPane extends IBasicPane
{
  /**
   * Get header of the pane.
   * 
   * @return String with header title of the pane.
   */
	public String getTitle(); 

	/**
	 * Set header of the pane.
	 * 
	 * @param pPaneTitle String with title of the pane to set to.
	 */
	public void setTitle(String pPaneTitle); 
}
