/*
 * Builds an ordered tree of menu entries. Each add method wraps its arguments in a label,
 * separator or sub menu label, appends it to the inherited component list and returns it so
 * callers can keep configuring it. The overloads funnel down to one full form per kind. Where
 * arguments are left out, they fill in a new DefaultMenuStatus and a MenuLabelProvider built from
 * the title. Menu parts are appended as themselves, so their entries show inline, while sub menus
 * are appended behind a SubMenuLabel. Reads return an array copy of the list.
 */
package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.IAction;
import com.dranero.util.ui.menu.DefaultMenuStatus;
import com.dranero.util.ui.menu.IAbstractMenu;
import com.dranero.util.ui.menu.ICheckAction;
import com.dranero.util.ui.menu.ICheckMenuLabel;
import com.dranero.util.ui.menu.IMenu;
import com.dranero.util.ui.menu.IMenuComponent;
import com.dranero.util.ui.menu.IMenuLabel;
import com.dranero.util.ui.menu.IMenuLabelProvider;
import com.dranero.util.ui.menu.IMenuSeparator;
import com.dranero.util.ui.menu.IMenuStatus;
import com.dranero.util.ui.menu.IRadioAction;
import com.dranero.util.ui.menu.IRadioMenu;
import com.dranero.util.ui.menu.MenuLabelProvider;

import java.util.Vector;

public class Menu extends AbstractMenu implements IMenu {

	/**
	 * Public and mutable. Its value at construction time sets the separated flag of menus built
	 * through the no-argument and status-only constructors, including every sub menu and menu part
	 * this class creates.
	 */
	public static boolean DEFAULT_SEPARATOR_FLAG = true;

	private static IMenuSeparator MENU_SEPARATOR = new MenuSeparator();

	private boolean menuComponentsSeparated = false;

	/**
	 * Initial checked state used by the check overloads that take no boolean.
	 */
	private static boolean DEFAULT_CHECK_FLAG = false;

	public Menu() {
		this(new DefaultMenuStatus());
	}

	public Menu(final IMenuStatus menuStatus) {
		this(menuStatus, DEFAULT_SEPARATOR_FLAG);
	}

	public Menu(final IMenuStatus menuStatus, final boolean separate) {
		super(menuStatus);
		setMenuComponentsSeparated(separate);
	}

	public boolean isMenuComponentsSeparated() {
		return this.menuComponentsSeparated;
	}

	public void setMenuComponentsSeparated(final boolean separated) {
		this.menuComponentsSeparated = separated;
	}

	/**
	 * Copies the live list into a new array sized to match it, so changing the returned array
	 * leaves the menu unchanged. An empty menu gives a zero-length array.
	 */
	public IMenuComponent[] getMenuComponents() {
		Vector vector = getMenuComponentVector();
		IMenuComponent[] menuComponents = new IMenuComponent[vector.size()];
		return (IMenuComponent[]) vector.toArray(menuComponents);
	}

	public IMenuLabel addMenuAction(final IMenuLabelProvider menuLabelProvider, final IAction action) {
		return addMenuAction(menuLabelProvider, new DefaultMenuStatus(), action);
	}

	public IMenuLabel addMenuAction(final String title, final IAction action) {
		return addMenuAction(new MenuLabelProvider(title), action);
	}

	public IMenuLabel addMenuAction(final String title, final IMenuStatus menuStatus, final IAction action) {
		return addMenuAction(new MenuLabelProvider(title), menuStatus, action);
	}

	public IMenuLabel addMenuAction(IMenuLabelProvider menuLabelProvider, final IMenuStatus menuStatus, final IAction action) {
		IMenuLabel label = new MenuLabel(menuLabelProvider, menuStatus, action);
		addMenuComponent(label);
		return label;
	}

