package com.dranero.util.ui.reuse.java;

import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;
import com.dranero.util.ui.reuse.RefreshObjectEditorComponent;

import org.eclipse.core.runtime.IStatus;

/**
 * <p>
 * This class is the basic guideline for building UI-Components to enter some
 * Java-Datatypes (like Methods, Fields, etc.).
 * <p>
 * This component supports only the <code>JavaData</code> and holds it and also
 * sets it.
 */
public abstract class JavaComponent extends RefreshObjectEditorComponent implements IValidatable {

    private static final TracerI T = TracingManager.getTracer(JavaComponent.class);
	/**
	 * Defines wether the composite shows the signature as tooltip.
	 * @see #isSignatureTooltipVisible() 
	 */
	private boolean signatureTooltipVisible = false;
	
	
	/**
	 * Defines wether to automatically refresh the dataobject if the UI changes.
	 * @see #setAutoRefreshData(boolean)
     * @see #isAutoRefreshData () 
	 */
	private boolean autoRefreshData = true;
	
	
	/**
	 * Defines wether to automatically refresh the whole UI if the data is set.
	 * @see #setAutoRefreshUI(boolean)
     * @see #isAutoRefreshUI () 
	 */
	private boolean autoRefreshUI = false;
    
    
	/**
	 * C'tor with caption.
	 */
	public JavaComponent(String caption)
	{
		super(caption);
	}


	/**
	 * C'tor.
	 */
	public JavaComponent()
	{
		super();
	}



	/**
	 * Re-implemented to not update the data as long as the UI is being refreshed.
	 */
    public void refreshDataFromUI()
	{
		// While the UI is being filled from the data, widget events must not write half-set widget
		// values back into the data.
		if (this.isRefreshingUI())
		{
			return;
		}
        super.refreshDataFromUI();
	}



	/**
	 * Refreshes the UI from the data while marking the UI as refreshing,
	 * then updates the signature tooltip if allowed.
	 */
    public void refreshUIFromData()
	{
		// The refreshing flag makes refreshDataFromUI and handleEvent ignore the changes caused by
		// filling the widgets. The tooltip is updated afterwards so that it shows the new data.
		this.startRefreshingUI();
		super.refreshUIFromData();
		
		this.updateSignatureTooltip();
		
		this.stopRefreshingUI();
	}

	/**
	 * <p>
	 * Shows the tooltip with the signature of the java-component if allowed.
	 * <p>
	 */
	protected void updateSignatureTooltip()
	{
		if (this.isSignatureTooltipVisible())
		{
			// The tooltip stays empty when there is no IJavaData. In that case setTooltip does
			// nothing anyway.
			String signature = "";
			if (this.getJavaData () instanceof ISignatureProvider)
			{
			    signature = ((ISignatureProvider) this.getJavaData ()).getSignature ();
			}
			this.setTooltip (signature);
		}
		
	}
	
	
	private void setTooltip (String tooltip)
    {
        // Until the data and the composite both exist, the tooltip is dropped silently.
        if (this.getJavaData () != null && this.getUserAreaGridLayoutPane () != null
                && this.getUserAreaGridLayoutPane ().getComposite () != null)
		{
            this.getUserAreaGridLayoutPane ().getComposite ().setToolTipText (tooltip);
		}
    }



	
	/**
	 * Returns the current <code>IJavaData</code>-data of this <code>JavaComponent</code>.
	 * @return <code>null</code> if data is not <code>IJavaData</code>.
	 */
	public IJavaData getJavaData()
    {
        IJavaData ret = null;
        if (this.getData() instanceof IJavaData)
        {
            ret = (IJavaData) this.getData();
        }
        return ret;
    }
    

