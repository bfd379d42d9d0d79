package com.dranero.util.ui.reuse.java;

/**
 * This interface defines an object that can return a signature.
 *
 */
public interface ISignatureProvider
{
    /**
     * Should return the current signature of the object.
     * @return
     */
    public String getSignature ();
}
