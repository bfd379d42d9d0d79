/*
 * Adds a checked flag to a menu label. The flag lives here, while the check action is kept in the
 * action slot inherited from MenuLabel.
 */
package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.menu.ICheckAction;
import com.dranero.util.ui.menu.ICheckMenuLabel;
import com.dranero.util.ui.menu.IMenuLabelProvider;
import com.dranero.util.ui.menu.IMenuStatus;

public class CheckMenuLabel extends MenuLabel implements ICheckMenuLabel {
	private boolean checked;

	public CheckMenuLabel(final IMenuLabelProvider labelProvider, final IMenuStatus menuStatus, final boolean checked, final ICheckAction checkAction) {
		super(labelProvider, menuStatus, checkAction);
		setChecked(checked);
	}

	public boolean isChecked() {
		return this.checked;
	}

	public void setChecked(final boolean checked) {
		this.checked = checked;
	}

	public void toggleChecked() {
		setChecked(!isChecked());
	}

	public void setCheckAction(final ICheckAction checkAction) {
		setAction(checkAction);
	}

	/**
	 * Returns null when the stored action is null or is a plain IAction, for example one set
	 * through the inherited setAction.
	 */
	public ICheckAction getCheckAction() {
		ICheckAction checkAction = null;
		if (this.getAction() instanceof ICheckAction) {
			checkAction = (ICheckAction) getAction();
		}
		return checkAction;
	}
}
