package com.dranero.util.ui.action.path;

import com.dranero.util.action.path.DefaultPathElement;

import org.eclipse.swt.graphics.Image;

/**
 * Default implementation for displayable action path.
 *  
 */
public class DefaultDisplayablePathElement extends DefaultPathElement implements IDisplayablePathElement {

	/** the name of the path entry */
	private String name;
	/** the information of path entry */
	private String info;
	/** the associated image for this path element */
	private Image image;

	/**
	 * Creates a path element with a given name
	 * @param text the text of path element.
	 * @param name the name of this path entry.
	 * @param info the information of this path entry.
	 * @param order the ordering element.
	 */
	public DefaultDisplayablePathElement(String text, boolean subElement, String name, String info, Image image, int order) {
		this(text, name, info, image, order);
		setSubElement(subElement);
	}

	/**
	 * Creates a environment path entry with a given name
	 * @param t the text of path element.
	 * @param name the name of this path entry.
	 * @param info the information of this path entry.
	 * @param order the order number of mark sorting
	 */
	public DefaultDisplayablePathElement(String t, String name, String info, Image image, int order) {
		super(t, order);
		setName(name);
		setInfo(info);
		setImage(image);
	}

	/**
	 * Gets the name.
	 * @return Returns a String
	 */
	public String getName() {
		if (name == null) {
			name = "";
		}
		return name;
	}

	/**
	 * Gets the information.
	 * @return Returns a String
	 */
	public String getInfo() {
		if (info == null) {
			info = "";
		}
		return info;
	}

	/**
	 * Gets the image.
	 * @return Returns an image
	 */
	public Image getImage() {
		return image;
	}

	/**
	 * Sets the image.
	 * @param image The image element.
	 */
	private void setImage(Image image) {
		this.image = image;
	}

	/**
	 * Sets the information.
	 * @param info The information to set
	 */
	private void setInfo(String info) {
		this.info = info;
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	private void setName(String name) {
		this.name = name;
	}

	/**
	 * @see com.dranero.util.ui.IDisplayable#getText()
	 */
	public String getText() {
		String ret = name;
		if (ret == null || ret.length() == 0) {
			ret = super.getText();
		}
		return ret;
	}
}
