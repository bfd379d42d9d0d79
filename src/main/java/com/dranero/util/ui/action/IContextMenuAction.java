package com.dranero.util.ui.action;

/**
 * The <code>IDisplayableAction</code> subtype for visualization inside context menus.
 */
public interface IContextMenuAction extends IDisplayableAction {

	/**
	 * Get the context menu path.
	 * @return the path as an array of strings.
	 */
	public String[] getContextMenuPath();
}
