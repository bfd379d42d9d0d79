package com.dranero.util.ui;

import org.eclipse.swt.widgets.Control;

/**
 * Records the visited control that has keyboard focus.
 */
public class FocusControlSeachVisitor implements IControlVisitor {

	Control focusControl;

	public FocusControlSeachVisitor() {
	}

	/**
	 * Once a focus control is found, returning false stops descent into children. Call reset
	 * before reusing the visitor.
	 */
	public boolean visit(Control control) {
		if (control != null && control.isFocusControl()) {
			this.focusControl = control;
		}
		return focusControl == null;
	}

	/**
	 * Reset found focus control 
	 */
	public void reset() {
		focusControl = null;
	}

	/**
	 * Returns the foundfocus control if any
	 * @return the foundfocus control if any
	 */
	public Control getFocusControl() {
		return focusControl;
	}
}
