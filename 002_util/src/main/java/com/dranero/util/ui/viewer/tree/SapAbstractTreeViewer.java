/*
 * Wraps a JFace TreeViewer behind the SapViewer type; the viewer is either built here on a parent
 * composite or passed in. Each time setViewer installs a TreeViewer, it attaches a listener. When
 * the flag is set, that listener expands a chain of single-child nodes in one step. The flag is
 * read at expansion time, so it can be switched at any point. Context such as the selection is
 * handed out as a TreeViewerContext that wraps this viewer.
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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public abstract class SapAbstractTreeViewer extends SapViewer implements
		ISapAbstractTreeViewer {

	private boolean expandSingleChildAutomatically = false;

	protected SapAbstractTreeViewer(Composite parent) {
		this(parent, false);
	}

	protected SapAbstractTreeViewer(Composite parent, boolean singleSelection) {
		super();

		// The parent's own layout is replaced so that the tree fills it vertically.
		FillLayout layout = new FillLayout();
		layout.type = SWT.VERTICAL;
		parent.setLayout(layout);

		int style = 0;
		// singleSelection chooses SWT.SINGLE or SWT.MULTI, and both scroll bars are always added.
		style = (singleSelection) ? SWT.SINGLE : SWT.MULTI;
		Tree tree = new Tree(parent, style | SWT.V_SCROLL | SWT.H_SCROLL);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;

		tree.setLayoutData(gridData);

		setViewer(new TreeViewer(tree));
	}

	protected SapAbstractTreeViewer(TreeViewer entity) {
		super();
		setViewer(entity);
	}

	/**
	 * Returns null when the wrapped viewer is not a TreeViewer. getTree, refresh and the expansion
	 * listener rely on it being one.
	 */
	public TreeViewer getTreeViewer() {
		TreeViewer treeViewer = null;
		if (getViewer() instanceof TreeViewer) {
			treeViewer = (TreeViewer) getViewer();
		}
		return treeViewer;
	}

	public Tree getTree() {
		return getTreeViewer().getTree();
	}

	public void refresh() {
		((StructuredViewer) getTreeViewer()).refresh();
	}

	public void test() {
	}

	public IViewerContext getCurrentViewerContext() {
		return new TreeViewerContext(this);
	}

	public boolean isExpandSingleChildAutomatically() {
		return expandSingleChildAutomatically;
	}

	public void setExpandSingleChildAutomatically(
			boolean expandSingleChildAutomatically) {
		this.expandSingleChildAutomatically = expandSingleChildAutomatically;
	}

	protected void setViewer(StructuredViewer viewer) {
		super.setViewer(viewer);

		// Each call with a TreeViewer adds a new listener, and viewers of other types get none.
		if (getTreeViewer() != null) {
			((AbstractTreeViewer) getTreeViewer())
					.addTreeListener(new SingleChildOpener());
		}
	}

	private class SingleChildOpener implements ITreeViewerListener {
		public void treeCollapsed(TreeExpansionEvent arg0) {
		}

		public void treeExpanded(TreeExpansionEvent evt) {
			if (isExpandSingleChildAutomatically()) {
				Object root = evt.getElement();
				if (root == null) {
					return;
				}
				Object currentLeft = root;
				TreeViewer treeViewer = getTreeViewer();
				IContentProvider contentProvider = ((ContentViewer) treeViewer)
						.getContentProvider();

				// Walks down from the expanded node while each node has exactly one child,
				// counting the steps. For example, A→B→C, where C has two children, gives 2.
				int convertedLevel = 0;
				if (contentProvider instanceof ITreeContentProvider) {
					ITreeContentProvider provider = (ITreeContentProvider) contentProvider;
					boolean expandLevel = true;
					while (expandLevel) {
						Object[] leefs = provider.getChildren(currentLeft);
						if ((null != leefs) && (leefs.length == 1)) {
							currentLeft = leefs[0];
							convertedLevel++;
						} else {
							expandLevel = false;
						}
					}
				}
				// The level is the step count plus one because level 1 expands the node itself. So
				// expandToLevel(A, 3) opens A, B and C, and C's two children become visible.
				// Without a single-child step nothing more is expanded.
				if (convertedLevel > 0) {
					((AbstractTreeViewer) treeViewer).expandToLevel(root,
							convertedLevel + 1);
				}
			}
		}
	}
}
