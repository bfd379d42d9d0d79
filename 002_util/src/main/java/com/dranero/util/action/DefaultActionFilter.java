package com.dranero.util.action;

/**
 * The implementation of the <code>IActionFilter</code> interface, which allows
 * all actions of the provider to be displayed.
 * 
 */
public class DefaultActionFilter implements IActionFilter {

	/**
	 * The default implementation of the <code>IActionFilter</code> returns always
	 * <code>true</code>, which means that it allows the <code>IGenericAction</code> to be
	 * visible.
	 * @see IActionFilter#isAvailable(IGenericAction, IActionContext)
	 */
	public boolean isAvailable(final IGenericAction action, final IActionContext context) {
		// Every action is accepted regardless of context, so passing this filter has the same
		// effect as passing a null filter to checkIfActionsEnabledForActionContext.
		boolean result = true;
		return result;
	}

}
