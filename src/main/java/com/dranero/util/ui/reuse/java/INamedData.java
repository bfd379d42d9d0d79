/*
 * Adds a readable and settable name to the IData marker.
 */
package com.dranero.util.ui.reuse.java;

public interface INamedData extends IData
{
    public abstract String getName();

    public void setName (String string);
}
