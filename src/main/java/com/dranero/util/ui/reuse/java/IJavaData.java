package com.dranero.util.ui.reuse.java;

/** <p>
 *  JavaData represents IData which can be written into an ICompilationUnit.
 *  </p>
 * @see IValidatableData
 */
public interface IJavaData extends IValidatableData, ISignatureProvider
{

	/**
	 * This method should return the signature in a human readable manner for the user.
	 * It may take the instance as parameter for building up parent, too.
     * <p>If the Signature is not (!) complete, return an empty String.</p>
     * <p><b>NOTE: The Signature cannot be defined as source(String)-signature, since source cannot be composed sometimes.
     * So the signature cannot be used for building the dataobject.</b></p>
	 * @return the signature
	 */
	public abstract String getSignature();
    
    /**
     * Compares by signature, not by identity. MethodComponent uses it to reject a method whose
     * signature matches a disapproved one.
     */
    public abstract boolean equalsSignature (IJavaData data);
}
