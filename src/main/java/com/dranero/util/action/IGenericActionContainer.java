package com.dranero.util.action;

/**
 * Action container with fixed order. For a container for convenience see
 * {@link ConvenientActionContainer}.
 */
public interface IGenericActionContainer {
  /**
   * Returns all contained actions in the container's fixed order.
   */
  IGenericAction[] getActions();

  IGenericAction[] getActions(ICategory category);

  IGenericAction addAction(IGenericAction genericAction);

  void addActions(IGenericActionContainer actionContainer);
}
