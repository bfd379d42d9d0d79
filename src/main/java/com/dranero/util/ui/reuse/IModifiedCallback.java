/*
 * Callback invoked with a flag telling whether edited data is modified.
 */
package com.dranero.util.ui.reuse;

/**
 * <p>Description: IModifiedCallback</p>
 *
 */
public interface IModifiedCallback
{
	public void dataModified(boolean isModified);
}
