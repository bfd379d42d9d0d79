package com.dranero.util.ui.menu;

import com.dranero.util.ui.IAction;

/**
 * This interface represents a menu part. It is used as input for a IMenuViewer
 * <br>
 * in different systems. The user can dynamically add children of menu part. The
 * <code>IMenuComponent</code>s are organized in the following way: <br>
 * 1. Every newly added <code>IMenuComponent</code>will be displayed somewhere
 * before the children of the submenu of this menu part. <br>
 * 2. Every newly added group of <code>IMenuComponent</code>s will be
 * displayed above the previous added array of <code>IMenuComponent</code>s.
 * <br>
 * 3. A new <code>IMenuComponent</code> / array of <code>IMenuComponent</code>s
 * can only be added below the last added separator. 4. To force a separator
 * between two user added <code>IMenuComponent</code>s / array of
 * <code>IMenuComponent</code>s you can add a <code>IMenuSeparator</code>.
 * 
 * 
 */
public interface IMenu extends IAbstractMenu {
	/**
	 * Sets the default value for all user added <code>IMenuComponent</code>s
	 * (including <code>ISubMenuLabel</code>). The user decides if a
	 * <code>IMenuSeparator</code> should be displayed below every set of
	 * <code>IMenuComponent</code>s or not.
	 * 
	 * @param value
	 *            If true every group of <code>IMenuComponent</code> will be
	 *            separated from the one before if it has at least one
	 *            <code>IMenuComponent</code> . (default => false)
	 * @see #addMenuPart()
	 */
	public void setMenuComponentsSeparated(boolean value);

	/**
	 * Returns the default value for all user added <code>IMenuComponent</code>
	 * s (including <code>IMenuLabel</code>). If true a
	 * <code>MenuSeparator</code> will be added below every set of
	 * <code>IMenuComponent</code>s.<br>
	 * Consider that this is just the default value which has to be used for
	 * every new <code>IMenuComponent</code> or group of
	 * <code>IMenuComponent</code>s which a user adds through its
	 * <code>addMenuAction(...)</code> methods. For different behavior only call
	 * the methods <code>addMenuPart()</code> (and then according
	 * <code>IMenuLabel</code>) or <code>addSubMenu()</code>.
	 * 
	 * @return true if the groups of menu components are separated.
	 */
	public boolean isMenuComponentsSeparated();

	/**
	 * Returns all added <code>IMenuComponent</code> s from this menu t. Now
	 * it's possible to investigate which action the user added to this menu and
	 * what he wants to do (for instance add a new menu label to a certain
	 * place).
	 * 
	 * @return All added <code>IMenuLabel</code> s and <code>Menu</code> s for
	 *         this menu(part).
	 */
	public IMenuComponent[] getMenuComponents();

	/**
	 * Adds a new <code>IMenuLabel</code> with the given action and the string
	 * as it's label.<br>
	 * This will always be one menu item on the menu surface.<br>
	 * The default behavior to separate this new <code>IMenuComponent</code>
	 * of their predecessor is shown below:
	 * @see #isMenuComponentsSeparated()
	 * 
	 * @param label
	 *            Menu item.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created IMenuLabel object which was added to this menu
	 *         part.
	 */
	public IMenuLabel addMenuAction(final String label, final IAction action);

	/**
	 * Adds a new <code>IMenuLabel</code> with the given action and given a
	 * label provider which provides the displayed content.<br>
	 * This will always be one menu item on the menu surface.<br>
	 * The default behavior to separate this new <code>IMenuComponent</code>
	 * of their predecessor is shown below:
	 * 
	 * @see #isMenuComponentsSeparated()
	 * 
	 * @param labelProvider
	 *            Displayed content of the menu item.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created IMenuLabel object which was added to this menu
	 *         part.
	 */
	public IMenuLabel addMenuAction(final IMenuLabelProvider labelProvider, final IAction action);

	/**
	 * Adds a new <code>IMenuLabel</code> with the given action and the string
	 * as it's label.<br>
	 * This will always be one menu item on the menu surface.<br>
	 * The default behavior to separate this new <code>IMenuComponent</code>
	 * of their predecessor is shown below:
	 * 
	 * @see #isMenuComponentsSeparated()
	 * 
	 * The new <code>IMenuComponent</code> will be shown only if the following
	 * condition is true:
	 * 
	 * <pre>
	 * menuStatus.isVisible(context) == true
	 * </pre>
	 * 
	 * The new <code>IMenuComponent</code> will be enabled only if the
	 * following condition is true:
	 * 
	 * <pre>
	 * menuStatus.isEnabled(context) == true
	 * </pre>
	 * 
	 * @param label
	 *            Menu item.
	 * @param menuStatus
	 *            Status of the menu item.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created IMenuLabel object which was added to this menu
	 *         part.
	 */
	public IMenuLabel addMenuAction(final String label, final IMenuStatus menuStatus, final IAction action);

