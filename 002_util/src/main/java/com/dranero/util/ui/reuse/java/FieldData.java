/*
 * Parameter data for a field, with a default modifier of 1, and validation that runs the JDT
 * field-name check only after the inherited checks pass.
 */
package com.dranero.util.ui.reuse.java;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

public class FieldData extends ParameterData implements IFieldData {

    public FieldData() {
        super();
    }

    public FieldData(String theName) {
        super(theName);
    }

    public FieldData(String theName, String theType) {
        super(theName, theType);
    }

    public FieldData(String theName, String theType, int theModifiers) {
        super(theName, theType, theModifiers);
    }

    protected int getDefaultModifier() {
        return 1;
    }

    public IStatus getValidationStatus() {
        
        IStatus validationStatus = super.getValidationStatus();
        
        // Earlier errors win: JavaConventions checks the name only when the parent status is OK,
        // so a single status is returned.
        if (validationStatus.isOK()) {
            validationStatus = JavaConventions.validateFieldName(getName());
        }
        
        return validationStatus;
    }

}
