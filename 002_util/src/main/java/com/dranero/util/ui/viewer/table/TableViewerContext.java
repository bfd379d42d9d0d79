/*
 * Wraps an ISapTableViewer as a viewer context and exposes its structured selection, falling back
 * to an empty selection.
 */
package com.dranero.util.ui.viewer.table;

import com.dranero.util.ui.viewer.ViewerContext;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class TableViewerContext
	extends ViewerContext
	implements ITableViewerContext {

	public TableViewerContext(ISapTableViewer viewer) {
		super(viewer);
	}

	public ISapTableViewer getTableViewer(){
		ISapTableViewer tableViewer = null;
		if(getViewer() instanceof ISapTableViewer)
		{
			tableViewer = (ISapTableViewer) getViewer();
		}
		return tableViewer;
	}

	/**
	 * Falls back to StructuredSelection.EMPTY when the wrapped viewer is not an ISapTableViewer or
	 * has no TableViewer.
	 */
	public ISelection getSelection() {
		ISelection selection = StructuredSelection.EMPTY;
		if (getTableViewer() != null && getTableViewer().getTableViewer() != null){
			selection = ((StructuredViewer)getTableViewer().getTableViewer()).getSelection();
		}
		return selection;
	}
}
