/*
 * Ties DynamicAction to the open category, so enablement and running both go through the actions
 * registered for it on the context the provider currently returns, after the menu's action filter
 * is applied.
 */
package com.dranero.util.action.eclipse;

import com.dranero.util.action.Category;
import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContextProvider;
import com.dranero.util.ui.menu.context.DynamicContextMenu;

public class OpenAction extends DynamicAction
{
  //-----------------------------------------------------------------------------
  //		constructor
  //-----------------------------------------------------------------------------

  /** Creates new instance. */
  public OpenAction(DynamicContextMenu contextMenu, IContextProvider contextProvider)
  {
    // A null menu or provider is accepted here, but it leaves the action permanently disabled.
    super(contextMenu, contextProvider);
  }

  //-----------------------------------------------------------------------------
  //		accessors/utilities
  //-----------------------------------------------------------------------------

  /**
   * @return Returns the category.
   */
  public ICategory getCategory()
  {
    return Category.OPEN;
  }
}
