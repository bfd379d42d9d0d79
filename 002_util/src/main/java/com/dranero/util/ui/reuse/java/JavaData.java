/*
 * Base data for Java elements, with an empty signature and an OK validation status by default;
 * subclasses supply the signature comparison.
 */
package com.dranero.util.ui.reuse.java;

import org.eclipse.core.runtime.IStatus;

public abstract class JavaData extends Data implements IJavaData {

    public abstract boolean equalsSignature(IJavaData theJavaData);

    public String getSignature() { return ""; }

     public IStatus getValidationStatus() {
         return IValidatable.STATUS_OK;
     }

}
