/*
 * Keeps the ordered list of child components shared by Menu and RadioMenu. The list is created on
 * first access, and children are appended with no check for duplicates or null.
 */
package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.menu.IAbstractMenu;
import com.dranero.util.ui.menu.IMenuComponent;
import com.dranero.util.ui.menu.IMenuStatus;

import java.util.Vector;

public abstract class AbstractMenu extends MenuItem implements IAbstractMenu {
	private Vector menuComponents;

	public AbstractMenu(final IMenuStatus menuStatus) {
		super(menuStatus);
	}

	protected Vector getMenuComponentVector() {
		if (menuComponents == null) {
			menuComponents = new Vector();
		}
		return menuComponents;
	}

	protected void addMenuComponent(final IMenuComponent menuComponent) {
		getMenuComponentVector().add(menuComponent);
	}

}
