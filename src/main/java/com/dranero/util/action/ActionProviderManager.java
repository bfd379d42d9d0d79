package com.dranero.util.action;

import com.dranero.util.UtilPlugin;
import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.action.ConvenientActionContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;

/**
 * Default implementation of {@link IActionProviderManager} for calculation of all actions provided for
 * a specified context. This class is a singleton.
 */
public class ActionProviderManager implements IActionProviderManager {
  /**
   * Tracer for this class; every trace call below is guarded by its level check, except the error
   * at 173.
   */
  private static final TracerI T = TracingManager.getTracer(ActionProviderManager.class);

  private static final String ACTION_PROVIDER_EXTENSION_POINT = "ActionProvider";

  /**
   * The plugin.xml attribute for extension points.
   */
  private static final String EXTENSION_CLASS_NAME = "class";

  /**
   * Singleton instance.
   */
  private static IActionProviderManager singleton = null;

  /**
   * All registered action providers.
   */
  private Vector actionProviderVector;

  /**
   * Singleton!
   */
  private ActionProviderManager() {
    // Providers declared at the extension point are loaded once, when the single instance is
    // created.
    addExtensionpointProviders();
  }

  /**
   * Collects single actions from every registered provider in registration order. A provider
   * returning null contributes nothing. Timing is measured only when path tracing is on.
   */
  public IGenericActionContainer getSingleActions(IActionContext actionContext) {
    long enter = 0;
    if (T.path()) {
      T.path("IGenericActionContainer getSingleActions(IActionContext actionContext)", "enter");
      // enter stays 0 unless path tracing is on, and it is only read under the same check.
      enter = System.currentTimeMillis();
    }
    if (T.debug()) {
      T.debug("IGenericActionContainer getSingleActions(IActionContext actionContext)",
        "actionContext = " + dumpActionContext(actionContext) + ")");
    }
    IGenericActionContainer ret = new ConvenientActionContainer();
    // The Vector iterator is fail-fast, so a provider that adds or removes providers while its
    // actions are collected makes this loop throw ConcurrentModificationException.
    Iterator iter = getActionProviderVector().iterator();
    while (iter.hasNext()) {
      IActionProvider actionProvider = (IActionProvider) iter.next();
      IGenericActionContainer singleActions = actionProvider.getSingleActions(actionContext);
      if (singleActions != null) {
        IGenericAction[] array = singleActions.getActions();
        for (int i = 0; i < array.length; i++) {
          ret.addAction(array[i]);
        }
      }
    }
    if (T.debug()) {
      String msg = buildMessage(ret);
      T.debug("IGenericActionContainer getSingleActions(IActionContext actionContext)", msg);
    }
    if (T.path()) {
      T.path("IGenericActionContainer getSingleActions(IActionContext actionContext)", 
          "leave(whole method took " + (System.currentTimeMillis() - enter) + " ms)");
    }
    return ret;
  }

  /**
   * Only the number of context objects is traced, not their contents.
   */
  private String dumpActionContext(IActionContext actionContext) {
    String ret = actionContext.toString();
    ret += " (actionObject = " + actionContext.getActionObject();
    ret += ", contextObjects = Object[" + actionContext.getContextObjectCount() +  "]";
    ret += ")";
    
    return ret;
  }

  /**
   * Builds a trace message listing all actions of the container.
   */
  private String buildMessage(IGenericActionContainer actionContainer) {
    String msg = actionContainer.toString();
    IGenericAction[] actions = actionContainer.getActions();
    for (int i = 0; i < actions.length; i++) {
      msg += "\n  " + actions[i].toString();
    }
    return msg;
  }

  /**
   * Same merge as getSingleActions, using the providers' multi actions, without path tracing.
   */
  public IGenericActionContainer getMultiActions(IActionContext actionContext) {
    IGenericActionContainer ret = new ConvenientActionContainer();
    Iterator iter = getActionProviderVector().iterator();
    while (iter.hasNext()) {
      IActionProvider actionProvider = (IActionProvider) iter.next();
      IGenericActionContainer multiActions = actionProvider.getMultiActions(actionContext);
      if (multiActions != null) {
        IGenericAction[] array = multiActions.getActions();
        for (int i = 0; i < array.length; i++) {
          ret.addAction(array[i]);
        }
      }
    }
    if (T.debug()) {
      String msg = buildMessage(ret);
      T.debug("IGenericActionContainer getMultiActions(IActionContext actionContext)", msg);
    }
    return ret;
  }

