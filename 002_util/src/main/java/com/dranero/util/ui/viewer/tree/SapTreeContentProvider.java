/*
 * Feeds a JFace tree viewer from a Swing TreeModel. Children come straight from the model's
 * getChildCount and getChild, and the top-level elements are the nodes a set number of levels
 * below the model root. Parents are not stored, so getParent searches the tree from the root on
 * each call. The model can be replaced through setModel or by a new TreeModel input.
 */
package com.dranero.util.ui.viewer.tree;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.tree.TreeModel;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

class SapTreeContentProvider implements ITreeContentProvider {

	public static int DEFAULT_ROOT_LEVEL = 0;

	/**
	 * When true, hasChildren reports every non-null element as expandable without asking the
	 * model.
	 */
	private boolean optimisticChildrenHandling = false;

	private TreeModel treeModel;

	/**
	 * Depth below the model root whose nodes become the viewer's top elements; 0 shows the root
	 * itself.
	 */
	private int rootLevel = DEFAULT_ROOT_LEVEL;

	public SapTreeContentProvider(TreeModel treeModel, int rootLevel) {
		this(treeModel);
		setRootLevel(rootLevel);
	}

	public SapTreeContentProvider(TreeModel treeModel) {
		this.treeModel = treeModel;
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement == null) {
			return null;
		}
		int count = getModel().getChildCount(parentElement);
		Object[] children = new Object[count];
		for (int i = 0; i < children.length; i++) {
			children[i] = getModel().getChild(parentElement, i);
		}
		return children;
	}

	public Object getParent(Object element) {
		// Depth-first search from the model root. The root itself is never tested as a parent, so
		// the root and its direct children give null.
		return findParentOfElementInSubTree(element, getModel().getRoot());
	}

	public boolean hasChildren(Object element) {
		if (element == null) {
			return false;
		}
		if (optimisticChildrenHandling) {
			return true;
		} else {
			return (getModel().getChildCount(element) > 0);
		}
	}

	public Object[] getElements(Object inputElement) {
		Object[] nodes = new Object[0];
		// Only the model this provider holds is accepted as input; any other input gives an empty
		// tree.
		if (inputElement.equals(getModel())) {
			nodes = getChildElementsOnLevel(getModel().getRoot(), getRootLevel());
		}
		return nodes;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (newInput instanceof TreeModel) {
			treeModel = (TreeModel) newInput;
		}
	}

	protected TreeModel getModel() {
		return treeModel;
	}

	protected void setModel(TreeModel treeModel) {
		this.treeModel = treeModel;
	}

	/**
	 * The argument order is swapped: this is true when candidate is a direct parent of element.
	 */
	private boolean isParentOf(Object candidate, Object element) {
		return isChildOf(element, candidate);
	}

	private boolean isChildOf(Object child, Object parent) {
		if ((parent == null) || (child == null)) {
			return false;
		}
		Object[] childs = getChildren(parent);
		for (int i = 0; i < childs.length; i++) {
			// Uses equals, so an equal but distinct node also counts as a child.
			if (childs[i].equals(child)) {
				return true;
			}
		}
		return false;
	}

	private Object findParentOfElementInSubTree(Object element,
			Object subTreeRoot) {
		Object[] nodes = getChildren(subTreeRoot);
		Object node, resultNode;
		for (int i = 0; i < nodes.length; i++) {
			node = nodes[i];
			if (isParentOf(node, element)) {
				return node;
			}
			resultNode = findParentOfElementInSubTree(element, node);
			if (resultNode != null) {
				return resultNode;
			}
		}
		return null;
	}

	int getRootLevel() {
		return rootLevel;
	}

	private void setRootLevel(int rootLevel) {
		this.rootLevel = rootLevel;
	}


	protected final Object[] getChildElementsOnLevel(Object element, int level){
		Object[] childElementsOnLevel = new Object[0];
		// Level 1 gives the root's children, and each further level adds one getDirectChildren
		// pass. Level 3 runs getChildren(root) and then two passes to reach the
		// great-grandchildren. Level 0 or below returns the element alone.
		if (level > 0) {
			childElementsOnLevel = getChildren(element);
			for (int i = level - 1; i > 0; i--) {
				childElementsOnLevel = getDirectChildren(childElementsOnLevel);
			}
			return childElementsOnLevel;
		} else {
			return new Object[] { element };
		}
	}
	
	protected final Object[] getDirectChildren(Object[] pathElements) {
		Object[] emptyArray = new Object[0];
		Vector directChildren = new Vector();

		// Children stay in parent order, so the result lists each parent's children in turn.
		for (int i = 0; i < pathElements.length; i++) {
			Object[] children = getChildren(pathElements[i]);
			directChildren.addAll(Arrays.asList(children));
		}
		return directChildren.toArray(emptyArray);
	}	

}
