package com.dranero.util.trace.internal;

import com.sap.tc.logging.LogRecord;

/**
 * Listener that will be informed by the USerOutputWriter when a new LogRecord was created.
 * The LogRecords holds more Information as a user logentries.
 */
public interface ILogListener {
    
    /**
     * Informs the listener by writing a new log record.
     * @param log the new LogRecord
     */
    public void logged(LogRecord log);
    
}
