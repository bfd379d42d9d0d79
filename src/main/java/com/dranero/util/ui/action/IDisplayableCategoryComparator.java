package com.dranero.util.ui.action;

/**
 * The comparator works on the {@link IDisplayableCategory} elements (or collection of categories).
 */
public interface IDisplayableCategoryComparator {
	/**
	 * Compare given two categories.
	 * @param dc1 the first category.
	 * @param dc2 the second category.
	 * @return -1 category dc1 is less then category dc2, 
	 *         0 category dc1 is equal as category dc2, 
	 *         1 category dc1 is greater then category dc2
	 */
	public int compare(IDisplayableCategory dc1, IDisplayableCategory dc2);
}
