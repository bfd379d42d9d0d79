package com.dranero.util.action;

import com.dranero.util.ui.action.ConvenientActionContainer;

/**
 * Abstract subclass of <code>IActionProvider</code> which can be used to retrieve actions
 * for context objects. <br>
 * Subclasses must implement the methods {@link #getSingleActions(Object, Object[])} and {@link #getMultiActions(Object[])},
 * which are the counterparts of {@link #getSingleActions(IActionContext)} and {@link #getMultiActions(IActionContext)}.
 * They are called by the implementation of {@link #getSingleActions(IActionContext)} and {@link #getMultiActions(IActionContext)}
 * which is contained in this <code>ObjectActionProvider</code>. The two methods defined in this
 * <code>ObjectActionProvider</code> wrap the resulting <code>ISingleAction</code> or <code>IMultiAction</code> objects
 * into <code>GenericObjectActionWrapper</code> objects (as a kind of adapters).
 */
public abstract class ObjectActionProvider implements IActionProvider
{
  /**
   * Abstract method which returns a list of <code>ISingleAction</code> objects for the
   * given single object <code>element</code> and its context <code>parents</code> (which
   * may be <code>null</code>.
   */
  public abstract ISingleAction[] getSingleActions(Object element,
      Object[] parents);
  
  /**
   * Abstract method which returns a list of <code>IMultiAction</code> objects for the
   * context objects <code>oArray</code>.
   */
  public abstract IMultiAction[] getMultiActions(Object[] oArray);
  
  /**
   * Returns a list of single actions in an <code>IGenericActionContainer</code>
   * for the given <code>IActionContext</code>.
   * 
   * @see ICategory#getDescription()
   */
  public IGenericActionContainer getSingleActions(IActionContext actionContext)
  {
    // Delegates to getActions with the single flag. The container holds one wrapper per action
    // from getSingleActions(Object, Object[]), in the same order.
    return getActions(actionContext, GenericObjectActionWrapper.SINGLE_ACTION);
  }
  
  /**
   * Returns a list of multi actions in an <code>IGenericActionContainer</code>
   * for the given <code>IActionContext</code>.
   * 
   * @see ICategory#getDescription()
   */
  public IGenericActionContainer getMultiActions(IActionContext actionContext)
  {
    // Same as for single actions, but only the context objects reach getMultiActions. The action
    // object is not passed.
    return getActions(actionContext, GenericObjectActionWrapper.MULTI_ACTION);
  }
  
  /**
   * Helper method for creating wrapping the <code>IObjectAction</code>s
   * into an <code>IGenericAction</code> and returning them as an <code>IGenericActionContainer</code>. 
   * @param actionContext context where the actions are performed.
   * @param actionType whether the actions are single or multi actions.
   * @return an <code>IGenericActionContainer</code> object.
   */
  private IGenericActionContainer getActions(IActionContext actionContext, int actionType)
  {
    // A new container is made on every call, so callers never share results. For an actionType
    // other than the two flags it is returned empty.
    IGenericActionContainer ret = new ConvenientActionContainer();
    if (actionType == GenericObjectActionWrapper.SINGLE_ACTION)
    {
      // The action object is passed as the single element and the context objects as its parents.
      // The subclass must return an array, possibly empty, because a null array fails on length
      // below.
      ISingleAction[] singleActions = getSingleActions(actionContext
          .getActionObject(), actionContext.getContextObjects());
      for (int i = 0; i < singleActions.length; i++)
      {
        // GenericObjectActionWrapper is an inner class, so each wrapper keeps a reference to this
        // provider.
        ret.addAction(new GenericObjectActionWrapper(singleActions[i]));
      }
      
      return ret;
    }
    else if (actionType == GenericObjectActionWrapper.MULTI_ACTION)
    {
      // Same rule as above: getMultiActions must return a non-null array.
      IMultiAction[] multiActions = getMultiActions(actionContext
          .getContextObjects());
      for (int i = 0; i < multiActions.length; i++)
      {
        ret.addAction(new GenericObjectActionWrapper(multiActions[i]));
      }
      
      return ret;
    }
    
    return ret;
  }
  
  /**
   * Wrapper for <code>IObjectAction</code> instances which (additionally to
   * the methods inherited from <code>IObjectAction</code>) implements the
   * <code>IGenericAction</code> interface.
   */
  public class GenericObjectActionWrapper implements IGenericAction
  {
    /**
     * Flag that represents an <code>ISingleAction</code>. Used in {@link #type}.
     */
    public final static int SINGLE_ACTION = 0;
    
    /**
     * Flag that represents an <code>IMultiAction</code>. Used in {@link #type}.
     */
    public final static int MULTI_ACTION = 1;
    
    /**
     * Set only by the constructors, to SINGLE_ACTION or MULTI_ACTION. It selects which of the two
     * fields below is used; the other stays null.
     */
    private int type;
    
    private ISingleAction mySingleAction = null;
    
    private IMultiAction myMultiAction = null;
    
    /**
     * The wrapped action must not be null, because the availability, enabled, run and category
     * methods call it without a check.
     */
    public GenericObjectActionWrapper(ISingleAction singleAction)
    {
      type = SINGLE_ACTION;
      mySingleAction = singleAction;
    }
    
    public GenericObjectActionWrapper(IMultiAction multiAction)
    {
      type = MULTI_ACTION;
      myMultiAction = multiAction;
    }
    
    public boolean isAvailable(IActionContext actionContext)
    {
      return isAvailable(actionContext.getActionObject(), actionContext
          .getContextObjects());
    }
    
    private boolean isAvailable(Object element, Object[] context)
    {
      boolean ret = false;
      switch (type)
      {
        case SINGLE_ACTION:
          // A single action sees only the action object; the context objects are ignored.
          ret = mySingleAction.isAvailable(element);
          break;
        case MULTI_ACTION:
          // A multi action sees only the context objects; the action object is ignored.
          ret = myMultiAction.isAvailable(context);
          break;
      }
      
      return ret;
    }
    
    public boolean isEnabled(IActionContext actionContext)
    {
      return isEnabled(actionContext.getActionObject(), actionContext
          .getContextObjects());
    }
    
    private boolean isEnabled(Object element, Object[] context)
    {
      boolean ret = false;
      switch (type)
      {
        case SINGLE_ACTION:
          ret = mySingleAction.isEnabled(element);
          break;
        case MULTI_ACTION:
          ret = myMultiAction.isEnabled(context);
          break;
      }
      
      return ret;
    }
    
    public void run(IActionContext actionContext)
    {
      switch (type)
      {
        case SINGLE_ACTION:
          // Dispatches the same way as isAvailable and isEnabled, and does not check either of
          // them first.
          mySingleAction.run(actionContext.getActionObject());
          break;
        case MULTI_ACTION:
          myMultiAction.run(actionContext.getContextObjects());
          break;
      }
    }

    public ICategory getCategory()
    {
      ICategory ret = null;
      switch (type)
      {
        case SINGLE_ACTION:
          ret = mySingleAction.getCategory();
          break;
        case MULTI_ACTION:
          ret = myMultiAction.getCategory();
          break;
      }
      
      return ret;
    }

    /**
     * @see com.dranero.util.action.IFallbackAction#isFallbackAction()
     */
    public boolean isFallbackAction()
    {
      boolean ret = false;
      
      // True when the wrapped action implements IFallbackAction, whichever of the two kinds it is.
      if (mySingleAction!= null && mySingleAction instanceof IFallbackAction)
        ret = true;
      else if (myMultiAction!= null && myMultiAction instanceof IFallbackAction)
        ret = true;
      
      return ret;
    }
  }
}
