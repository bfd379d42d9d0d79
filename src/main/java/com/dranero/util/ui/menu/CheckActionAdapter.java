package com.dranero.util.ui.menu;

import com.dranero.util.ui.ActionAdapter;

/**
 * Empty adapter for actions on check menu labels. This class provides
 * implementations for all IAction methods that do nothing.
 * 
 */
public class CheckActionAdapter extends ActionAdapter implements ICheckAction {
	/**
	 * Calls after that either setChecked or toggleChecked on the
	 * <code>ICheckMenuLabel</code> is called with true.
	 */
	public void checked() {
		// do nothing;
	}

	/**
	 * Calls after that either setChecked or toggleChecked on the
	 * <code>ICheckMenuLabel</code> is called with false.
	 */
	public void unchecked() {
		// do nothing;
	}
}
