package com.dranero.util.ui.action;

import com.dranero.util.action.IGenericAction;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * <p/>
 * Extended <code>IGenericAction</code> interface for visualization support.
 */
public interface IDisplayableAction extends IGenericAction {

	/**
	 * Get the displayed text for this action.
	 * @return the displayed text for this action.
	 */
	public String getText();

	/**
	 * Get the displayed tool tip text for this action.
	 * @return the displayed tool tip text for this action.
	 */
	public String getToolTipText();

	/**
	 * Get image descriptor for this action.
	 * @return the image descriptor for this action.
	 */
	public ImageDescriptor getImageDescriptor();
}
