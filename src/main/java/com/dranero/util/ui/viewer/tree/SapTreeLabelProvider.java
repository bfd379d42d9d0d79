/*
 * Label provider for Swing tree nodes that picks a folder or file icon by child count and the text
 * by node type.
 */
package com.dranero.util.ui.viewer.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.eclipse.swt.graphics.Image;

public class SapTreeLabelProvider extends SapAbstractTreeLabelProvider {

  private static String DEFAULT_NAME = "";

  private static boolean SHOW_OBJECT_TO_STRING_AS_TEXT = true; 
  
  private TreeModel model;

  public SapTreeLabelProvider(TreeModel model) {
    this();
    setModel(model);
  }

  public SapTreeLabelProvider() {
  }

  protected TreeModel getModel() {
    return model;
  }

  protected void setModel(TreeModel model) {
    this.model = model;
  }

  /**
   * Only Swing TreeNode objects with at least one child get the folder icon; all other objects,
   * including non-TreeNode ones, get the leaf icon.
   */
  public Image getImage(Object obj) {
    int childCount = 0;
    if (obj instanceof TreeNode) {
      TreeNode treeNode = (TreeNode)obj;
      childCount = treeNode.getChildCount();
    }    
    if (childCount > 0) {
      return getIcon(FOLDER_ICON);
    } else {
      return getIcon(LEAF_ICON);
    }
  }

  /**
   * Text comes from ISapTreeNode.getText first, then from a DefaultMutableTreeNode's user object,
   * then from toString of any other object; null objects and nodes without a user object give an
   * empty string.
   */
  public String getText(Object obj) {
    String ret = DEFAULT_NAME;
    if (obj != null) {
      if (obj instanceof ISapTreeNode) {
        ISapTreeNode treeNode = (ISapTreeNode)obj;
        ret = treeNode.getText();
      } else if (obj instanceof DefaultMutableTreeNode) {
        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)obj;
        Object userObj = treeNode.getUserObject();
        if (userObj != null) {
          ret = userObj.toString();
        }
      } else if (SHOW_OBJECT_TO_STRING_AS_TEXT) {
        ret = obj.toString();
      }
    }
    return ret;
  }

}
