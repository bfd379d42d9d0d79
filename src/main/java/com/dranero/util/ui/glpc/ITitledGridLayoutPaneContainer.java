/*
 * Container contract that adds a title and a description, both readable and replaceable.
 */
package com.dranero.util.ui.glpc;

public interface ITitledGridLayoutPaneContainer extends
		IGridLayoutPaneContainer {

	public String getTitle();

	public void setTitle(String title);

	/**
	 * @return the container's description
	 */
	public String getDescription();

	public void setDescription(String description);

}
