package com.dranero.util.ui.viewer.sorter;

import java.text.Collator;
import java.util.Vector;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Works as a composite sorter: the contained sorters are asked in insertion order.
 */
public class ViewerSorterContainer 
	extends ViewerSorter
	implements IViewerSorterContainer
{
	/**
	 * Internal holder of the sorters;
	 */
	private Vector viewerSorterVector;
	
	/**
	 * Ctor.
	 */
	public ViewerSorterContainer() {
		super();
	}

	/**
	 * Creates an instance and configures it with the given collator.
	 * Passing <code>null</code> for the sorter's collator uses the collator
	 * obtained by calling the <code>Collator</code> method 
	 * <code>Collator.getInstance()</code>.
	 * @param collator the collator to use to sort strings
	 */
	public ViewerSorterContainer(Collator collator) {
		super(collator);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2) 
	{
		int result = 0;
		ViewerSorter[] viewerSorters = this.getViewerSorters();
		// The first non-zero result wins. With sorters A and B, B decides only when A returns 0.
		for (int i = 0; result == 0 && i < viewerSorters.length; i++)
		{
			result = viewerSorters[i].compare(viewer, e1, e2);
		}
		if (result == 0)
		{
			// Ties across all sorters, or an empty list, fall back to this sorter's own collator
			// comparison.
			result = super.compare(viewer, e1, e2);
		}
		return result;
	}

	public boolean addViewerSorter(ViewerSorter viewerSorter)
	{
		// Duplicates are ignored, and adding a sorter that is already present still returns true.
		boolean result = true;
		if (!getViewerSorterVector().contains(viewerSorter))
		{
			result = this.getViewerSorterVector().add(viewerSorter);
		}
		return result;
	}

	public ViewerSorter[] getViewerSorters()
	{
		ViewerSorter[] result = new ViewerSorter[0];
		// Returns a copy, so changes to the list made during a comparison do not affect the loop
		// in compare.
		return (ViewerSorter[])getViewerSorterVector().toArray(result);
	}

	public void removeAllViewerSorters()
	{
		this.getViewerSorterVector().clear();
	}

	public boolean removeViewerSorter(ViewerSorter viewerSorter)
	{
		// Returns false when the sorter was not present.
		boolean result = false;
		if (getViewerSorterVector().contains(viewerSorter))
		{
			result =  this.getViewerSorterVector().remove(viewerSorter);
		}
		return result;
	}
	
	/**
	 * Returns internal holder of the sorters.
	 * @return the internal holder of the sorters.
	 */
	private Vector getViewerSorterVector()
	{
		// The list is created lazily, so every accessor sees a non-null list.
		if (viewerSorterVector == null)
		{
			viewerSorterVector = new Vector();
		}
		return viewerSorterVector;
	}
}
