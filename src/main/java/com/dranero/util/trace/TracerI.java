package com.dranero.util.trace;

/**
 * Tracing contract for the util plugins. Levels run from OFF (0) to ALL (10), and a smaller number
 * means a more severe message. OFF and ALL only bound the range and are never used for messages.
 * TracerEclipseImpl uses these values as array indexes and maps any value outside 0 to 10 to
 * WARNING. The className and methodName variants add a "class: ... method: ... ->" prefix, and a
 * null or empty name is left out. Throwable variants exist only for FATAL, ERROR and WARNING. The
 * userOut methods write the bare message to a separate user output category, with INFO as the
 * default level. The boolean methods report whether a level is active, so callers can skip
 * building messages that would be discarded.
 */
public interface TracerI {
	/**
	 * This is the highest level. #OFF is never used in tracing.
	 */
	static final int OFF = 0;

	/**
	 * Level for irremediable errors.
	 */
	static final int FATAL = 1;

	/**
	 * Level for remediable errors.
	 */
	static final int ERROR = 2;

	/**
	 * Level for almost every error or any other event that should be written in the trace
	 */
	static final int WARNING = 3;

	/**
	 * Level for logging informative descriptions about the actual program flow.
	 */
	static final int INFO = 4;

	/**
	 * Level for path tracing.
	 */
	static final int PATH = 5;

	/**
	 * Level for temporary debug output.
	 */
	static final int DEBUG = 6;

	/**
	 * Level for fine grained debug (e.g. single algorithmic steps)
	 */
	static final int FINE = 7;

	/**
	 * Level for more fine grained trace info than debug (e.g. memory dumps)
	 */
	static final int FINER = 8;

	/**
	 * Level for very intense trace info (such as function arguments)
	 */
	static final int FINEST = 9;

	/**
	 * This is the lowest level. #ALL is never used for tracing.
	 */
	static final int ALL = 10;

	/**
	 * Logs a message at #FATAL level.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 */
	public void fatal(String msg);

	/**
	 * Logs a message at #FATAL level with the specified class and method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className the name of the class where this trace is issued
	 * @param methodName the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 */
	public void fatal(String className, String methodName, String msg);

	/** 
	 * Logs a message at #FATAL level.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class, from where this method was called.
	 * @param methodName the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 */
	public void fatal(Class clazz, String methodName, String msg);
	
	/**
	 * Logs a message at #FATAL level with the specified method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param methodName the name of the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 */
	public void fatal(String methodName, String msg);

	/**
	 * Logs a message at #FATAL level with the specified Throwable.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void fatal(String msg, Throwable throwable);

	/**
	 * Logs a message at #FATAL level with the specified Throwable, class name and method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className the name of the class where this trace is issued
	 * @param methodName the name of the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void fatal(String className, String methodName, String msg, Throwable throwable);

	/**
	 * Logs a message at #FATAL level with the specified Throwable, class name and method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class where this trace is issued
	 * @param methodName the name of the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void fatal(Class clazz, String methodName, String msg, Throwable throwable);
	
	/**
	 * Logs a message at #FATAL level with the specified Throwable and method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param methodName the name of the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void fatal(String methodName, String msg, Throwable throwable);

	/**
	 * Logs a message at #ERROR level.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 */
	public void error(String msg);

	/**
	 * Logs a message at #ERROR level with the specified class and method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className the name of the class where this trace is issued
	 * @param methodName The name of the method where the error occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void error(String className, String methodName, String msg);

	/**
	 * Logs a message at #ERROR level with the specified class and method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class from where this method was called.
	 * @param methodName The name of the method where the error occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void error(Class clazz, String methodName, String msg);
	
	/**
	 * Logs a message at #ERROR level with the specified method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param methodName The name of the method where the error occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void error(String methodName, String msg);

	/**
	 * Logs a message at #ERROR level with the specified Throwable object.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void error(String msg, Throwable throwable);

	/**
	 * Logs a message at #ERROR level with the specified Throwable object and class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className The name of the class where this trace is issued
	 * @param methodName The name of the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void error(String className, String methodName, String msg, Throwable throwable);

	/**
	 * Logs a message at #ERROR level with the specified Throwable object and class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class where this trace is issued
	 * @param methodName The name of the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void error(Class clazz, String methodName, String msg, Throwable throwable);
	/**
	 * Logs a message at #ERROR level with the specified Throwable object.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param methodName The name of the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void error(String methodName, String msg, Throwable throwable);

	/**
	 * Logs a message at #WARNING level.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 */
	public void warning(String msg);

