/*
 * Viewer contract giving access to the SWT tree and JFace tree viewer, a refresh call, and the
 * switch for auto-expanding single-child chains.
 */
package com.dranero.util.ui.viewer.tree;

import com.dranero.util.ui.viewer.ISapViewer;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Tree;

public interface ISapAbstractTreeViewer extends ISapViewer {

  public Tree getTree();

  public TreeViewer getTreeViewer();
  
  public void refresh();
  
  public boolean isExpandSingleChildAutomatically();

  public void setExpandSingleChildAutomatically(boolean expand);
  
}
