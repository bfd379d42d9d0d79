/*
 * Combines several tree content providers into one, so a viewer sees the union of their trees.
 * Child and root element arrays are concatenated in the order the providers were added, while
 * parent and child-existence queries ask each provider in turn and stop at the first answer found.
 * Lifecycle calls such as dispose and inputChanged are passed on to every registered provider. The
 * provider list is created lazily on first access.
 */
package com.dranero.util.ui.reuse.tree;

import java.util.Vector;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 *  Container for TreeContentProviders
 */
public class TreeContentProviderContainer implements ITreeContentProvider {

	/**
	 * Providers in the order they were added; duplicates are kept because adding does not check
	 * for them.
	 */
	private Vector contentProvidersVector;

	public TreeContentProviderContainer() {
	}
	
	/**
	 * Constructor an array of TreeContentProviders
	 * 
	 * @param contentProviders tree content providers to add
	 */
	public TreeContentProviderContainer(ITreeContentProvider[] contentProviders) {
		this();
		addTreeContentProviders(contentProviders);
	}

	/**
	 * With providers A giving [x, y] and B giving [z], the result is [x, y, z]; equal elements
	 * from different providers are not merged, and with no providers the result is empty.
	 */
	public Object[] getChildren(Object parentElement) {
		Object[] result = new Object[0];

		Vector aggregated = new Vector();
		ITreeContentProvider prov;
		Object[] adding;
		ITreeContentProvider[] contentProviders = getTreeContentProviders();
		for (int i = 0; i < contentProviders.length; i++) {
			prov = contentProviders[i];
			adding = prov.getChildren(parentElement);
			for (int k = 0; k < adding.length; k++) {
				aggregated.add(adding[k]);
			}
		}

		// Passing a zero-length Object array makes toArray allocate a new array of exactly the
		// aggregated size.
		result = aggregated.toArray(result);

		return result;
	}

	public Object getParent(Object element) {
		Object parent = null;

		ITreeContentProvider[] contentProviders = getTreeContentProviders();
		// The earliest registered provider that returns a non-null parent wins; null means no
		// provider knows one.
		for (int i = 0; parent == null && i < contentProviders.length; i++) {
			parent = contentProviders[i].getParent(element);
		}

		return parent;
	}

	public boolean hasChildren(Object element) {
		boolean hasChildren = false;

		ITreeContentProvider[] contentProviders = getTreeContentProviders();
		// Stops at the first provider reporting children, so later providers are not asked.
		for (int i = 0; !hasChildren && i < contentProviders.length; i++) {
			hasChildren = contentProviders[i].hasChildren(element);
		}

		return hasChildren;
	}

	public Object[] getElements(Object inputElement) {
		Object[] result = new Object[0];

		Vector aggregated = new Vector();
		ITreeContentProvider prov;
		Object[] adding;
		ITreeContentProvider[] contentProviders = getTreeContentProviders();
		for (int i = 0; i < contentProviders.length; i++) {
			prov = contentProviders[i];
			adding = prov.getElements(inputElement);
			for (int k = 0; k < adding.length; k++) {
				aggregated.add(adding[k]);
			}
		}

		result = aggregated.toArray(result);
		return result;
	}

	public void dispose() {
		ITreeContentProvider[] contentProviders = getTreeContentProviders();
		for (int i = 0; i < contentProviders.length; i++) {
			contentProviders[i].dispose();
		}
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		ITreeContentProvider[] contentProviders = getTreeContentProviders();
		for (int i = 0; i < contentProviders.length; i++) {
			contentProviders[i].inputChanged(viewer, oldInput, newInput);
		}
	}

	private void setContentProvidersVector(Vector v) {
		contentProvidersVector = v;
	}

	private Vector getContentProvidersVector() {
		if (contentProvidersVector == null) {
			contentProvidersVector = new Vector();
		}
		return contentProvidersVector;
	}

	/**
	 * Add a tree content provider
	 * @param prov
	 */
	public void addTreeContentProvider(ITreeContentProvider prov) {
		// A null provider is accepted here but makes later delegating calls throw
		// NullPointerException.
		getContentProvidersVector().add(prov);
	}
	/**
	 * Add an array tree content providers
	 * @param providers
	 */
	public void addTreeContentProviders(ITreeContentProvider[] providers) {
		for (int i = 0; i < providers.length; i++) {
			addTreeContentProvider(providers[i]);
		}
	}
	/**
	 * remove a tree content provider
	 * @param treeContent
	 * @return true if the provider was removed
	 */
	public boolean removeTreeContentProvider(ITreeContentProvider treeContent) {
		// Vector.remove matches by equals and removes only the first occurrence.
		return getContentProvidersVector().remove(treeContent);
	}
	/**
	 * returns all tree content providers
	 * @return the registered tree content providers
	 */
	public ITreeContentProvider[] getTreeContentProviders() {
		ITreeContentProvider[] result = new ITreeContentProvider[0];
		// Returns a fresh array, so loops over it are not affected by providers added or removed
		// meanwhile.
		return (ITreeContentProvider[]) getContentProvidersVector().toArray(result);
	}

}
