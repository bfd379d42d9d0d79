package com.dranero.util.trace.internal;

import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

/**
 * This {@link org.eclipse.core.runtime.ILogListener} forwards platform log
 * {@link IStatus} objects to the tracer of the reporting plugin.
 */
public class PlatformLogListener implements org.eclipse.core.runtime.ILogListener {
    
	/** Whether platform log events are traced. */
    private static boolean isEnabled;
    
    /** Singleton reference to the PlatformLogListener. */
    private static PlatformLogListener instance;
    
    /**
     * Constructor is only private to force calls to {@link #activate(boolean)}.
     */
    private PlatformLogListener() {
    }
    
    /**
     * This method allows the caller to activate or deactivate the Platform log
     * listener which will do the explicit logging of log events when possible.
     * 
     * @param activate <code>true</code> if the {@link PlatformLogListener}
     * should be used or <code>false</code> if it shouldn't.
     */
    public static void activate(boolean activate) {
        
        // A single instance is kept so that removal detaches the same listener that was added.
        if (instance == null) {
            instance = new PlatformLogListener();
        }
            
        if (activate) {
            Platform.addLogListener(instance);
            // EclipseLog also toggles this flag around its own writes.
            setEnabled(true);
        } else {
            Platform.removeLogListener(instance);
            setEnabled(false);
        }
    }
    
    /**
     * Returns whether this logger is active or not.
     */
    public static boolean isEnabled() {
        return isEnabled;
    }
    
    /**
     * Set whether this logging listener is enabled or not.  If not, then
     * it will do nothing when {@link #logging(IStatus, String)} is called. 
     */
    public static void setEnabled(boolean enable) {
        isEnabled = enable;
    }
    
	/**
     * Method that traces the {@link IStatus} object, including its children,
	 * if this listener is enabled.
     * 
     * @param status The {@link IStatus} object to be traced.
     * @param plugin The name of the plugin instance logging this status
     */
	public void logging(IStatus status, String plugin) {
        
        // Off while EclipseLog writes a status, so its own entries are not traced again.
        if (!isEnabled()) {
            return;
        }
        
        // prevent recursion of platform log
        EclipseLog.setActive(false);
        try {
            // additional try/catch to prevent errors from being shown.
            traceStatus(status, plugin, 0);
        }
        catch (Throwable th) {
            // print error the user console only
            System.err.println(getClass().getName() + 
                ".logging(IStatus status, String plugin): Error tracing a platform Status.");
            th.printStackTrace(System.err);
        }
        finally {
            EclipseLog.setActive(true);
        }
	}

    /**
     * This method allows recursive tracing of {@link IStatus} objects. It is used by
     * {@link #logging(IStatus, String)} to do the measured tracing of platform errors.
     * 
     * @param status The {@link IStatus} object to be traced.
     * @param plugin The name of the plugin instance logging this status
     * @param level The level of the recursion, 0 being the first).
     */
	private void traceStatus(final IStatus status, final String plugin, final int level) {
        final int logLevel = status.getSeverity();
        
		// The tracer is chosen from the status's own plugin; the plugin argument is only passed
		// down to children.
		final TracerI statusTracer = TracingManager.getTracer(status.getPlugin());
		
        // The top level gets no prefix. At level 2 the text is "--2--STATUSLOG \n  !MESSAGE text".
        String message = (level == 0 ? "" : "--" + level + "--") +
        	"STATUSLOG " +
        	"\n  " + "!MESSAGE " + status.getMessage(); 

        // The exception is passed on only for WARNING and ERROR; OK and INFO trace the message
        // alone.
        Throwable thrown = status.getException();
        
        // trace with the category matching the status severity
        switch(logLevel) {
            // OK statuses are traced at debug level.
            case IStatus.OK: if (statusTracer.debug()) {
				statusTracer.debug(message);
			}
				break;
            case IStatus.INFO: if (statusTracer.info()) {
				statusTracer.info(message);
			}
				break;
			case IStatus.WARNING: if (statusTracer.warning()) {
				statusTracer.warning(message, thrown);
			}
				break;
			case IStatus.ERROR: if (statusTracer.error()) {
				statusTracer.error(message, thrown);
			}
				break;
			// There is no trace category for "Cancel"
        }

        // print children
        IStatus[] children = status.getChildren();
        
        // Children are traced depth-first after their parent, each one level deeper. This also
        // happens for CANCEL parents, which are not traced themselves.
        for (int i = 0; i < children.length; i++) {
            this.traceStatus(children[i], plugin, level + 1);
        }
    }
}
