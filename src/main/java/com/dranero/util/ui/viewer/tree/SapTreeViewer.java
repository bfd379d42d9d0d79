/*
 * Shows a Swing TreeModel in a JFace tree; the viewer is built on a parent composite or wraps an
 * existing TreeViewer. Every constructor sets the label provider first. Then initialize installs a
 * new SapTreeContentProvider for the model and root level, sets the model as input and records it
 * through setTreeModel. setTreeModel hooks an InnerTreeModelListener into each newly set model, so
 * Swing model events become label updates or subtree refreshes in the viewer. The constructors are
 * package-private, so the static createTreeViewer methods are the public way in.
 */
package com.dranero.util.ui.viewer.tree;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;

public class SapTreeViewer extends SapAbstractTreeViewer implements
		ISapTreeViewer {

	private TreeModel treeModel;

	/**
	 * Constructors that lack a label provider or root level fill in a new SapTreeLabelProvider and
	 * the default root level 0.
	 */
	SapTreeViewer(Composite parent, TreeModel treeModel) {
		this(parent, treeModel, new SapTreeLabelProvider());
	}

	SapTreeViewer(Composite parent, TreeModel treeModel,
			SapTreeLabelProvider labelProvider) {
		this(parent, treeModel, SapTreeContentProvider.DEFAULT_ROOT_LEVEL,
				labelProvider);
	}

	SapTreeViewer(Composite parent, TreeModel treeModel, int rootLevel) {
		this(parent, treeModel, rootLevel, new SapTreeLabelProvider());
	}

	SapTreeViewer(Composite parent, TreeModel treeModel, int rootLevel,
			SapTreeLabelProvider labelProvider) {
		super(parent);
		setLabelProvider(labelProvider);
		initialize(treeModel, rootLevel);
	}

	SapTreeViewer(TreeViewer entity, TreeModel treeModel) {
		this(entity, treeModel, new SapTreeLabelProvider());
	}

	SapTreeViewer(TreeViewer entity, TreeModel treeModel,
			SapTreeLabelProvider labelProvider) {
		this(entity, treeModel, SapTreeContentProvider.DEFAULT_ROOT_LEVEL,
				labelProvider);
	}

	SapTreeViewer(TreeViewer entity, TreeModel treeModel, int rootLevel) {
		this(entity, treeModel, rootLevel, new SapTreeLabelProvider());
	}

	SapTreeViewer(TreeViewer entity, TreeModel treeModel, int rootLevel,
			SapTreeLabelProvider labelProvider) {
		super(entity);
		setLabelProvider(labelProvider);
		initialize(treeModel, rootLevel);
	}

	private void initialize(TreeModel treeModel) {
		initialize(treeModel, SapTreeContentProvider.DEFAULT_ROOT_LEVEL);
	}

	/**
	 * The order matters: the content provider must be in place before setInput, because the viewer
	 * asks it for elements as soon as the input is set.
	 */
	private void initialize(TreeModel treeModel, int rootLevel) {
		((AbstractTreeViewer) getTreeViewer())
				.setContentProvider(new SapTreeContentProvider(
						treeModel, rootLevel));
		((StructuredViewer) getTreeViewer()).setInput(treeModel);
		setTreeModel(treeModel);
	}

	public static ISapTreeViewer createTreeViewer(Composite parent,
			TreeModel treeModel) {
		return new SapTreeViewer(parent, treeModel);
	}

	public static ISapTreeViewer createTreeViewer(Composite parent,
			TreeModel treeModel, int rootLevel) {
		return new SapTreeViewer(parent, treeModel, rootLevel);
	}

	public static ISapTreeViewer createTreeViewer(Composite parent,
			TreeModel treeModel, SapTreeLabelProvider labelProvider) {
		return new SapTreeViewer(parent, treeModel, labelProvider);
	}

	public static ISapTreeViewer createTreeViewer(Composite parent,
			TreeModel treeModel, int rootLevel,
			SapTreeLabelProvider labelProvider) {
		return new SapTreeViewer(parent, treeModel, rootLevel, labelProvider);
	}

	public static ISapTreeViewer createTreeViewer(TreeViewer entity,
			TreeModel treeModel) {
		return new SapTreeViewer(entity, treeModel);
	}

	public static ISapTreeViewer createTreeViewer(TreeViewer entity,
			TreeModel treeModel, int rootLevel) {
		return new SapTreeViewer(entity, treeModel, rootLevel);
	}

	public static ISapTreeViewer createTreeViewer(TreeViewer entity,
			TreeModel treeModel, SapTreeLabelProvider labelProvider) {
		return new SapTreeViewer(entity, treeModel, labelProvider);
	}

	public static ISapTreeViewer createTreeViewer(TreeViewer entity,
			TreeModel treeModel, int rootLevel,
			SapTreeLabelProvider labelProvider) {
		return new SapTreeViewer(entity, treeModel, rootLevel, labelProvider);
	}

	public void setLabelProvider(SapTreeLabelProvider labelProvider) {
		getTreeViewer().setLabelProvider(labelProvider);
	}

	public TreeModel getTreeModel() {
		return this.treeModel;
	}

	public void setTreeModel(TreeModel treeModel) {

		TreeModel oldModel = getTreeModel();
		// Acts only on a model that differs by equals from the current one. So re-initializing
		// with the same model, as setRootLevel does, adds no second listener and sets no input
		// again.
		if (oldModel == null || !oldModel.equals(treeModel)) {
			this.treeModel = treeModel;

			// The listener drives refreshes from this model. The content provider is pointed at
			// the same model so that children are read from it.
			treeModel.addTreeModelListener(new InnerTreeModelListener(this));
			if (((ContentViewer) getTreeViewer()).getContentProvider() instanceof SapTreeContentProvider) {
				((SapTreeContentProvider) ((ContentViewer) getTreeViewer())
						.getContentProvider()).setModel(treeModel);
			}
			((StructuredViewer) getTreeViewer()).setInput(treeModel);
		}
	}

	/**
	 * Rebuilds the content provider with the new level and sets the input again, so the top
	 * elements are recomputed from the current model.
	 */
	public void setRootLevel(int rootLevel){
		initialize(getTreeModel(), rootLevel);
	}

	class InnerTreeModelListener implements TreeModelListener {

		private SapTreeViewer viewer;

		public InnerTreeModelListener(SapTreeViewer viewer) {
			setViewer(viewer);
		}

		public void treeNodesChanged(TreeModelEvent event) {
			Object[] changedNodes = event.getChildren();
			// When the event lists no children, the node at the end of the path changed itself, as
			// Swing reports a change of the root. Otherwise only the listed children's labels are
			// updated.
			if (changedNodes == null || changedNodes.length == 0) {
				Object rootObject = event.getTreePath().getLastPathComponent();
				((StructuredViewer) getTreeViewer()).update(rootObject, null);
			} else {
				((StructuredViewer) getTreeViewer()).update(changedNodes, null);
			}
		}

		public void treeNodesInserted(TreeModelEvent event) {
			// Inserts and removals are handled as structure changes of the parent node.
			treeStructureChanged(event);

		}

		public void treeNodesRemoved(TreeModelEvent event) {
			treeStructureChanged(event);
		}

		/**
		 * Refreshes the subtree under the last node of the event path, re-reading its children
		 * from the content provider.
		 */
		public void treeStructureChanged(TreeModelEvent event) {
			((StructuredViewer) getTreeViewer()).refresh(event.getTreePath()
					.getLastPathComponent());
		}

		protected SapTreeViewer getViewer() {
			return viewer;
		}

		protected void setViewer(SapTreeViewer viewer) {
			this.viewer = viewer;
		}

	}
}
