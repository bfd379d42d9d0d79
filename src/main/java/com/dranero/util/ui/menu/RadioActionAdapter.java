package com.dranero.util.ui.menu;

import com.dranero.util.ui.ActionAdapter;

/**
 * Empty adapter for actions on radio menus. This class provides
 * implementations for all IAction methods that do nothing.
 * 
 */
public class RadioActionAdapter extends ActionAdapter implements IRadioAction {

	/**
	 * Provides the new selected index.
	 */
	public void radioChanged(int newIndex) {
		// do nothing
	}

}
