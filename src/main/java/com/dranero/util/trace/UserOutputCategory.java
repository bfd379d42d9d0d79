package com.dranero.util.trace;

import com.sap.tc.logging.Category;

public class UserOutputCategory
{
	/**
	 * Root path of the user output category. Subcategories are looked up beneath it.
	 */
	private static final String USER_CATEGORY_NAME = "/userOut";
	
	private UserOutputCategory()
	{}
	
	/**
	 * Gets the default userOut Category
	 * @return the default userOut Category
	 */
	public static final Category getUserOutputCategory()
	{
		return com.sap.tc.logging.Category.getCategory(USER_CATEGORY_NAME);
	}
	
	/**
	 * Gets the userOut sub-Category with the given name
	 * @param subCategoryName the name of the sub-Category
	 * @return the userOut sub-Category
	 */
	public static final Category getUserOutputSubCategory(String subCategoryName)
	{
		// The sub-category name is taken relative to the userOut root category, not as an absolute
		// path.
		return com.sap.tc.logging.Category.getCategory(getUserOutputCategory(), subCategoryName);
	}
	
	/**
	 * Gets the default userOut Category name
	 * @return the default userOut Category name
	 */
	public static final String getUserOutputCategoryName()
	{
		return USER_CATEGORY_NAME;
	}	

}
