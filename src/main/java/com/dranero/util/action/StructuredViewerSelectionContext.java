package com.dranero.util.action;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IContextProvider;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Convenience implementation of the <code>IContext</code> and
 * <code>IContextProvider</code> interfaces which returns the current selection
 * of an <code>StructuredViewer</code> as the context for the
 * <code>getContextObjects()</code> method of the <code>IContext</code>
 * interface
 */
public class StructuredViewerSelectionContext implements IContext,
    IContextProvider
{
  /**
   * Shared by every call. A zero-length array has no elements to change, so handing out the same
   * instance is harmless.
   */
  private static final Object[] EMPTY_SELECTION = new Object[0];
  
  private StructuredViewer myViewer;
  
  /**
   * Creates a new <code>StructuredViewerSelectionContext</code> for the given
   * <code>StructuredViewer</code>.
   * 
   * @param viewer
   *          the underlying <code>StructuredViewer</code>.
   */
  public StructuredViewerSelectionContext(StructuredViewer viewer)
  {
    myViewer = viewer;
  }
  
  /**
   * Returns the currently selected objects of the underlying
   * <code>StructuredViewer</code>.
   * 
   * @return an array of objects (which can be empty but never
   *         <code>null</code>). If the current selection of the
   *         <code>StructuredViewer</code> is <code>null</code> or it
   *         cannot be cast to an <code>IStructuredSelection</code>, or there
   *         are no viewer available for this, <code>new Object[0]</code> is
   *         returned.
   */
  public Object[] getContextObjects()
  {
    Object[] ret = null;
    
    // A null viewer, a null selection or a selection of another type all fail this test and give
    // the empty array, so callers never get null.
    if (myViewer != null
        && myViewer.getSelection() instanceof IStructuredSelection)
    {
      IStructuredSelection selection = (IStructuredSelection) myViewer
          .getSelection();
      ret = selection.toArray();
    }
    else
    {
      ret = EMPTY_SELECTION;
    }
    
    return ret;
  }
  
  /**
   * Returns the <code>StructuredViewerSelectionContext</code> itself.
   */
  public IContext getContext()
  {
    // This object is its own context, so the context objects always reflect the viewer's selection
    // at the moment they are requested.
    return this;
  }
}
