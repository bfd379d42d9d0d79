/*
 * Holds one reference to a namespace: its name, the prefixes bound to it and an optional schema
 * location. The constructors chain so that each one adds one field to the previous one.
 */
package com.dranero.util.xml.schema.model;

import java.util.Vector;

/**
 * <b>Instances of this class represent references from one namespace to another.</b>
 */
public class SchemaReference
{
	private String mNamespaceName = null;
	private Vector mPrefixes = new Vector();
	private String mLocation = null;

	public SchemaReference()
	{}

	public SchemaReference(String _anNamespaceName)
	{
		super();
		mNamespaceName = _anNamespaceName;
	}

	public SchemaReference(String _anNamespaceName, String _aPrefixName)
	{
		this(_anNamespaceName);
		mPrefixes.add(_aPrefixName);
	}

	public SchemaReference(String _anNamespaceName, String _aPrefixName, String _aNamespaceLocation)
	{
		this(_anNamespaceName, _aPrefixName);
		mLocation = _aNamespaceLocation;
	}

	/**
	 * addAll copies the elements, so later changes to the caller's vector don't reach this list.
	 */
	public SchemaReference(String _anNamespaceName, Vector _somePrefixes, String _aNamespaceLocation)
	{
		this(_anNamespaceName);
		mPrefixes.addAll(_somePrefixes);
		mLocation = _aNamespaceLocation;
	}

	/*****************************************************************
	 *                          methods                              *
	 *****************************************************************/

	public String getNamespaceName()
	{
		return mNamespaceName;
	}

	public void setNamespaceName(String _aNamespaceName)
	{
		mNamespaceName = _aNamespaceName;
	}

	/**
	 * Returns the internal vector itself, so changes made through it alter this reference.
	 */
	public Vector getPrefixes()
	{
		return mPrefixes;
	}

	public String getPrefix(int _anIndex)
	{
		// Null only when the list is empty; an index out of range still throws from elementAt.
		if (mPrefixes.size() > 0)
		{
			return (String) mPrefixes.elementAt(_anIndex);
		} else
		{
			return null;
		}
	}

	public void setPrefixes(Vector _somePrefixes)
	{
		// Stores the caller's vector itself, unlike the constructor's copy, so the two share
		// changes.
		mPrefixes = _somePrefixes;
	}

	public void addPrefix(String _aPrefix)
	{
		mPrefixes.add(_aPrefix);
	}

	public String getLocation()
	{
		return mLocation;
	}

	public void setLocation(String _aNamespaceLocation)
	{
		mLocation = _aNamespaceLocation;
	}
}
