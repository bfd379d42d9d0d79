package com.dranero.util.ui.action;

import com.dranero.util.action.IActionContext;
import com.dranero.util.action.ICategory;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Default displayable action implementation.
 */
public class DefaultAction implements IDisplayableAction {

	/** the displayed text */
	private String text = "";

	/**
	 * Hidden default constructor.
	 */
	protected DefaultAction() {
		// hide the default constructor
	}

	/**
	 * Standard constructor.
	 * @param text the displayed text set on the action
	 */
	public DefaultAction(String text) {
		// The text is stored as given, so passing null makes getText return null.
		this.text = text;
	}

	/**
	 * @see IDisplayableAction#getText()
	 */
	public String getText() {
		return text;
	}

	/**
	 * @see IDisplayableAction#getToolTipText()
	 */
	public String getToolTipText() {
		// tool tip text is empty
		return "";
	}

	/**
	 * @see IDisplayableAction#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		// no image is used by this implementation
		return null;
	}

	/**
	 * @see IDisplayableAction#run(IActionContext)
	 */
	public void run(IActionContext actionContext) {
		// Only prints to standard output. actionContext must not be null, since getActionObject is
		// called on it.
		System.out.println("DefaultAction.run(IActionContext actionContext = " + actionContext.getActionObject() + ")");
	}

	/**
	 * @see IDisplayableAction#getCategory()
	 */
	public ICategory getCategory() {
		// no category is associated with this action
		return null;
	}

	/**
	 * @see IDisplayableAction#isEnabled(IActionContext)
	 */
	public boolean isEnabled(IActionContext actionContext) {
		// action is fully enabled
		return true;
	}

	/**
	 * @see IDisplayableAction#isAvailable(IActionContext)
	 */
	public boolean isAvailable(IActionContext actionContext) {
		// action is fully available
		return true;
	}

	/**
	 * @see IDisplayableAction#isFallbackAction()
	 */
	public boolean isFallbackAction() {
		// Reports false for every DefaultAction instance.
		return false;
	}
}
