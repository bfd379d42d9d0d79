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

	/**
	 * The subMenu value.
	 */
	private IAbstractMenu subMenu;

	/**
	 * @see MenuLabel#MenuLabel(IMenuLabelProvider, IMenuStatus, IAction)
	 */
	public SubMenuLabel(
		IMenuLabelProvider labelProvider,
		IMenuStatus menuStatus,
		IAction action) {
		// Leaves the sub menu null, so isEnabled then depends on the status alone.
		super(labelProvider, menuStatus, action);
	}

	/**
	 * @see MenuLabel#MenuLabel(IMenuLabelProvider, IMenuStatus)
	 */
	public SubMenuLabel(
		IMenuLabelProvider labelProvider,
		IMenuStatus menuStatus,
		IAbstractMenu subMenu) {
		this(labelProvider, menuStatus);
		setSubMenu(subMenu);
	}

	/**
	 * @see MenuLabel#MenuLabel(IMenuLabelProvider, IMenuStatus)
	 */
	public SubMenuLabel(
		IMenuLabelProvider labelProvider,
		IMenuStatus menuStatus) {
		super(labelProvider, menuStatus);
	}

	/**
	 * Sets the subMenu value.
	 * @param subMenu the subMenu value.
	 */
	public void setSubMenu(IAbstractMenu subMenu) {
		this.subMenu = subMenu;
	}

	/**
	 * Return the subMenu value.
	 * @return the subMenu value.
	 */
	public IAbstractMenu getSubMenu() {
		return subMenu;
	}

	/**
	 * Additionally disabled if the sub menu has no components or, for a
	 * plain menu, none of its items is enabled.
	 * @see MenuItem#isEnabled(IContext)
	 */
	public boolean isEnabled(IContext context) {
		// The sub menu is inspected only when this label's own status already allows it.
		boolean ret = super.isEnabled(context);
		if (ret) {
			IAbstractMenu absMenu = getSubMenu();
			if (absMenu instanceof IMenu) {
				IMenu menu = (IMenu) absMenu;
				IMenuComponent[] menuComponents = menu.getMenuComponents();
				// An empty sub menu is disabled even when its status is enabled.
				if (menuComponents.length <= 0) {
					ret = false;
				}

				boolean somethingEnabled = false;
				// Stops at the first enabled item.
				for (int i = 0;
					somethingEnabled == false && i < menuComponents.length;
					i++) {
					IMenuComponent iMenuComponent = menuComponents[i];
					// Only IMenuItem components count, so separators never enable the sub menu.
					// Nested parts count through their own isEnabled.
					if (iMenuComponent instanceof IMenuItem) {
						IMenuItem menuItem = (IMenuItem) iMenuComponent;
						boolean enabled = menuItem.isEnabled(context);
						if (enabled) {
							somethingEnabled = true;
						}
					}

				}
				if (somethingEnabled == false) {
					ret = false;
				}
			} else if (absMenu instanceof IRadioMenu) { 
				IRadioMenu radioMenu = (IRadioMenu) absMenu;
				// For radio menus only emptiness is checked, not whether any label is enabled.
				IMenuComponent[] menuComponents = radioMenu.getMenuComponents();
				if (menuComponents.length <= 0) {
					ret = false;
				}
			}
		}
		return ret;
	}
}
