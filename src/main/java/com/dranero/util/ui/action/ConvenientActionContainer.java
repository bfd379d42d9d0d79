package com.dranero.util.ui.action;

import com.dranero.util.action.GenericActionContainer;
import com.dranero.util.action.IGenericAction;

import java.util.Iterator;
import java.util.Vector;

/**
 * <p/>
 * An easy to use implementation of the {@link com.dranero.util.ui.action.IConvenientActionContainer}.
 * It provides several methods for a specific filter on the container content. 
 */
public class ConvenientActionContainer extends GenericActionContainer
	implements IConvenientActionContainer {

	/**
	 * Get all context menu action objects.
	 * @return an array with objects of type {@link IContextMenuAction}.
	 */
	public IContextMenuAction[] getContextMenuActions() {
		// Passing this zero-length typed array to toArray makes the result an
		// IContextMenuAction[], so the cast succeeds. An empty container returns it as is, never
		// null.
		IContextMenuAction[] ret = new IContextMenuAction[] {};
		// create temporary result
		Vector retVector = new Vector();
		// iterate all contained actions
		Iterator iter = getActionVector().iterator();
		// Actions keep their order from getActionVector.
		while (iter.hasNext()) {
			IGenericAction genericAction = (IGenericAction) iter.next();
			// filter out actions of specific type and add them to temporary buffer
			if (genericAction instanceof IContextMenuAction) {
				// An action that implements several menu subtypes also appears in each of the
				// other lists.
				IContextMenuAction actionToAdd = (IContextMenuAction) genericAction;
				retVector.add(actionToAdd);
			}
		}
		// copy content of temporary buffer to the return array
		ret = (IContextMenuAction[]) retVector.toArray(ret);
		return ret;
	}

	/**
	 * Get all main menu action objects.
	 * @return an array with objects of type {@link IMainMenuAction}.
	 */
	public IMainMenuAction[] getMainMenuActions() {
		// The typed empty array makes toArray return an IMainMenuAction[]. With no match this
		// empty array is returned, not null.
		IMainMenuAction[] ret = new IMainMenuAction[] {};
		// create temporary result
		Vector retVector = new Vector();
		// iterate all contained actions
		Iterator iter = getActionVector().iterator();
		while (iter.hasNext()) {
			IGenericAction genericAction = (IGenericAction) iter.next();
			// filter out actions of specific type and add them to temporary buffer
			if (genericAction instanceof IMainMenuAction) {
				IMainMenuAction actionToAdd = (IMainMenuAction) genericAction;
				retVector.add(actionToAdd);
			}
		}
		// copy content of temporary buffer to the return array
		ret = (IMainMenuAction[]) retVector.toArray(ret);
		return ret;
	}

	/**
	 * Get all main tool bar action objects.
	 * @return an array with objects of type {@link IMainToolBarAction}.
	 */
	public IMainToolBarAction[] getMainToolBarActions() {
		// The typed empty array makes toArray return an IMainToolBarAction[]. With no match this
		// empty array is returned, not null.
		IMainToolBarAction[] ret = new IMainToolBarAction[] {};
		// create temporary result
		Vector retVector = new Vector();
		// iterate all contained actions
		Iterator iter = getActionVector().iterator();
		while (iter.hasNext()) {
			IGenericAction genericAction = (IGenericAction) iter.next();
			// filter out actions of specific type and add them to temporary buffer
			if (genericAction instanceof IMainToolBarAction) {
				IMainToolBarAction actionToAdd = (IMainToolBarAction) genericAction;
				retVector.add(actionToAdd);
			}
		}
		// copy content of temporary buffer to the return array
		ret = (IMainToolBarAction[]) retVector.toArray(ret);
		return ret;
	}
}
