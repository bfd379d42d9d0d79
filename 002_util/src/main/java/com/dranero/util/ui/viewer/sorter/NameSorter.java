package com.dranero.util.ui.viewer.sorter;

import java.text.Collator;

import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/** 
 * <p>A name sorter.
 */
public class NameSorter extends ViewerSorter 
{

	/**
	 * Ctor.
	 */
	public NameSorter() 
	{
	}

	/**
	 * Creates an instance and configures it with the given collator.
	 * Passing <code>null</code> for the sorter's collator uses the collator
	 * obtained by calling the <code>Collator</code> method 
	 * <code>Collator.getInstance()</code>.
	 * Creates a name sorter that uses the given collator to sort strings.
	 * @param collator the collator to use to sort strings
	 */
	public NameSorter(Collator collator) 
	{
		super(collator);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object o1, Object o2) 
	{
		// The superclass result (category, then collator) is kept for when no label provider or
		// label text is available.
		int result = super.compare(viewer, o1, o2);
		if(viewer instanceof ContentViewer) 
		{
			IBaseLabelProvider labelProvider = ((ContentViewer)viewer).getLabelProvider();
			if(labelProvider instanceof ILabelProvider) 
			{
				ILabelProvider prov = (ILabelProvider) labelProvider;
				String p1 = prov.getText(o1);
				String p2 = prov.getText(o2);
				if(p1 != null && p2 != null)
					result = p1.compareToIgnoreCase(p2);
			}
		}
		return result;
	}

}
