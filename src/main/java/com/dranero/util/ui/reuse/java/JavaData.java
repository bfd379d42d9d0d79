package com.dranero.util.ui.reuse.java;

import org.eclipse.core.runtime.IStatus;

/**
 * The JavaData is the basicImpl of an IJavaData.
 *
 */
public abstract class JavaData extends Data implements IJavaData {

	/**
	 * This default implementation returns an empty String.
     * <p>Also do not forget to implement the equalsSignature-method in your subclasses.
	 */
	public String getSignature() {

		// Every subclass that does not override this reports the same empty signature, so compare
		// signatures with equalsSignature.
		return "";
	}

	/**
	 * This default implementation returns <code>IValidatable.STATUS_OK</code>
	 */
	public IStatus getValidationStatus() {

		// The status is always OK at this level. Subclasses that add checks should start from this
		// result.
		IStatus ret = STATUS_OK;
		return ret;
	}
    
    /**
     * Used for usual signature-methods. This is no common delegation, just a new method.
     * @param data
     * @return
     */
    public abstract boolean equalsSignature (IJavaData data);
}
