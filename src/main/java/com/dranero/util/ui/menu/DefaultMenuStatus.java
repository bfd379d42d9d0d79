package com.dranero.util.ui.menu;

import com.dranero.util.ui.IContext;

/**
 * This class should be used as default <code>IMenuStatus</code> for
 * <code>IMenuItem</code>s.
 * 
 */
public class DefaultMenuStatus implements IMenuStatus {
	/**
	 * Returns always true.
	 * 
	 * @see com.dranero.util.ui.IStatus#isEnabled(com.dranero.util.ui.IContext)
	 */
	public boolean isEnabled(IContext context) {
		// The context is never read, so a null context is accepted and the item stays enabled.
		return true;
	}

	/**
	 * Returns always true.
	 * 
	 * @see com.dranero.util.ui.IStatus#isVisible(com.dranero.util.ui.IContext)
	 */
	public boolean isVisible(IContext context) {
		// The context is never read here either; visibility never depends on it.
		return true;
	}
}
