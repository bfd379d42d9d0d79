package com.dranero.util.ui.reuse.java;

/**
 * This interface enables the <code>ParameterComponent</code> to look for all
 * other parameters.
 * <p>You have to return all names of existing Parameters WITHOUT any prefix or postfix!</p>
 *
 */
interface IParameterCallback
{
    /**
     * This method should return all parameter-names that should be looked for as
     * disapproved. Try to return always the current name (without any prefix or postfix!) or
     * return null if you don't know.
     * @see IParameterCallback
     * @return
     */
    public String[] getDisapprovedNames ();
}
