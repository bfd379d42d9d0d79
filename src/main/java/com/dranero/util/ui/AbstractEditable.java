package com.dranero.util.ui;

/**
 * Base class of the editable UI components. Holds the editable state and
 * lets the subclasses apply it to their controls.
 */
public abstract class AbstractEditable implements IEditable {

	/**
	 * the editable state of the component.
	 */
	private boolean editable = true;

	public void setEditable(boolean editable) {
		// The state is stored first, so subclasses read the new value through isEditable.
		this.editable = editable;
		updateEditableBehavior();
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * Applies the editable state to the controls of the component.
	 * Subclasses override it and call super.
	 */
	protected void updateEditableBehavior() {
	}
}
