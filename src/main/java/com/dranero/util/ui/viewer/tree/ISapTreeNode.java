package com.dranero.util.ui.viewer.tree;

/**
 * SapTreeLabelProvider checks this before any other node type.
 */
public interface ISapTreeNode {
  // getText() is the only method that must be implemented for all SapTreeNodes
  public String getText();
}
