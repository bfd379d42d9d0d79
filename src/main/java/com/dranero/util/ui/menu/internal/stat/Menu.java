/*
 * Menu builds an ordered tree of menu entries: plain action labels, checkable labels, labels that
 * open a submenu, separators, and nested menu parts that are either plain or radio menus. Every
 * add method creates its component and appends it through the inherited addMenuComponent, so
 * getMenuComponents yields entries in insertion order. Overloads taking a string wrap it in a
 * MenuLabelProvider. Overloads without a status create a fresh DefaultMenuStatus per entry, so
 * entries share a status only when the caller passes the same one. The separated flag is only
 * stored and read here.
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
import com.dranero.util.ui.menu.ISubMenuLabel;
import com.dranero.util.ui.menu.MenuLabelProvider;

import java.util.Vector;

/**
 * Through AbstractMenu a Menu is itself a MenuItem with its own status, which is what lets one be
 * nested as a part or wrapped as a submenu.
 */
public class Menu extends AbstractMenu implements IMenu {

	/**
	 * The flag indicates if menus created by the default constructor are separated.
	 * @see Menu#Menu()
	 */
	public static boolean DEFAULT_SEPARATOR_FLAG = true;

	/**
	 * A shared instance of <code>MenuSeparator</code>.
	 */
	private static IMenuSeparator MENU_SEPARATOR = new MenuSeparator();

	/**
	 * The flag which indicates if the menu components will be separated.
	 */
	private boolean menuComponentsSeparated = false;

	public Menu() {
		this(new DefaultMenuStatus());
	}

	public Menu(IMenuStatus menuStatus) {
		// The static flag is read at construction, so changing DEFAULT_SEPARATOR_FLAG affects only
		// menus created afterwards, including submenus and parts made by createSubMenu and
		// addMenuPart.
		this(menuStatus, DEFAULT_SEPARATOR_FLAG);
	}

	/**
	 * @see AbstractMenu#AbstractMenu(IMenuStatus)
	 */
	public Menu(IMenuStatus menuStatus, boolean separatorFlag) {
		super(menuStatus);
		setMenuComponentsSeparated(separatorFlag);
	}

	/**
	 * Return the flag which indicates if the menu components will be separated.
	 * @return the flag which indicates if the menu components will be separated.
	 */
	public boolean isMenuComponentsSeparated() {
		return menuComponentsSeparated;
	}

	/**
	 * Sets the flag which indicates if the menu components will be separated.
	 * @param separatorFlag the flag which indicates if the menu components will be separated.
	 */
	public void setMenuComponentsSeparated(boolean separatorFlag) {
		menuComponentsSeparated = separatorFlag;
	}

	/**
	 * @see IAbstractMenu#getMenuComponents()
	 */
	public IMenuComponent[] getMenuComponents() {
		// The array is sized to the vector, so toArray fills it in place and returns it; the
		// result is a snapshot, and writing to it does not change the menu. An empty menu gives a
		// zero-length array because the vector is created on first access.
		Vector subMenuComponentVector = getMenuComponentVector();
		IMenuComponent[] subMenuComponentArray =
			new IMenuComponent[subMenuComponentVector.size()];
		subMenuComponentArray =
			(IMenuComponent[]) subMenuComponentVector.toArray(
				subMenuComponentArray);
		return subMenuComponentArray;
	}

	/**
	 * @see IMenu#addMenuAction(IMenuLabelProvider, IAction)
	 */
	public IMenuLabel addMenuAction(
		IMenuLabelProvider menuLabelProvider,
		IAction menuAction) {
		// A new DefaultMenuStatus is created for each call, so two entries added this way do not
		// share enabled or visible state.
		return addMenuAction(
			menuLabelProvider,
			new DefaultMenuStatus(),
			menuAction);
	}

	/**
	 * @see IMenu#addMenuAction(String, IAction)
	 */
	public IMenuLabel addMenuAction(String menuText, IAction menuAction) {
		return addMenuAction(new MenuLabelProvider(menuText), menuAction);
	}

	/**
	 * @see IMenu#addMenuAction(String, IMenuStatus, IAction)
	 */
	public IMenuLabel addMenuAction(
		String menuText,
		IMenuStatus menuStatus,
		IAction menuAction) {
		return addMenuAction(
			new MenuLabelProvider(menuText),
			menuStatus,
			menuAction);
	}

