package com.dranero.util.trace.internal;

/**
 * Interface to define the standard methods to add and remove log listener.
 */
public interface ILogListenerHandler {
	
	/**
	 * Add a LogListener. While every new created log will be notified.
	 * @param listener the LogListener.
	 */
	public void addLogListener(ILogListener listener);
	
	/**
	 * Removes a LogListener.
	 * @param listener the LogListener.
	 */
	public void removeLogListener(ILogListener listener);

}
