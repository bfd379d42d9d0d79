/*
 * Looks up the reusable component to use for a given data object.
 */
package com.dranero.util.ui.reuse;

/**
 * <p>Description: IReuseableManager</p>
 */
public interface IReuseableManager
{
	public IReuseable getReusable(Object data);
}
