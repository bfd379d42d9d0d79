package com.dranero.util.ui.action;

import com.dranero.util.action.IActionContext;
import com.dranero.util.action.ICategory;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Class <code>DefaultAction</code> is a dummy action for placeholder purposes.
 */
public class DefaultAction implements IDisplayableAction {
	/**
	 * Starts as "" so the protected no-argument constructor gives non-null text. The public
	 * constructor stores whatever it is given, including null.
	 */
	private String text = "";

	/**
	 * Create an empty action. The text will be empty (not null) and the run
	 * method will print a message to standard output.
	 */
	protected DefaultAction() {
	}

	/**
	 * Create an action with to the given text. This text can be used for menu /
	 * toolbar contributions.
	 * 
	 * @param text
	 *            the action text.
	 */
	public DefaultAction(String text) {
		this.text = text;
	}

	/**
	 * @see com.dranero.util.ui.action.IDisplayableAction#getText()
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * @see com.dranero.util.ui.action.IDisplayableAction#getToolTipText()
	 */
	public String getToolTipText() {
		return "";
	}

	/**
	 * @see com.dranero.util.ui.action.IDisplayableAction#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public void run(IActionContext actionContext) {
		// Calls actionContext.getActionObject() for the printout, so a null context throws
		// NullPointerException.
		System.out
				.println("DefaultAction.run(IActionContext actionContext = " + actionContext.getActionObject() + ")");
	}

	public ICategory getCategory() {
		return null;
	}

	/**
	 * Enabled and available for every context, so this action is never filtered out by these
	 * checks.
	 */
	public boolean isEnabled(IActionContext ctx) {
		return true;
	}

	public boolean isAvailable(IActionContext ctx) {
		return true;
	}

	public boolean isFallbackAction() {
		return false;
	}
}