	public ICheckMenuLabel addCheckableMenuAction(final IMenuLabelProvider menuLabelProvider, final ICheckAction checkAction) {
		return addCheckableMenuAction(menuLabelProvider, new DefaultMenuStatus(), checkAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(final String title, final ICheckAction checkAction) {
		return addCheckableMenuAction(title, new DefaultMenuStatus(), checkAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(final String title, final IMenuStatus menuStatus, final ICheckAction checkAction) {
		return addCheckableMenuAction(new MenuLabelProvider(title), menuStatus, checkAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(final IMenuLabelProvider menuLabelProvider, final IMenuStatus menuStatus,
			final ICheckAction checkAction) {
		return addCheckableMenuAction(menuLabelProvider, menuStatus, DEFAULT_CHECK_FLAG, checkAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(final String title, final boolean isChecked, final ICheckAction checkAction) {
		return addCheckableMenuAction(new MenuLabelProvider(title), isChecked, checkAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(final IMenuLabelProvider menuLabelProvider, final boolean isChecked,
			final ICheckAction checkAction) {
		return addCheckableMenuAction(menuLabelProvider, new DefaultMenuStatus(), isChecked, checkAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(final String title, final IMenuStatus menuStatus, final boolean isChecked,
			final ICheckAction checkAction) {
		return addCheckableMenuAction(new MenuLabelProvider(title), menuStatus, isChecked, checkAction);
	}

	/**
	 * Every check overload ends here. The label stores the check action as its ordinary action,
	 * together with the given checked state.
	 */
	public ICheckMenuLabel addCheckableMenuAction(final IMenuLabelProvider menuLabelProvider, final IMenuStatus menuStatus,
			final boolean isChecked, final ICheckAction checkAction) {
		CheckMenuLabel checkMenuLabel = new CheckMenuLabel(menuLabelProvider, menuStatus, isChecked, checkAction);
		addMenuComponent(checkMenuLabel);
		return checkMenuLabel;
	}

	/**
	 * Gives every new sub menu a fresh DefaultMenuStatus and the current DEFAULT_SEPARATOR_FLAG. A
	 * status passed to addSubMenu is attached to the wrapping label instead.
	 */
	private IMenu createSubMenu() {
		return new Menu();
	}

	public IMenu addSubMenu(final String title) {
		IMenu subMenu = createSubMenu();
		addExistingSubMenu(subMenu, title);
		return subMenu;
	}

	public IMenu addSubMenu(final String title, final IMenuStatus menuStatus) {
		IMenu subMenu = createSubMenu();
		addExistingSubMenu(subMenu, title, menuStatus);
		return subMenu;
	}

	public IMenu addSubMenu(final IMenuLabelProvider menuLabelProvider) {
		IMenu subMenu = createSubMenu();
		addExistingSubMenu(subMenu, menuLabelProvider);
		return subMenu;
	}

	public IMenu addSubMenu(final IMenuLabelProvider menuLabelProvider, final IMenuStatus menuStatus) {
		IMenu subMenu = createSubMenu();
		addExistingSubMenu(subMenu, menuLabelProvider, menuStatus);
		return subMenu;
	}

	public void addExistingSubMenu(final IAbstractMenu subMenu, final String title) {
		addExistingSubMenu(subMenu, title, new DefaultMenuStatus());
	}

	public void addExistingSubMenu(final IAbstractMenu subMenu, final IMenuLabelProvider menuLabelProvider) {
		addExistingSubMenu(subMenu, menuLabelProvider, new DefaultMenuStatus());
	}

	public void addExistingSubMenu(final IAbstractMenu subMenu, final String title, final IMenuStatus menuStatus) {
		addExistingSubMenu(subMenu, new MenuLabelProvider(title), menuStatus);
	}

	/**
	 * All sub menu overloads end here. The sub menu is reached only through the new SubMenuLabel,
	 * whose enabled state also depends on the sub menu's contents.
	 */
	public void addExistingSubMenu(final IAbstractMenu subMenu, final IMenuLabelProvider menuLabelProvider, final IMenuStatus menuStatus) {
		SubMenuLabel subMenuLabel = new SubMenuLabel(menuLabelProvider, menuStatus, subMenu);
		addMenuComponent(subMenuLabel);
	}

	/**
	 * Appends a separator unless the last component already is one, so repeated calls never stack
	 * separators; an empty menu does get one. Example: with [label], the first call adds a
	 * separator and returns it. A second call sees that separator last, adds nothing and returns
	 * null.
	 */
	public IMenuSeparator addMenuSeparator() {
		IMenuSeparator menuSeparator = null;
		Vector vector = getMenuComponentVector();
		Object lastMenuComponent = vector.isEmpty() ? null : vector.lastElement();
		if (lastMenuComponent == null || !(lastMenuComponent instanceof IMenuSeparator)) {
			menuSeparator = new MenuSeparator();
			addMenuComponent(menuSeparator);
		}
		return menuSeparator;
	}

	public IMenu addMenuPart() {
		IMenu menu = new Menu();
		addExistingMenuPart(menu);
		return menu;
	}

	public IRadioMenu addRadioMenuPart() {
		IRadioMenu radioMenu = new RadioMenu();
		addExistingMenuPart(radioMenu);
		return radioMenu;
	}

	public IRadioMenu addRadioMenuPart(final IRadioAction radioAction) {
		IRadioMenu radioMenu = new RadioMenu(radioAction);
		addExistingMenuPart(radioMenu);
		return radioMenu;
	}

	/**
	 * Unlike a sub menu, the part is appended directly with no label, so its own entries sit at
	 * this menu's level.
	 */
	public void addExistingMenuPart(final IAbstractMenu abstractMenu) {
		addMenuComponent(abstractMenu);
	}

}
