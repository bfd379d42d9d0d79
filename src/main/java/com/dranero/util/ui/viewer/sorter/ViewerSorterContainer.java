package com.dranero.util.ui.viewer.sorter;

import java.text.Collator;
import java.util.Vector;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Default-Implementation of the interface <code>IViewerSorterContainer</code>.
 * This class allows to provide several sorter for one viewer.
 *
 */
public class ViewerSorterContainer extends ViewerSorter implements
		IViewerSorterContainer {
	
	/**
	 * Created on first use. Always access it through getViewerSorterVector so it is never null.
	 */
	private Vector viewerSorterVector;
	
	/**
	 * Initializes this sorter with the standard collator.
	 */
	public ViewerSorterContainer(){
		super();
	}
	
	/**
	 * Initializes this sorter with the given collator.
	 * 
	 * @param collator the collator to use to sort strings
	 */
	public ViewerSorterContainer(Collator collator){
		super(collator);
	}
	
	/**
	* Returns a negative, zero, or positive number depending on whether
	* the first element is less than, equal to, or greater than
	* the second element.
	* <p>
	* The default implementation of this method calls the 
	* <code>compare</code> methods of all <code>ViewerSorter</code>s 
	* added as long as the call to <code>compare</code> results in a number
	* other than zero. If all <code>ViewerSorter</code>s deliver
	* zero as result of <code>compare</code> an additional call to 
	* <code>super.compare(Viewer, Object, Object)</code> will be performed.
	* Subclasses may override.
	* </p>
	*
	* @param viewer the viewer
	* @param obj1 the first element
	* @param obj2 the second element
	* @return a negative number if the first element is less  than the
	*  second element; the value <code>0</code> if the first element is
	*  equal to the second element; and a positive number if the first
	*  element is greater than the second element
	* 
	* @see ViewerSorter#compare(Viewer, Object, Object)
	*/
	public int compare(Viewer viewer, Object obj1, Object obj2) {
		int ret = 0;
		// A fresh array is taken on every comparison, so sorters added or removed take effect on
		// the next compare.
		ViewerSorter vss[] = getViewerSorters();
		
		// Sorters are tried in the order they were added, and the first non-zero result wins. For
		// example, if A returns 0 and B returns -3, the result is -3 and later sorters are not
		// called.
		for (int i = 0; ((ret == 0)&&(i < vss.length)); i++) {
			ViewerSorter vs = vss[i];
			ret = vs.compare(viewer, obj1, obj2);
		}
		
		// The collator comparison of this class is used when all sorters return 0, and also when
		// no sorter has been added.
		if (ret == 0) ret = super.compare(viewer, obj1, obj2);
		
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranero.util.ui.viewer.sorter.IViewerSorterContainer#addViewerSorter(org.eclipse.jface.viewers.ViewerSorter)
	 */
	public boolean addViewerSorter(ViewerSorter vs) {
		// Duplicates are detected with equals, so the same sorter is never added twice, and adding
		// it again still returns true.
		if (!getViewerSorterVector().contains(vs))
			return getViewerSorterVector().add(vs);
		else
			return true;
	}

	/* (non-Javadoc)
	 * @see com.dranero.util.ui.viewer.sorter.IViewerSorterContainer#getViewerSorters()
	 */
	public ViewerSorter[] getViewerSorters() {
		ViewerSorter[] ret = new ViewerSorter[0];
		// Passing a zero-length ViewerSorter array makes toArray return an array of that type.
		// Without it the cast would fail.
		ret = (ViewerSorter[])getViewerSorterVector().toArray(ret);
		
		return ret;
	}
	
	public void removeAllViewerSorters(){
		getViewerSorterVector().clear();
	}

	/* (non-Javadoc)
	 * @see com.dranero.util.ui.viewer.sorter.IViewerSorterContainer#removeViewerSorter(org.eclipse.jface.viewers.ViewerSorter)
	 */
	public boolean removeViewerSorter(ViewerSorter vs) {
		// Returns false, with no change, when the sorter is absent.
		if (getViewerSorterVector().contains(vs))
			return getViewerSorterVector().remove(vs);
		else
			return false;
	}
	
	private Vector getViewerSorterVector(){
		if (viewerSorterVector == null)
			viewerSorterVector = new Vector();
		return viewerSorterVector;
	}
	
}
