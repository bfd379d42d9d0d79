package com.dranero.util.caching;

/**
 * Abstract implementation of the ICaching interface. Use this implementation if you
 * don't want to take care about the state of caching in your implementor class itself,
 * use your own implementation of ICaching otherwise.
 * </p>
 * 
 */
public abstract class AbstractCaching implements ICaching {
	
	private boolean caching = false;
	
	/**
	 * @see ICaching#startCaching()
	 */
	public void startCaching() {
		caching = true;
	}
	
	/**
	 * @see ICaching#clearCache()
	 */
	public void clearCache() {
		//clears nothing in this implementation
		//Cache-implementors are requested to document this method
		//to make clear whether and which parts of their caches are cleared by calling
		//the method clearCache.
	}
	
	/**
	 * @see ICaching#stopCaching()
	 */
	public void stopCaching() {
		// Returns early, so a second stop or a stop before start never calls clearCache.
		if(!isCaching()) {
			return;
		}
		// The flag is cleared before clearCache runs, so an override already sees isCaching() as
		// false.
		this.caching = false;
		clearCache();
	}
	
	/**
	 * @return <code>boolean</code> whether the instance of this class is currently caching
	 */
	public boolean isCaching() {
		return caching;
	}
	
}
