package com.dranero.util.trace.internal;

import com.sap.tc.logging.Log;
import com.sap.tc.logging.LogRecord;

/**
 * Log writer to internal memory.
 * All log records will be added to the internal memory.
 * When fill up the internal memory, all logs will be deleted and cycled refilled.
 * Added/Removed listeners will be notified. 
 * By adding a listener verify, that this class is in the invocation hierarchy.
 * Use the comment field to get more details about the logs.
 */
public class BasicMemLog extends Log implements ILogListenerHandler {
    
    /** Default maximum number of log records held internally. */
    public static final int DEFAULT_SIZE = 500;
    
    /** The encoding of the byte stream. */
    private String encoding;
    
    /** The log storage. */
    private LogStorage myLogStorage;
    
    /**
     * Constructs a memory log writer that stores its log records in the
     * storage with the given id, provided by {@link MemLogFactory}.
     * @param id the storage id.
     */
    protected BasicMemLog(final String id) {
        super();
        // Writers created with the same id share one storage from the factory, so records, size
        // and listeners are common to all of them. An unknown id throws IllegalArgumentException
        // here.
        this.myLogStorage = MemLogFactory.getMemLogImpl(id);
    }
  
    /**
     * Write a MemLog out.
     */
    protected synchronized LogRecord forcedWrite(LogRecord log) {
        // Skips the severity and filter checks that writeInt applies, so the record is always
        // stored.
        return this.myLogStorage.write(log);
    }
    
    /**
     * Writes a message via a MemLog. (Implementation of abstract method from base class)
     * @param        logRec   the message and all specs
     * @return       LogRecord the written record
     */
    public LogRecord write(LogRecord logRec) {
        // Returns the record passed in, whether or not it was stored.
        this.writeInt(logRec);
        return logRec;
    }
    
    /**
     * Internal write out of MemLog.
     * @param        log   the message and all specs
     * @return       String the clear message text
     */
    protected synchronized String writeInt(LogRecord log) {
        // Records below the configured severity are not stored, but the caller still gets the
        // clear text back.
        if (!this.beLogged(log.getSeverity())) {
            return log.getMsgClear();
        }
        
        // Filters are consulted only after the severity check has passed.
        if (!isFiltersAgreeing(log)) {
            return log.getMsgClear();
        }
        
        //add the log to the memory
        this.myLogStorage.write(log);
        return log.getMsgClear();
    }
    
    /**
     * Deletes all existing memory logs.
     */
    public synchronized void clearMemLogs() {
        // Clears the shared storage, so every writer with the same id loses its records.
        this.myLogStorage.clearMemLogs();        
    }
    
    /**
     * Returns the size of the memory pool.
     * 
     * @return the size of the memory pool.
     */
    public int getMemSize() {
        return this.myLogStorage.getMemSize();
    }
    
    /**
     * Returns all memory logs.
     * 
     * @return an array with all hold logs.
     */
    public LogRecord[] getMemLogs() {
        return this.myLogStorage.getInternalMemLogs();
    }
    
    /**
     * Sets the encoding. (Implementation of abstract method from base class)
     * @param        enc     - encoding 
     */
    public void setEncoding(String enc) {
        this.encoding=enc;
    }


    /**
     * Get the encoding. (Implementation of abstract method from base class)
     * @return       String     enc     - encoding 
     */
    public String getEncoding() {
        return this.encoding;    
    }
    /**
     * Add a LogListener. While every new created log will be notified.
     * @param listener the LogListener.
     */
    public void addLogListener(ILogListener listener) {
        // The listener is attached to the shared storage, so it sees records from every writer
        // with the same id.
        this.myLogStorage.addLogListener(listener);
    }
    
    /**
     * Removes a LogListener.
     * @param listener the LogListener.
     */
    public void removeLogListener(ILogListener listener) {
        this.myLogStorage.removeLogListener(listener);
    }
    
}