	/**
	 * Logs a message at #WARNING level with the specified class and method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className the name of the class where this trace is issued
	 * @param methodName The name of the method where the warning occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void warning(String className, String methodName, String msg);

	/**
	 * Logs a message at #WARNING level with the specified class and method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class from where this method was called.
	 * @param methodName The name of the method where the warning occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void warning(Class clazz, String methodName, String msg);
	
	/**
	 * Logs a message at #WARNING level with the specified method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param methodName The name of the method where the warning occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void warning(String methodName, String msg);

	/**
	 * Logs a message at #WARNING level with the specified Throwable object.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void warning(String msg, Throwable throwable);

	/**
	 * Logs a message at #WARNING level with the specified Throwable object and class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className The name of the class where this trace is issued
	 * @param methodName The name of the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void warning(String className, String methodName, String msg, Throwable throwable);

	/**
	 * Logs a message at #WARNING level with the specified Throwable object and class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class from where this method was called.
	 * @param methodName The name of the method where this trace is issued
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void warning(Class clazz, String methodName, String msg, Throwable throwable);

	/**
	 * Logs a message at #WARNING level with the specified method name and Throwable object.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param methodName the name of the method where this method is issued
	 * @param msg The message for to be written to tracing.
	 * @param throwable The throwable object to log
	 */
	public void warning(String methodName, String msg, Throwable throwable);

	/**
	 * Logs a message at #INFO level.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 */
	public void info(String msg);

	/**
	 * Logs a message at #INFO level with the specified method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void info(String methodName, String msg);

	/**
	 * Logs a message at #INFO level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className The name of the class where this info is issued
	 * @param methodName The name of the method where the info occurs
	 * @param message The message for to be written to tracing.
	 */
	public void info(String className, String methodName, String message);

	/**
	 * Logs a message at #INFO level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class from where this method was called.
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void info(Class clazz, String methodName, String msg);
	
	/**
	 * Logs a message at #PATH level.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 */
	public void path(String msg);

	/**
	 * Logs a message at #PATH level with the specified method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void path(String methodName, String msg);
	
	/**
	 * Logs a message at #PATH level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className The name of the class where this info is issued
	 * @param methodName The name of the method where the info occurs
	 * @param message The message for to be written to tracing.
	 */
	public void path(String className, String methodName, String message);
	/**
	 * Logs a message at #PATH level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class from where this method was called.
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void path(Class clazz, String methodName, String msg);
	
	/**
	 * Logs a message at #DEBUG level.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 */
	public void debug(String msg);
	
	/**
	 * Logs a message at #DEBUG level with the specified method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param methodName The name of the method where the message was issued
	 * @param msg The message for to be written to tracing.
	 */
	public void debug(String methodName, String msg);
	
	/**
	 * Logs a message at #DEBUG level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className The name of the class where this info is issued
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void debug(String className, String methodName, String msg);

	/**
	 * Logs a message at #DEBUG level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class from where this method was called.
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void debug(Class clazz, String methodName, String msg);
	
	/**
	 * Logs a message at #FINE level.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 */
	public void fine(String msg);	

	/**
	 * Logs a message at #FINE level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className The name of the class where this info is issued
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void fine(String className, String methodName, String msg);

	/**
	 * Logs a message at #FINE level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class from where this method was called.
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void fine(Class clazz, String methodName, String msg);
	
	/**
	 * Logs a message at #FINE level with the specified method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param methodName The name of the method where the message was issued
	 * @param msg The message for to be written to tracing.
	 */
	public void fine(String methodName, String msg);	
	
	/**
	 * Logs a message at #FINER level.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 */
	public void finer(String msg);

	/**
	 * Logs a message at #FINER level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className the name of the class where this trace is issued
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void finer(String className, String methodName, String msg);

	/**
	 * Logs a message at #FINER level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class from where this method was called.
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void finer(Class clazz, String methodName, String msg);

	/**
	 * Logs a message at #FINER level with the specified method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param methodName The name of the method where the message was issued
	 * @param msg The message for to be written to tracing.
	 */
	public void finer(String methodName, String msg);	
		
	/**
	 * Logs a message at #FINEST level.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param msg The message for to be written to tracing.
	 */
	public void finest(String msg);

	/**
	 * Logs a message at #FINEST level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param className the name of the class where this trace is issued
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void finest(String className, String methodName, String msg);

	/**
	 * Logs a message at #FINEST level with the specified class/method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * Note, that this is often not necessary any more, because the used logging framework
	 * figures out, who called the trace method. 
	 * However, in rare cases, when more control show be given, this method should be
	 * preferably used.
	 * @param clazz the class from where this method was called.
	 * @param methodName The name of the method where the info occurs
	 * @param msg The message for to be written to tracing.
	 */
	public void finest(Class clazz, String methodName, String msg);

