package com.dranero.util.ui.action;

/**
 * Extends the {@link com.dranero.util.ui.action.IDisplayableCategory} with extra information (mainly for sorting).
 */
public interface IExtendedDisplayableCategory extends IDisplayableCategory {
	/**
	 * Get the sub category flag.
	 * @return create as sub category flag.
	 */
	public boolean isSubCategory();

	/**
	 * Sets the create as sub category property.
	 * @param subCategory flag as boolean.
	 */
	public void setSubCategory(boolean subCategory);

	/**
	 * Get the preferred position. This information could be used to specify if this category should be created
	 * at first or last time, or the special position in the collection of categories.
	 * @return the preferred position of the menu category.
	 */
	public int getPreferredPosition();

	/**
	 * Sets the preferred position.
	 * @param preferredPosition
	 */
	public void setPreferredPosition(int preferredPosition);
}
