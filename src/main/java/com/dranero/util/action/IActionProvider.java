package com.dranero.util.action;

/**
 * Provides action which depend on a context of selected objects.
 */
public interface IActionProvider {
  /**
   * Returns the actions for a single selected object in this context.
   */
  IGenericActionContainer getSingleActions(IActionContext actionContext);

  IGenericActionContainer getMultiActions(IActionContext actionContext);
}
