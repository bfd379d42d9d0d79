/*
 * A viewer context for a table viewer, reporting the structured selection of the wrapped JFace
 * table viewer.
 */
package com.dranero.util.ui.viewer.table;

import com.dranero.util.ui.viewer.ViewerContext;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class TableViewerContext extends ViewerContext implements ITableViewerContext {

	public TableViewerContext(ISapTableViewer tableViewer){
		super(tableViewer);
	}

	public ISapTableViewer getTableViewer() {
		ISapTableViewer ret = null;
		
		// Null when the wrapped viewer isn't an ISapTableViewer.
		if (getViewer() instanceof ISapTableViewer){
			ret = (ISapTableViewer)getViewer();
		}
		
		return ret;
	}
	
	/* (non-Javadoc)
	 * @see com.dranero.util.ui.viewer.ViewerContext#getSelection()
	 */
	public ISelection getSelection() {
		// The empty selection is returned whenever no table viewer or JFace viewer is available;
		// otherwise the viewer's own selection of row elements.
		ISelection ret = StructuredSelection.EMPTY;
		
		if ((getTableViewer() != null)&&(getTableViewer().getTableViewer() != null))
			ret = ((StructuredViewer)getTableViewer().getTableViewer()).getSelection();
		
		return ret ;
	}

}
