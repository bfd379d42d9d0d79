package com.dranero.util.ui.viewer;

import com.dranero.util.ui.ActionAdapter;
import com.dranero.util.ui.IContext;

public abstract class ViewerActionAdapter 
	extends ActionAdapter
	implements IViewerAction
{

	public void process(IViewerContext context) 
	{
	}

	/**
	 * Passes viewer contexts to process(IViewerContext), then does the default processing.
	 */
	public final void process(IContext context) 
	{
		// Non-viewer contexts skip the viewer hook. super.process always runs afterwards in both
		// cases.
		if (context instanceof IViewerContext)
		{
			process((IViewerContext)context);
		}
		super.process(context);
	}

}
