package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.menu.IMenuSeparator;

/**
 * A <code>MenuSeparator</code> is a <code>IMenuSeparator</code>.
 */
public class MenuSeparator extends MenuComponent implements IMenuSeparator {
}
