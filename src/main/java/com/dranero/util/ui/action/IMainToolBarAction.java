package com.dranero.util.ui.action;

/**
 * The <code>IDisplayableAction</code> subtype for visualization on the main tool bar.
 */
public interface IMainToolBarAction extends IDisplayableAction {
	/**
	 * Get the main tool bar ID (the ID of insertion). 
	 * If you have more toolbars use this ID for the registration of the action. 
	 * @return the main tool bar ID that belongs to this action.
	 */
	public String getMainToolBarId();
}
