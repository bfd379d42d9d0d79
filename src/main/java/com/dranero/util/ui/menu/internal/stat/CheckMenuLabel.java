package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.menu.ICheckAction;
import com.dranero.util.ui.menu.ICheckMenuLabel;
import com.dranero.util.ui.menu.IMenuLabelProvider;
import com.dranero.util.ui.menu.IMenuStatus;

/**
 * A MenuLabel with a checked state of its own, stored here and independent of the action.
 */
public class CheckMenuLabel extends MenuLabel implements ICheckMenuLabel {

	/**
	 * The checked value.
	 */
	private boolean checked;

	public CheckMenuLabel(
		IMenuLabelProvider labelProvider,
		IMenuStatus menuStatus,
		boolean checkFlag,
		ICheckAction action) {
		super(labelProvider, menuStatus, action);
		setChecked(checkFlag);
	}

	/**
	 * Return the checked value.
	 * @return the checked value.
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * Sets the checked value.
	 * @param checked the checked value.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * toggle the checked flag.
	 */
	public void toggleChecked() {
		// Goes through the getter and setter, so an override of setChecked also sees toggles.
		setChecked(!isChecked());
	}

	public void setCheckAction(ICheckAction action) {
		setAction(action);
	}

	public ICheckAction getCheckAction() {
		// Null when there is no action, or when the action is only a plain IAction, for example
		// one set through setAction.
		ICheckAction ret = null;

		if (getAction() instanceof ICheckAction) {
			ret = (ICheckAction) getAction();
		}
		return ret;
	}
}
