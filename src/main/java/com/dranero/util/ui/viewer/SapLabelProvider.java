package com.dranero.util.ui.viewer;

import java.util.Vector;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;

public abstract class SapLabelProvider implements IBaseLabelProvider 
{
	/**
	 * The base path (inside the plugin) for loading icons.
	 */
	
	public static final String ICON_FOLDER_PATH = "/com/sap/ide/eclipse/util/ui/icons/";
	
	/**
	 * All listeners that are interested in label changes
	 */
	Vector listenerVector = new Vector();
	
	
	/**
	 * Adds a listener for this label provider.
	 * The listener will be notified whenever the labels for some of the treeelements have been changed. 
	 * @param listener the listener that should be notified.
	 */
	public void addListener(ILabelProviderListener listener) 
	{
		// Vector allows duplicates, so adding the same listener twice stores it twice.
		listenerVector.add(listener);
	}

	/**
	 * Allows this instance to be disposed so that it can free allocated resources. 
	 */
	public void dispose() 
	{
	}

	/**
	 * Checks whether changing the specified property of the specified treeelement
	 * affects its label. 
	 * @param element the tree element.
	 * @param property the property identifier (never null).
	 * @return true if the label is affected by the property, false otherwise.
	 */
	public boolean isLabelProperty(Object element, String property)
	{
		// Returning true for every property means any property change causes the element to be
		// relabelled.
		return true;
	}
	
	/**
	 * Removes the specified listener from the listener vector.
	 * @param listener the listener that should be removed.
	 */
	public void removeListener(ILabelProviderListener listener) 
	{
		// Vector.remove removes only the first occurrence of a listener that was added more than
		// once.
		listenerVector.remove(listener);
	}

}
