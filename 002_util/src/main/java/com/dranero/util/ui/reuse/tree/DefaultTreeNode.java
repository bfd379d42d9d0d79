package com.dranero.util.ui.reuse.tree;

import com.dranero.util.ui.ILabel;
import com.dranero.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Holds a name and an icon for a tree entry. The defaults are "Node" and the workbench file image.
 */
public class DefaultTreeNode implements ILabel {

	/** This is the default name displayed, if no name already set. */
	private static final String DEFAULT_NAME = "Node";
	/** This is the default icon displayed, if no icon already set to node. */
	private static final Image DEFAULT_IMAGE =
		SapIdeUtilImages.getWorkbenchImage("IMG_OBJ_FILE");

	/** The displayed name of the node. */
	private String name;
	/** The displayed icon of the node. */
	private Image image;

	public DefaultTreeNode() {
		this(DEFAULT_NAME, DEFAULT_IMAGE);
	}

	public DefaultTreeNode(String name) {
		this(name, DEFAULT_IMAGE);
	}

	/**
	 * All constructors end here. Name and image go through the protected setters, so a subclass
	 * overriding them is called during construction, before its own fields are initialised. A null
	 * name or image is stored as given.
	 */
	public DefaultTreeNode(String name, Image image) {
		setName(name);
		setImage(image);
	}

	public DefaultTreeNode(Image image) {
		this(DEFAULT_NAME, image);
	}

	/**
	 * Return the displayed name of the node.
	 * 
	 * @return the name of the node
	 */
	public String getName() {
		return name;
	}

	/**
	 * Return the displayed icon of the node.
	 * 
	 * @return the icon of the node
	 */
	public Image getImage() {
		return image;
	}

	/**
	 * Set the displayed icon of the node.
	 * 
	 * @param image
	 */
	protected void setImage(Image image) {
		this.image = image;
	}

	/**
	 * Set the displayed name of the node.
	 * 
	 * @param name
	 */
	protected void setName(String name) {
		this.name = name;
	}

}
