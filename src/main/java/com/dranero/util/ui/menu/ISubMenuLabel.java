package com.dranero.util.ui.menu;

/**
 * This is a special case of a <code>IMenuLabel</code>. It is filled with a
 * sub menu and builds an entry. If <code>setText(String)</code> of an
 * <code>IMenuLabel</code> is called this will also set the menu title above
 * the displayed menu items.
 * 
 */
public interface ISubMenuLabel extends IMenuLabel {
	/**
	 * Sets a sub menu for this MenuLabel. This has to be set so no action
	 * should be set for this menu label. It should be not <code>null</code>
	 * and no other menu than the created sub menu for this <code>IMenuLabel</code>.
	 * 
	 * @param subMenu
	 */
	public void setSubMenu(final IAbstractMenu subMenu);

	/**
	 * Returns the menu that is already shown as sub menu for this
	 * <code>IMenuLabel</code> and hence is not equal to <code>null</code>.
	 * 
	 * @return The sub menu.
	 */
	public IAbstractMenu getSubMenu();
}