	/**
	 * Adds a new <code>IMenuLabel</code> with the given action and given a
	 * label provider which provides the displayed content.<br>
	 * This will always be one menu item on the menu surface.<br>
	 * The default behavior to separate this new <code>IMenuComponent</code>
	 * of their predecessor is shown below:
	 * 
	 * @see #isMenuComponentsSeparated()
	 * 
	 * The new <code>IMenuComponent</code> will be shown only if the following
	 * condition is true:
	 * 
	 * <pre>
	 * menuStatus.isVisible(context) == true
	 * </pre>
	 * 
	 * The new <code>IMenuComponent</code> will be enabled only if the
	 * following condition is true:
	 * 
	 * <pre>
	 * menuStatus.isEnabled(context) == true
	 * </pre>
	 * 
	 * @param labelProvider
	 *            Displayed content of the menu item.
	 * @param menuStatus
	 *            Status of the menu item.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created IMenuLabel object which was added to this menu
	 *         part.
	 */
	public IMenuLabel addMenuAction(final IMenuLabelProvider labelProvider, final IMenuStatus menuStatus,
			final IAction action);

	/**
	 * Adds a <code>ICheckMenuLabel</code> with the given action and the string
	 * as displayed content for the menu item.<br>
	 * The new <code>IMenuComponent</code> will be unchecked by default. If the
	 * action events for the state of a checked CheckMenuLabel is needed, the
	 * <code>ICheckAction</code> has to be set on the <code>ICheckMenuLabel</code>.<br>
	 * The action events will be executed AFTER the checked status of the
	 * CheckMenuLabel actually changed.
	 * 
	 * @param label
	 *            Displayed text in menu item.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created ICheckMenuLabel object which was added to this menu
	 *         part.
	 */
	public ICheckMenuLabel addCheckableMenuAction(final String label, final ICheckAction action);

	/**
	 * Adds a <code>ICheckMenuLabel</code> with the given action and the string
	 * as displayed content for the menu item.<br>
	 * If the action events for the state of a checked CheckMenuLabel is needed,
	 * the <code>ICheckAction</code> has to be set on the
	 * <code>ICheckMenuLabel</code>.<br>
	 * The action events will be executed AFTER the checked status of the
	 * CheckMenuLabel actually changed.
	 * 
	 * 
	 * @param label
	 *            Displayed text in menu item.
	 * @param isChecked
	 *            Refers to the initial value of the ICheckMenyLabel.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created ICheckMenuLabel object which was added to this menu
	 *         part.
	 */
	public ICheckMenuLabel addCheckableMenuAction(final String label, final boolean isChecked, final ICheckAction action);

	/**
	 * Adds a <code>ICheckMenuLabel</code> with the given action and given a
	 * label provider which provides the displayed content.<br>
	 * The new <code>IMenuComponent</code> will be unchecked by default. If
	 * needed it has to be checked before the Menu gets displayed (for instance
	 * with an ICheckAction).
	 * 
	 * @param labelProvider
	 *            Displayed content of the menu item.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created ICheckMenuLabel object which was added to this menu
	 *         part.
	 */
	public ICheckMenuLabel addCheckableMenuAction(final IMenuLabelProvider labelProvider, final ICheckAction action);

	/**
	 * Adds a <code>ICheckMenuLabel</code> with the given action and given a
	 * label provider which provides the displayed content.<br>
	 * If needed it has to be checked before the Menu gets displayed (for
	 * instance with an ICheckAction).
	 * 
	 * @param labelProvider
	 *            Displayed content of the menu item.
	 * @param isChecked
	 *            Refers to the initial value of the ICheckMenyLabel.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created ICheckMenuLabel object which was added to this menu
	 *         part.
	 */
	public ICheckMenuLabel addCheckableMenuAction(final IMenuLabelProvider labelProvider, final boolean isChecked,
			final ICheckAction action);

