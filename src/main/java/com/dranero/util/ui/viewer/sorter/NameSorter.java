package com.dranero.util.ui.viewer.sorter;

import java.text.Collator;

import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Orders elements by their label text, ignoring case, when the viewer is a ContentViewer whose
 * label provider is an ILabelProvider. In every other case the ViewerSorter.compare result is
 * returned unchanged.
 */
public class NameSorter extends ViewerSorter {
	
	/**
	 * Initializes this sorter with the standard collator.
	 */
	public NameSorter(){
		super();
	}
	
	/**
	 * Initializes this sorter with the given collator.
	 * 
	 * @param collator the collator to use to sort strings
	 */
	public NameSorter(Collator collator){
		super(collator);
	}

	
	/**
	* Returns a negative, zero, or positive number depending on whether
	* the first element is less than, equal to, or greater than
	* the second element.
	* <p>
	* The default implementation of this method determines the category
	* of each element using <code>category</code> and resolves
	* categories by delegating to <code>ViewerSorter.compare</code>.
	* Elements within the same category are further subjected to
	* a case insensitive compare of their label strings, either as
	* computed by the content viewer's label provider, or their
	* <code>toString</code> values in other cases.  Subclasses may
	* override.
	* </p>
	*
	* @param viewer the viewer
	* @param e1 the first element
	* @param e2 the second element
	* @return a negative number if the first element is less  than the
	*  second element; the value <code>0</code> if the first element is
	*  equal to the second element; and a positive number if the first
	*  element is greater than the second element
	* 
	* @see ViewerSorter#compare(Viewer, Object, Object)
	*/
	public int compare(Viewer viewer, Object e1, Object e2) {
		/*
		 * Use the collator based comparison of the superclass as the basis for sorting.
		 */
		int ret = super.compare(viewer, e1, e2);

		/*
		 * If the given viewer is a content viewer, use the labels of the given elements to sort them.
		 */
		if (viewer instanceof ContentViewer){
			// A label provider that is not an ILabelProvider, such as a table-only provider,
			// leaves the superclass result in place.
			IBaseLabelProvider baseLabelProvider = ((ContentViewer)viewer).getLabelProvider();

			/*
			 * If the base label provider then is an ILabelProvider, get the text of the elements with
			 * ILabelProvider.getText() and compare them case insensitive.
			 */
			if (baseLabelProvider instanceof ILabelProvider){
				ILabelProvider labelProvider = (ILabelProvider) baseLabelProvider;
				String name1 = labelProvider.getText(e1);
	
				String name2 = labelProvider.getText(e2);
	
				// When both labels are non-null, the superclass result is replaced, including any
				// category order. If either label is null, the category and collator result is
				// kept.
				if ((name1 != null)&&(name2 != null)) ret = name1.compareToIgnoreCase(name2);
			}
		}

		return ret;
	}	
}
