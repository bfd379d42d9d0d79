/*
 * Labelled element that adds an info string to its name and image.
 */
package com.dranero.util.ui;

public interface IDisplayable extends ILabel {
	String getInfo();
}