	/**
	 * Adds a <code>ICheckMenuLabel</code> with the given action and the string
	 * as text label of the menu item.<br>
	 * The new <code>IMenuComponent</code> will be unchecked by default. If the
	 * action events for the state of a checked CheckMenuLabel is needed, the
	 * <code>ICheckAction</code> has to be set on the
	 * <code>ICheckMenuLabel</code>.<br>
	 * 
	 * The new <code>IMenuComponent</code> will be shown only if the following
	 * condition is true:
	 * 
	 * <pre>
	 * menuStatus.isVisible(context) == true
	 * </pre>
	 * 
	 * The new <code>IMenuComponent</code> will be enabled only if the
	 * following condition is true:
	 * 
	 * <pre>
	 * menuStatus.isEnabled(context) == true
	 * </pre>
	 * 
	 * @param label
	 *            Displayed text in menu item.
	 * @param status
	 *            Status of the menu item.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created ICheckMenuLabel object which was added to this menu
	 *         part.
	 */
	public ICheckMenuLabel addCheckableMenuAction(final String label, final IMenuStatus status, final ICheckAction action);

	/**
	 * Adds a <code>ICheckMenuLabel</code> with the given action and the string
	 * as displayed content for the menu item.<br>
	 * If the action events for the state of a checked CheckMenuLabel is needed,
	 * the <code>ICheckAction</code> has to be set on the
	 * <code>ICheckMenuLabel</code>.<br>
	 * 
	 * The new <code>IMenuComponent</code> will be shown only if the following
	 * condition is true:
	 * 
	 * <pre>
	 * menuStatus.isVisible(context) == true
	 * </pre>
	 * 
	 * The new <code>IMenuComponent</code> will be enabled only if the
	 * following condition is true:
	 * 
	 * <pre>
	 * menuStatus.isEnabled(context) == true
	 * </pre>
	 * 
	 * @param label
	 *            Displayed text in menu item.
	 * @param status
	 *            Status of the menu item.
	 * @param isChecked
	 *            Refers to the initial value of the ICheckMenyLabel.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created ICheckMenuLabel object which was added to this menu
	 *         part.
	 */
	public ICheckMenuLabel addCheckableMenuAction(final String label, final IMenuStatus status, final boolean isChecked,
			final ICheckAction action);

	/**
	 * Adds a <code>ICheckMenuLabel</code> with the given action and given a
	 * label provider which provides the displayed content.<br>
	 * The new <code>IMenuComponent</code> will be unchecked by default. If
	 * needed it has to be checked before the Menu gets displayed (for instance
	 * with an ICheckAction).<br>
	 * 
	 * The new <code>IMenuComponent</code> will be shown only if the following
	 * condition is true:
	 * 
	 * <pre>
	 * menuStatus.isVisible(context) == true
	 * </pre>
	 * 
	 * The new <code>IMenuComponent</code> will be enabled only if the
	 * following condition is true:
	 * 
	 * <pre>
	 * menuStatus.isEnabled(context) == true
	 * </pre>
	 * 
	 * @param labelProvider
	 *            Displayed content of the menu item.
	 * @param status
	 *            Status of the menu item.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created ICheckMenuLabel object which was added to this menu
	 *         part.
	 */
	public ICheckMenuLabel addCheckableMenuAction(final IMenuLabelProvider labelProvider, final IMenuStatus status,
			final ICheckAction action);

	/**
	 * Adds a <code>ICheckMenuLabel</code> with the given action and given a
	 * label provider which provides the displayed content.<br>
	 * If needed it has to be checked before the Menu gets displayed (for
	 * instance with an ICheckAction).<br>
	 * 
	 * The new <code>IMenuComponent</code> will be shown only if the following
	 * condition is true:
	 * 
	 * <pre>
	 * menuStatus.isVisible(context) == true
	 * </pre>
	 * 
	 * The new <code>IMenuComponent</code> will be enabled only if the
	 * following condition is true:
	 * 
	 * <pre>
	 * menuStatus.isEnabled(context) == true
	 * </pre>
	 * 
	 * @param labelProvider
	 *            Displayed content of the menu item.
	 * @param status
	 *            Status of the menu item.
	 * @param isChecked
	 *            Refers to the initial value of the ICheckMenyLabel.
	 * @param action
	 *            Triggered by clicking the menu item.
	 * @return The created ICheckMenuLabel object which was added to this menu
	 *         part.
	 */
	public ICheckMenuLabel addCheckableMenuAction(final IMenuLabelProvider labelProvider, final IMenuStatus status,
			final boolean isChecked, final ICheckAction action);

