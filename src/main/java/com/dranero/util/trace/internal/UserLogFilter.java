/*
 * Rejects log records whose source is the user output category or one of its slash-separated
 * subcategories, and lets every other record through.
 */
package com.dranero.util.trace.internal;

import com.sap.tc.logging.Filter;
import com.sap.tc.logging.LogRecord;
import com.dranero.util.trace.UserOutputCategory;

/**
 * Filter out any log records that are user output.
 */
public class UserLogFilter implements Filter {
	
	private static final String USEROUT_CAT = UserOutputCategory.getUserOutputCategoryName();
	private static final String USEROUT_SUBCAT = UserOutputCategory.getUserOutputCategoryName() + "/";

	/* (non-Javadoc)
	 * @see com.sap.tc.logging.Filter#beLogged(LogRecord)
	 */
	public boolean beLogged(final LogRecord logRec) {
		final String logSource = logRec.getSourceName();
		// A null source never matches, so that record is logged; the trailing slash keeps a longer
		// sibling name sharing the prefix from matching.
		final boolean ret =	    (logSource != null)
							 && (   USEROUT_CAT.equals(logRec.getSourceName()) 
						         || logSource.startsWith(USEROUT_SUBCAT) );
		
		// A match means user output, so it returns false.
		return !ret;
	}

}
