package com.dranero.util.action;

import com.dranero.util.ui.IContext;

/**
 * The ActionContext is the class, which is used by the <code>IActionProvider</code>
 * interface methods as input. The <code>IActionContext</code> interface consists
 * of several methods to access the context object, which shall be used by the
 * <code>IGenericAction</code>. It is a helper class, which encapsulates the problems
 * of creating such context objects. The <code>createActionContexts</code> method expects the
 * <code>IContext</code>, which typically is a selection. This method returns an array of
 * <code>ActionContext</code> objects. The size of the array depends on the context objects
 * provided by the <code>IContext</code> object. <br>
 * For every element, which is part of the selection, the <code>createActionContexts</code>
 * method creates an <code>ActionContext</code> object. Together with the element, every
 * <code>ActionContext</code> holds all objects, which are part of the selection, and returns
 * them as its context objects. The element provided to the <code>ActionContext</code> is
 * returned as the action object.
 * <br>
 * The intention of this design is to keep the ability to do a node relative selection:
 * a separate <code>ActionContext</code> for every selected object allows the
 * <code>IActionProvider</code> to offer extra actions, which are only available for the
 * object from which the user opens the context menu.
 */
public class ActionContext implements IActionContext {
	
	/** The action object.*/
	private Object actionObject;
	/** The context objects.*/
	private Object[] contextObjects;

	
	/*********************************** C O N S T R U C T O R S ************************************/
	
	/**
	 * The constructor, which needs the <code>actionObject</code> and the <code>contextObjects</code>.
	 * @param actionObject the <code>Object</code>, which is the reference for the context menu
	 * @param contextObjects the array of <code>Object</code>, which defines all selected objects of the selection
	 */
	public ActionContext(final Object actionObject, final Object[] contextObjects) {
		// The action object is set through the protected constructor first. The array is stored as
		// given, so every context built by createActionContexts refers to the same selection
		// array.
		this(actionObject);
		setContextObjects(contextObjects);
	}

	/**
	 * The constructor, which needs only the action object. The contextObjects are not
	 * specified, so <code>getContextObjects</code> returns an empty array unless a
	 * subclass provides the context objects.
	 * @param actionObject the <code>Object</code>, which is the reference for the context menu
	 */
	protected ActionContext(final Object actionObject) {
		setActionObject(actionObject);
	}

	
	/***************************** I M P L   I A C T I O N C O N T E X T ****************************/
	
	/**
	 * Returns the action object.
	 * @see IActionContext#getActionObject()
	 */
	public Object getActionObject() {
		return actionObject;
	}

	/**
	 * Sets the action object, which is the object for which a context menu is available.
	 */
	private void setActionObject(Object anActionObject) {
		actionObject = anActionObject;
	}
	
	/**
	 * Returns the context objects. The returned array contains all objects, which
	 * are part of the actual selection. Never returns null.
	 * @see IActionContext#getContextObjects()
	 */
	public Object[] getContextObjects() {
		// A missing array, from the protected constructor or a null argument, is replaced once by
		// an empty array and kept. This way getContextObjects and getContextObjectCount never see
		// null.
		if (contextObjects == null) {
			contextObjects = new Object[0];
		}
		return contextObjects;
	}
	
	/**
	 * Returns the number of the context objects.
	 * @see IActionContext#getContextObjectCount()
	 */
	public int getContextObjectCount() {
		return getContextObjects().length;
	}

	/**
	 * Sets the array of context objects. These are all elements of the actual
	 * selection.
	 */
	private void setContextObjects(Object[] objs) {
		contextObjects = objs;
	}
	
	/*********************************** P U B L I C --- M E T H O D S ************************************/
	
	/**
	 * Creates the necessary <code>ActionContext</code> objects, which are needed by the
	 * <code>IActionProvider</code> interface. The provided <code>context</code> is the
	 * selection for the action. The <code>IContext</code> returns all selected objects with the method 
	 * <code>getContextObjects</code>. For every one of these objects a new <code>ActionContext</code>
	 * is created. This is necessary to be able to decide node relative for which element
	 * of the selected objects a context action can be done. Every <code>IActionContext</code> of
	 * the returned array relates to one object of the selection. All of them share the same
	 * context objects, the difference is the action object. <br>
	 * Example: The selected objects are a folder <code>F</code>, a file <code>File1</code>
	 * and another file <code>File2</code>. Then three contexts are created, each with the
	 * context objects {<code>F, File1, File2</code>} and with the action objects
	 * <code>F</code>, <code>File1</code> and <code>File2</code> respectively.
	 * <br>
	 * The creation of every <code>ActionContext</code> is a cheap operation, because the
	 * array of context objects is shared and not copied.
	 * 
	 * @param context the selection.
	 * @return the created <code>ActionContext</code> objects. The size of the array is
	 * exactly the size of the selection; an empty array if <code>context</code> is <code>null</code>.
	 */
	public static IActionContext[] createActionContexts(final IContext context) {

		// Starting from an empty array means a null context yields zero contexts instead of null.
		IActionContext[] actionContexts = new IActionContext[0];
		
		if (context != null) {
			// The array from the context must not be null, because its length is read right away.
			Object[] contextObjects = context.getContextObjects();
			// One context is made per selected object, and an empty selection gives an empty
			// result. Example: three selected objects give three contexts whose context object
			// count is 3.
			actionContexts = new IActionContext[contextObjects.length];
			for (int i=0;i<contextObjects.length;i++) {
				Object actionObject = contextObjects[i];
				// Every context receives the same array instance. An element changed through one
				// context's getContextObjects is therefore seen by all of them.
				actionContexts[i] = new ActionContext(actionObject, contextObjects);
			}
			return actionContexts;
		}
		return actionContexts;
	}
}
