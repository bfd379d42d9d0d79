/*
 * Gives the selection of a tree viewer as context. It falls back to the empty selection when the
 * wrapped viewer is not a tree viewer or has no JFace TreeViewer.
 */
package com.dranero.util.ui.viewer.tree;

import com.dranero.util.ui.viewer.ViewerContext;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class TreeViewerContext extends ViewerContext implements
		ITreeViewerContext {

	public TreeViewerContext(ISapAbstractTreeViewer context) {
		super(context);
	}

	public ISapAbstractTreeViewer getTreeViewer() {
		ISapAbstractTreeViewer aTreeViewer = null;
		// Null when the viewer held by the base context is not an ISapAbstractTreeViewer.
		if (getViewer() instanceof ISapAbstractTreeViewer) {
			aTreeViewer = (ISapAbstractTreeViewer) getViewer();
		}
		return aTreeViewer;
	}

	public ISelection getSelection() {
		ISelection selection = StructuredSelection.EMPTY;
		if (getTreeViewer() != null && getTreeViewer().getTreeViewer() != null) {
			selection = ((StructuredViewer) getTreeViewer().getTreeViewer())
					.getSelection();
		}
		return selection;
	}

}
