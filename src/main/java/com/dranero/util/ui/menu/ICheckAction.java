package com.dranero.util.ui.menu;

import com.dranero.util.ui.IAction;

/**
 * To handle events that the checking state of the associated
 * <code>ICheckMenuLabel</code> changes. This comes in addition to the action
 * which is just handling the clicking on a menu label. From the menu builders
 * point of view the action of the <code>ICheckMenuLabel</code> is invoked
 * AFTER that checked() or unchecked() is executed and the according label is
 * checked or unchecked.
 * 
 * 
 */
public interface ICheckAction extends IAction {
	/**
	 * Calls after that and either setChecked or toggleChecked is called on the
	 * <code>ICheckMenuLabel</code> with true.
	 */
	public void checked();

	/**
	 * Calls after that and either setChecked or toggleChecked is called on the
	 * <code>ICheckMenuLabel</code> with false.
	 */
	public void unchecked();
}