  /**
   * @return Singleton instance
   */
  public static final IActionProviderManager getInstance() {
    // Created on first call, which also reads the extension registry.
    if (singleton == null) {
      singleton = new ActionProviderManager();
    }
    return singleton;
  }

  /**
   * Registers all action providers declared at the extension point.
   */
  private void addExtensionpointProviders() {
    // Providers are collected first and registered only after the whole loop.
    ArrayList extensions = new ArrayList();
    Collection ext = getExtensions();

    Iterator iterator = ext.iterator();
    while (iterator.hasNext()) {
      Object nextEl = iterator.next();
      // getExtensions returns only configuration elements, so this check passes for all its
      // entries.
      if (nextEl instanceof IConfigurationElement) {
        IConfigurationElement confEl = (IConfigurationElement) nextEl;
        String className = confEl.getAttribute(EXTENSION_CLASS_NAME);
        Object classInst;
        try {
          IExtension declExt = confEl.getDeclaringExtension();
          // The class is loaded through the declaring plugin's class loader, because it belongs to
          // the contributing plugin, not to this one.
          ClassLoader loader = declExt.getDeclaringPluginDescriptor().getPluginClassLoader();
          // Requires an accessible no-argument constructor. Any failure, such as an unknown class
          // or a constructor exception, is caught below, and only that element is skipped.
          classInst = loader.loadClass(className).newInstance();
          if (classInst instanceof IActionProvider) {
            // Both branches register the instance the same way; only the log text differs.
            if (classInst instanceof ObjectActionProvider) {
              extensions.add((ObjectActionProvider) classInst);
              if (T.info()) {
                T.info("addExtensionpointProviders()", "found ObjectActionProvider: " + classInst.getClass().getName());
              }
            } else {
              extensions.add((IActionProvider) classInst);
              if (T.info()) {
                T.info("addExtensionpointProviders()",
                  "found IActionProvider: " + classInst.getClass().getName());
              }
            }
          } else {
            // The instance has already been created, but it is dropped and never registered.
            if (T.error()) {
              T.error("void addExtensionpointProviders()", "ActionProvider Extensionpoint user must implement "
                + IActionProvider.class.getName()
                  + ". Found class " + classInst.getClass().getName());
            }
          }
        } catch (Exception e) {
          T.error("void addExtensionpointProviders()", "Could not create dynamic Action Provider.", e);
        }
      }
    }
    // register all new found providers at the central provider manager
    for (int i = 0; i < extensions.size(); i++) {
      addActionProvider((IActionProvider) extensions.get(i));
    }
  }

  /**
   * @return All extensions for the ACTION_PROVIDER_EXTENSION_POINT
   */
  private Collection getExtensions() {
    Collection ext = new ArrayList();
    // If the extension point is not declared, the result is empty and no providers are registered.
    IExtensionPoint extensionPoint = UtilPlugin.getInstance().getDescriptor()
      .getExtensionPoint(ACTION_PROVIDER_EXTENSION_POINT);
    if (extensionPoint == null) {
      // no extension point defined here
      return ext;
    }
    IExtension[] extensions = extensionPoint.getExtensions();
    for (int i = 0; i < extensions.length; i++) {
      IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
      for (int j = 0; j < configurationElements.length; j++) {
        // Elements without a class attribute are skipped, so the class name read at 146 is never
        // null.
        if (configurationElements[j].getAttribute(EXTENSION_CLASS_NAME) != null) {
          ext.add(configurationElements[j]);
        }
      }
    }
    return ext;
  }

  /**
   * @return the actionProviderVector
   */
  public Vector getActionProviderVector() {
    if (actionProviderVector == null) {
      actionProviderVector = new Vector();
    }
    return actionProviderVector;
  }

  /**
   * Duplicates are not checked. A provider added twice contributes its actions twice, and remove
   * takes out only the first occurrence.
   */
  public void addActionProvider(IActionProvider actionProvider) {
    getActionProviderVector().add(actionProvider);
  }

  public void removeActionProvider(IActionProvider actionProvider) {
    getActionProviderVector().remove(actionProvider);
  }

  /**
   * Same as getActions(actionContext, category), but keeps only actions that report isAvailable
   * for the context.
   */
  public IGenericActionContainer getAvailableActions(IActionContext actionContext, ICategory category) {

    IGenericAction[] actions = getActions(actionContext, category).getActions();
    IGenericActionContainer ret = new ConvenientActionContainer();
    for (int i = 0; i < actions.length; i++) {
      IGenericAction iGenericAction = actions[i];
      if (iGenericAction.isAvailable(actionContext)) {
        ret.addAction(iGenericAction);
      }
    }
    return ret;
  }

