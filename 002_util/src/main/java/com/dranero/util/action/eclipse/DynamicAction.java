package com.dranero.util.action.eclipse;

import com.dranero.util.action.ActionProviderManager;
import com.dranero.util.action.ICategory;
import com.dranero.util.action.IFallbackAction;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IContextProvider;
import com.dranero.util.ui.menu.MenuFactory;
import com.dranero.util.ui.menu.context.DynamicContextMenu;

import org.eclipse.jface.action.Action;

/**
 * Enhancement of Eclipse standard actions by ensuring that the run method performs the actions
 * registered for the category on the current context. This is also true for action enablement.
 */
public abstract class DynamicAction extends Action implements IFallbackAction
{
  //-----------------------------------------------------------------------------
  //		class members
  //-----------------------------------------------------------------------------

  private DynamicContextMenu contextMenu;
  private IContextProvider contextProvider;

  //-----------------------------------------------------------------------------
  //		constructor
  //-----------------------------------------------------------------------------

  /**
   * Creates new instance.
   */
  public DynamicAction(DynamicContextMenu contextMenu, IContextProvider contextProvider)
  {
    setContextMenu(contextMenu);
    setContextProvider(contextProvider);
  }

  //-----------------------------------------------------------------------------
  //		accessors/utilities (public+protected)
  //-----------------------------------------------------------------------------

  /**
   * Overrides enablement of super class to check whether actions are enabled for the current
   * context.
   * @see com.dranero.util.action.IFallbackAction#isEnabled()
   */
  public boolean isEnabled()
  {
    // The plain action enablement is checked first; if it is already false, the context and the
    // registered actions are never consulted.
    boolean enabled = super.isEnabled();
    if (enabled)
    {
      // The context menu supplies the action filter, and the context holds the objects to act on;
      // if either is missing, the action reports disabled.
      if (getContextMenu() != null && getContext() != null)
      {
        enabled = ActionProviderManager.checkIfActionsEnabledForContext(getCategory(),
                  getContext(), getContextMenu().getActionFilter());
      }
      else
      {
        enabled = false;
      }
    }
    return enabled;
  }

  /**
   * Overrides method of super class to ensure that the actions for the current context are performed.
   * @see com.dranero.util.action.IFallbackAction#run()
   */
  public void run()
  {
    super.run();
    // Enablement is checked again here, so calling run while disabled, or without a menu or
    // context, does nothing beyond the super call.
    if (isEnabled() && getContextMenu() != null && getContext() != null)
    {
      MenuFactory.performActionsForContext(getCategory(), getContext(), getContextMenu()
      .getActionFilter());
    }
  }

  /**
   * @return Returns the contextProvider.
   */
  public IContextProvider getContextProvider()
  {
    return contextProvider;
  }

  /**
   * @return Returns the contextMenu.
   */
  public DynamicContextMenu getContextMenu()
  {
    return contextMenu;
  }
  
  /**
   * Package-private, so only subclasses in this package supply it; the category selects which
   * registered actions are checked and performed.
   */
  abstract ICategory getCategory();

  //-----------------------------------------------------------------------------
  //		accessors/utilities (protected)
  //-----------------------------------------------------------------------------

  /**
   * Sets the context menu.
   * @param contextMenu The contextMenu to set.
   */
  protected void setContextMenu(DynamicContextMenu contextMenu)
  {
    this.contextMenu = contextMenu;
  }

  /**
   * @return Returns the context, or null if there is no context provider.
   */
  protected IContext getContext()
  {
    // The provider is asked afresh on each call, so isEnabled and run each use the context that is
    // current at that moment.
    IContext context = null;
    if (getContextProvider() != null)
    {
      context = getContextProvider().getContext();
    }
      
    return context;
  }

  /**
   * @param provider The contextProvider to set.
   */
  protected void setContextProvider(IContextProvider provider)
  {
    this.contextProvider = provider;
  }
}
