package com.dranero.util.caching;

/**
 * Public interface for all classes implementing Caching-behaviour.
 * Caching-behaviour should at least consist of a bunch of methods to clear the Cache and
 * for turning the Caching itself on and off. 
 * 
 * If you want to use abstract implementation as a base for your class implementing
 * ICaching, take a look at {@link com.dranero.util.caching.AbstractCaching}.
 */
public interface ICaching {
	
	/**
	 * Activates caching for this cache.
	 */
	public abstract void startCaching();
	
	/**
	 * Stops caching for this cache and also triggers the clearCache-method afterwards.
	 */
	public abstract void stopCaching();
	
	/**
	 * Clears the cache. This method should also perform actions you want to implement
	 * for closing the methods or the changing there caching state.
	 * 
	 * Therefore it will be called by {@link #stopCaching()}.
	 * 
	 * Clear cache shouldn't do anything if the cache is empty but is called.
	 * In this case you can choose, if you throw an Runtime-Exception.
	 */
	public abstract void clearCache();
	
	/**
	 * @return <code>boolean</code> whether the cache is activated (caching is turned on) or not
	 */
	public abstract boolean isCaching();
	
}
