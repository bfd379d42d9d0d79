package com.dranero.util.ui.action;

/**
 * The <code>IDisplayableAction</code> subtype for visualization inside main menu.
 */
public interface IMainMenuAction extends IDisplayableAction {
	/**
	 * Get the main menu path that belongs to this action.
	 * @return the string array with main menu path.
	 */
	public String[] getMainMenuPath();
}
