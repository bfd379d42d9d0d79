/*
 * Editor component for a field's data, built on the parameter editor. It stores an IFieldData and
 * creates an empty FieldData when asked for data while none is present. It rejects other data
 * objects, allows void as a type, and limits modifier choices to one shared mask.
 */
package com.dranero.util.ui.reuse.java;

public class FieldComponent extends ParameterComponent {

    private final static IModifierData returnModifierData;

    public FieldComponent() {
        super();
    }

    public FieldComponent(String theName) {
        super(theName);
    }

    public FieldComponent(IFieldData theIFieldData) {
        super();
        setFieldData(theIFieldData);
    }

    public FieldComponent(String theName, IFieldData theIFieldData) {
        super(theName);
        setFieldData(theIFieldData);
    }

    public IFieldData getFieldData() {
        IFieldData result = null;

        // Lazy default: an empty component gets a fresh FieldData, so the result is null only when
        // data of another type was set.
        if (getData() == null) {
            setData(new FieldData());
        }
        if (getData() instanceof IFieldData) {
            result = (IFieldData)getData();
        }

        return result;
    }

    public void setFieldData(IFieldData theIFieldData) {
        // instanceof is false for null, so a null argument leaves the data unchanged and triggers
        // no refresh.
        if (theIFieldData instanceof IFieldData) {
            setData(theIFieldData);
            if (isAutoRefreshUI()) {
                refreshUIFromData();
            }
        }
    }

    public String acceptData(Object theDataObject) {
        String result = super.acceptData(theDataObject);

        // Adds its own rejection only when the parent check passed, so the parent's message is
        // kept when there is one.
        if ((result == null) && (theDataObject instanceof IFieldData) == false) {
            result = "this is not a field data";
        }

        return result;
    }

    protected boolean showVoidAsPossibleType() {
        return true;
    }

    protected IModifierData getPossibleModifiers() {
        return returnModifierData;
    }

    static {
        // bit mask of the modifiers a field may carry
        returnModifierData = new ModifierData(111);
    }

}
