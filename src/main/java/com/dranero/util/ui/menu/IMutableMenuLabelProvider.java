package com.dranero.util.ui.menu;

import org.eclipse.swt.graphics.Image;

/**
 * An IMenuLabelProvider with changable label parts. This interface is useful if
 * the MenuLabels in a menu do not only differ in attacked action but also in
 * the shown text. But it should be easy to adjust this text by just changing it
 * in a central place. This just lets catch all events or pass a model to this
 * <code>IMutableMenuLabelProvider</code> that should change the menu label. In
 * other case solve it by adjusting the attached text at your option.
 * 
 */
public interface IMutableMenuLabelProvider extends IMenuLabelProvider {
	/**
	 * Sets the label's string.
	 * 
	 * @param text
	 */
	public void setText(final String text);

	/**
	 * Sets the label's image
	 * 
	 * @param image
	 */
	public void setImage(final Image image);

	/**
	 * Sets the label's (short)cut. For instance "ctrl + x".
	 * 
	 * @param shortcut
	 */
	public void setShortcut(final String shortcut);

	/**
	 * This represents the description that is displayed next to the text.
	 * Mainly informational, in addition to the displayed label, which describes
	 * more in detail the task to be started.
	 * 
	 * @param description
	 *            contains the description to be shown in the description-line.
	 */
	public void setDescription(final String description);
}
