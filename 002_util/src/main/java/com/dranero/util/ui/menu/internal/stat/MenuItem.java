/*
 * Base for menu entries that hold an IMenuStatus and answer enabled and visible by asking that
 * status with the given context on every call, so the results can change between calls.
 */
package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.menu.IMenuItem;
import com.dranero.util.ui.menu.IMenuStatus;

public abstract class MenuItem extends MenuComponent implements IMenuItem {
	private IMenuStatus menuStatus;

	public MenuItem(final IMenuStatus menuStatus) {
		setMenuStatus(menuStatus);
	}

	public void setMenuStatus(final IMenuStatus menuStatus) {
		this.menuStatus = menuStatus;
	}

	public IMenuStatus getMenuStatus() {
		return this.menuStatus;
	}

	public boolean isEnabled(final IContext context) {
		return getMenuStatus().isEnabled(context);
	}

	public boolean isVisible(final IContext context) {
		return getMenuStatus().isVisible(context);
	}
}
