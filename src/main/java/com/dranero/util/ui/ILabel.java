/*
 * Name and image pair used to present an element in the UI.
 */
package com.dranero.util.ui;

import org.eclipse.swt.graphics.Image;

public interface ILabel {
	public String getName();

	public Image getImage();
}