	/**
	 * Adds a new <code>IMenu</code> object to this menu part. This menu can be
	 * filled with it's unique id. All added <code>IMenuComponent</code>s will
	 * not be displayed directly in this menu but in the submenu.<br>
	 * The default behavior to separate this new <code>IMenuComponent</code>
	 * of their predecessor is shown below:
	 * 
	 * @see #isMenuComponentsSeparated()
	 * 
	 * @return The created IMenu object which was added to this menu part.
	 */
	public IMenu addMenuPart();

	/**
	 * Adds a new <code>IMenu</code> to a menu as an <code>IRadioMenu</code>
	 * object
	 * 
	 * @return The created IRadioMenu object which was added to this menu part.
	 */
	public IRadioMenu addRadioMenuPart();

	/**
	 * Adds a new <code>IMenu</code> to a menu as an <code>IRadioMenu</code>
	 * object with the given action to indicate changes in the Radio Menu.
	 * 
	 * @return The created IRadioMenu object which was added to this menu part.
	 */
	public IRadioMenu addRadioMenuPart(final IRadioAction radioAction);

	/**
	 * Adds an existing <code>IMenu</code> as juxtaposed <code>IMenu</code>/ or
	 * <code>IRadioMenu</code> of this menu part. This method should only be
	 * used if a menu builder has the <code>IRadioMenu</code>, which is a
	 * <code>IMenu</code>, and wants to insert it into another
	 * <code>IMenu</code>.<br>
	 * If the <code>IMenu</code> is created through the MenuBuilder, call
	 * rather <code>IMenu.addRadioMenuPart()</code>.
	 * 
	 * @param menu
	 *            The menu part to add.
	 */
	public void addExistingMenuPart(final IAbstractMenu menu);

	/**
	 * Adds a new <code>ISubMenuLabel</code> to the menu. This works like an
	 * <code>IMenuLabel</code> but the click action will lead to a submenu of
	 * this component. <br>
	 * The default behavior to separate this new <code>IMenuComponent</code>
	 * of their predecessor is shown below:
	 * 
	 * @see #isMenuComponentsSeparated()
	 * 
	 * @param label
	 *            Shown menu item text.
	 * @return The created new submenu object. Ensure that this gets a separate
	 *         IMenu object which is different to the <code>IMenu</code>
	 *         object the <code>IMenuComponent</code> was called on.
	 */
	public IMenu addSubMenu(final String label);

	/**
	 * Adds a new <code>ISubMenuLabel</code> to the menu. This works like an
	 * <code>IMenuLabel</code> but the click action will lead to a submenu of
	 * this component. <br>
	 * The new <code>IMenuComponent</code> will be shown only if the following
	 * condition is true:
	 * 
	 * <pre>
	 * menuStatus.isVisible(context) == true
	 * </pre>
	 * 
	 * The new <code>IMenuComponent</code> will be enabled only if the
	 * following condition is true:
	 * 
	 * <pre>
	 * menuStatus.isEnabled(context) == true
	 * </pre>
	 * 
	 * @param label
	 *            Shown menu item text.
	 * @param status
	 *            Item status of the submenu label.
	 * @return The created new submenu object. Ensure that this gets a separate
	 *         IMenu object which is different to the <code>IMenu</code>
	 *         object the <code>IMenuComponent</code> was called on.
	 */
	public IMenu addSubMenu(final String label, final IMenuStatus status);

	/**
	 * Adds a new <code>ISubMenuLabel</code> to the menu. This works like an
	 * <code>IMenuLabel</code> but the click action will lead to a submenu of
	 * this component. <br>
	 * The default behavior to separate this new <code>IMenuComponent</code>
	 * of their predecessor is shown below:
	 * 
	 * @see #isMenuComponentsSeparated()
	 * 
	 * @param labelProvider
	 *            Shown menu item text.
	 * @return The created new submenu object. Ensure that this gets a separate
	 *         IMenu object which is different to the <code>IMenu</code>
	 *         object the <code>IMenuComponent</code> was called on.
	 */
	public IMenu addSubMenu(final IMenuLabelProvider labelProvider);

