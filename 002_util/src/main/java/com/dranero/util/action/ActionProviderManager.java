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
import org.eclipse.core.runtime.Plugin;

/**
 * The ActionProviderManager is a concrete implementation of the Interface
 * <code>IActionProviderManager</code>.
 * 
 */
public class ActionProviderManager implements IActionProviderManager {
	
	/** The tracer.*/
	private static final TracerI T = TracingManager.getTracer(ActionProviderManager.class);
	
	/** The extension point, which is called to get all plugins, which provide an action.*/
	private static final String ACTION_PROVIDER_EXTENSION_POINT = "ActionProvider";
	
	/** The attribute name in the extension point.*/
	private static final String EXTENSION_CLASS_NAME = "class";
	
	/** The singleton object of <code>IActionProviderManager</code>. */
	private static IActionProviderManager singleton = null;
	
	/** The vector of <code>IActionProvider</code>.*/
	private Vector actionProviderVector;
	
	/*********************************** C O N S T R U C T O R S ********************************************/
	
	/**
	 * Private Constructor. Prevents from creating more than one object.
	 */
	private ActionProviderManager() {
		// Extension-point providers are loaded only once, when the single instance is created. Any
		// provider added later must come through addActionProvider.
		addExtensionpointProviders();
	}
	
	
	/*********************************** P U B L I C -- M E T H O D S ******************************/

	/**
	 * Calls for all action providers the <code>getSingleActions</code> and returns all
	 * actions created by the action providers. The <code>actionContext</code> is passed
	 * to all the collected action providers. The logic to create the actions is completely
	 * installed in the action providers. For each object it must be decided whether an
	 * action is available for the object or not. The methods <code>isAvailable</code> and
	 * <code>isEnabled</code> of the <code>IGenericAction</code> objects are a helper to
	 * control active and enabled state of the actions.
	 * @param actionContext the <code>IActionContext</code>.
	 * @see IActionProviderManager#getSingleActions(IActionContext)
	 */
	public IGenericActionContainer getSingleActions(final IActionContext actionContext) {
		long start = 0L;
		// The start time is taken only under the same check that guards the leave message, which
		// reports the elapsed milliseconds.
		if (T.path()) {
			T.path("IGenericActionContainer getSingleActions(IActionContext actionContext)", "enter");
			start = System.currentTimeMillis();
		}
		if (T.debug()) {
			T.debug("IGenericActionContainer getSingleActions(IActionContext actionContext)", "actionContext = " + dumpActionContext(actionContext) + ")");
		}
		
		IGenericActionContainer container = new ConvenientActionContainer();
		
		// Providers are asked in registration order, with extension-point providers first. The
		// merged container keeps that order.
		Iterator iter = getActionProviderVector().iterator();
		while (iter.hasNext()) {
			IActionProvider currentActionProvider = (IActionProvider)iter.next();
			IGenericActionContainer actionContainer = currentActionProvider.getSingleActions(actionContext);
			
			// A provider that returns null contributes nothing, and the loop goes on with the next
			// provider.
			if (actionContainer != null) {
				IGenericAction[] actions = actionContainer.getActions();
				for (int i=0;i<actions.length;i++) {
					container.addAction(actions[i]);
				}
			}
		}
		if (T.debug()) {
			String message = buildMessage(container);
			
			T.debug("IGenericActionContainer getSingleActions(IActionContext actionContext)", message);			
		}
		if (T.path()) {
			T.path("IGenericActionContainer getSingleActions(IActionContext actionContext)", "leave(whole method took "+(System.currentTimeMillis() -start) + " ms)");
		}
		return container;
	}

	private String dumpActionContext(IActionContext actionContext) {
		String message = actionContext.toString();

		// Only the number of context objects is logged, not the objects themselves, so the message
		// stays short for large selections.
		message = message + " (actionObject = " + actionContext.getActionObject() + ", contextObjects = Object[" + actionContext.getContextObjectCount() + "]" + ")";
		return message;
	}

	private String buildMessage(IGenericActionContainer container) {
		String message = container.toString();
		
		IGenericAction[] actions = container.getActions();
		for (int i=0;i<actions.length;i++) {
			// Each action is written on its own line, indented by two spaces.
			message = message + "\n  " + actions[i].toString();
		}
		return message;
	}
	
