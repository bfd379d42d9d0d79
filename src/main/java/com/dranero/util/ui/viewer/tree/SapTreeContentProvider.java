/*
 * Adapts a Swing TreeModel to the JFace tree content provider interface, answering children,
 * parents and top-level elements by querying the model. The top-level items are the nodes a fixed
 * number of levels below the model root, set at construction, so the root itself or deeper nodes
 * can form the visible top. Parents are found by searching down from the root, because TreeModel
 * offers no parent lookup.
 */
package com.dranero.util.ui.viewer.tree;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.tree.TreeModel;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

class SapTreeContentProvider implements ITreeContentProvider {

  public static int DEFAULT_ROOT_LEVEL = 0;  
  private boolean optimisticChildrenHandling = false;
  private TreeModel treeModel;
  private int rootLevel = DEFAULT_ROOT_LEVEL;

  
  public SapTreeContentProvider(TreeModel model, int rootLevel) {
    this(model);
    setRootLevel(rootLevel);
  }

  public SapTreeContentProvider(TreeModel model) {
    treeModel = model;
  }

  
  /**
   * Builds the child array from the model's child count and indexed children; a null parent gives
   * null.
   */
  public Object[] getChildren(Object parentElement) {
    if (parentElement == null) {
      return null;
    }
    int childCount = getModel().getChildCount(parentElement);
    Object[] retChildren = new Object[childCount];
    for (int i = 0; i < childCount; i++) {
      retChildren[i] = getModel().getChild(parentElement, i);
    }
    return retChildren;
  }

  /**
   * Checks the root's direct children first, then searches depth first; an element that is never
   * found, such as the root, gives null.
   */
  public Object getParent(Object element) {
    Object ret = null;
    Object rootElement = getModel().getRoot();
    ret = isParentOf(element, rootElement) ? rootElement : findParentOfElementInSubTree(element, rootElement);
    return ret;
  }

  public boolean hasChildren(Object element) {
    if (element == null) {
      return false;
    }
    // When set, every non-null element is reported as expandable without asking the model.
    if (optimisticChildrenHandling) {
      return true;
    }
    int childCount = getModel().getChildCount(element);
    return (childCount > 0);
  }

  /**
   * Only the current model as input yields elements; any other input gives an empty array.
   */
  public Object[] getElements(Object inputElement) {
    Object[] ret = new Object[0];
    if (inputElement.equals(getModel())) {
      Object root = getModel().getRoot();
      ret = getChildElementsOnLevel(root, getRootLevel());
    }
    return ret;
  }

  public void dispose() {

  }

  /**
   * Any input that is not a TreeModel keeps the previous model.
   */
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    if (newInput instanceof TreeModel) {
      treeModel = (TreeModel)newInput;
    }
  }

  protected TreeModel getModel() {
    return treeModel;
  }

  protected void setModel(TreeModel model) {
    treeModel = model;
  }

  private boolean isParentOf(Object element, Object potentialParent) {
    return isChildOf(element, potentialParent);
  }

  /**
   * Matches by equals against the children of element, so nodes that compare equal count as the
   * same child.
   */
  private boolean isChildOf(Object potentialChild, Object element) {
    boolean ret = false;
    if ((element == null) || (potentialChild == null)) {
      return false;
    }
    Object[] children = getChildren(element);
    for (int i = 0; i < children.length; i++) {
      if (children[i].equals(potentialChild)) {
        return true;
      }
    }
    return ret;
  }

  /**
   * Recursive depth-first search returning the first node whose direct children include element,
   * or null when none does.
   */
  private Object findParentOfElementInSubTree(Object element, Object rootElement) {
    Object ret;
    Object currentElement;
    Object[] rootChildren = getChildren(rootElement);
    for (int i = 0; i < rootChildren.length; i++) {
      currentElement = rootChildren[i];
      if (isParentOf(element, currentElement)) {
        return currentElement;
      }
      ret = findParentOfElementInSubTree(element, currentElement);

      if (ret != null) {
        return ret;
      }
    }
    return null;
  }

  int getRootLevel() {
    return rootLevel;
  }

  private void setRootLevel(int rootLayer) {
    rootLevel = rootLayer;
  }
  
  /**
   * Level 0 or less returns the root alone, level 1 its children, and each further level expands
   * every node of the previous one. For level 2, the root's children are fetched and the loop runs
   * once, collecting all grandchildren.
   */
  protected final Object[] getChildElementsOnLevel(Object root, int level) {
    Object[] ret = new Object[0];
    Object[] directChildren;  
    if (level > 0) {
      directChildren = getChildren(root);
      for (int i=level-1; i>0; i--) {
        directChildren = getDirectChildren(directChildren);
      }
      ret = directChildren;
    } else {
      ret = new Object[] { root };
    }
    return ret;
  }
  
  /**
   * Concatenates the children of every parent, keeping parent order.
   */
  protected final Object[] getDirectChildren(Object[] parents) {
    Object[] childs;
    Vector retVector;
    Object oneParent;
    Object[] ret = new Object[0];
    retVector = new Vector();
    for (int i=0; i<parents.length; i++) {
      oneParent = parents[i];
      childs = getChildren(oneParent);
      retVector.addAll(Arrays.asList(childs));
    }
    ret = retVector.toArray(ret);
    return ret;
  }

}
