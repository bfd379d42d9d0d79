/*
 * Empty base type extended by menu items and separators alike.
 */
package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.menu.IMenuComponent;

public class MenuComponent implements IMenuComponent {
}