  public IGenericActionContainer getActions(IActionContext actionContext, ICategory category) {
    // Uses the singleton, not this instance. Single actions come before multi actions, then the
    // result is filtered by category.
    IGenericAction[] actions = getInstance().getActions(actionContext).getActions(category);
    IGenericActionContainer ret = new ConvenientActionContainer();
    for (int i = 0; i < actions.length; i++) {
      IGenericAction iGenericAction = actions[i];
      ret.addAction(iGenericAction);
    }
    return ret;
  }

  public IGenericActionContainer getActions(IActionContext actionContext) {
    IGenericActionContainer ret = new ConvenientActionContainer();
    // Single actions are added before multi actions, so they come first in the result.
    ret.addActions(getSingleActions(actionContext));
    ret.addActions(getMultiActions(actionContext));
    return ret;
  }

  /**
   * Move all actions that are fallback actions to the back of the list.
   * 
   * @param actions
   *          that have to be sorted.
   * @return Sorted actions.
   */
  private static IGenericAction[] sortActions(IGenericAction[] actions) {
    // Stable partition: for [F1, A, F2, B] with F being fallback actions, the result is [A, B, F1,
    // F2]. Because the sizes match, toArray writes into the input array and returns it, so the
    // caller's array is reordered in place.
    IGenericAction[] ret = actions;
    Vector fallbackActions = new Vector();
    Vector otherActions = new Vector();
    for (int i = 0; i < actions.length; i++) {
      IGenericAction action = actions[i];
      if (checkIfFallbackAction(action)) {
        fallbackActions.add(action);
      } else {
        otherActions.add(action);
      }
    }
    otherActions.addAll(fallbackActions);
    ret = (IGenericAction[]) otherActions.toArray(ret);
    return ret;
  }

  /**
   * Simple and dirty implementation to check if all actions for the current selection (context) are
   * enabled or not.
   * 
   * @param category
   *          Category to get actions for.
   * @param iContext
   *          Selection context of the page.
   * @return <code>true</code> if all actions from the category are enabled and <code>false</code> if
   *         one is disabled for the selection of the context.
   */
  public static boolean checkIfActionsEnabledForContext(ICategory category, IContext iContext, IActionFilter actionFilter) {
    // Stops at the first context with a disabled action. If the IContext yields no action
    // contexts, the result is true.
    boolean ret = true;
    IActionContext[] actionContexts = ActionContext.createActionContexts(iContext);
    // The ret check in the loop condition ends the loop as soon as one context fails.
    for (int i = 0; ret && (i < actionContexts.length); i++) {
      IActionContext actionContext = actionContexts[i];
      ret = checkIfActionsEnabledForActionContext(category, actionContext, actionFilter);
    }
    return ret;
  }

  /**
   * Check if all actions in a category are enabled. Looks also which are available.
   * 
   * @param category
   *          Category to check.
   * @param actionContext
   *          Context for the action.
   * @param actionFilter
   *          Optional filter to remove actions for the result.
   * @return <code>true</code> if all actions in a category are enabled and available and optionally not
   *         filtered.
   */
  public static boolean checkIfActionsEnabledForActionContext(
    ICategory category, IActionContext actionContext, IActionFilter actionFilter) {

    // An empty category counts as enabled. The filter is consulted only for actions that are
    // available and enabled, and the loop stops at the first false.
    boolean ret = true;
    IGenericAction[] actions = getInstance().getAvailableActions(actionContext, category).getActions();
    for (int i = 0; ret && (i < actions.length); i++) {
      IGenericAction iGenericAction = actions[i];
      if (iGenericAction.isAvailable(actionContext) && iGenericAction.isEnabled(actionContext)) {
        if(actionFilter != null) {
          ret = actionFilter.isAvailable(iGenericAction, actionContext);
        }
      } else {
        ret = false;
      }
    }
    return ret;
  }

  /**
   * Check if an action is a fallback action, either due to the attribute in
   * <code>IGenericAction.isFallbackAction()</code> or by an instance of
   * <code>IFallbackAction.class</code>.
   * 
   * @param genericAction
   *          Action that has to be checked
   * @return IF fallback action.
   */
  public static boolean checkIfFallbackAction(IGenericAction genericAction) {
    // Either the flag or the marker interface is enough.
    boolean ret = false;
    if (genericAction.isFallbackAction()) {
      ret = true;
    } else if (genericAction instanceof IFallbackAction) {
      ret = true;
    }
    return ret;
  }
}