	/**
	 * @see IMenu#addMenuAction(IMenuLabelProvider, IMenuStatus, IAction)
	 */
	public IMenuLabel addMenuAction(
		IMenuLabelProvider menuLabelProvider,
		IMenuStatus menuStatus,
		IAction menuAction) {
		// All action-label overloads end here; the label is returned so callers can later change
		// its text, image or shortcut.
		IMenuLabel newMenuAction =
			new MenuLabel(menuLabelProvider, menuStatus, menuAction);
		addMenuComponent(newMenuAction);
		return newMenuAction;
	}

	/**
	 * The default flag for checkable <code>MenuLabel</code>s.
	 */
	private static boolean DEFAULT_CHECK_FLAG = false;

	/**
	 * Every checkable overload funnels into the five-argument version; the ones without a flag
	 * pass DEFAULT_CHECK_FLAG, so such labels start unchecked.
	 */
	public ICheckMenuLabel addCheckableMenuAction(
		IMenuLabelProvider menuLabelProvider,
		ICheckAction menuAction) {
		return addCheckableMenuAction(
			menuLabelProvider,
			new DefaultMenuStatus(),
			menuAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(
		String menuText,
		ICheckAction menuAction) {
		return addCheckableMenuAction(
			menuText,
			new DefaultMenuStatus(),
			menuAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(
		String menuText,
		IMenuStatus menuStatus,
		ICheckAction menuAction) {
		return addCheckableMenuAction(
			new MenuLabelProvider(menuText),
			menuStatus,
			menuAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(
		IMenuLabelProvider menuLabelProvider,
		IMenuStatus menuStatus,
		ICheckAction menuAction) {
		return addCheckableMenuAction(
			menuLabelProvider,
			menuStatus,
			DEFAULT_CHECK_FLAG,
			menuAction);
	}
	
	public ICheckMenuLabel addCheckableMenuAction(
		String menuText,
		boolean checkFlag,
		ICheckAction menuAction) {
		// This path gets its DefaultMenuStatus from the provider overload below rather than
		// creating one itself.
		return addCheckableMenuAction(
			new MenuLabelProvider(menuText),
			checkFlag,
			menuAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(
		IMenuLabelProvider menuLabelProvider,
		boolean checkFlag,
		ICheckAction menuAction) {
		return addCheckableMenuAction(
			menuLabelProvider,
			new DefaultMenuStatus(),
			checkFlag,
			menuAction);
	}

	public ICheckMenuLabel addCheckableMenuAction(
		String menuText,
		IMenuStatus menuStatus,
		boolean checkFlag,
		ICheckAction menuAction) {
		return addCheckableMenuAction(
			new MenuLabelProvider(menuText),
			menuStatus,
			checkFlag,
			menuAction);
	}
	
	public ICheckMenuLabel addCheckableMenuAction(
		IMenuLabelProvider menuLabelProvider,
		IMenuStatus menuStatus,
		boolean checkFlag,
		ICheckAction menuAction) { 
		// The initial check state is stored on the label, and toggling it later through the
		// returned ICheckMenuLabel only flips that field without touching the action.
		ICheckMenuLabel newCheckAction =
			new CheckMenuLabel(menuLabelProvider, menuStatus, checkFlag, menuAction);
		addMenuComponent(newCheckAction);
		return newCheckAction;
	}
	
	
	/**
	 * New submenus use the no-argument constructor, so they get their own DefaultMenuStatus and
	 * the current DEFAULT_SEPARATOR_FLAG.
	 */
	private IMenu createSubMenu() {
		IMenu newSubMenu = new Menu();
		return newSubMenu;
	}

	/**
	 * @see IMenu#addSubMenu(String)
	 */
	public IMenu addSubMenu(String menuText) {
		IMenu newSubMenu = createSubMenu();
		addExistingSubMenu(newSubMenu, menuText);
		return newSubMenu;
	}

	/**
	 * @see IMenu#addSubMenu(String, IMenuStatus)
	 */
	public IMenu addSubMenu(String menuText, IMenuStatus menuStatus) {
		// The given status goes to the SubMenuLabel shown in this menu, not to the new submenu,
		// which keeps its default status.
		IMenu newSubMenu = createSubMenu();
		addExistingSubMenu(newSubMenu, menuText, menuStatus);
		return newSubMenu;
	}

	/**
	 * @see IMenu#addSubMenu(IMenuLabelProvider)
	 */
	public IMenu addSubMenu(IMenuLabelProvider menuLabelProvider) {
		IMenu newSubMenu = createSubMenu();
		addExistingSubMenu(newSubMenu, menuLabelProvider);
		return newSubMenu;
	}

	/**
	 * @see IMenu#addSubMenu(IMenuLabelProvider, IMenuStatus)
	 */
	public IMenu addSubMenu(
		IMenuLabelProvider menuLabelProvider,
		IMenuStatus menuStatus) {
		IMenu newSubMenu = createSubMenu();
		addExistingSubMenu(newSubMenu, menuLabelProvider, menuStatus);
		return newSubMenu;
	}

	/**
	 * @see IMenu#addExistingSubMenu(IAbstractMenu, String)
	 */
	public void addExistingSubMenu(IAbstractMenu subMenu, String menuText) {
		addExistingSubMenu(subMenu, menuText, new DefaultMenuStatus());
	}

	/**
	 * @see IMenu#addExistingSubMenu(IAbstractMenu, IMenuLabelProvider)
	 */
	public void addExistingSubMenu(
		IAbstractMenu subMenu,
		IMenuLabelProvider menuLabelProvider) {
		addExistingSubMenu(subMenu, menuLabelProvider, new DefaultMenuStatus());
	}

	/**
	 * @see IMenu#addExistingSubMenu(IAbstractMenu, String, IMenuStatus)
	 */
	public void addExistingSubMenu(
		IAbstractMenu subMenu,
		String menuText,
		IMenuStatus menuStatus) {
		addExistingSubMenu(
			subMenu,
			new MenuLabelProvider(menuText),
			menuStatus);
	}

	/**
	 * @see IMenu#addExistingSubMenu(IAbstractMenu, IMenuLabelProvider, IMenuStatus)
	 */
	public void addExistingSubMenu(
		IAbstractMenu subMenu,
		IMenuLabelProvider menuLabelProvider,
		IMenuStatus menuStatus) {
		// The submenu is not stored directly; it is wrapped in a SubMenuLabel, so it appears in
		// getMenuComponents as a label, and that label reports itself disabled when the submenu
		// has no components or, for a plain menu, no enabled item.
		ISubMenuLabel labelForSubMenu =
			new SubMenuLabel(menuLabelProvider, menuStatus, subMenu);
		addMenuComponent(labelForSubMenu);
	}

	/**
	 * @see IMenu#addMenuSeparator()
	 */
	public IMenuSeparator addMenuSeparator() {
		// A separator is appended only when the menu is empty or its last entry is not already a
		// separator, which keeps separators from stacking: with entries [A] a separator is added
		// and returned, with [A, separator] nothing is added and null is returned.
		IMenuSeparator newSeparator = null;
		Vector menuComponentVector = getMenuComponentVector();
		Object lastElement =
			menuComponentVector.isEmpty() ? null : menuComponentVector.lastElement();
		if (lastElement == null 
			|| lastElement instanceof IMenuSeparator == false) { 
			newSeparator = new MenuSeparator();
			addMenuComponent(newSeparator); 
		} 
		return newSeparator;
	}

	/**
	 * @see IMenu#addMenuPart()
	 */
	public IMenu addMenuPart() {
		// Unlike a submenu, a part is added as a component itself, with no label wrapping it.
		IMenu newMenuPart = new Menu();
		addExistingMenuPart(newMenuPart);
		return newMenuPart;
	}

	/**
	 * @see IMenu#addRadioMenuPart()
	 */
	public IRadioMenu addRadioMenuPart() {
		// The no-argument RadioMenu gets a RadioActionAdapter as its radio action.
		IRadioMenu newRadioMenuPart = new RadioMenu();
		addExistingMenuPart(newRadioMenuPart);
		return newRadioMenuPart;
	}

	/**
	 * @see IMenu#addRadioMenuPart(IRadioAction)
	 */
	public IRadioMenu addRadioMenuPart(IRadioAction radioAction) {
		IRadioMenu newRadioMenuPart = new RadioMenu(radioAction);
		addExistingMenuPart(newRadioMenuPart);
		return newRadioMenuPart;
	}

	/**
	 * @see IMenu#addExistingMenuPart(IAbstractMenu)
	 */
	public void addExistingMenuPart(IAbstractMenu menuPart) {
		// No duplicate check is made, so adding the same part twice lists it twice.
		addMenuComponent(menuPart);
	}
}
