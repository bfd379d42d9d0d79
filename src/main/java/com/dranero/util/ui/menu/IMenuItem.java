package com.dranero.util.ui.menu;

/**
 * This interface comes very useful if one has to handle all Menu Objects which
 * are visible at some point of the menu construction as follows:<br>
 * Examples:
 * <ol>
 * <li> If a para menu builder observes the <code>IMenuStatus</code> of a
 * main-menu item created through the main-menu builder to determine if the
 * submenu entries for this part should be shown.
 * <li> If a invoking procedure has to store one type of menu items to another
 * place.
 * </ol>
 * Compare with example 1b, also consider that this interface does not deal with
 * <code>IMenuLabels</code> since here a menu part can hold another menu part
 * as a submenu or another application part needs to add rather a new label than
 * a whole new submenu part.<br>
 * It is rather designed for handling the effect of the comparision with the
 * <code>MenuLabels</code> (see also <code>IAction<code>).
 * In example 2 the item should be stored since it rather doesn't describe an
 * action but holds a submenu usually in a main menu for example.<br>
 * Perhaps an invoking menu builder wants to add submenu entries only to
 * <code>MenuLabels</code> of a certain main-menu entry.
 * 
 * 
 */
public interface IMenuItem extends IMenuComponent, IMenuStatus {
	/**
	 * Sets the <code>IMenuStatus</code> of this <code>IMenuItem</code>.
	 * 
	 * @param status
	 */
	public void setMenuStatus(final IMenuStatus status);

	/**
	 * Returns the <code>IMenuStatus</code> of this <code>IMenuItem</code>.
	 * 
	 * @return <code>IMenuStatus</code>
	 */
	public IMenuStatus getMenuStatus();

}
