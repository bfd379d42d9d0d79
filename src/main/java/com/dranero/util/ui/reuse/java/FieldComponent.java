package com.dranero.util.ui.reuse.java;

/**
 * The <code>FieldComponent</code> implements the <code>IFieldData</code>-Data-behaviour.
 * <p>It can contain one <code>IFieldData</code>.
 * <p>It implements <code>getPossibleModifiers()</code> of the <code>ParameterComponent</code>.
 */
public class FieldComponent extends ParameterComponent
{
    /** Modifiers possible for a field: public, default, private, protected, final and static. **/
    private static final IModifierData POSSIBLE_MODIFIER_DATA = new ModifierData (IFieldData.POSSIBLE_FIELD_MODIFIER);

    /**
     * <p>Standard constructor, just calls the super-class-constructor.
     */
    public FieldComponent ()
    {
        super ();
    }
    
    /**
     * <p>Constructor with title, just calls the super-class-constructor.
     */
    public FieldComponent (String title)
    {
        super (title);
    }
    

    /**
     * Constructor, calls the empty constructor, then sets the <code>IFieldData</code>.
     * The dataobject can also be <code>null</code>!
     */
    public FieldComponent (IFieldData fieldData)
    {
        // A null fieldData is ignored by setFieldData, so the component stays without data until
        // getFieldData creates a default.
        this ();
        setFieldData (fieldData);
    }

    /**
     * Constructor with title, then sets the <code>IFieldData</code>.
     */
    public FieldComponent (String title, IFieldData fieldData)
    {
        super (title);
        setFieldData (fieldData);
    }
    
    
    /** 
     * Returns the <code>IFieldData</code> for this FieldComponent.
     * Returns <code>null</code> if the dataobject is not an IFieldData.
     * Creates and sets a default <code>IFieldData</code> if there is no dataobject at all
     * (and returns <code>null</code> in that case).
     */
    public IFieldData getFieldData ()
    {
        // This getter has a side effect: with no data set, a new FieldData becomes the data. Data
        // of another type is kept and gives null.
        IFieldData ret = null;
        if (this.getData () == null)
        {
            this.setData (new FieldData ());
        }
        if (this.getData () instanceof IFieldData)
        {
            ret = (IFieldData) this.getData ();
        }
        return ret;
    }

    
    /** 
     * Sets the <code>IFieldData</code> and calls refreshUIFromData() if
     * set to automatically refresh the UI.
     */
    public void setFieldData (IFieldData data)
    {
        // Null fails this test, so a null argument is ignored and the current data stays.
        if (data instanceof IFieldData)
        {
            this.setData (data);

            if (this.isAutoRefreshUI ())
            {
                this.refreshUIFromData ();
            }
        }
    }

    public String acceptData (Object data)
    {
        String ret = super.acceptData (data);
        
        // A refusal from the superclass wins. Only data it accepts is checked for IFieldData, and
        // null means accepted.
        if (ret == null && !(data instanceof IFieldData))
        {
            ret = "this is not a field data";
        }
        
        return ret;
    }
    
    protected IModifierData getPossibleModifiers()
    {
        return POSSIBLE_MODIFIER_DATA;
    }
    
    
    /**
     * Just returns <code>true</code>.
     * @return <code>true</code>.
     */
    protected boolean showVoidAsPossibleType()
    {
        return true;
    }
}
