package com.dranero.util.ui.action.path;

import com.dranero.util.action.path.DefaultPathElement;

import org.eclipse.swt.graphics.Image;

/**
 *         The probably most simple implementation of {@link IDisplayablePathElement}.
 *         The {@link Image} is not disposed by this element, i.e. the client has to dispose it!
 */
public class DefaultDisplayablePathElement extends DefaultPathElement implements IDisplayablePathElement {
	// the name of this element. 
	// name and id are the same in most cases, but not necessarily.
	private String name;

	// additional information about this path element. 
	// may be used for display in UIs or to control the behaviour of a service
	private String info;

	private Image image;

	/**
	 * Constructs a path element and marks whether it is a sub path element.
	 */
	public DefaultDisplayablePathElement(String id, boolean isSubPathElement,
		String name, String info, Image image, int dummy) {
		this(id, name, info, image, dummy);

		setSubElement(isSubPathElement);
	}

	/**
	 * Constructs a default path element.
	 */
	public DefaultDisplayablePathElement(String id, String name,
		String info, Image image, int dummy) {

		super(id, dummy);

		setName(name);
		setInfo(info);
		setImage(image);
	}

	/**
	 * @see com.dranero.util.ui.action.path.IDisplayablePathElement#getName()
	 */
	public String getName() {
		if (this.name == null) {
			this.name = "";
		}
		return this.name;
	}

	/**
	 * @see com.dranero.util.ui.action.path.IDisplayablePathElement#getInfo()
	 */
	public String getInfo() {
		if (this.info == null) {
			this.info = "";
		}
		return this.info;
	}

	/**
	 * @see com.dranero.util.ui.action.path.IDisplayablePathElement#getImage()
	 */
	public Image getImage() {
		return this.image;
	}

	private void setImage(Image image) {
		this.image = image;
	}

	private void setInfo(String info) {
		this.info = info;
	}

	private void setName(String name) {
		this.name = name;
	}

	/**
	 * @see com.dranero.util.ui.action.path.IDisplayablePathElement#getText()
	 */
	public String getText() {
		String txt = getName();
		if (txt == null) {
			txt = super.getText();
		}
		return txt;
	}
}
