package com.dranero.util.ui.reuse.java;

/**
 * This interface enables the <code>JavaFieldComponent</code> to look for all
 * fields.
 * <p>Only <code>JavaFieldComponent</code>s represented by <code>IFieldData</code>s
 * are regarded as disapproved.</p>
 *
 */
public interface IFieldCallback
{
    /**
     * This method should return all field-datas that should be looked for as
     * disapproved. Try to return the current field-datas or return null if you don't know.
     * @see IFieldCallback
     * @return
     */
    public IFieldData[] getDisapprovedFields ();
}
