/*
 * An action that is processed against a viewer context rather than a plain context.
 */
package com.dranero.util.ui.viewer;

import com.dranero.util.ui.IAction;

public interface IViewerAction extends IAction {

    public void process(IViewerContext context);
}
