package com.dranero.util.ui.reuse.java;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.core.JavaModelStatus;

/** 
 * This interface defines something that can be validated. The validation is done via
 * the {@link IStatus}, like used for any other Java-specific actions.
 */
public interface IValidatable 
{
    /**
     * An OK status that can be returned by methods that don't have a 
     * status but may need to return one.
     */
    public static final IStatus STATUS_OK = new JavaModelStatus();
    
    /**
     * Returns a {@link IStatus validation status}.
     * <p>
     * It returns {@link #STATUS_OK} if its data is consistent,
     * otherwise a status with all necessary information up to now.
     * </p>
     * @return the validation status
     */
    public IStatus getValidationStatus ();
}
