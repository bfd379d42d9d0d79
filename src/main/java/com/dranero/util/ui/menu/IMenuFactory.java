package com.dranero.util.ui.menu;

import com.dranero.util.action.IActionFilter;
import com.dranero.util.action.path.IPathProviderManagerParticipant;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.action.IDisplayableCategoryComparator;

public interface IMenuFactory extends IPathProviderManagerParticipant {
	
	/**
	 * This method will be called by the MenuEngine on demand. The
	 * IDescriptionIndicators will not be set at this time.
	 * 
	 * It is not necessary to set the Description-Indicators since the
	 * MenuEngine creates a clone of the Menu before it displays it and sets the
	 * indicators on this copy.
	 * 
	 * @param context
	 */
	public IMenu createContextMenu(IContext context);

	public IMenu createContextMenu(IContext context, int minimumSubmenuEntryCount);

	/**
	 * DynamicContextMenu calls this overload, with -1 unless a count was set and never with a null
	 * filter.
	 */
	public IMenu createContextMenu(IContext context, int minimumSubmenuEntryCount, IActionFilter filter);

	/**
	 * Adds a comparator for categories on top of the filtered form.
	 */
	public IMenu createContextMenu(IContext context, int minimumSubmenuEntryCount, IActionFilter filter,
			IDisplayableCategoryComparator categoryComparator);
}
