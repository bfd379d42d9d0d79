package com.dranero.util.action;

/**
 * Action that are only applied for just one selected object in a view like "Properties".
 */
public interface ISingleAction extends IAction {

  /**
   * Is the action enabled for the action object in single selection e.g. show properties, copy, paste,
   * cut?
   * 
   * @param actionObject
   *          Object for which action has to be enabled or not.
   * @return true if enabled.
   */
  boolean isEnabled(Object actionObject);

  /**
   * Tells whether the action is offered at all for this object.
   */
  boolean isAvailable(Object actionObject);

  /**
   * Runs the action for the single selected object.
   */
  void run(Object actionObject); 
}
