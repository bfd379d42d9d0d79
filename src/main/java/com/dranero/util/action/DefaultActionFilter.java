package com.dranero.util.action;

/**
 * Simple filter allways just returning <code>true</code> which is used if no other is provided.
 */
public class DefaultActionFilter implements IActionFilter {

  /**
   * Every action passes, whatever the context, including null.
   */
  public boolean isAvailable(IGenericAction action, IActionContext actionContext) {
    return true;
  }

}
