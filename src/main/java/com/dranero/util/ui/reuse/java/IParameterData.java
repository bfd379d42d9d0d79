package com.dranero.util.ui.reuse.java;

/**
 * 
 *  This dataobject represents the basic data of a parameter.
 *  It can be used in the <code>ParameterComponent</code>.
 *  <p>
 * @see ParameterComponent
 *
 */
public interface IParameterData extends ITypeData, INamedData, IModifierData
{
    /**
     * The default parameter modifier is <code>IModifierData.CONVENIENT_NONE</code> (no modifier).
     */
    public static final int DEFAULT_PARAMETER_MODIFIER = IModifierData.CONVENIENT_NONE;

    /**
     * For Parameters only <code>IModifierData.FINAL</code> should be possible!
     */
    public static final int POSSIBLE_PARAMETER_MODIFIER = IModifierData.FINAL;
}
