package com.dranero.util.ui.reuse.java;

import java.beans.PropertyChangeSupport;

/**
 * The Data is the basicImpl of an IData. It informs registered
 * listeners about the changes of its properties.
 */
public abstract class Data implements IData
	{
	//-------------------------------------------------------------------
    // DATA MEMBERS

	private PropertyChangeSupport propertyChangeSupport;

	/**
	 * Returns the support that fires the property changes of this data.
	 * Register a listener there to be informed about changes.
	 */
	public PropertyChangeSupport getPropertyChangeSupport()
		{
		// Created on first request and reused afterwards, so every listener registers on one
		// support whose event source is this data object.
		if(this.propertyChangeSupport == null)
			{
			this.propertyChangeSupport = new PropertyChangeSupport(this);
			}
		return this.propertyChangeSupport;
		}
	}
