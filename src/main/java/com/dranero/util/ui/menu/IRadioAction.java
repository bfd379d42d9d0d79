package com.dranero.util.ui.menu;

import com.dranero.util.ui.IAction;

/**
 * An <code>IAction</code> needs to be implemented if the attached menu actions
 * are fired based on operations and events from other sources (API and models).
 * This implementation can be set in <code>setAction<code>, since this action
 * is called on clicking on the <code>IMenuLabel</code>.
 * 
 * 
 */
public interface IRadioAction extends IAction {
	/**
	 * Called when the selected radio menu label changes.
	 * 
	 * @param index
	 *            The index of the newly selected label.
	 */
	public void radioChanged(final int index);
}