	/**
	 * @see IActionProviderManager#getMultiActions(IActionContext)
	 */
	public IGenericActionContainer getMultiActions(final IActionContext actionContext) {
		// This is the same merge as getSingleActions, but without the timing trace.
		IGenericActionContainer container = new ConvenientActionContainer();
		
		Iterator iter = getActionProviderVector().iterator();
		while (iter.hasNext()) {
			IActionProvider currentActionProvider = (IActionProvider)iter.next();
			IGenericActionContainer actionContainer = currentActionProvider.getMultiActions(actionContext);
			
			if (actionContainer != null) {
				IGenericAction[] actions = actionContainer.getActions();
				for (int i=0;i<actions.length;i++) {
					container.addAction(actions[i]);
				}
			}
		}
		if (T.debug()) {
			String message = buildMessage(container);
			
			T.debug("IGenericActionContainer getMultiActions(IActionContext actionContext)", message);			
		}
		
		return container;
	}
	
	/**
	 * Returns the singleton object which implements the Interface <code>IActionProviderManager</code>.
	 * @return the singleton object of the type IActionProviderManager.
	 */
	public static final IActionProviderManager getInstance() {
		// The instance is created on the first call, and every later call returns it together with
		// its registered providers.
		if (singleton == null) {
			singleton = new ActionProviderManager();
		}
		return singleton;
	}


	/**
	 * Adds all <code>IActionProviders</code> found at the extension point "ActionProvider".
	 * It uses the extension point via the PluginDescription to get the configuration Elements.
	 * The class loader of the declaring plugin is used to load the specified class.
	 * If the class was found, a new <code>IActionProvider</code> is initialized.
	 * This new <code>IActionProvider</code> is then added to all <code>IActionProviders</code>.
	 */
	private void addExtensionpointProviders() {
		
		// Providers are collected first and registered only after the loop. A class that fails to
		// load is skipped without removing earlier providers or stopping later ones.
		ArrayList providerList = new ArrayList();

		Object provider = null;
		
		Object[] configuredProvider = getExtensions().toArray();
		
		String className = null;
		IConfigurationElement conf = null;
		
		// getExtensions returns only IConfigurationElement objects that have a class attribute, so
		// the instanceof check always holds here.
		for (Object anElement: configuredProvider) {
			if (anElement instanceof IConfigurationElement) {
				
				conf = (IConfigurationElement)anElement;
				className = conf.getAttribute(EXTENSION_CLASS_NAME);
				try {
					// The class is loaded through the class loader of the declaring plugin,
					// because the named class belongs to that plugin. A missing class, a missing
					// no-argument constructor or a failing constructor ends in the catch below,
					// and the element is skipped.
					provider = conf.getDeclaringExtension().getDeclaringPluginDescriptor().getPluginClassLoader().loadClass(className).newInstance();

					if (provider instanceof IActionProvider) {
						// Both branches register the provider; they differ only in the log text.
						if (provider instanceof ObjectActionProvider) {
							ObjectActionProvider actionProvider = (ObjectActionProvider)provider;
							providerList.add(actionProvider);
							if (T.info()) {
								T.info("addExtensionpointProviders()", "found ObjectActionProvider: " + actionProvider.getClass().getName());
							}
						} else {
							IActionProvider actionProvider = (IActionProvider)provider;
							providerList.add(actionProvider);
							if (T.info()) {
								T.info("addExtensionpointProviders()", "found IActionProvider: " + actionProvider.getClass().getName());
							}							
						}
					} else {
						// A class that does not implement IActionProvider is logged and not
						// registered.
						if (T.error()) {
							T.error("void addExtensionpointProviders()",
									"ActionProvider Extensionpoint user must implement " + IActionProvider.class.getName() +
									". Found class " + provider.getClass().getName());
						}
					}
				} catch (Exception e) {
					T.error("void addExtensionpointProviders()", "Could not create dynamic Action Provider.", e);
				}
			}
		}

		// add collected new Action Provider
		for (int i = 0; i < providerList.size() ; i++) {
			addActionProvider((IActionProvider)providerList.get(i));
		}
		
	}

