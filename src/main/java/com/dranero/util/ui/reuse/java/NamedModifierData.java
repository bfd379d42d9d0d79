package com.dranero.util.ui.reuse.java;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * NamedData and ModifierData implementation.
 */
abstract class NamedModifierData extends NamedData 
						implements INamedData, IModifierData,
									PropertyChangeListener
	{
	//-------------------------------------------------------------------
    // DATA MEMBERS
	
	private IModifierData modifierData;
		
	//-------------------------------------------------------------------
    // CONSTRUCTORS

	/** Constructor calls super constructor. */
	public NamedModifierData()
		{
		super();
		}
	/** Constructor calls super constructor:
		{@link NamedData#NamedData(String)}. */
	public NamedModifierData(String name)
		{
		super(name);
		}
	/** Constructor calls {@link #setModifier(int)}. */
	public NamedModifierData(String name, int modifier)
		{
		this(name);

		// Creates the inner data with the default modifier first, then applies the given value.
		this.setModifier(modifier);
		}
	
	//-------------------------------------------------------------------
    // MODIFIER ACCESS
	
	public int getModifier()
		{
		return this.getModifierData().getModifier();
		}
	public void setModifier(int mod)
		{
		this.getModifierData().setModifier(mod);
		}
	public boolean hasModifier(int mod)
		{
		return this.getModifierData().hasModifier(mod);
		}
	public void setModifier(int mod, boolean set)
		{
		this.getModifierData().setModifier(mod, set);
		}
		
	private IModifierData getModifierData()
		{
		// if not set	
		if(this.modifierData == null)
			{
			// Created on first use by any modifier method, starting from getDefaultModifier();
			// this object listens to it so changes made through the inner data are re-fired by
			// propertyChange.
			this.modifierData = new ModifierData(this.getDefaultModifier());
			((ModifierData) this.modifierData).getPropertyChangeSupport().addPropertyChangeListener(this);
			}
		return this.modifierData;
		}
	protected int getDefaultModifier()
		{
		return 0;
		}

	//-------------------------------------------------------------------
    // ISIGNATURE_PROVIDER

	public String getSignature()
		{
		String ret = ""; // NON-NLS-1$
		
		// Stays empty when the inner data does not provide a signature.
		if(this.getModifierData() instanceof ISignatureProvider)
			{
			ret = ((ISignatureProvider)this.getModifierData()).getSignature();
			}
		return ret;
		}
    
    /**
     * Compare the signatures of the other named modifier data.
     *  
     * @param javaData the named modifier data to be compared
     * @return <code>true</code> if the signatures of both named modifier data are equal, <code>false</code> else
     */
    public abstract boolean equalsSignature(IJavaData javaData);

	//-------------------------------------------------------------------
    // IVALIDATABLE

	public IStatus getValidationStatus()
		{
		// The modifier data is validated only when the name is a valid identifier, so only the
		// first error is reported.
		IStatus ret = JavaConventions.validateIdentifier(this.getName());
		
		if(ret.isOK())
			{
			ret = this.getModifierData().getValidationStatus();
			}
		return ret;
		}

	//-------------------------------------------------------------------
    // PROPERTY CHANGE LISTENER, ACCOMPANIES MODIFIERDATA

	/** Hook for reacting on sub-modifier data changes. */
	public void propertyChange(PropertyChangeEvent evt)
		{
		// The event is re-fired unchanged, so its source is still the inner ModifierData.
		this.getPropertyChangeSupport().firePropertyChange(evt);
		}
	}
