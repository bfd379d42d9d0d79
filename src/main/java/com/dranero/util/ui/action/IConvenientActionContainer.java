package com.dranero.util.ui.action;

import com.dranero.util.action.IGenericActionContainer;

/**
 * Action container specialization that provides methods with specific return types.
 * These covers the use of the actions that belong together and use the same content.
 * For example, it is almost mandatory to use the <code>IContextMenuAction</code> action
 * inside a context menu. The conveniece action container does now provide the 
 * <code>getContextMenuActions()</code> method that returns the array of only context
 * menu related actions.
 * 
 */
public interface IConvenientActionContainer extends IGenericActionContainer {

	/**
	 * Get all context menu action objects.
	 * @return an array with objects of type {@link IContextMenuAction}.
	 */
	public IContextMenuAction[] getContextMenuActions();

	/**
	 * Get all main menu action objects.
	 * @return an array with objects of type {@link IMainMenuAction}.
	 */
	public IMainMenuAction[] getMainMenuActions();

	/**
	 * Get all main tool bar action objects.
	 * @return an array with objects of type {@link IMainToolBarAction}.
	 */
	public IMainToolBarAction[] getMainToolBarActions();

}
