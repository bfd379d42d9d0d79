/*
 * Menu label that points at a sub menu and derives its enabled state from both its own status and
 * that sub menu's contents.
 */
package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.IAction;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.menu.IAbstractMenu;
import com.dranero.util.ui.menu.IMenu;
import com.dranero.util.ui.menu.IMenuComponent;
import com.dranero.util.ui.menu.IMenuItem;
import com.dranero.util.ui.menu.IMenuLabelProvider;
import com.dranero.util.ui.menu.IMenuStatus;
import com.dranero.util.ui.menu.IRadioMenu;
import com.dranero.util.ui.menu.ISubMenuLabel;

public class SubMenuLabel extends MenuLabel implements ISubMenuLabel {

	private IAbstractMenu subMenu;

	/**
	 * Leaves the sub menu null. isEnabled then returns the status result alone, since null matches
	 * neither menu type.
	 */
	public SubMenuLabel(final IMenuLabelProvider labelProvider, final IMenuStatus menuStatus, final IAction action) {
		super(labelProvider, menuStatus, action);
	}

	public SubMenuLabel(final IMenuLabelProvider labelProvider, final IMenuStatus menuStatus, final IAbstractMenu subMenu) {
		this(labelProvider, menuStatus);
		setSubMenu(subMenu);
	}

	public SubMenuLabel(final IMenuLabelProvider labelProvider, final IMenuStatus menuStatus) {
		super(labelProvider, menuStatus);
	}

	public void setSubMenu(final IAbstractMenu subMenu) {
		this.subMenu = subMenu;
	}

	public IAbstractMenu getSubMenu() {
		return this.subMenu;
	}

	/**
	 * Checks its own status first and inspects the sub menu only when that passes. For a plain
	 * menu, at least one component must be an enabled IMenuItem. A nested menu part counts by its
	 * own status, without looking inside it. Example: a sub menu holding two disabled labels
	 * yields false. A radio sub menu only needs at least one label, whatever their statuses.
	 */
	public boolean isEnabled(final IContext context) {
		boolean isEnabled = super.isEnabled(context);
		if (isEnabled) {
			IAbstractMenu subMenu = getSubMenu();
			if (subMenu instanceof IMenu) {
				IMenuComponent[] menuComponents = ((IMenu) subMenu).getMenuComponents();
				if (menuComponents.length <= 0) {
					isEnabled = false;
				}
				// a sub menu is only enabled if it contains at least one enabled item
				boolean containsMenuItem = false;
				for (int i = 0; !containsMenuItem && i < menuComponents.length; i++) {
					IMenuComponent menuComponent = menuComponents[i];
					if (menuComponent instanceof IMenuItem && ((IMenuItem) menuComponent).isEnabled(context)) {
						containsMenuItem = true;
					}
				}
				if (!containsMenuItem) {
					isEnabled = false;
				}
			} else if (subMenu instanceof IRadioMenu) {
				if (((IRadioMenu) subMenu).getMenuComponents().length <= 0) {
					isEnabled = false;
				}
			}
		}
		return isEnabled;
	}

}
