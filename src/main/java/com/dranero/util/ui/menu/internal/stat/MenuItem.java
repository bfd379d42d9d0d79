package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.menu.IMenuItem;
import com.dranero.util.ui.menu.IMenuStatus;

/**
 * Represents every item, which can be in a menu (actions, menues, ...).
 */
public abstract class MenuItem extends MenuComponent implements IMenuItem {

	/**
	 * The menuStatus value.
	 */
	private IMenuStatus menuStatus;

	public MenuItem(IMenuStatus menuStatus) {
		setMenuStatus(menuStatus);
	}

	/**
	 * Sets the menuStatus value.
	 * @param menuStatus the menuStatus value.
	 */
	public void setMenuStatus(IMenuStatus menuStatus) {
		this.menuStatus = menuStatus;
	}

	/**
	 * Return the menuStatus value.
	 * @return the menuStatus value.
	 */
	public IMenuStatus getMenuStatus() {
		return menuStatus;
	}

	/**
	 * @see IMenuItem#isEnabled(IContext)
	 */
	public boolean isEnabled(IContext context) {
		// Needs a non-null status. Enabled and visible are decided entirely by the status for the
		// given context.
		return getMenuStatus().isEnabled(context);
	}
	/**
	 * @see IMenuItem#isVisible(IContext)
	 */
	public boolean isVisible(IContext context) {
		return getMenuStatus().isVisible(context);
	}
}
