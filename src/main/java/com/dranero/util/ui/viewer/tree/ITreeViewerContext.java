/*
 * Viewer context that also exposes the tree viewer it belongs to.
 */
package com.dranero.util.ui.viewer.tree;

import com.dranero.util.ui.viewer.IViewerContext;

public interface ITreeViewerContext extends IViewerContext {
  public ISapAbstractTreeViewer getTreeViewer();
}
