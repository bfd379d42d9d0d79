package com.dranero.util.action;

import com.dranero.util.ui.IContext;

/**
 * Action context for a single and multi action. In the case of a multi action the context objects
 * are the same as the selected objects represented through {@link #getContextObjects()}.
 */
public class ActionContext implements IActionContext {
  private Object actionObject;
  private Object[] contextObjects;

  /**
   * For multi selection this constructor is to be used with all selected objects in contextObjects and
   * any of the selected objects as actionObject.
   * @param actionObject The action object first in the action method.
   * @param contextObjects Context objects for selection and analysis of provided actions. For a
   * multi action this array should contain all selected objects. 
   */
  public ActionContext(Object actionObject, Object[] contextObjects) {
    // The action object is set first; the context array is kept exactly as passed, including null.
    this(actionObject);
    setContextObjects(contextObjects);
  }

  /**
   * For single selection actions!
   * @param actionObject The action object first in the action method. 
   */
  protected ActionContext(Object actionObject) {
    // Context objects stay null here, so getContextObjectCount returns 0 for a context built this
    // way.
    setActionObject(actionObject);
  }

  /**
   * @return the actionObject
   */
  public Object getActionObject() {
    return actionObject;
  }

  /**
   * @param actionObject the actionObject to set
   */
  private void setActionObject(Object actionObject) {
    this.actionObject = actionObject;
  }

  public int getContextObjectCount() {
    return getContextObjects().length;
  }
  
  /**
   * @return the contextObjects
   */
  public Object[] getContextObjects() {
    // A null array is replaced once by an empty one, so callers never get null and the count is
    // then 0.
    if (this.contextObjects == null) {
      // @TODO: shouldn't there be at least one object here?
      this.contextObjects = new Object[0];
    }
    return contextObjects;
  }

  /**
   * @param contextObjects the contextObjects to set
   */
  private void setContextObjects(Object[] contextObjects) {
    this.contextObjects = contextObjects;
  }

  /**
   * One context per object, each with that object as action object and all sharing the same objs
   * array. For example, 3 selected objects give 3 contexts, each with count 3. A null iContext
   * gives an empty array.
   */
  public static IActionContext[] createActionContexts(IContext iContext) {
    IActionContext[] ret = new IActionContext[0];
    if (iContext != null) {
      Object[] objs = iContext.getContextObjects();
      ret = new IActionContext[objs.length];
      for (int i = 0; i < objs.length; i++) {
        Object object = objs[i];
        ret[i] = new ActionContext(object, objs);
      }
      return ret;
    }
    return ret;
  }
}
