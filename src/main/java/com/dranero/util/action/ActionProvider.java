package com.dranero.util.action;

import com.dranero.util.ui.action.ConvenientActionContainer;

import java.util.Iterator;
import java.util.Vector;

/**
 * Placeholder implementation of {@link IActionProvider} which has to be subclassed to be used.
 * Offers vectors for adding actions. A predefined vector is maintained for actions that are applicable
 * for multi selections (several selections could be processed in a loop) and one for all other actions
 * belonging to the selection.
 */
public class ActionProvider implements IActionProvider {
  /**
   * All single actions for this action provider.
   */
  private Vector singleActionVector;

  /**
   * All actions that can handle multiple selections (e.g. copy many).
   */
  private Vector multiActionVector;

  /**
   * Created on first use so subclasses can fill it through this getter. Only IGenericAction
   * elements belong here, because the getters cast each element.
   */
  protected Vector getMultiActionVector() {
    if (multiActionVector == null) {
      multiActionVector = new Vector();
    }
    return multiActionVector;
  }

  protected Vector getSingleActionVector() {
    if (singleActionVector == null) {
      singleActionVector = new Vector();
    }
    return singleActionVector;
  }

  /**
   * The context is ignored; each call returns a new container with every multi action in vector
   * order.
   */
  public IGenericActionContainer getMultiActions(IActionContext actionContext) {
    IGenericActionContainer ret = new ConvenientActionContainer();
    Iterator iter = getMultiActionVector().iterator();
    while (iter.hasNext()) {
      IGenericAction action = (IGenericAction) iter.next();
      ret.addAction(action);
    }
    return ret;
  }

  /**
   * The context is ignored; each call returns a new container with every single action.
   */
  public IGenericActionContainer getSingleActions(IActionContext actionContext) {
    IGenericActionContainer ret = new ConvenientActionContainer();
    Iterator iter = getSingleActionVector().iterator();
    while (iter.hasNext()) {
      IGenericAction action = (IGenericAction) iter.next();
      ret.addAction(action);
    }
    return ret;
  }

}
