package com.dranero.util.ui.menu;

import org.eclipse.swt.graphics.Image;

/**
 * This interface is useful if a <code>IMenuLabel</code> or such only describe
 * the displayable characterics of a menu part.
 * 
 */
public interface IMenuLabelProvider {
	/**
	 * This method should be implemented very fast since it is expected to be
	 * called several times during "runtime".
	 * 
	 * @return Returns the text displayed to the user.
	 */
	public String getText();

	/**
	 * If there is no image to be shown <code>null</code> would do.
	 * 
	 * @return The image of the label or <code>null</code>.
	 */
	public Image getImage();

	/**
	 * This represents the short cut that is displayed next to the text. This
	 * value must not have any affect to the short cut algorithm.
	 * 
	 * @return Returns <code>null</code> if there is no label you want to
	 *         show.
	 */
	public String getShortcut();

	/**
	 * This is the description that can be used within a description line for a
	 * <code>IMenuLabel</code>. It is only for presenting the content in the
	 * description line and should therefore be built in a fast way since it is
	 * evaluated each time the description is needed.
	 * 
	 * @return Returns null if there is no description available and usually a
	 *         trimmed version of the text.
	 */
	public String getDescription();
}
