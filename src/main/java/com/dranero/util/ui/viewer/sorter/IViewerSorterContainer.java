package com.dranero.util.ui.viewer.sorter;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Interface provided by a class whiche contains a collection of <code>ViewerSorter</code>s.
 * 
 *
 */

public interface IViewerSorterContainer {
	/**
	 * Adds the given <code>ViewerSorter</code> to the collection of <code>ViewerSorter</code>s if not
	 * already added.
	 * 
	 * @param pNextViewerSorter <code>ViewerSorter</code> to be added
	 * 
	 * @return <code>true</code> if the <code>ViewerSorter</code> has been added or if it was already a
	 * 			member of the container of <code>ViewerSorter</code>s. <code>false</code> if the container
	 * 			of <code>ViewerSorter</code>s has denied to add the <code>ViewerSorter</code>.
	 */
	abstract boolean addViewerSorter(ViewerSorter pNextViewerSorter);
	
	/**
	 * @return Array with the <code>ViewerSorter</code>s of the container.
	 */
	abstract ViewerSorter[] getViewerSorters();
	
	/**
	 * Removes all <code>ViewerSorter</code>s from the container.
	 *
	 */
	abstract void removeAllViewerSorters();
	
	/**
	 * Removes the given <code>ViewerSorter</code> from the <code>ViewerSorter</code> container if
	 * the <code>ViewerSorter</code> already has been added.
	 * 
	 * @param pNextViewerSorter The <code>ViewerSorter</code> to be removed
	 * 
	 * @return <code>true</code> if the container of <code>ViewerSorter</code>s has contained the given
	 * 			<code>ViewerSorter</code>, <code>false</code> if not.
	 */
	abstract boolean removeViewerSorter(ViewerSorter pNextViewerSorter);
}
