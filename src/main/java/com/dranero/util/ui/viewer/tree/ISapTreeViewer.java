/*
 * Tree viewer contract driven by a Swing TreeModel, with a settable label provider and the model
 * level shown as top-level items.
 */
package com.dranero.util.ui.viewer.tree;

import javax.swing.tree.TreeModel;

public interface ISapTreeViewer extends ISapAbstractTreeViewer {

  public void setLabelProvider(SapTreeLabelProvider labelProvider);
  
  public TreeModel getTreeModel();

  public void setTreeModel(TreeModel model);

  public void setRootLevel(int rootLevel);
  
  public void refresh();
  
}
