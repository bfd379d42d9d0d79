package com.dranero.util.action;

import com.dranero.util.ui.action.ConvenientActionContainer;

/**
 * Base class for action providers which create their actions from the
 * action object and the selected objects of an <code>IActionContext</code>.
 * Subclasses create <code>ISingleAction</code>s for the action object and
 * <code>IMultiAction</code>s for the whole selection; this class wraps them
 * into <code>IGenericAction</code>s.
 */
public abstract class ObjectActionProvider implements IActionProvider {

		
	/****************************************************************************
	 * Abstract Methods / Functionality: 
	 * you have to override these!
	 ****************************************************************************/

	/**
	 * Create the actions for multiple objects.
	 * @param selection all selected objects
	 * @return the IMultiAction array created
	 */
	public abstract IMultiAction[] getMultiActions(Object[] selection);
	
	/**
	 * Create the actions for a single object.
	 * @param object ActionObject itself
	 * @param selection all selected objects
	 * @return the ISingleAction array created 
	 */
	public abstract ISingleAction[] getSingleActions(Object object, Object[] selection);

	/**
	 * Adapts an <code>ISingleAction</code> or an <code>IMultiAction</code> to <code>IGenericAction</code>.
	 */
	public class GenericObjectActionWrapper implements IGenericAction {
		
		/**
		 * These values are used as switch labels in the wrapper and in getActions, so they must
		 * stay distinct.
		 */
		public static final int SINGLE_ACTION = 0;
		public static final int MULTI_ACTION = 1;		

		/**
		 * Only one of the two fields is set, chosen by the constructor, and the type field says
		 * which one.
		 */
		private ISingleAction mySingleAction = null;
		private IMultiAction myMultiAction  = null;
		private int type;

		public GenericObjectActionWrapper(ISingleAction action) {
			type = SINGLE_ACTION;
			mySingleAction = action;
		}

		public GenericObjectActionWrapper(IMultiAction action) {
			type = MULTI_ACTION;
			myMultiAction = action;
		}
		
		public boolean isAvailable(IActionContext context) {
			// A single action sees only the action object; a multi action sees only the whole
			// selection.
			return isAvailable(context.getActionObject(), context.getContextObjects());
		}
		
		private boolean isAvailable(Object actionObject, Object[] selection) {
			boolean result = false;
			
			// An unknown type leaves the result false.
			switch (type) {
			case SINGLE_ACTION:
				result = mySingleAction.isAvailable(actionObject);
				break;
			case MULTI_ACTION:
				result = myMultiAction.isAvailable(selection);
			}
			return result;
		}
		
		public boolean isEnabled(IActionContext context) {
			return isEnabled(context.getActionObject(), context.getContextObjects());
		}
		
		private boolean isEnabled(Object actionObject, Object[] selection) {
			boolean result = false;
			
			switch (type) {
			case SINGLE_ACTION:
				result = mySingleAction.isEnabled(actionObject);
				break;
			case MULTI_ACTION:
				result = myMultiAction.isEnabled(selection);
				break;
			}
			return result;
		}
		
		/**
		 * A single action runs on the action object alone; a multi action runs on all context
		 * objects.
		 */
		public void run(IActionContext context) {
			switch (type) {
			case SINGLE_ACTION:
				mySingleAction.run(context.getActionObject());
				break;
			case MULTI_ACTION:
				myMultiAction.run(context.getContextObjects());
				break;
			}
		}
		
		public ICategory getCategory() {
			ICategory cat = null;
			switch (type) {
			case SINGLE_ACTION:
				cat = mySingleAction.getCategory();
				break;
			case MULTI_ACTION:
				cat = myMultiAction.getCategory();
				break;
			}
			return cat;
		}

		/**
		 * @return true if the wrapped action implements IFallbackAction
		 */
		public boolean isFallbackAction() {
			// Only a wrapped action that implements IFallbackAction makes the wrapper a fallback.
			// checkIfFallbackAction also checks the wrapper itself for the interface.
			boolean result = false;
			if (mySingleAction != null && mySingleAction instanceof IFallbackAction) {
				result = true;
			} else if (myMultiAction != null && myMultiAction instanceof IFallbackAction) {
				result = true;
			} // else result is false
			return result;
		}

	}	 


	/**
	 * Returns a container with the wrapped single actions for the
	 * action object and the selection of the context.
	 * @param context IActionContext
	 * @return IGenericActionContainer
	 */
	public IGenericActionContainer getSingleActions(IActionContext context) {
		// This overload serves IActionProvider. getActions calls the abstract overloads, which
		// take plain objects.
		return getActions(context, GenericObjectActionWrapper.SINGLE_ACTION);
	}

	/**
	 * Returns a container with the wrapped multi actions for the
	 * selection of the context.
	 * @param context IActionContext
	 * @return IGenericActionContainer
	 */
	public IGenericActionContainer getMultiActions(IActionContext context) {
		return getActions(context, GenericObjectActionWrapper.MULTI_ACTION);
	}
	
	private IGenericActionContainer getActions(IActionContext context, int actionMode) {
		IGenericActionContainer resultContainer = new ConvenientActionContainer();

		switch (actionMode) {
		case GenericObjectActionWrapper.SINGLE_ACTION:
			// Subclasses must return a non-null array. Each element is wrapped separately, and the
			// order is kept.
			ISingleAction[] singleActions = getSingleActions(
					context.getActionObject(),
					context.getContextObjects());
	
			for (int i=0;i<singleActions.length;i++) {
				resultContainer.addAction(new GenericObjectActionWrapper(singleActions[i]));
			}
			break;
		case GenericObjectActionWrapper.MULTI_ACTION:
			// Multi actions receive only the selection, so every context from createActionContexts
			// yields the same multi actions.
			IMultiAction[] multiActions = getMultiActions(context.getContextObjects());
			for (int i=0;i<multiActions.length;i++) {
				resultContainer.addAction(new GenericObjectActionWrapper(multiActions[i]));
			}
			break;
		}
		return resultContainer;
	}
	
}
