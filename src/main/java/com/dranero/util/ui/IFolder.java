/*
 * Labelled element that also exposes its child objects, such as a tree node.
 */
package com.dranero.util.ui;

public interface IFolder extends ILabel {
	public Object[] getChildren();
}
