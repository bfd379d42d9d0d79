package com.dranero.util.action;

/**
 * Context for an action in order to select the action via {@link IActionProviderManager}.
 */
public interface IActionContext {
  /**
   * @return Number of context objects.
   */
  int getContextObjectCount();

  /**
   * @return The action object for which the pull down menu was opened. This object should also be used
   *         as first parameter in the action method.
   */
  Object getActionObject();

  /**
   * For single selection this array has length 1 and only the element which is typically used as the
   * first parameter of the action method. For multi selection the first element is the one in the
   * action method. If a view displays just one object (editor) element count is also one.<br>
   * If available the elements in the context objects are currently selected data.
   * 
   * @return The context objects which were availabled when the pull down menu was opened in a view.
   */
  Object[] getContextObjects();
}
