/*
 * RadioMenuLabel adds no state or behaviour to MenuLabel; it only gives radio entries their own
 * type, and both constructors pass their arguments straight through.
 */
package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.IAction;
import com.dranero.util.ui.menu.IMenuLabelProvider;
import com.dranero.util.ui.menu.IMenuStatus;
import com.dranero.util.ui.menu.IRadioMenuLabel;

/**
 * A <code>RadioMenuLabel</code> is a <code>IRadioMenuLabel</code>.
 */
public class RadioMenuLabel extends MenuLabel implements IRadioMenuLabel {

	/**
	 * @see MenuLabel#MenuLabel(IMenuLabelProvider, IMenuStatus, IAction)
	 */
	public RadioMenuLabel(
		IMenuLabelProvider labelProvider,
		IMenuStatus menuStatus,
		IAction action) {
		super(labelProvider, menuStatus, action);
	}

	/**
	 * @see MenuLabel#MenuLabel(IMenuLabelProvider, IMenuStatus)
	 */
	public RadioMenuLabel(
		IMenuLabelProvider labelProvider,
		IMenuStatus menuStatus) {
		// Without an action argument the inherited action stays null.
		super(labelProvider, menuStatus);
	}

}
