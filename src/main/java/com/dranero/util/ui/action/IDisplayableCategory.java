package com.dranero.util.ui.action;

import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IDisplayable;

/**
 * Specialization of the {@link com.dranero.util.action.ICategory} for visualization.
 */
public interface IDisplayableCategory extends IDisplayable, ICategory {
	// nothing here
}
