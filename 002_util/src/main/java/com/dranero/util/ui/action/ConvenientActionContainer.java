/*
 * Filters the inherited action list into typed arrays for context-menu, main-menu and main-toolbar
 * use. Each getter walks getActionVector() once, keeps the actions that implement the requested
 * interface, and returns them in stored order. An action implementing several of these interfaces
 * appears in every matching result. An empty or unmatched list gives a zero-length array rather
 * than null.
 */
package com.dranero.util.ui.action;

import com.dranero.util.action.GenericActionContainer;
import com.dranero.util.action.IGenericAction;

import java.util.Iterator;
import java.util.Vector;

/**
 * The default implementation of <code>IConvenientActionContainer</code>.
 */
public class ConvenientActionContainer extends GenericActionContainer
	implements IConvenientActionContainer {
	/**
	 * @see com.dranero.util.ui.action.IConvenientActionContainer#getContextMenuActions()
	 */
	public IContextMenuAction[] getContextMenuActions() {
		// The zero-length array only sets the element type for toArray, which allocates a
		// right-sized array when there are matches, so the cast at the return succeeds.
		IContextMenuAction[] ret = new IContextMenuAction[0];
		Vector actionVector = new Vector();
		IGenericAction currentContributionAction;
		for (Iterator i = this.getActionVector().iterator(); i.hasNext();) {
			currentContributionAction = (IGenericAction) i.next();
			// Actions of other types are skipped silently rather than rejected.
			if (currentContributionAction instanceof IContextMenuAction) {
				actionVector.add((IContextMenuAction) currentContributionAction);
			}
		}
		return (IContextMenuAction[]) actionVector.toArray(ret);
	}

	/**
	 * @see com.dranero.util.ui.action.IConvenientActionContainer#getMainMenuActions()
	 */
	public IMainMenuAction[] getMainMenuActions() {
		IMainMenuAction[] ret = new IMainMenuAction[0];
		Vector actionVector = new Vector();
		IGenericAction currentContributionAction;
		for (Iterator i = this.getActionVector().iterator(); i.hasNext();) {
			currentContributionAction = (IGenericAction) i.next();
			if (currentContributionAction instanceof IMainMenuAction) {
				actionVector.add((IMainMenuAction) currentContributionAction);
			}
		}
		// Same filtering as the context-menu getter, keyed on IMainMenuAction.
		return (IMainMenuAction[]) actionVector.toArray(ret);
	}
	
	/**
	 * @see com.dranero.util.ui.action.IConvenientActionContainer#getMainToolBarActions()
	 */
	public IMainToolBarAction[] getMainToolBarActions() {
		IMainToolBarAction[] ret = new IMainToolBarAction[0];
		Vector actionVector = new Vector();
		IGenericAction currentContributionAction;
		for (Iterator i = this.getActionVector().iterator(); i.hasNext();) {
			currentContributionAction = (IGenericAction) i.next();
			if (currentContributionAction instanceof IMainToolBarAction) {
				actionVector.add((IMainToolBarAction) currentContributionAction);
			}
		}
		// Same filtering again, keyed on IMainToolBarAction.
		return (IMainToolBarAction[]) actionVector.toArray(ret);
	}
	
}
