/*
 * Wraps another tree content provider and hides every element the filter rejects, both at the root
 * level and at each child level. getElements and getChildren run the wrapped provider's results
 * through one filtering routine, while parent lookup, disposal and input changes go straight to
 * the wrapped provider.
 */
package com.dranero.util.ui;

import com.dranero.util.core.IFilter;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FilteredTreeContentProvider implements ITreeContentProvider {

	private IFilter filter;
	private ITreeContentProvider tcp;
	private ArrayList reusedList = new ArrayList();

	public FilteredTreeContentProvider(ITreeContentProvider tcp, IFilter filter) {
		super();
		this.tcp = tcp;
		this.filter = filter;
	}

	public Object[] getChildren(Object parentElement) {
		return getFilteredElements(tcp.getChildren(parentElement));
	}

	public Object getParent(Object element) {
		return tcp.getParent(element);
	}

	public boolean hasChildren(Object element) {
		// Filters the full child list, so a node whose children are all rejected reports no
		// children.
		return getChildren(element).length > 0;
	}

	public Object[] getElements(Object inputElement) {
		return getFilteredElements(((IStructuredContentProvider) tcp)
			.getElements(inputElement));
	}

	public void dispose() {
		((IContentProvider) tcp).dispose();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		((IContentProvider) tcp).inputChanged(viewer, oldInput, newInput);
	}

	/**
	 * Filters into a list shared across calls and returns a fresh array copy, keeping the input
	 * order.
	 */
	private Object[] getFilteredElements(Object[] elements) {
		reusedList.clear();
		for (int i = 0; i < elements.length; ++i) {
			if (filter.accept(elements[i]))
				reusedList.add(elements[i]);
		}
		return reusedList.toArray(new Object[reusedList.size()]);
	}
}
