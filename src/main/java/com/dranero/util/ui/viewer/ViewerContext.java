/*
 * A context bound to one viewer whose selection is supplied by subclasses, with the selected
 * elements also serving as its context objects.
 */
package com.dranero.util.ui.viewer;

import com.dranero.util.ui.Context;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public abstract class ViewerContext extends Context implements IViewerContext {

    private ISapViewer viewer;

    /**
     * @param viewer
     *            The viewer which is asking
     */
    public ViewerContext(ISapViewer viewer) {
        setViewer(viewer);
    }

    public ISapViewer getViewer() {
        return viewer;
    }

    private void setViewer(ISapViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * Returns an empty array, never null, when there is no selection or when the selection is not
     * structured.
     */
    public Object[] getSelectedElements() {
        Object[] ret = new Object[0];

        ISelection sel = getSelection();
        if ((sel != null) && sel instanceof IStructuredSelection) {
            IStructuredSelection structSel = (IStructuredSelection) sel;
            ret = structSel.toArray();
        }
        return ret;
    }

    /**
     * Falls back to StructuredSelection.EMPTY in the same cases, so the result is never null.
     */
    public IStructuredSelection getStructuredSelection() {
        Object o = StructuredSelection.EMPTY;
        ISelection sel = getSelection();
        if (sel instanceof IStructuredSelection) {
            o = (IStructuredSelection) sel;
        }
        return (IStructuredSelection) o;
    }

    public Object[] getContextObjects() {
        return getSelectedElements();
    }

    public abstract ISelection getSelection();
}
