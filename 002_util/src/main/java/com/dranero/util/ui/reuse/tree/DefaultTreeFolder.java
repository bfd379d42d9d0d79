package com.dranero.util.ui.reuse.tree;

import com.dranero.util.ui.IFolder;
import com.dranero.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Node that shows the workbench folder icon and "Folder" unless told otherwise. It always reports
 * no children and hands back the same shared empty array on every call.
 */
public class DefaultTreeFolder extends DefaultTreeNode implements IFolder {

	/** This is the default name displayed, if no name already set. */
	private static final String DEFAULT_NAME = "Folder";
	/**
	 * This is the default icon displayed, if no icon already set to folder.
	 */
	private static final Image DEFAULT_IMAGE =
		SapIdeUtilImages.getWorkbenchImage("IMG_OBJ_FOLDER");
	/**
	 * This is the default children, a folder has ( returns an empty Object
	 * Array ).
	 */
	private static final Object[] DEFAULT_CHILDREN = new Object[0];

	public DefaultTreeFolder() {
		this(DEFAULT_NAME, DEFAULT_IMAGE);
	}

	public DefaultTreeFolder(String name) {
		this(name, DEFAULT_IMAGE);
	}

	public DefaultTreeFolder(String name, Image image) {
		super(name, image);
	}

	public DefaultTreeFolder(Image image) {
		this(DEFAULT_NAME, image);
	}

	public Object[] getChildren() {
		return DEFAULT_CHILDREN;
	}

}
