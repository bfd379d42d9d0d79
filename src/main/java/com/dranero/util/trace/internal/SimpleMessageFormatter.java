package com.dranero.util.trace.internal;

import com.sap.tc.logging.Formatter;
import com.sap.tc.logging.LogRecord;

/**
 * Formats a log.
 * Expects for the message already be completly formatted.
 * 
 */
public class SimpleMessageFormatter extends Formatter {
	
	/* (non-Javadoc)
	 * @see com.sap.tc.logging.Formatter#format(LogRecord)
	 */
	public String format(final LogRecord logRec) {
		// Returns only the clear message text, with no date, severity or arguments.
		return logRec.getMsgClear();
	}

}
