/*
 * Adapts ActionAdapter so that viewer actions override process(IViewerContext), which is empty by
 * default.
 */
package com.dranero.util.ui.viewer;

import com.dranero.util.ui.ActionAdapter;
import com.dranero.util.ui.IContext;

public abstract class ViewerActionAdapter extends ActionAdapter implements IViewerAction {

    public void process(IViewerContext context) {
    }

    /**
     * Made final so this dispatch always runs: viewer contexts go to the typed overload first, and
     * super.process runs for every context.
     */
    public final void process(IContext context) {
        if (context instanceof IViewerContext) {
            IViewerContext viewerContext = (IViewerContext) context;
            process(viewerContext);
        }
        super.process(context);
    }
}
