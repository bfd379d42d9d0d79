/*
 * Base editor component for Java data objects that keeps the UI and the data in sync without
 * feedback loops. refreshUIFromData marks a UI refresh as in progress, and while that flag is set,
 * events neither copy the UI into the data nor reach the superclass handler. Data is accepted only
 * if it is an IJavaData; setting it can also refresh the UI. okToLeave reports the result of
 * getValidationStatus, which subclasses override. A signature tooltip on the user area composite
 * can follow the data.
 */
package com.dranero.util.ui.reuse.java;

import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;
import com.dranero.util.ui.reuse.RefreshObjectEditorComponent;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Control;

public abstract class JavaComponent extends RefreshObjectEditorComponent implements IValidatable {

    private final static TracerI T;
    private boolean signatureTooltipVisible;
    /**
     * Defaults: events copy the UI into the data automatically, setting data does not redraw the
     * UI, and the signature tooltip is off.
     */
    private boolean autoRefreshData;
    private boolean autoRefreshUI;

    public JavaComponent() {
        super();
        signatureTooltipVisible = false;
        autoRefreshData = true;
        autoRefreshUI = false;
    }

    public JavaComponent(String theName) {
        super(theName);
        signatureTooltipVisible = false;
        autoRefreshData = true;
        autoRefreshUI = false;
    }

    public void refreshDataFromUI() {
        if (! isRefreshingUI()) {
            super.refreshDataFromUI();
        }
    }

    public void refreshUIFromData () {
        // The flag is set before the parent writes the widgets, so events they fire skip
        // refreshDataFromUI; it is cleared only after the tooltip is updated.
        startRefreshingUI();
        super.refreshUIFromData();
        updateSignatureTooltip();
        stopRefreshingUI();
    }

    protected void updateSignatureTooltip() {
        if (isSignatureTooltipVisible()) {
            String tooltip = "";

            if (getJavaData() instanceof ISignatureProvider) {
                tooltip = ((ISignatureProvider)getJavaData()).getSignature();
            }

            setTooltip(tooltip);
        }
    }

    private void setTooltip(final String theTooltip) {
        // Skipped silently when there is no Java data or when the user area or its composite does
        // not exist yet.
        if (getJavaData() != null && getUserAreaGridLayoutPane() != null && getUserAreaGridLayoutPane().getComposite() != null) {
            ((Control)getUserAreaGridLayoutPane().getComposite()).setToolTipText(theTooltip);
        }
    }

    public IJavaData getJavaData() {
        IJavaData result = null;

        if (getData() instanceof IJavaData) {
            result = (IJavaData)getData();
        }

        return result;
    }

    public void setJavaData(IJavaData theIJavaData) {
        if (theIJavaData instanceof IJavaData) {
            setData(theIJavaData);
            if (isAutoRefreshUI()) {
                refreshUIFromData();
            }
        }
    }

    public String acceptData(Object theDataObject) {
        String result = super.acceptData(theDataObject);

        if (result == null && (theDataObject instanceof IJavaData) == false) {
            // A null object yields just the message "null"; otherwise the message names both the
            // data class and the component class.
            result = (theDataObject == null) ? "null" : theDataObject.getClass().getName() + " is invalid dataobject for " + getClass().getName();
        }

        return result;
    }

    protected boolean isSignatureTooltipVisible() {
        return signatureTooltipVisible;
    }

    private void setSignatureTooltipVisible(boolean isVisible) {
        if (isVisible && !signatureTooltipVisible) {
            setTooltip("");
        }

        signatureTooltipVisible = isVisible;
    }

    protected void handleEvent() {
        // Events raised while the UI is being filled from the data are ignored here, so partial UI
        // state is not written back into the data.
        if (! isRefreshingUI()) {

            if (isAutoRefreshData()) {
                refreshDataFromUI();
            }

            super.handleEvent();
        }

        // Runs even during a UI refresh, so the tooltip follows every event.
        updateSignatureTooltip();
    }

    public boolean isAutoRefreshData() {
        return autoRefreshData;
    }

    protected boolean isAutoRefreshUI() {
        return autoRefreshUI;
    }

    public void setAutoRefreshData(boolean isAutoRefreshData) {
        autoRefreshData = isAutoRefreshData;
    }

    protected void setAutoRefreshUI(boolean isAutoRefreshUI) {
        autoRefreshUI = isAutoRefreshUI;
    }

    public IStatus getValidationStatus() {
        return IValidatable.STATUS_OK;
    }

    public String okToLeave() {
        String result = super.okToLeave();
        IStatus validationStatus = getValidationStatus();

        // validate javadata
        if (result == null && !validationStatus.isOK()) {
            // A message from the parent takes priority. Otherwise a non-OK status becomes its
            // message with a severity prefix: a WARNING status with message m gives
            // "{$LEAVABLE_WARNING}m", and ERROR, CANCEL or any other severity gets the error
            // prefix.
            int severity = validationStatus.getSeverity();
            if (severity == IStatus.WARNING) {
                result = "{$LEAVABLE_WARNING}" + validationStatus.getMessage();
            } else if (severity == IStatus.INFO) {
                result = "{$INFO}" + validationStatus.getMessage();
            } else { // error and any other severity
                result = "{$ERROR}" + validationStatus.getMessage();
            }
        }

        return result;
    }

    static Class javaComponentClass;

    static Class loadClass(String theClassName) {
        try {
            return Class.forName(theClassName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // The class lookup is cached in javaComponentClass, and a missing class is rethrown as
        // NoClassDefFoundError; all instances share the resulting tracer.
        T = TracingManager.getTracer(javaComponentClass == null ? (javaComponentClass = loadClass("com.dranero.util.ui.reuse.java.JavaComponent")) : javaComponentClass);
    }
}
