package com.dranero.util.trace.internal;

/**
 * User Output Writer.
 * All log records that belongs to the user will be added to the internal memory.
 * When fill up the internal memory, all logs will be deleted and cycled refilled.
 * Added/Removed listeners will be notified. 
 * By adding a listener verify, that this class is in the invocation hierarchy.
 * Use the comment field to get more details about the logs.
 */
public class UserLog extends BasicMemLog {

	/**
	 * Construct a UserLog. </br>
	 * The memory size could be set with MemLogFactory.class.
	 * 
	 * @see MemLogFactory#setMemLogSize(String, int)
	 */
	public UserLog() {
		// All UserLog instances share the USER_OUT_STORAGE storage, which is kept apart from the
		// MemLog storage.
		super(MemLogFactory.USER_OUT_STORAGE);
	}

}
