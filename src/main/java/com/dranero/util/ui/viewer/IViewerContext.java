/*
 * A context that describes one viewer and its selection, offered as the raw selection, as a
 * structured selection and as an array of elements.
 */
package com.dranero.util.ui.viewer;

import com.dranero.util.ui.IContext;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public interface IViewerContext extends IContext {

    public ISapViewer getViewer();

    public ISelection getSelection();

    public IStructuredSelection getStructuredSelection();

    public Object[] getSelectedElements();
}
