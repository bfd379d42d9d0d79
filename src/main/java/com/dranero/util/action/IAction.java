package com.dranero.util.action;

/**
 * Super set of all Action-interfaces.
 */
public interface IAction {
  /**
   * @return Category for this Action. Actions may be associated to different categories like Edit,
   *         New, Properties and so on.
   */
  ICategory getCategory();
}
