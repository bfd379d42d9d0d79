package com.dranero.util.ui.reuse.java;

import org.eclipse.core.runtime.IStatus;

/**
 * Modifier meta-data.
 */
public class ModifierData extends Data implements IModifierData
	{
	//------------------------------------------------------------------
	// DATA MEMBERS

	// modifier as dyn. state
	// bits: 1 public, 2 default, 4 private, 8 protected, 16 abstract,
	// 32 final, 64 static, 128 synchronized, 256 native
	private int modifier = 511;

	//------------------------------------------------------------------
	// CONSTRUCTORS

	/** Constructor; sets all modifier bits to one. */
	public ModifierData()
		{
		super();
		}
	/** Calls {@link #setModifier(int)}. */
	public ModifierData(int mod)
		{
		this();

		this.setModifier(mod);
		}

	//------------------------------------------------------------------
	// MODIFIER_ACCESS

	public int getModifier()
		{
		return this.modifier;
		}
	public void setModifier(int newMod)
		{
		// for convenience
		int oldMod = this.modifier;
		
		// A property change event fires only when the value actually changes.
		if(newMod != oldMod)
			{
			this.modifier = newMod;
			
			this.getPropertyChangeSupport().firePropertyChange(
				"modifier", 
				oldMod, 
				newMod);
			}
		}
	public boolean hasModifier(int mod)
		{
		// True if any bit of mod is present, not all of them; hasModifier(5) is true when only bit
		// 1 is set.
		boolean ret = (this.getModifier() & mod) != 0; 
		return ret;
		}
	public void setModifier(int mod, boolean set)
		{
		int oldMod = this.getModifier(); 
		// Clears every bit in mod, then sets them all again when set is true; for example, 511
		// with mod 4 and set false gives 507.
		int delete = ~mod;
		int newMod = set ? mod : 0;
		setModifier((oldMod & delete) | newMod);
		}


	//------------------------------------------------------------------
	// ISIGNATURE_PROVIDER

	/** Returns a signature as a string. */
	public String getSignature()
		{
		// Keywords always come out in this fixed order, whatever the bit values. Bit 2 never adds
		// a keyword.
		String ret = "";

		if(this.hasModifier(1))
			{
			ret = addSpaceIfNeeded(ret);
			ret += "public";
			}
		if(this.hasModifier(8))
			{
			ret = addSpaceIfNeeded(ret);
			ret += "protected";
			}
		if(this.hasModifier(4))
			{
			ret = addSpaceIfNeeded(ret);
			ret += "private";
			}
		if(this.hasModifier(32))
			{
			ret = addSpaceIfNeeded(ret);
			ret += "final";
			}
		if(this.hasModifier(64))
			{
			ret = addSpaceIfNeeded(ret);
			ret += "static";
			}
		if(this.hasModifier(256))
			{
			ret = addSpaceIfNeeded(ret);
			ret += "native";
			}
		if(this.hasModifier(128))
			{
			ret = addSpaceIfNeeded(ret);
			ret += "synchronized";
			}
		if(this.hasModifier(16))
			{
			ret = addSpaceIfNeeded(ret);
			ret += "abstract";
			}

		return ret;
		}
	/** Adds a space if string is non-empty. */
	private static String addSpaceIfNeeded(String ret)
		{
		if(ret.length() > 0)
			{
			ret += " ";
			}
		return ret;
		}

	//------------------------------------------------------------------
	// IVALIDATABLE

	/** Always returns an OK status. */
	public IStatus getValidationStatus()
		{
		IStatus ret = IValidatable.STATUS_OK;

		return ret;
		}

    /**
     * Compare the signature of the other modifier data with this one.
     *  
     * @param javaData the modifier data to be compared
     * @return <code>true</code> if the signatures of both modifier data are equal, <code>false</code> else
     */
    public boolean equalsSignature(IJavaData javaData) {
        boolean ret = false;
        
        if(javaData instanceof IModifierData)
        	{
        	IModifierData otherModifierData = (IModifierData)javaData;
			// Compares rendered text, so modifiers that differ only in bit 2 count as equal.
			if(this.getSignature().equals(otherModifierData.getSignature()))
				{
				ret = true;
				}
			}
        
        return ret;
    }
	}
