package com.dranero.util.ui;

/**
 * Provides the current context 
 */
public interface IContextProvider {
	
	/**
	 * Returns the context that is current at the time of the call.
	 */
	IContext getContext();
}