    /**
     * Sets the <code>IJavaData</code>-data and refreshes the UI if set to automatically refresh the UI.
     * <code>null</code> is ignored.
     * @param data the <code>IJavaData</code>.
     */
    public void setJavaData (IJavaData data)
    {
        if (data instanceof IJavaData)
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
        if (ret == null && !(data instanceof IJavaData))
        {
            // Null data gives just "null". Any other type gives "<data class> is invalid
            // dataobject for <component class>".
            ret = data == null? "null" : data.getClass ().getName() + " is invalid dataobject for " + this.getClass ().getName ();
        }
        return ret;
    }
    

	

	/**
	 * This method returns <code>true</code>, if the signature should be shown.
	 * @return boolean
	 */
	protected boolean isSignatureTooltipVisible()
	{
		return signatureTooltipVisible;
	}



	/**
	 * If set to <code>true</code>, the signature will be set as tooltip text of the
     * composite as soon as {@link #refreshUIFromData()} or {@link #handleEvent()}
     * is called.
     * <p>
     * When switched on, the tooltip text is first reset to <code>""</code>.
	 * <b>The signature is read from {@link ISignatureProvider#getSignature()}!</b>
	 * @param signatureVisible
	 */
	private void setSignatureTooltipVisible(boolean signatureVisible)
	{
        // The tooltip is cleared only on a switch from off to on. Switching it off leaves the last
        // signature in place.
        boolean isVisible = this.signatureTooltipVisible;
		if (signatureVisible && !isVisible)
		{
			//set empty tooltip so old tooltip will be deleted.
            this.setTooltip ("");
		}
		this.signatureTooltipVisible = signatureVisible;
	}


	/**
	 * During a UI refresh, events are neither written to the data nor passed to the superclass.
	 * The tooltip is still updated in every case.
	 */
	protected void handleEvent()
	{
		if (!this.isRefreshingUI())
		{
			if (this.isAutoRefreshData())
			{
				this.refreshDataFromUI();
			}
            super.handleEvent ();
		}
        this.updateSignatureTooltip ();
	}



	/**
	 * Returns <code>true</code> if the data is refreshed from the UI on events.
	 * @return
	 */
	public boolean isAutoRefreshData()
	{
		return autoRefreshData;
	}



	/**
	 * Returns <code>true</code> if the JavaComponent automatically refreshes the
	 * UI when the data is set.
	 * 
	 * @return
	 */
	protected boolean isAutoRefreshUI()
	{
		return autoRefreshUI;
	}



	/**
	 * Sets the autorefreshdata flag to <code>setAuto</code>.
	 * @param setAuto
	 */
	public void setAutoRefreshData(boolean setAuto)
	{
		this.autoRefreshData = setAuto;
	}



	/**
	 * Sets the autorefreshUI flag to <code>setAuto</code>.
	 * @param setAuto
	 */
	protected void setAutoRefreshUI(boolean setAuto)
	{
		this.autoRefreshUI = setAuto;
	}



	/**
	 * Just returns {@link #STATUS_OK}.
	 * @see com.dranero.util.ui.reuse.java.IValidatable#getValidationStatus()
	 */
	public IStatus getValidationStatus()
	{
		// The base is always OK. Subclasses chain their own checks after this result.
		IStatus ret = STATUS_OK;
		return ret;
	}
    
    public String okToLeave ()
    {
        String ret = super.okToLeave();
        IStatus validationStatus = this.getValidationStatus();
        // A message from the superclass wins, and null means no objection. A non-OK status becomes
        // a prefixed message: WARNING gives "{$LEAVABLE_WARNING}", INFO gives "{$INFO}", every
        // other severity gives "{$ERROR}". For example, warning "x" becomes
        // "{$LEAVABLE_WARNING}x".
        if (ret == null && !validationStatus.isOK() )
        {
                int statusSeverity = validationStatus.getSeverity();
                if (statusSeverity == IStatus.WARNING)
                {
                    ret = "{$LEAVABLE_WARNING}"+validationStatus.getMessage();
                }
                else if (statusSeverity == IStatus.INFO)
                {
                    ret = "{$INFO}"+validationStatus.getMessage();
                }
                else
                {
                    ret = "{$ERROR}"+validationStatus.getMessage();
                }
        }
        return ret;
    }
}
