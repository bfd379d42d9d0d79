/*
 * A menu label with no behavior of its own. Its type lets RadioMenu keep and return its entries as
 * IRadioMenuLabel.
 */
package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.IAction;
import com.dranero.util.ui.menu.IMenuLabelProvider;
import com.dranero.util.ui.menu.IMenuStatus;
import com.dranero.util.ui.menu.IRadioMenuLabel;

public class RadioMenuLabel extends MenuLabel implements IRadioMenuLabel {

	public RadioMenuLabel(IMenuLabelProvider labelProvider, IMenuStatus menuStatus, IAction action) {
		super(labelProvider, menuStatus, action);
	}

	/**
	 * Leaves the action null.
	 */
	public RadioMenuLabel(IMenuLabelProvider labelProvider, IMenuStatus menuStatus) {
		super(labelProvider, menuStatus);
	}

}
