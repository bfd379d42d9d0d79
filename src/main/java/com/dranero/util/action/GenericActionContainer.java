/*
 * Holds actions in insertion order in a lazily created Vector, returns them as a typed array,
 * filters them by category into a new container, and appends single actions or the contents of
 * another container.
 */
package com.dranero.util.action;

import com.dranero.util.ui.action.ConvenientActionContainer;

import java.util.Iterator;
import java.util.Vector;

/**
 * Basic implementation of {@link IGenericActionContainer} for user specific implementation.
 */
public abstract class GenericActionContainer implements IGenericActionContainer {

  /**
   * Vector where all {@link IAction} are kept.
   */
  private Vector actionVector;

  public IGenericAction[] getActions() {
    IGenericAction[] ret = new IGenericAction[0];
    // Passing a zero-length typed array makes toArray allocate a new IGenericAction array of the
    // vector's size.
    ret = (IGenericAction[]) getActionVector().toArray(ret);
    return ret;
  }

  public IGenericAction[] getActions(ICategory category) {
    IGenericActionContainer ret = new ConvenientActionContainer();
    // A null category matches nothing, so the result is an empty array.
    if (category != null) {
      Iterator iter = getActionVector().iterator();
      while (iter.hasNext()) {
        IGenericAction genAction = (IGenericAction) iter.next();
        // An action without a category is treated as Category.DEFAULT, so asking for DEFAULT also
        // returns uncategorised actions.
        if ((genAction.getCategory() != null ? genAction.getCategory() : Category.DEFAULT).equals(category)) {
          ret.addAction(genAction);
        }
      }
    }
    return ret.getActions();
  }

  public IGenericAction addAction(IGenericAction genericAction) {
    IGenericAction ret = genericAction;
    // No duplicate check: adding one action twice lists it twice.
    getActionVector().add(genericAction);
    return ret;
  }

  /**
   * @return the actionVector
   */
  protected Vector getActionVector() {
    if (actionVector == null) {
      actionVector = new Vector();
    }
    return actionVector;
  }

  public void addActions(IGenericActionContainer actionContainer) {
    IGenericAction[] genActions = actionContainer.getActions();
    for (int i = 0; i < genActions.length; i++) {
      addAction(genActions[i]);
    }
  }

}
