package com.dranero.util.action;

/**
 * Generic super interface for all actions.
 */
public interface IGenericAction extends IAction {
  /**
   * Run the action for a selected {@link IActionContext} of objects.
   * 
   * @param actionContext
   *          Context for this action.
   */
  void run(IActionContext actionContext);

  /**
   * Check if this action is enabled for this selection context.
   * 
   * @param actionContext
   *          Context for this action.
   * @return <code>true</code> if the action can be run.
   */
  boolean isEnabled(IActionContext actionContext);

  /**
   * Check if this action is available for this actionObject selection context.
   * 
   * @param actionContext
   *          Context for this action. Maybe <code>null</code>.
   * @return <code>true</code> if the action is available for the context. If <code>null</code> check
   *         if it is available at all.
   */
  boolean isAvailable(IActionContext actionContext);

  /**
   * An action is also treated as fallback action if it implements {@link IFallbackAction}.
   * @return <code>true</code> if this action is fallback action.
   */
  boolean isFallbackAction();
}
