package com.dranero.util.action;

import com.dranero.util.ui.action.ConvenientActionContainer;

import java.util.Enumeration;
import java.util.Vector;

/** 
 * The GenericActionContainer can contain an array of <code>IGenericAction</code>s.
 * You can query the content and add new actions. No removal is possible.
 * You should NOT(!) derive from this class unless you are certain you
 * really need to. Use the ConvenientActionContainer from the UI-Package
 * instead.
 */
public abstract class GenericActionContainer
	implements IGenericActionContainer {

	private Vector actionVector;

	/**
	 * Returns all actions or an empty array if no actions exists.
	 * NEVER(!) returns null!
	 * @return an Array of all actions contained. This is NOT necessarily sorted.
	 */
	public IGenericAction[] getActions() {
		// toArray with a zero-length typed array returns a new array of the right type. The result
		// is never null, and changing it does not change the container.
		IGenericAction[] newActions = new IGenericAction[0];
		return (IGenericAction[]) getActionVector().toArray(newActions);
	}

	/** Retrieves all Actions of a given category; none if the category is <code>null</code>. */
	public IGenericAction[] getActions(final ICategory filterCategory) {
		IGenericActionContainer result = new ConvenientActionContainer();
    
		if (filterCategory != null) {
			Enumeration it = getActionVector().elements();
			while (it.hasMoreElements()) {
				IGenericAction action = (IGenericAction)it.nextElement();
		
				// Each action must return a non-null category. Matching uses the category's
				// equals, so description and parent decide, not identity.
				if (action.getCategory().equals(filterCategory)) {
					result.addAction(action); 
				} 
			}
		}
    
		return result.getActions();
	}

	/** Adds an action and returns the given action for convenience purposes ...*/
	public IGenericAction addAction(final IGenericAction toAdd) {
		// Null and duplicate actions are stored as given, and nothing can be removed.
		getActionVector().add(toAdd);
		return toAdd;
	}

	/**
	 * Hook for GenericActionContainer-derived classes. Returns the Vector
	 * holding the actions, which is created lazily.
	 * @return a Vector of IGenericActions, which is never(!) null
	 */
	protected Vector getActionVector() {
		if (actionVector == null) {
			actionVector = new Vector();
		}
		return actionVector;
	}

	/** Add multiple actions from a given container. */
	public void addActions(final IGenericActionContainer toAdd) {
		// The given container must not be null. Its actions are appended in their own order.
		IGenericAction[] actions = toAdd.getActions();
		for (int i = 0; i < actions.length; i++) {
			addAction(actions[i]);
		}
	}
}
