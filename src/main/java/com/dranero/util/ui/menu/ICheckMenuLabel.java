package com.dranero.util.ui.menu;

/**
 * This is an <code>IMenuLabel</code> that has the ability to toggle in a
 * checked/unchecked state.<br>
 * The menu builder that is constructing a menu part has two tasks in
 * completing this addition: <br>
 * One, present the label as menu item. <br>
 * Two, on empty new ICheckMenuLabel objects ensure that when the action is
 * executed the checked/unchecked state is changing. But if setChecked or
 * toggleChecked has been called ensure that the menu item gets the state it was
 * set to.
 * 
 */
public interface ICheckMenuLabel extends IMenuLabel {
	/**
	 * Returns if the <code>MenuLabel</code> is in checked state.
	 * 
	 * @return checked state.
	 */
	public boolean isChecked();

	/**
	 * Sets checked state.
	 * 
	 * @param checked
	 *            Set state to this value.
	 */
	public void setChecked(boolean checked);

	/**
	 * Toggles the state of the CheckMenuLabel.
	 */
	public void toggleChecked();

	/**
	 * Sets an Action that handles the performation if the menu label is
	 * checked/unchecked. This is optional.
	 * 
	 * @param action
	 *            A CheckAction for handling the checking or unchecking of the
	 *            label.
	 * @see #setAction(IAction action)
	 */
	public void setCheckAction(ICheckAction action);

	/**
	 * Returns the action if there is one.
	 * 
	 * @return checked Action.
	 */
	public ICheckAction getCheckAction();
}
