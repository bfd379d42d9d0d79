package com.dranero.util.ui.menu;

import com.dranero.util.ui.IAction;

/**
 * This is the base for menu labels which can be added to menu parts. It is not
 * recommended to add single menu labels to menus. This is for instance useful
 * if a menu part holds labels with certain names and short-cuts which has to be
 * reused and the framework user needs the label to change the action event
 * later on.
 * 
 */
public interface IMenuLabel extends IMenuItem, IMenuLabelProvider {

	/**
	 * Sets the action for this <code>IMenuLabel</code>. This is the optional
	 * action the menu item should perform if the user clicks on the
	 * corresponding label.
	 * 
	 * @param action
	 *            This can be <code>null</code>.
	 */
	public void setAction(final IAction action);

	/**
	 * Returns the action of this <code>IMenuLabel</code> or <code>null</code>
	 * if no action has been set.
	 * 
	 * @return <code>null</code> or the set action.
	 */
	public IAction getAction();

	/**
	 * Sets a label provider for this <code>IMenuLabel</code> to have a
	 * dynamically changable identifier. If a value != <code>null</code> is
	 * set, it holds closure over the static values of text, image, shortcut and
	 * description. So the setText..()-methods have to be reconfigured after
	 * setting a new non-<code>null</code> label-provider.
	 * 
	 * @param labelProvider
	 */
	public void setLabelProvider(final IMenuLabelProvider labelProvider);

	/**
	 * Returns the label provider if there is one set else <code>null</code>.
	 * 
	 * @return <code>null</code> or the label provider
	 */
	public IMenuLabelProvider getLabelProvider();

}
