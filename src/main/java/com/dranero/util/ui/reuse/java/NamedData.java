package com.dranero.util.ui.reuse.java;

/** INamedData implementation.
 */
public abstract class NamedData extends Data implements INamedData
	{
	//-------------------------------------------------------------------
    // DATA MEMBERS

	private String name;
		
	//-------------------------------------------------------------------
    // CONSTRUCTORS
	
	/** Calls super constructor. */
	public NamedData()
		{
		super();
		}
	/** Constructor calls {@link #setName(String)}. */
	public NamedData(String name)
		{
		this();
		this.setName(name);
		}

	//-------------------------------------------------------------------
    // INAMED_DATA
	
	public String getName()
		{
		// A missing name reads back as an empty string and is stored that way.
		if(this.name == null)
			{
			this.name = "";
			}
		return this.name;
		}
	/**
	 * A null newName throws NullPointerException. The first call fires an event whose old value is
	 * null, even for an empty name.
	 */
	public void setName(String newName)
		{
		// prepare variables
		String oldName = this.name;
		
		// avoid set to equal
		if(!newName.equals(oldName))
			{
			this.name = newName;
			
			this.getPropertyChangeSupport().firePropertyChange(
				"name", 
				oldName, 
				newName);
			}
		}
	}
