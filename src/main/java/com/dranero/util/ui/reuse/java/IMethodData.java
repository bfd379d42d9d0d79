package com.dranero.util.ui.reuse.java;

/** <p>
 *  This Data defines a Java Method.
 *  </p>
 *
 */
public interface IMethodData extends ITypeData, INamedData, IModifierData {

	/**
	 * Methods may carry every modifier bit: 1+2+4+...+256 = 511.
	 */
	public static final int POSSIBLE_METHOD_MODIFIER = IModifierData.CONVENIENT_ALL;

	/**
	 * If the number of parameters is undefined null will be returned
	 * 
	 * @return
	 */
	public abstract IParameterData[] getParameters();

	/**
	 * Implementations should clone the passed data.
	 * 
	 * @param parameters
	 *            may be null
	 */
	public abstract void setParameters(IParameterData[] parameters);
}
