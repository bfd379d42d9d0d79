package com.dranero.util.trace.internal;

/**
 * Memory Log Writer.
 * All log records will be added to the internal memory.
 * When fill up the internal memory, all logs will be deleted and cycled refilled.
 * Added/Removed listeners will be notified. 
 * By adding a listener verify, that this class is in the invocation hierarchy.
 * Use the comment field to get more details about the logs.
 */
public class MemLog extends BasicMemLog {

	/**
	 * Construct a MemLog. </br>
	 * The memory size could be set with MemLogFactory.class.
	 * 
	 * @see MemLogFactory#setMemLogSize(String, int)
	 */
	public MemLog() {
		// All MemLog instances share the MEM_LOG_STORAGE storage, resized through MemLogFactory.
		super(MemLogFactory.MEM_LOG_STORAGE);
	}

}
