package com.dranero.util.ui.reuse.java;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * This guy brings the modifier to every named interface.
 */
abstract class NamedModifierData extends NamedData implements INamedData, IModifierData, PropertyChangeListener {

	/** modifier data object. */
	private IModifierData modifierData;

	/**
	 * public Create this object.
	 */
	public NamedModifierData() {
		super();
	}

	/**
	 * public Create this object.
	 * 
	 * @param name
	 *            the objects name
	 */
	public NamedModifierData(String name) {
		super(name);
	}

	/**
	 * public Create this object.
	 * 
	 * @param name
	 *            the objects name
	 * @param modifier
	 *            the modifier flags
	 */
	public NamedModifierData(String name, int modifier) {
		this(name);
		// This creates the delegate through getDefaultModifier before a subclass constructor body
		// has run, so overrides must not rely on subclass fields.
		setModifier(modifier);
	}

	/**
	 * @see com.dranero.util.ui.reuse.java.IModifierData#getModifier()
	 */
	public int getModifier() {
		return getModifierData().getModifier();
	}

	/**
	 * @see com.dranero.util.ui.reuse.java.IModifierData#setModifier(int)
	 */
	public void setModifier(int modifier) {
		getModifierData().setModifier(modifier);
	}

	/**
	 * @see com.dranero.util.ui.reuse.java.IModifierData#hasModifier(int)
	 */
	public boolean hasModifier(int modifier) {
		return getModifierData().hasModifier(modifier);
	}

	/**
	 * @see com.dranero.util.ui.reuse.java.IModifierData#setModifier(int, boolean)
	 */
	public void setModifier(int modifier, boolean value) {
		getModifierData().setModifier(modifier, value);
	}

	/**
	 * private Encapsulate modifierData.
	 * 
	 * @return the Modifier Data.
	 */
	private IModifierData getModifierData() {
		// Created lazily, starting from getDefaultModifier (0 here), not from ModifierData's
		// default of 511.
		if (modifierData == null) {
			modifierData = new ModifierData(getDefaultModifier());
		}
		return modifierData;
	}

	/**
	 * Get the default modifier flags.
	 * 
	 * @return default modifier (0 as default)
	 */
	protected int getDefaultModifier() {
		return 0;
	}

	/**
	 * @see com.dranero.util.ui.reuse.java.ISignatureProvider#getSignature()
	 */
	public String getSignature() {
		String ret = "";
		if (getModifierData() instanceof ISignatureProvider) {

			ret = ((ISignatureProvider) getModifierData()).getSignature();
		}
		return ret;
	}

	/**
	 * @see com.dranero.util.ui.reuse.java.IValidatable#getValidationStatus()
	 */
	public IStatus getValidationStatus() {
		// The name is validated first; the modifier status is consulted only for a valid
		// identifier.
		IStatus status = JavaConventions.validateIdentifier(getName());
		if (status.isOK()) {
			status = getModifierData().getValidationStatus();
		}
		return status;
	}

	/**
	 * public. When a change was occur, inform the concerning property change listener.
	 * 
	 * @param evt
	 *            the property change event, indicate what was changed.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// The received event is forwarded as-is, so its source stays the object that fired it.
		getPropertyChangeSupport().firePropertyChange(evt);
	}

	/**
	 * @see com.dranero.util.ui.reuse.java.ISignatureComparator#equalsSignature(com.dranero.util.ui.reuse.java.IJavaData)
	 */
	public abstract boolean equalsSignature(IJavaData toCompare);
}
