package com.dranero.util.ui.reuse;

public abstract class ObjectEditorComponent extends GenericComponent implements IObjectEditorComponent {
    private Object data;
    private boolean enabled = true;
    private IModifiedCallback modifiedCallback;

    public ObjectEditorComponent() {
        super();
    }

    public ObjectEditorComponent(String displayName) {
        super(displayName);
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

    public void setData(Object data) {
        // Validation runs before assignment, so rejected data leaves the previous value in place
        // and the caller gets an IllegalArgumentException carrying acceptData's message.
        String errMsg = acceptData(data);
        if(errMsg != null)
            throw new IllegalArgumentException(errMsg);
        this.data = data;
    }

    /**
     * Default implementation for <code>data</code> acceptation.
     * This one is called in the <code>setData()</code> method to check if the
     * given <code>data</code> is acceptable.
     * @param   data value to check.
     * @return  error message to be created in exception's body. If no error occurred  then
     *          <code>null</code> is returned.
     */
    public String acceptData(Object data) {
        // Subclasses override this to veto values; the default accepts everything, null included.
        return null;
    }
    
    public String okToLeave() {
        return null;
    }

    /**
     * Returns <code>true</code> when component is enabled, else <code>false</code>.
     *
     * @return Returns <code>true</code> when component is enabled, else <code>false</code>.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the enablement-state for the associated component.
     *
     * @param enabled Component enabled when <code>true</code>, else disabled.
     */
    public void setEnabled(boolean enabled) {
        // Only records the flag; no widget is touched here, so subclasses must pass it on to their
        // controls.
        this.enabled = enabled;
    }

    public void setModifiedCallback(IModifiedCallback modifiedCallback) {
        this.modifiedCallback = modifiedCallback;
    }
    
    public IModifiedCallback getModifiedCallback() {
       return modifiedCallback;
    }
   
}
