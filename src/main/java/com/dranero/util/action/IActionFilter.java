package com.dranero.util.action;

/**
 * Filter which is applied for actions.
 */
public interface IActionFilter {
  /**
   * Decides whether the action is offered for the given context.
   */
  boolean isAvailable(IGenericAction action, IActionContext actionContext);
}
