package com.dranero.util.ui.viewer;

import com.dranero.util.ui.Context;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public abstract class ViewerContext 
	extends Context
	implements IViewerContext
{
	/**
	 * Defines the owner of this type of context element.
	 */
	private ISapViewer viewer;

	/**
	 * Creates a basic viewer context instance.
	 * @param viewer the viewer related to this context, where invocation 
	 * started.
	 */
	public ViewerContext(ISapViewer viewer) 
	{
		setViewer(viewer);
	}

	public ISapViewer getViewer() 
	{
		return viewer;
	}
	
	/**
	 * Sets the viewer.
	 * @param viewer the viewer.
	 */
	private void setViewer(ISapViewer viewer)
	{
		this.viewer = viewer;
	}

	public Object[] getSelectedElements() 
	{
		// An empty array is returned, never null, when there is no selection or it is not
		// structured.
		Object[] result = new Object[0];
		ISelection selection = getSelection();
		if (selection != null && selection instanceof IStructuredSelection)
		{
			result = ((IStructuredSelection)selection).toArray();
		}
		return result;
	}

	public IStructuredSelection getStructuredSelection() 
	{
		
		// StructuredSelection.EMPTY is used so callers never receive null.
		Object resultStructSelection = StructuredSelection.EMPTY;
		ISelection selection = getSelection();
		if(selection instanceof IStructuredSelection) 
			resultStructSelection = (IStructuredSelection) selection;
		return (IStructuredSelection)resultStructSelection; 
	}

	/**
	 * returns the context objects of the viewer.
	 * @return an array with the context objects of the viewer.
	 */
	public Object[] getContextObjects()
	{
		// Here the context objects are exactly the selected elements.
		return getSelectedElements();
	}

	/**
	 * This may return null, and both accessors above handle that case.
	 */
	public abstract ISelection getSelection();
	

}
