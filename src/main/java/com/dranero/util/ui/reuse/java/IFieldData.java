package com.dranero.util.ui.reuse.java;

/**
 * 
 *  This dataobject represents the basic data of a field.
 *  It can be used in the <code>FieldComponent</code>.
 * @see ParameterComponent
 *
 */
public interface IFieldData extends IParameterData
{
    /**
     * The default field modifier is <code>IModifierData.PUBLIC</code>.
     */
    public static final int DEFAULT_FIELD_MODIFIER = IModifierData.PUBLIC;

    /**
     * Mask of the modifiers a field may carry: 1|2|4|8|32|64 = 111. ABSTRACT, SYNCHRONIZED and
     * NATIVE are excluded.
     */
    public static final int POSSIBLE_FIELD_MODIFIER = IModifierData.PUBLIC | IModifierData.DEFAULT | IModifierData.PRIVATE
            | IModifierData.PROTECTED | IModifierData.FINAL | IModifierData.STATIC;
}
