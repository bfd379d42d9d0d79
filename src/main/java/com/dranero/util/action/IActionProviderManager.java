package com.dranero.util.action;

/**
 * Single point provides action which are available for a selected context of objects.
 */
public interface IActionProviderManager extends IActionProvider {
  /**
   * Add a provider for add, modify or remove menu entries
   * 
   * @param actionProvider
   *          Provider to add actions.
   */
  void addActionProvider(IActionProvider actionProvider);

  /**
   * Return all actions for a certain action context and category.
   * 
   * @param actionContext
   *          Context for the action.
   * @param category
   *          Category of the action.
   * @return The actions for the action context or an empty set created with
   *         {@link ConvenientActionContainer}.
   */
  IGenericActionContainer getActions(IActionContext actionContext, ICategory category);

  /**
   * Return all actions for a certain action context.
   * 
   * @param actionContext
   *          Context for the action.
   * @return The actions for the action context or an empty set created with
   *         {@link ConvenientActionContainer}.
   */
  IGenericActionContainer getActions(IActionContext actionContext);

  /**
   * Get all actions that are available for a certain context and a certain category.
   * 
   * @param actionContext
   *          Current action context.
   * @param category
   *          Category to check actions for.
   * @return Actions that are available.
   */
  IGenericActionContainer getAvailableActions(IActionContext actionContext, ICategory category);

}