	/**
	 * Logs a message at #FINEST level with the specified method name.
	 * If the caller should log at any level but this, simply do nothing.
	 * @param methodName The name of the method where the message was issued
	 * @param msg The message for to be written to tracing.
	 */
	public void finest(String methodName, String msg);

	/**
	 * @return true if fatal messages are displayed.
	 */
	public boolean fatal();
	
	/**
	 * @return true if error messages are displayed.
	 */
	public boolean error();
	
	/**
	 * @return true if warning messages are displayed.
	 */
	public boolean warning();
	
	/**
	 * @return true if info messages are displayed.
	 */
	public boolean info();
	
	/**
	 * Path messages.
	 * @return true if path messages are displayed.
	 */
	public boolean path();
	
	/**
	 * @return true if debug messages are displayed.
	 */
	public boolean debug();
	
	/**
	 * @return true if fine messages are displayed.
	 */
	public boolean fine();
	
	/**
	 * @return true if finer messages are displayed.
	 */
	public boolean finer();
	
	/**
	 * @return true if finest messages are displayed.
	 */
	public boolean finest();

	/**
	 * gets the highest level at which messages are logged
	 * @return the trace level
	 */
	public int getTraceLevel();
	
	/**
	 * Returns true, if the trace accepts Messages at the given level.
	 * @param level
	 * @return boolean
	 */
	public boolean log(int level);
	
	/**
	 * prints the given message into the trace at a given level
	 * @param level
	 * @param msg
	 */
	public void log(int level, String msg);
	
	/**
	 * logs a message at a specified level with the given methodname.
	 * @param level the level of message. At which level the tracer filters.
	 * @param methodName the name of the method, where log is called.
	 * @param msg the message to be written to the log.
	 */
	public void log(int level, String methodName, String msg);
	
	/**
	 * logs a message at a specified level with the given method- and classname.
	 * @param level the level of message. At which level the tracer filters.
	 * @param className the name of the class, where log is called.
	 * @param methodName the name of the method, where log is called.
	 * @param msg the message to be written to the log.
	 */
	public void log(int level, String className, String methodName, String msg);
	
	/**
	 * logs a message at a specified level with the given methodname.
	 * @param level the level of message. At which level the tracer filters.
	 * @param clazz the Class, where the Log is called
	 * @param methodName the name of the method, where log is called.
	 * @param msg the message to be written to the log.
	 */
	public void log(int level, Class clazz, String methodName, String msg);

	/**
	 * logs a message at a specified level with the given methodname.
	 * @param level the level of message. At which level the tracer filters.
	 * @param className the name of class, where log is called.
	 * @param methodName the name of the method, where log is called.
	 * @param msg the message to be written to the log.
	 * @param throwable the throwable to be written into the trace.
	 */
	public void log(int level, String className, String methodName, String msg, Throwable throwable);
	
	/**
	 * logs a message at a specified level with the given methodname.
	 * @param level the level of message. At which level the tracer filters.
	 * @param clazz the Class, where log is called.
	 * @param methodName the name of the method, where log is called.
	 * @param msg the message to be written to the log.
	 * @param throwable the throwable to be written into the trace.
	 */
	public void log(int level, Class clazz, String methodName, String msg, Throwable throwable);

	/**
	 * Logs a message at the specified level, with the given Throwable.
	 * @param level the level of message. At which level the tracer filters.
	 * @param msg the message to be written into the trace.
	 * @param throwable the throwable to be written into the trace.
	 */
	public void log(int level, String msg, Throwable throwable);


	/**
	 * Logs the message without adding any additional data at the specified 
	 * subCategory and the level
	 * @param subCategory
	 * @param level the level
	 * @param msg
	 */
	public void userOut(String subCategory, int level, String msg);

	/**
	 * Logs the message without adding any additional data at the specified subCategory
	 * with the level defaulted to INFO
	 * @param subCategory
	 * @param msg
	 */
	public void userOut(String subCategory, String msg);
	
	/**
	 * Logs the message without adding any additional data at no specified subCategory
	 * with the given level
	 * @param level
	 * @param msg
	 */
	public void userOut(int level, String msg);

	/**
	 * Logs the message without adding any additional data at no specified subCategory
	 * with the level defaulted to INFO
	 * @param msg
	 */
	public void userOut(String msg);

}
