package com.dranero.util.ui.menu;

/**
 * This interface should be on the same level as the IMenuComponent. It should
 * be a mark or inherit from IMenuItem. It is used for instance within
 * addExistingSubMenu or addExistingMenuPart to ensure the same behavior for
 * each instance of IAbstractMenu.
 */
public interface IAbstractMenu extends IMenuItem {
}
