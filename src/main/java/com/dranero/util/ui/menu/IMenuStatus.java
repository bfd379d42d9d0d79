package com.dranero.util.ui.menu;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IStatus;

/**
 * A <code>IMenuStatus</code> is used to hold the data on how an
 * <code>IMenuLabel</code> can presented to the user, especially if it should
 * displayed -> isVisible() and if it should be enabled -> isEnabled(). This
 * information is attached to the <code>IMenuLabel</code> or contains a
 * back-reference to it.
 * 
 * 
 * @see com.dranero.util.ui.menu.IMenu#addMenuAction(String, IMenuStatus,
 *      com.dranero.util.ui.IAction)
 */
public interface IMenuStatus extends IStatus {
	/**
	 * Determines if the associated <code>IMenuLabel</code> is to be enabled or
	 * disabled in the current context.
	 * 
	 * @param context
	 *            The current context.
	 * @return true, if the <code>IMenuLabel</code> is enabled (default).
	 */
	public boolean isEnabled(IContext context);

	/**
	 * Determines if the associated <code>IMenuLabel</code> is to be displayed
	 * or invisible in the current context.
	 * 
	 * @param context
	 *            The current context.
	 * @return true, if the <code>IMenuLabel</code> is visible (default).
	 */
	public boolean isVisible(IContext context);
}