	/** Reads out the given ActionProvider-extensionpoint. */
	private Collection getExtensions() {
		Collection resultCollection = new ArrayList();
		
		// If the extension point does not exist, the collection stays empty and the manager starts
		// with no providers.
		IExtensionPoint extensionPoint = ((Plugin) UtilPlugin.getInstance()).getDescriptor().getExtensionPoint(ACTION_PROVIDER_EXTENSION_POINT);
		
		if (extensionPoint == null) {
			return resultCollection;
		}
		
		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] configurationElements = extensions[i]
					.getConfigurationElements();
			for (int n = 0; n < configurationElements.length; n++) {
				// Elements without a class attribute are dropped here, so loadClass never receives
				// a null class name.
				if (configurationElements[n]
						.getAttribute(EXTENSION_CLASS_NAME) != null) {
					resultCollection.add(configurationElements[n]);
				}
			}
		}
		
		return resultCollection;
	}

	/**
	 * Returns a <code>java.util.vector</code> object. If the vector is not created 
	 * this method ensures that an empty vector is created. The vector contains all 
	 * action providers of type <code>IActionProvider</code>.
	 * @return the vector, which holds the action providers of the plugins. 
	 */
	public Vector getActionProviderVector() {
		if (actionProviderVector == null) {
			actionProviderVector = new Vector();
		}
		return actionProviderVector;
	}
	

	/*************************** I M P L -- I A C T I O N P R O V I D E R M A N A G E R ***************/

	/**
	 * Adds an <code>IActionProvider</code> to the vector of action providers.
	 * @see IActionProviderManager#addActionProvider(IActionProvider)
	 */
	public void addActionProvider(final IActionProvider aProvider) {
		// Duplicates are not checked, so adding the same provider twice makes its actions appear
		// twice.
		getActionProviderVector().add(aProvider);
	}

	/**
	 * Removes an <code>IActionProvider</code> from the vector of action providers.
	 * @see IActionProviderManager#removeActionProvider(IActionProvider)
	 */
	public void removeActionProvider(final IActionProvider aProvider) {
		// Vector.remove(Object) removes only the first equal occurrence.
		getActionProviderVector().remove(aProvider);
	}
	
	/*************************** Common Implementation Functions ***************/
	
	/** Pick all actions of the category which are available for the context. */
	public IGenericActionContainer getAvailableActions (IActionContext context, ICategory filterCategory) {
		IGenericActionContainer result;
		// Actions are first narrowed to the category and then to those available for this context;
		// their order is kept.
		IGenericAction [] allActions = getActions(context, filterCategory).getActions();
		ConvenientActionContainer container = new ConvenientActionContainer();
		
		for (int i = 0; i < allActions.length; i++) {
			IGenericAction genericAction = allActions[i];
			if (genericAction.isAvailable(context)) {
				container.addAction(genericAction);
			}
		}
		result = container;
		
		return result;
	}
	
	/**
	 * Returns all actions to the specified category from the <code>IActionProvider</code>s.
	 * @see ActionProviderManager#getActions(IActionContext)
	 * @param context defines the actual context for which the actions shall be gathered.
	 * @param aCategory the <code>IGenericAction</code>s where the Category equals to 
	 * the <code>aCategory</code> are collected. If the category is <code>null</code> then none of the 
	 * <code>IGenericAction</code> are collected.
	 * @return the container with the actions of the category.
	 */
	public IGenericActionContainer getActions(final IActionContext context, final ICategory aCategory) {
		// The constructor is private, so getInstance returns this object. A null category yields
		// an empty container.
		IGenericAction[] allActions = getInstance().getActions(context).getActions(aCategory);
		IGenericActionContainer container = new ConvenientActionContainer();
		
		for (int i = 0; i < allActions.length; i++) {
			container.addAction(allActions[i]);
		}
		
		return container;		
	}
	
	/**
	 * @see IActionProviderManager#getActions(IActionContext)
	 */
	public IGenericActionContainer getActions(final IActionContext context) {
		IGenericActionContainer container = new ConvenientActionContainer();
		// Single actions come before multi actions in the result.
		container.addActions(getSingleActions(context));
		container.addActions(getMultiActions(context));
		return container;
	}
	
	/**
	 * The method is used to reorganize the actions. The default plugins are able to 
	 * provide a fallback action which can get null as actionContext. In case this action 
	 * is contributed to the context menus, the fallback action is handled as a default action.
	 * This means, if a context action is available, this context action is the default action, if
	 * no context action is available then the fallback action is the default action of the context
	 * menu. To have the first action of an context menu as default menu item this method 
	 * brings the fallback action to the end of the menu items.
	 * @param actions the actions to sort
	 * @return the actions with the fallback actions at the end
	 */
	private static IGenericAction[] sortActions(final IGenericAction[] actions) {
		// Example: for [F1, A, F2, B], where F1 and F2 are fallback actions, the result is [A, B,
		// F1, F2]. The order within each group is kept.
		IGenericAction[] result = actions;
		Vector fallback = new Vector();
		Vector regular = new Vector();
		
		for (int i=0;i<actions.length;i++) {
			IGenericAction genericAction = actions[i];
			if (checkIfFallbackAction(genericAction)) {
				fallback.add(genericAction);
			} else {
				regular.add(genericAction);
			}
		}
		regular.addAll(fallback);
		// The regular vector now holds as many actions as the input array, so toArray fills the
		// given array and returns it. The caller's array is therefore reordered in place.
		result = (IGenericAction[])regular.toArray(result);
		return result;
	}

	/**
	 * Decides for a <code>IContext</code>, which is a selection and for an <code>IActionFilter</code> whether
	 * an <code>IGenericAction</code> is available for the selection. The decision for the <code>IContext</code> 
	 * is done by checking every object of the <code>IContext</code> if an action is enabled or not. If all Actions 
	 * are available for the whole selection then this method returns <code>true</code> whether not <code>false</code> 
	 * is returned.
	 * @param category the category of the actions to check. 
	 * @param context the overall context of the selection.
	 * @param filter the filter, may be <code>null</code>.
	 * @return <code>true</code>  if all Actions are enabled for the selection. 
	 */
	public static boolean checkIfActionsEnabledForContext (ICategory category, IContext context, final IActionFilter filter) {
		
		boolean result = true;
		
		// A null context gives zero action contexts, so a null or empty selection returns true.
		IActionContext[] actionContexts = ActionContext.createActionContexts(context);
		int i = 0;
		// The loop stops at the first selected object whose check fails.
		while (result && i < actionContexts.length) {
			result = checkIfActionsEnabledForActionContext(category, actionContexts[i], filter);
			i++;
		}
		
		return result;
	}
 
	/**
	 * Decides, whether an <code>IGenericAction</code> is available for an actionContext,
	 * which represents a unit of a selection. 
	 * @param category the category of the actions to check. 
	 * @param anActionContext the context of one selected object.
	 * @param aFilter the filter, may be <code>null</code>.
	 * @return <code>true</code> if the action is available, <code>false</code> otherwise.
	 */
	public static boolean checkIfActionsEnabledForActionContext(final ICategory category, final IActionContext anActionContext, final IActionFilter aFilter) {
		// If no action of the category is available, nothing is checked and the result stays true.
		boolean result = true;
		IActionProviderManager inst = getInstance();
		// getAvailableActions already keeps only actions whose isAvailable returned true. The test
		// below mainly adds isEnabled and the filter.
		IGenericAction[] comprehensiveActions = inst.getAvailableActions(anActionContext, category).getActions();
		
		int i = 0;
		while (result && i < comprehensiveActions.length) {
			IGenericAction genericAction = comprehensiveActions[i];
			if (genericAction.isAvailable(anActionContext)
				&& genericAction.isEnabled(anActionContext)) {
				// A null filter accepts every action. Otherwise a single rejected action makes the
				// result false.
				if (aFilter != null) { // check for the filter too
					if (!aFilter.isAvailable(genericAction, anActionContext)) {
						result = false;					
					}
				}
			} else {
				result = false;
			}
			i++;
		}
		return result;
	}
	/**
	 * We have two ways to make an action a "fallback action": We can make the action implement
	 * the IFallbackAction interface, or the action's isFallbackAction method returns true.
	 * @param action the action we want to check
	 * @return true if this action is a fallback action, false otherwise
	 */
	public static boolean checkIfFallbackAction(IGenericAction action) {
		boolean result = false;

		// isFallbackAction is asked first; the interface check is used only when it returns false.
		if(action.isFallbackAction()) {
			result = true;
		} else if (action instanceof IFallbackAction) { 
			result = true;
		}		
		return result;
	}

}