	/**
	 * Adds a new <code>ISubMenuLabel</code> to the menu. This works like an
	 * IMenuLabel but the click action will lead to a submenu of this component.
	 * <br>
	 * The new <code>IMenuComponent</code> will be shown only if the following
	 * condition is true:
	 * 
	 * <pre>
	 * menuStatus.isVisible(context) == true
	 * </pre>
	 * 
	 * The new <code>IMenuComponent</code> will be enabled only if the
	 * following condition is true:
	 * 
	 * <pre>
	 * menuStatus.isEnabled(context) == true
	 * </pre>
	 * 
	 * @param labelProvider
	 *            Shown menu item text.
	 * @param status
	 *            Item status of the submenu label.
	 * @return The created new submenu object. Ensure that this gets a separate
	 *         IMenu object which is different to the <code>IMenu</code>
	 *         object the <code>IMenuComponent</code> was called on.
	 */
	public IMenu addSubMenu(final IMenuLabelProvider labelProvider, final IMenuStatus status);

	/**
	 * Adds an existing <code>IMenu</code> to this menu part as a
	 * <code>ISubMenuLabel</code>. This comes useful if a menu builder creates
	 * a base-menu that contains the submenus and the user can decide to which
	 * he wants to add menu labels/actions and which he wants to omit.<br>
	 * The default behavior to separate this new <code>IMenuComponent</code>
	 * of their predecessor is shown below:
	 * 
	 * @see #isMenuComponentsSeparated()
	 * 
	 * @param menu
	 *            The menu part that should be added as a submenu entry.
	 * @param label
	 *            Shown menu item text.
	 */
	public void addExistingSubMenu(final IAbstractMenu menu, final String label);

	/**
	 * Adds an existing <code>IMenu</code> to this menu part as a
	 * <code>ISubMenuLabel</code>. This comes useful if a menu builder creates
	 * a base-menu that contains the submenus and the user can decide to which
	 * he wants to add menu labels/actions and which he wants to omit.<br>
	 * The default behavior to separate this new <code>IMenuComponent</code>
	 * of their predecessor is shown below:
	 * 
	 * @see #isMenuComponentsSeparated()
	 * 
	 * @param menu
	 *            The menu part that should be added as a submenu entry.
	 * @param labelProvider
	 *            Provides the displayed text of the submenu items.
	 */
	public void addExistingSubMenu(final IAbstractMenu menu, final IMenuLabelProvider labelProvider);

	/**
	 * Adds an existing <code>IMenu</code> to this menu part as a
	 * <code>ISubMenuLabel</code>. This comes useful if a menu builder creates
	 * a base-menu that contains the submenus and the user can decide to which
	 * he wants to add menu labels/actions and which he wants to omit.<br>
	 * The new <code>IMenuComponent</code> will be shown only if the following
	 * condition is true:
	 * 
	 * <pre>
	 * menuStatus.isVisible(context) == true
	 * </pre>
	 * 
	 * The new <code>IMenuComponent</code> will be enabled only if the
	 * following condition is true:
	 * 
	 * <pre>
	 * menuStatus.isEnabled(context) == true
	 * </pre>
	 * 
	 * @param menu
	 *            The menu part that should be added as a submenu entry.
	 * @param label
	 *            Shown menu item text.
	 * @param status
	 *            Defines the current state of the submenu label.
	 */
	public void addExistingSubMenu(final IAbstractMenu menu, final String label, final IMenuStatus status);

	/**
	 * Adds an existing <code>IMenu</code> to this menu part as a
	 * <code>ISubMenuLabel</code>. This comes useful if a menu builder creates
	 * a base-menu that contains the submenus and the user can decide to which
	 * he wants to add menu labels/actions and which he wants to omit.<br>
	 * The new <code>IMenuComponent</code> will be shown only if the following
	 * condition is true:
	 * 
	 * <pre>
	 * menuStatus.isVisible(context) == true
	 * </pre>
	 * 
	 * The new <code>IMenuComponent</code> will be enabled only if the
	 * following condition is true:
	 * 
	 * <pre>
	 * menuStatus.isEnabled(context) == true
	 * </pre>
	 * 
	 * @param menu
	 *            The menu part that should be added as a submenu entry.
	 * @param labelProvider
	 *            Provides the displayed text of the submenu items.
	 * @param status
	 *            Defines the current state of the submenu label.
	 */
	public void addExistingSubMenu(final IAbstractMenu menu, final IMenuLabelProvider labelProvider,
			final IMenuStatus status);

	/**
	 * Adds a <code>IMenuSeparator</code> to this menu.
	 * 
	 * @return The added separator.
	 */
	public IMenuSeparator addMenuSeparator();

}
