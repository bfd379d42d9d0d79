package com.dranero.util.ui.reuse.java;

/**
 * This interface enables the <code>JavaMethodComponent</code> to look for all
 * methods.
 * <p>Only those <code>JavaMethodComponent</code>s represented by
 * <code>IMethodData</code>s are regarded as disapproved.</p>
 *
 */
public interface IMethodCallback
{
    /**
     * This method should return all method-datas that should be looked for as
     * disapproved. Try to return the current method-datas or return null if you don't know.
     * @see IMethodCallback
     * @return
     */
    public IMethodData[] getDisapprovedMethods ();
}
