package com.dranero.util.ui.menu;

import org.eclipse.swt.graphics.Image;

/**
 * Label of a menu entry: text, image, shortcut and description.
 * Without a description of its own the text is used as description.
 */
public class MenuLabelProvider implements IMutableMenuLabelProvider {

	private String text;
	private Image image;
	private String shortcut;
	private String description;

	public MenuLabelProvider(final String text) {
		this(text, null, null);
	}

	/**
	 * Image and shortcut may be null; the one-argument constructor passes null for both.
	 */
	public MenuLabelProvider(final String text, final Image image, final String shortcut) {
		this.text = text;
		this.image = image;
		this.shortcut = shortcut;
	}

	public String getText() {
		return text;
	}

	public Image getImage() {
		return image;
	}

	public String getShortcut() {
		return shortcut;
	}

	public String getDescription() {
		// Falls back to the text, so a label whose description was never set, or was set back to
		// null, reports its text. Neither constructor sets a description.
		return description != null ? description : text;
	}

	public void setText(final String text) {
		this.text = text;
	}

	public void setImage(final Image image) {
		this.image = image;
	}

	public void setShortcut(final String shortcut) {
		this.shortcut = shortcut;
	}

	public void setDescription(final String description) {
		this.description = description;
	}
}
