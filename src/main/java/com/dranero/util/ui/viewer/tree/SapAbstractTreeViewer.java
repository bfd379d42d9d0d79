/*
 * Base wrapper around a JFace TreeViewer that either builds the viewer or adopts a given one,
 * exposes it and its SWT tree, and can expand chains of single-child nodes automatically. Each
 * viewer passed through setViewer that is a TreeViewer gets a SingleChildOpener listener. That
 * listener reads the expandSingleChildAutomatically flag on every expansion, so changing the flag
 * takes effect on the next expansion. The walk down a chain uses the viewer's content provider and
 * expands nothing unless that provider is an ITreeContentProvider.
 */
package com.dranero.util.ui.viewer.tree;

import com.dranero.util.ui.viewer.IViewerContext;
import com.dranero.util.ui.viewer.SapViewer;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public abstract class SapAbstractTreeViewer extends SapViewer implements ISapAbstractTreeViewer {

  private boolean expandSingleChildAutomatically = false;

  protected SapAbstractTreeViewer(Composite parent) {
    this(parent, false);
  }

  /**
   * Replaces the parent's layout with a vertical FillLayout so the tree fills it, and creates a
   * scrollable tree with single or multiple selection.
   */
  protected SapAbstractTreeViewer(Composite parent, boolean singleSelection) {
    FillLayout compoLayout = new FillLayout();
    compoLayout.type = SWT.VERTICAL;
    parent.setLayout(compoLayout);

    int selectionStyle = singleSelection ? SWT.SINGLE : SWT.MULTI;

    Tree tree = new Tree(parent, selectionStyle | SWT.V_SCROLL | SWT.H_SCROLL);

    setViewer(new TreeViewer(tree));
  }

  protected SapAbstractTreeViewer(TreeViewer treeViewer) {
    setViewer(treeViewer);
  }

  /**
   * Returns null when the wrapped viewer is not a TreeViewer.
   */
  public TreeViewer getTreeViewer() {
    TreeViewer ret = null;
    if (getViewer() instanceof TreeViewer) {
      ret = (TreeViewer)getViewer();
    }
    return ret;
  }

  public Tree getTree() {
    return getTreeViewer().getTree();
  }

  public void refresh() {
    ((StructuredViewer)getTreeViewer()).refresh();
  }
  
  public void test() {
    
  }

  /**
   * Builds a new context around this viewer on each call.
   */
  public IViewerContext getCurrentViewerContext() {
    IViewerContext ret;
    ret = new TreeViewerContext(this);
    return ret;
  }

  /**
   * This class will be used to automatically open the tree recursively as long as there is only a single path, i.e. until
   * a node has either no children or more than one.
   */
  private class SingleChildOpener implements ITreeViewerListener {

    public void treeCollapsed(TreeExpansionEvent event) {
    }

    /**
     * Counts how many levels below the expanded element each have exactly one child, then expands
     * that many levels plus one. For example, if A has only B, B has only C and C has two
     * children, level ends at 2 and A is expanded to level 3, opening A, B and C so C's children
     * show.
     */
    public void treeExpanded(TreeExpansionEvent event) {
      if (isExpandSingleChildAutomatically()) {
        Object element = event.getElement();
        if (element != null) {
          Object node = element;
          TreeViewer treeViewer = getTreeViewer();
          IContentProvider contentProvider = ((ContentViewer)treeViewer).getContentProvider();
          int level = 0;
          if (contentProvider instanceof ITreeContentProvider) {
            ITreeContentProvider treeContentProvider = (ITreeContentProvider)contentProvider;
            boolean cont = true;
            do {
              Object[] children = treeContentProvider.getChildren(node);
              if ((children != null) && (children.length == 1)) {
                node = children[0];
                level++;
              } else {
                cont = false;
              }
            } while (cont);
          }
          if (level > 0) {
            ((AbstractTreeViewer)treeViewer).expandToLevel(element, level + 1);
          }
        }
      }

    }
  }

  /**
   * The listener is added after the superclass stores the viewer, since getTreeViewer reads it
   * back from there.
   */
  protected void setViewer(StructuredViewer viewer) {
    super.setViewer(viewer);

    if (getTreeViewer() != null) {
      ((AbstractTreeViewer)getTreeViewer()).addTreeListener(new SingleChildOpener());
    }
  }

  public boolean isExpandSingleChildAutomatically() {
    return expandSingleChildAutomatically;
  }

  public void setExpandSingleChildAutomatically(boolean expand) {
    expandSingleChildAutomatically = expand;
  }

}
