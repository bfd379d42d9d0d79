/*
 * Listens for selection changes and, on each one, reads the current selection from the tree viewer
 * held by a SapTreeViewer before calling that wrapper's test method.
 */
package com.dranero.util.ui.viewer.tree.test;

import com.dranero.util.ui.viewer.tree.SapTreeViewer;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;

public class TestSelectionChangedListener extends Object
        implements ISelectionChangedListener {

    public static boolean TEST = false; 

    private SapTreeViewer viewer = null;

    /**
     * A null viewer is accepted here but makes the first selection event fail with a
     * NullPointerException.
     */
    public TestSelectionChangedListener(SapTreeViewer viewer) {
        this.viewer = viewer;
    }

    public void selectionChanged(SelectionChangedEvent event) {
		int i = 0;
        // The selection comes from the viewer, not the event, and the cast needs getTreeViewer to
        // return a StructuredViewer.
        ISelection selection = ((StructuredViewer) viewer.getTreeViewer()).getSelection();

		if (i != 0 && selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Object[] selectedElements = structuredSelection.toArray();
            ((AbstractTreeViewer) viewer.getTreeViewer()).remove(selectedElements);
		}		
        viewer.test();

    }

}
