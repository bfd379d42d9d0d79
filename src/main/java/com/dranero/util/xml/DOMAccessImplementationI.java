package com.dranero.util.xml;

/**
 * Interface for abstracting the underlying XML implementation.
 *
 */
public interface DOMAccessImplementationI {

	/**
	  * Information on the implementation type of the object 
	  * 
	  * @return Integer with the implementation number
	  */
	public int getImplementation();
	
}
