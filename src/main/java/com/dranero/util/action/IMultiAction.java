package com.dranero.util.action;

/**
 * Action for multi selection such as "Export" of multi objects or "Copy" which can be applied for many
 * objects.
 */
public interface IMultiAction extends IAction {
  /**
   * Is the action enabled for the context objects in a multi selection e.g. copy, with selection within
   * one project?
   * 
   * @param actionObjects
   *          Objects for which action has to be enabled or not.
   * @return true if enabled.
   */
  boolean isEnabled(Object[] actionObjects);

  /**
   * Tells whether the action is offered at all for these selected objects.
   */
  boolean isAvailable(Object[] actionObjects);

  /**
   * Runs the action once for the whole array of selected objects.
   */
  void run(Object[] actionObjects);
}
