package com.dranero.util.trace.internal;

import com.sap.tc.logging.LogRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory Log Writer. </br>
 * Add all {@link com.sap.tc.logging.LogRecord} to the internal memory.
 */
public class LogStorage {

	/** This Collector is used as se space for all incoming logs. */
	private LogRecord[] memory;

	/** List with all listener that want to be informed about additions. */
	private List myLogListener = new ArrayList();

	/**
	 * Capacity of memory; the constructor keeps it at 1 or more.
	 */
	private int memSize;

	/**
	 * Index of the newest record, or -1 while the storage is empty.
	 */
	private int memCount;

	/**
	 * Set once writing has wrapped around; from then on every slot holds a record.
	 */
	private boolean full;

	/**
	 * Constructs a memory log storage with the default maximum number of log
	 * records. Registered listeners will be notified by writing a log that
	 * will be added to the memory pool.
	 */
	protected LogStorage() {
		this(BasicMemLog.DEFAULT_SIZE);
	}

	/**
	 * Constructs a memory log storage with the given maximum number of log
	 * records. Registered listeners will be notified by writing a log that
	 * will be added to the memory pool.
	 */
	protected LogStorage(int size) {
		super();

		// A size below 1 would leave no slot for the ring buffer.
		if (size < 1) {
			throw new IllegalArgumentException();
		}

		memory = new LogRecord[size];
		memCount = -1;
		full = false;
		memSize = size;
	}

	/**
	 * Write a MemLog out. For MemLog there is no need for an additional format
	 * definition. Specify and use the needed format directly and use
	 * .getMsgClear() for retrieving only the message.
	 */
	protected synchronized LogRecord write(LogRecord log) {

		memCount++;
		// Wrapping overwrites the oldest record. With size 4, the fifth write lands in slot 0.
		if (memCount == memSize) {
			full = true;
			memCount = 0;
		}

		memory[memCount] = log;
		
		fireLogged(log);

		return log;
	}

	/**
	 * Internal write out of the memory data.
	 * 
	 * @return the internal logs.
	 */
	protected synchronized LogRecord[] getInternalMemLogs() {

		// Copying starts at the oldest record. With size 4 and six writes, memCount is 1, so the
		// slots are read in the order 2, 3, 0, 1. An empty storage yields a zero-length array.
		int count = full ? (memCount + 1) % memSize : 0;
		int num = full ? memSize : memCount + 1;

		LogRecord[] ret = new LogRecord[num];

		for (int i = 0; i < num; i++) {
			ret[i] = memory[count++];
			if (count == memSize) {
				count = 0;
			}
		}

		return ret;
	}

	/**
	 * Deletes all logs in the memory.
	 */
	protected synchronized void clearMemLogs() {
		// Slots are not emptied here; later writes overwrite them.
		memCount = -1;
		full = false;
	}

	/**
	 * Returns the max size of the memory.
	 * 
	 * @return the max size of the memory.
	 */
	protected int getMemSize() {
		return this.memSize;
	}

	/**
	 * Sets the max size of the memory.
	 * 
	 * @param memSize
	 *            the new size.
	 */
	protected synchronized void setMemSize(int memSize) {
		if (memSize != this.memSize) {
			LogRecord[] oldLogs = getInternalMemLogs();

			// Replaying through write keeps the newest records when shrinking, so six records put
			// into size 2 keep the last two. Each kept record is sent to the listeners again.
			memory = new LogRecord[memSize];
			full = false;
			memCount = -1;
			this.memSize = memSize;

			for (int i = 0; i < oldLogs.length; i++) {
				write(oldLogs[i]);
			}
		}
	}

	/**
	 * Add a LogListener. While every new created log will be notified.
	 * 
	 * @param listener
	 *            the LogListener.
	 */
	protected void addLogListener(final ILogListener listener) {
		if (listener == null) {
			throw new IllegalAccessError("listener == null");
		}
		synchronized (myLogListener) {
			if (myLogListener.contains(listener)) {
				return;
			}
			myLogListener.add(listener);
		}
	}

	/**
	 * Removes a LogListener.
	 * 
	 * @param listener
	 *            the LogListener.
	 */
	protected void removeLogListener(final ILogListener listener) {
		if (listener == null) {
			return;
		}
		synchronized (myLogListener) {
			if (!myLogListener.contains(listener)) {
				return;
			}
			myLogListener.remove(listener);
		}
	}

	/**
	 * Fires the new LogRecord through all listener.
	 * 
	 * @param log
	 *            the new LogRecord that should be fired.
	 */
	protected void fireLogged(LogRecord log) {
		Object[] listeners;
		// The list is copied under the lock so that listeners may add or remove listeners while
		// they are being notified.
		synchronized (myLogListener) {
			listeners = myLogListener.toArray();
		}

		for (int i = 0; i < listeners.length; i++) {
			((ILogListener) listeners[i]).logged(log);
		}
	}

}
