package com.dranero.util.trace.internal;

import com.sap.tc.logging.Log;
import com.sap.tc.logging.LogRecord;
import com.dranero.util.Util;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Log writer to eclipse framework.
 * Adds all log records to the plugin's Eclipse log so that
 * the log records are accessible via the Eclipse framework.
 */
public class EclipseLog extends Log {
	/**
	 * Resolved once at class initialization and shared by all instances.
	 */
	private static final ILog myEclipseLog = Platform.getPlugin(
		Util.getPluginID(EclipseLog.class)).getLog();
	
    /** The encoding of the byte stream. */
    private String encoding;
    
    /** 
     * The last {@link LogRecord} written to the Eclipse log is saved here so that
     * we can avoid to write out the same {@link LogRecord} twice in a row.
     */
    private static LogRecord lastLog;

	/**
	 * Flag that is set to <code>false</code> while nothing should be written to the Eclipse log,
	 * e.g. while platform log events are traced.
	 */
	private static boolean isActive = true;
	
	/**
	 * Method that allows clients to configure the active status of this logger.
	 *
	 * @param active The activation status that the logger is to take on. 
	 */
	public static void setActive(final boolean active) {
		isActive = active;
	}

    /**
     * Gets the encoding. (Implementation of abstract method from base class)
     *@return  String  enc - encoding 
     */
    public String getEncoding() {
        return this.encoding;    
    }
    
    /**
     * Sets the encoding.
     */
    public void setEncoding(final String encodingName) {
        this.encoding = encodingName;
    }
    
    /**
     * Writes to the log. (Implementation of abstract method from base class)
     * @param logString the string.
     */
    protected void writeInt(String logString) throws IOException {
        // no need to implement
    }
    
    /**
     * Writes a message to data storage.
     */
    public LogRecord write(final LogRecord logRec) {
    	writeInt(logRec);
    	
        return logRec;
    }
    
    /**
     * Internal write out.
     */
    protected String writeInt(final LogRecord logRec) {
    	// While inactive, records are dropped and not remembered as the last record.
    	if (!isActive) {
    		return logRec.getMsgClear();
    	}

    	// Suppresses only a record equal to the immediately preceding one. lastLog is static, so
    	// this applies across all instances, and it is checked before severity and filters.
    	if ((lastLog != null) && logRec.equals(lastLog)) {
    		// prevents duplicated logs
        
    		return logRec.getMsgClear();
    	}

		if(!beLogged(logRec.getSeverity())) {
			return logRec.getMsgClear();
		}
        
        if (!isFiltersAgreeing(logRec)) {
            return logRec.getMsgClear();
        }
		
        String msg = this.getFormatter().format(logRec);
        
        // NOTE: The platform Log file needs the plugin id because it doesn't know where the message
        // is coming from otherwise.
        
        // Check the arguments for a throwable
		final List objList = logRec.getArgObjs();
		final Object[] objs = (Object[])objList.toArray(new Object[objList.size()]);
		Throwable throwable = null;
		// Only the first argument is considered as the throwable for the status.
		if (objs.length > 0 && objs[0] instanceof Throwable) {
			throwable = (Throwable)objs[0];
		}

		// Uses this class's plugin id and code 0; the formatted text already carries the source
		// and location.
		Status status = new Status(
				this.getEclipseSeverity(logRec.getSeverity()),
				Util.getPluginID(getClass()), 
				0,
            	msg,
            	throwable);
		
		// Disables the platform listener while logging, so this status is not traced back through
		// the tracers and written here again.
		PlatformLogListener.setEnabled(false);
		myEclipseLog.log(status);
		PlatformLogListener.setEnabled(true);
		
		// update the previously written instance
		lastLog = logRec;

		// default write result
		return logRec.getMsgClear();
    }
	
	/**
	 * 300 maps to INFO, 400 to WARNING, and 500 and 600 to ERROR; every other severity, such as
	 * debug or path, becomes OK.
	 */
	private int getEclipseSeverity(final int logSeverity) {
		int ret = IStatus.OK;
		
		switch (logSeverity) {
			case 300 : // info
				ret = IStatus.INFO;
				break;
			case 400 : // warning
				ret = IStatus.WARNING;
				break;
			case 500 : // error
				ret = IStatus.ERROR;
			break;
			case 600 : // fatal
				ret = IStatus.ERROR;
				break;
		}
		
		return ret;
		
	}

}
