package com.dranero.util.ui.reuse.tree;

import java.util.Vector;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The class implements a container class to aggregate contents from different <code>ITreeContentProvider</code>s.
 * This class simply collects the informations from every concrete ITreeContentProvider instance and gives all them to the viewer,
 * so that multiple completely different root elements can be assigned to the same tree.
 * Please note that sorting is not expected. The class interface must not be treated as an observer/observable model.
 * @reuse TreeContentProviderContainer
 */
public class TreeContentProviderContainer implements ITreeContentProvider {
	
	/**
	 * Created lazily by the accessor. Insertion order is the order in which every delegate method
	 * queries the providers. Duplicates are not rejected.
	 */
	private Vector contentProvidersVector;
	
	/**
	 * Basic constructor to implement a TreeContentProviderContainer.
	 */
	public TreeContentProviderContainer() {
	}
	
	/**
	 * Constructor to implement a TreeContentProviderContainer with a predefined set of TreeContentProviders
	 * @param tcps the array of TreeContentProviders to aggregate
	 */
	public TreeContentProviderContainer( ITreeContentProvider[] tcps ) {
		// Has no effect beyond running the default constructor, which initializes nothing; the
		// Vector is still created lazily.
		this();
		
		// A null array throws NullPointerException here, because the loop reads its length.
		addTreeContentProviders( tcps );
	}
	
	/**
	 * Simple container delegate method that collects all the elements that the underlying providers
	 * return from getChildren for the given parent.
	 * @param parentElement Object
	 * @return Object[]
	 */
	public Object[] getChildren(Object parentElement) {
		Object[] ret = new Object[0];
		Vector retVec = new Vector();
		// Works on an array copy, so a provider added or removed by a callee during the loop does
		// not change this iteration.
		ITreeContentProvider[] tprov = getTreeContentProviders();
		Object[] tmpRet;
		// Results are concatenated in provider order, with no sorting and no removal of
		// duplicates. Two providers returning 2 and 3 children give 5 entries.
		for (int i=0; i< tprov.length; i++) {
			tmpRet = tprov[i].getChildren(parentElement);
			for (int j=0; j< tmpRet.length; j++) {
				retVec.add(tmpRet[j]);
		    }
	    }
	    // Because the seed array has zero length, toArray allocates a new array of the exact size.
	    // With no providers, the result is an empty array, never null.
	    ret = (Object[])retVec.toArray(ret);
	    return ret;
	}
	
	/**
	 * Simple container delegate method that tries to get the parent element of the given object from the underlying providers.
	 * 
	 * @param element Object
	 * @return Object
	 */
	public Object getParent(Object element) {
		Object ret = null;
		ITreeContentProvider[] tprov = getTreeContentProviders();
		// The first non-null parent wins, so provider order decides which answer is used when
		// several providers know the element.
		for (int i=0; ret == null && i< tprov.length; i++) {
			ret = tprov[i].getParent(element);
	    }
	    return ret;
	}
	
	/**
	 * Simple container delegate method that tries to get information about its children.
	 * 
	 * @param element Object
	 * @return boolean
	 */
	public boolean hasChildren(Object element) {
		boolean ret = false;
		ITreeContentProvider[] tprov = getTreeContentProviders();
		// Stops at the first provider answering true. It returns false when no providers are
		// attached.
		for (int i=0; !ret && i< tprov.length; i++) {
			ret = tprov[i].hasChildren(element);
	    }
	    return ret;
	}
	
	/**
	 * Simple container delegate method that collects all the unseparated elements from the underlying providers.
	 * @param inputElement Object
	 * @return Object[]
	 */
	public Object[] getElements(Object inputElement) {
		Object[] ret = new Object[0];
		Vector retVec = new Vector();
		ITreeContentProvider[] tprov = getTreeContentProviders();
		Object[] tmpRet;
		for (int i=0; i< tprov.length; i++) {
			tmpRet = tprov[i].getElements(inputElement);
			for (int j=0; j< tmpRet.length; j++) {
				retVec.add(tmpRet[j]);
		    }
	    }
	    ret = (Object[])retVec.toArray(ret);
	    return ret;
	}
	
	/**
	 * Simple container delegate method to dispose all of the underlying elements.
	 */
	public void dispose() {
		ITreeContentProvider[] tprov = getTreeContentProviders();
		for (int i=0; i< tprov.length; i++) {
			tprov[i].dispose();
	    }
	}
	
	/**
	 * Simple container delegate method to show the given input to all of the underlying elements.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		ITreeContentProvider[] tprov = getTreeContentProviders();
		for (int i=0; i< tprov.length; i++) {
			tprov[i].inputChanged(viewer, oldInput, newInput);
	    }
	}
	
	/**
	 * The contentProvidersVector setter.
	 * @param vec Vector
	 */
	private void setContentProvidersVector(Vector vec) {
		contentProvidersVector = vec;
	}
	
	/**
	 * The contentProvidersVector accessor, lazily creating the Vector.
	 * @return Vector
	 */
	private Vector getContentProvidersVector() {
		if (contentProvidersVector == null) {
			contentProvidersVector = new Vector();
		}
		return contentProvidersVector;
	}
	
	/**
	 * Adds the given ITreeContentProvider <code>tcp</code> to the set of attached ContentProviders.
	 * @param tcp ITreeContentProvider
	 */
	public void addTreeContentProvider(ITreeContentProvider tcp) {
		getContentProvidersVector().add(tcp);
	}
	
	/**
	 * Convenience method that adds a whole set of ITreeContentProviders to the internal
	 * list of providers. This method simply call the mehtod <code>addTreeContentProvider(ITreeContentProvider tcp)</code> on each item of the given array.
	 *
	 * @param tcps ITreeContentProvider[]
	 */
	public void addTreeContentProviders( ITreeContentProvider[] tcps ) {
		// Each entry goes through addTreeContentProvider, so null entries and repeats are stored
		// as given.
		for( int i=0; i<tcps.length; i++ ) {
			addTreeContentProvider( tcps[i] );
		}
	}
	
	/**
	 * Removes a single tree content provider from the list.
	 * 
	 * @return true when the removal was successful
	 */
	public boolean removeTreeContentProvider( ITreeContentProvider tcp ) {
		// Removes only the first occurrence, so a provider added twice stays attached once.
		return getContentProvidersVector().remove( tcp );
	}
	
	/**
	 * Get the ITreeContentProviders attached to this aggregator class.
	 * @return ITreeContentProvider[]
	 */
	public ITreeContentProvider[] getTreeContentProviders() {
		// Returns a fresh copy. Changing the returned array does not affect the attached
		// providers.
		ITreeContentProvider[] ret = new ITreeContentProvider[0];
		ret = (ITreeContentProvider[])getContentProvidersVector().toArray(ret);
		return ret;
	}
}
