package com.dranero.util.action;

import com.dranero.util.ui.action.ConvenientActionContainer;

import java.util.Iterator;
import java.util.Vector;

/**
 * The ActionProvider.
 */
public class ActionProvider implements IActionProvider {
	
	/** The vector with the single actions. */
	private Vector singleActionVector;
	
	/** The vector with the multi actions. */
	private Vector multiActionVector;
	
	/*********************************** P R O T E C T E D -- M E T H O D S ******************************/

	/**
	 * Returns a <code>java.util.vector</code> object. If the vector is not created 
	 * this method ensures that an empty vector is created.
	 * @return the vector, which holds the multi actions. 
	 */
	protected Vector getMultiActionVector() {
		// Created on first use, so a subclass that never fills this vector still yields an empty
		// container.
		if (multiActionVector == null) {
			multiActionVector = new Vector();
		}
		return multiActionVector;
	}
	
	/**
	 * Returns a <code>java.util.vector</code> object. If the vector is not created 
	 * this method ensures that an empty vector is created.
	 * @return the vector, which holds the single actions. 
	 */
	protected Vector getSingleActionVector() {
		if (singleActionVector == null) {
			singleActionVector = new Vector();
		}
		return singleActionVector;
	}
	
	
	/*********************************** I M P L - IACTIONPROVIDER **************************************/
	
	/**
	 * Returns a container with all actions held in the multi action vector.
	 * The <code>context</code> is not evaluated.
	 * @param context object <code>IActionContext</code>, which defines the context for the actions.
	 * @return the container of actions. If no actions are available then the container is empty.
	 * @see IActionProvider
	 */
	public IGenericActionContainer getMultiActions(final IActionContext context) {
		// A fresh container is built on every call, so callers can add to it without touching this
		// provider's vector. The context is ignored, and the same actions come back for every
		// selection.
		IGenericActionContainer container = new ConvenientActionContainer();
		
		Iterator iter = getMultiActionVector().iterator();
		while (iter.hasNext()) {
			// Every element of the vector must be an IGenericAction, or this cast fails with a
			// ClassCastException.
			container.addAction((IGenericAction)iter.next());
		}
		
		return container;
	}
	
	/**
	 * Returns a container with all actions held in the single action vector.
	 * The <code>context</code> is not evaluated.
	 * @param context object <code>IActionContext</code>, which defines the context for the actions.
	 * @return the container of actions. If no actions are available then the container is empty.
	 * @see IActionProvider
	 */
	public IGenericActionContainer getSingleActions(final IActionContext context) {
		IGenericActionContainer container = new ConvenientActionContainer();
		
		Iterator iter = getSingleActionVector().iterator();
		while (iter.hasNext()) {
			container.addAction((IGenericAction)iter.next());
		}
		
		return container;
	}


}
