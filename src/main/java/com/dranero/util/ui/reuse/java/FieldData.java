package com.dranero.util.ui.reuse.java;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

public class FieldData extends ParameterData implements IFieldData
{
    /**
     * empty c'tor.
     */
    public FieldData()
    {
        super();
    }


    /**
     * c'tor with name and type.
     */
    public FieldData (String name, String fullQualifiedTypeName)
    {
        super(name, fullQualifiedTypeName);
    }

    public FieldData (String name)
    {
        super (name);
    }


    /**
     * c'tor with name, type and array dimension.
     * The arrayDim should be >= 0;
     * @param name
     * @param fullQualifiedTypeName
     * @param arrayDim
     */
    public FieldData(String name, String fullQualifiedTypeName, int arrayDim)
    {
        super(name, fullQualifiedTypeName, arrayDim);
    }
    
    /**
     * This implementation returns IFieldData.DEFAULT_FIELD_MODIFIER
     */
    protected int getDefaultModifier()
    {
        // Fields default to public, while parameters default to no modifier.
        return IFieldData.DEFAULT_FIELD_MODIFIER;
    }
    
    public IStatus getValidationStatus()
    {
        // Parameter checks run first. The field-name check runs only when they pass, so only the
        // first problem is reported.
        IStatus ret = super.getValidationStatus();
        
        if (ret.isOK())
        {
            // JavaConventions.validateFieldName rejects invalid identifiers and keywords such as
            // "1x" or "class".
            ret = JavaConventions.validateFieldName(this.getName());
        }
        return ret;
    }
}
