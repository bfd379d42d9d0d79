package com.dranero.util.core;

/**
 * General interface for filters. Useable to filter objects for many purposes.<br>
 * 
 */
public interface IFilter {
	
	/**
	 * Method called to check if the object given in the argument is accepted by this
	 * filter. Implementation of this method has to obey the rules stated in
	 * {@link FileFilter#accept(File)}, therefore it has to return <code>true</code> if and
	 * only if the object should be displayed, when used directly in class {@link FileFilter}.
	 */
	public boolean accept(Object object);
	
}
