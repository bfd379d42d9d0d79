package com.dranero.util.action;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IContextProvider;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Adaption of the StructuredSelection to IContext.
 */
public class StructuredViewerSelectionContext implements IContext, IContextProvider {
	/** Defines an empty array. */
	private static final Object[] EMPTY_SELECTION = new Object[0];

	/** 
	 * Creates a selection context adapter for a StructuredViewer.
	 * @param aViewer the viewer whose selection is used
	 */
	public StructuredViewerSelectionContext(final StructuredViewer aViewer) {
		myViewer = aViewer;
	}
	
	/**
	 * Returns the current Object selection. This is never null, but
	 * could be empty.
	 * @see com.dranero.util.ui.IContext#getContextObjects()
	 */
	public Object[] getContextObjects() {
		Object[] result = null;
		
		// With no viewer or a selection that is not structured, the shared empty array is
		// returned.
		if (myViewer != null && (myViewer.getSelection() instanceof IStructuredSelection)) {
			result = ((IStructuredSelection)myViewer.getSelection()).toArray();
		} else {
			// This zero-length array is shared by all instances; nothing can be stored in it.
			result = EMPTY_SELECTION;
		}
		
		return result;
	}
	
	public IContext getContext() {
		// The adapter is its own context. The viewer's selection is read when getContextObjects is
		// called, not when getContext is called.
		return this;
	}
	
	private StructuredViewer myViewer;
}
