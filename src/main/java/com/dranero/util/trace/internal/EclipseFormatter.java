package com.dranero.util.trace.internal;

import com.sap.tc.logging.Formatter;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.TraceFormatter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Eclipse log formatter. 
 * This implementation formats the {@link LogRecord} in a way so that it matches the log format
 * of the Eclipse framework. It especially adds location and severity information to the text.
 */
public class EclipseFormatter extends Formatter {
    
    private static final String SPACE			= " ";
    /**
     * The platform line separator is placed before each argument and at the end of every record.
     */
    private static final String LINE_SEP        = System.getProperty("line.separator");
    private static final String PROPSTR_LEVEL_NONE = "NONE";
    private static final String PROPSTR_LEVEL_FATAL = "FATAL";
    private static final String PROPSTR_LEVEL_ERROR = "ERROR";
    private static final String PROPSTR_LEVEL_WARNING = "WARNING";
    private static final String PROPSTR_LEVEL_INFO = "INFO";
    private static final String PROPSTR_LEVEL_PATH = "PATH";
    private static final String PROPSTR_LEVEL_DEBUG = "DEBUG";
    private static final String PROPSTR_LEVEL_ALL = "ALL";
    
    /** Include Date and Time. */
    public static final int OPTION_DATE = 1;
    
    /** Include Source and Location names. */
    public static final int OPTION_SOURCE = 2;

    /** Include Thread information. */
    public static final int OPTION_THREAD  = 4;

    /** Include Severity of the LogRecord. */
    public static final int OPTION_SEVERITY = 8;

    /** Include Stacks of Exceptions. */
    public static final int OPTION_STACKS = 16;

    /** Include Arguments of LogRecord. */
    public static final int OPTION_APPEND_OBJECTS = 32;

    /** 
     * Default options: all available options except
     * <code>OPTION_APPEND_OBJECTS</code>.
     */
    public static final int OPTION_DEFAULT = 
    		  OPTION_DATE
			| OPTION_SOURCE
			| OPTION_THREAD
			| OPTION_SEVERITY
			| OPTION_STACKS;
    
    /**
     * A bitmask of the OPTION_ constants. OPTION_DEFAULT is 1|2|4|8|16 = 31, and unknown bits are
     * ignored.
     */
    private int formatOptions;
    
    /** Formatter that renders only the message text. */
    public static final Formatter MSG_FORMATTER = 
    	new TraceFormatter("%m");
    
    // ----------------------- constructors -----------------------

    /**
     * Constructs an ecplise log formatter with default output format.
     */
    public EclipseFormatter() {
        this(OPTION_DEFAULT);
    }
    
    /**
     * Constructs an ecplise log formatter with 
     * the specified format option.
     * @param formatOptions the format options.
     */
    public EclipseFormatter(final int formatOptions) {
        super();
        this.formatOptions = formatOptions;
    }

    /**
     * Formats the given log record and return the formatted string.
     * @param logRec The log record to be formatted.
     * @return The formatted log record.
     */
    public String format(final LogRecord logRec) {
        final List argObjList = logRec.getArgObjs();
        final Object argObj[] = (Object[])argObjList.toArray(new Object[argObjList.size()]);
        final Date time = logRec.getTime();
        final String threadName = logRec.getThreadName();
        final String sourceName = logRec.getSourceName();
        final int severity = logRec.getSeverity();
        final String locationName = logRec.getLocation();
        
        final StringBuffer buf = new StringBuffer();
        // A "> 0" test is enough because every flag is a positive low bit.
        if ((formatOptions & OPTION_DATE) > 0) {
            // append date string
        	buf.append(DateFormat.getDateInstance().format(time));
        	buf.append(SPACE);
            buf.append(DateFormat.getTimeInstance().format(time));
            buf.append(SPACE);
        }
        if ((formatOptions & OPTION_SOURCE) > 0) {
            buf.append(sourceName);
            buf.append(SPACE);
        }
        // The location is shown in parentheses only when it differs from the source and
        // OPTION_SOURCE is set.
        if (!locationName.equals(sourceName) && (formatOptions & OPTION_SOURCE) > 0) {
            buf.append("(");
            buf.append(locationName);
            buf.append(")");
            buf.append(SPACE);
        }
        if ((formatOptions & OPTION_THREAD) > 0) {
            buf.append("[" + threadName + "]");
            buf.append(SPACE);
        }
        if ((formatOptions & OPTION_SEVERITY) > 0) {
            buf.append(this.getTraceLevelName(severity));
            buf.append(": ");
        }
        // Renders only the message text, through the "%m" pattern. Default output looks like "date
        // time src (loc) [thread] ERROR: msg".
        buf.append(MSG_FORMATTER.format(logRec));
        // Each argument starts a new line even when nothing is rendered for it. With default
        // options, two String arguments give two empty lines. With OPTION_STACKS off and
        // OPTION_APPEND_OBJECTS on, a Throwable is shown by its toString.
        for (int i = 0; i < argObj.length; i++) {
        	buf.append(LINE_SEP);
            if (argObj[i] instanceof Throwable && (formatOptions & OPTION_STACKS) > 0) {
            	buf.append(getStackTrace((Throwable)argObj[i]));
            } else if ((formatOptions & OPTION_APPEND_OBJECTS) > 0) {
            	buf.append(argObj[i] != null ? argObj[i].toString() : "null");
            }
        }
        
        buf.append(LINE_SEP);
        
        return buf.toString();
    }
    
	/**
	 * Always yields a String. An unknown severity gives "", so for example 250 produces just ":
	 * msg".
	 */
	private Object getTraceLevelName(final int severity) {
		String ret;

		switch (severity) {
		case 100 : // debug
			ret = PROPSTR_LEVEL_DEBUG;
			break;
		case 200 : // path
			ret = PROPSTR_LEVEL_PATH;
			break;
		case 300 : // info
			ret = PROPSTR_LEVEL_INFO;
			break;
		case 400 : // warning
			ret = PROPSTR_LEVEL_WARNING;
			break;
		case 500 : // error
			ret = PROPSTR_LEVEL_ERROR;
			break;
		case 600 : // fatal
			ret = PROPSTR_LEVEL_FATAL;
			break;
		case 701 : // none
			ret = PROPSTR_LEVEL_NONE;
			break;
		case 0 : // all
			ret = PROPSTR_LEVEL_ALL;
			break;
		default :
			ret = "";
			break;
		}

		return ret;
	}

	private String getStackTrace(Throwable throwable) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(os);
        throwable.printStackTrace(out);
        return new String(os.toByteArray());
    }
    
}
