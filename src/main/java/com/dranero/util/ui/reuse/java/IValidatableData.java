package com.dranero.util.ui.reuse.java;

/** 
 * This interface knows how to give a validation {@link org.eclipse.core.runtime.IStatus status}.
 */
public interface IValidatableData extends IValidatable, IData 
{}
