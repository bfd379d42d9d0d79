package com.dranero.util.action;

/**
 * Provides an {@link IActionContext} which helps to get the matching actions for a selection.
 */
public interface IActionContextProvider {
  /**
   * Returns the context used to look up matching actions for a selection.
   */
  IActionContext getActionContext();
}
