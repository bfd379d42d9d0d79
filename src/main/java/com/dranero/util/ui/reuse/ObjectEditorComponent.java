package com.dranero.util.ui.reuse;

/**
 * <p>Description: ObjectEditorComponent</p>
 */
public abstract class ObjectEditorComponent extends GenericComponent 
    implements IObjectEditorComponent {
        
    private Object data;
    /**
     * Only a flag here; subclasses that own widgets must apply it to them themselves.
     */
    private boolean enabled = true;
    private IModifiedCallback modifiedCallback;

    public ObjectEditorComponent() {
        super();
    }
    public ObjectEditorComponent(String title) {
        super(title);
    }
    
    public void dispose() {
    }
    
    public Object getData() {
        return data;
    }

    public boolean isDataAutoRefreshing() {
        return true;
    }
    
    public void refreshDataFromUI() {
    }

    public void refreshUIFromData() {
    }
    
    /**
     * acceptData runs first, so rejected data throws IllegalArgumentException with its message and
     * the previously bound data stays.
     */
    public void setData(Object value) {
        // verify valid data
        String dataChangeInvalidMsg = acceptData(value);
        if (dataChangeInvalidMsg != null) {
            throw new IllegalArgumentException(dataChangeInvalidMsg);
        }
        this.data = value;
    }
    /** returns null if the passed in data will be accepted by this object
     *  as binded data.
     */
    public String acceptData(Object testData) {
        // By default everything is accepted, null included, and subclasses override this to reject
        // values.
        return null;
    }
    
    /**
     * Verify data is valid -- returns null if data is ok or a message
     * indicating error if not.
     * The message may start with one of the SEVERITY_PREFIX_* constants
     * of IObjectEditorComponent to mark its severity.
     */
    public String okToLeave() {
        // By default leaving is always allowed.
        return null;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    public void setModifiedCallback (IModifiedCallback modifiedCallback)
    {
        this.modifiedCallback = modifiedCallback;
    }

    public IModifiedCallback getModifiedCallback ()
    {
        return modifiedCallback;
    }
}
