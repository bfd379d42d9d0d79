/*
 * Labels tree nodes of several node types and picks a folder or file icon by whether the node has
 * children.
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
		super();
	}

	protected TreeModel getModel() {
		return model;
	}

	protected void setModel(TreeModel model) {
		this.model = model;
	}

	public String getText(Object element) {

		String name = DEFAULT_NAME;

		// The checks run in this order. An ISapTreeNode gives its own text. A
		// DefaultMutableTreeNode gives its user object's toString, or the default name when that
		// object is null. Any other element gives its toString.
		if (element != null) {
			if (element instanceof ISapTreeNode) {
				name = (((ISapTreeNode) element).getText());
			} else if (element instanceof DefaultMutableTreeNode) {
				Object userObject = ((DefaultMutableTreeNode) element)
						.getUserObject();
				if (userObject != null) {
					name = userObject.toString();
				}
			} else {
				if (SHOW_OBJECT_TO_STRING_AS_TEXT) {
					name = element.toString();
				}
			}
		}
		return name;
	}

	public Image getImage(Object element) {
		int count = 0;
		// Only TreeNode children are counted. Any other element, and a TreeNode with no children,
		// gets the leaf icon.
		if (element instanceof TreeNode) {
			count = ((TreeNode) element).getChildCount();
		}
		if (count > 0) {
			return getIcon(FOLDER_ICON);
		} else {
			return getIcon(LEAF_ICON);
		}
	}
}
