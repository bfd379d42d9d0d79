package com.dranero.util.trace;

/**
 * All level and overload variants funnel into the abstract log(int, String, Throwable). Subclasses
 * supply that method, the level checks and userOut.
 */
abstract class Tracer implements TracerI
{

	/**
	 * Constructor. This class is abstract! Objects should NOT be created here
	 * but in the TracerFactory!
	 */
	protected Tracer()
	{
	}
	
	/**
	 * Writes the message at the level fatal to the logfile.
	 * @param msg the message that will be written to the logfile.
	 */
	public void fatal(String msg)
	{
		// The level methods do no filtering of their own. Any level check is left to the log
		// implementation.
		this.log(FATAL, msg);
	}

	/**
	 * Writes the message at the level fatal to the logfile.
	 * @param className the name of the class that contains the function that issued the fatal.
	 * @param methodName the name of the method that contains the function that issued the fatal.
	 * @param msg the message that will be written to the logfile
	 */
	public void fatal(String className, String methodName, String msg)
	{
		this.log(FATAL, className, methodName, msg);
	}

	public void fatal(String methodName, String msg)
	{
		this.log(FATAL, methodName, msg);
	}

	public void fatal(Class clazz, String methodName, String msg)
	{
		this.log(FATAL, clazz, methodName, msg);
	}

	public void fatal(String msg, Throwable throwable)
	{
		this.log(FATAL, msg, throwable);
	}

	public void fatal(String className, String methodName, String msg, Throwable throwable)
	{
		this.log(FATAL, className, methodName, msg, throwable);
	}

	public void fatal(Class clazz, String methodName, String msg, Throwable throwable)
	{
		this.log(FATAL, clazz, methodName, msg, throwable);
	}

	public void fatal(String methodName, String msg, Throwable throwable)
	{
		this.log(FATAL, methodName, msg, throwable);
	}

	public void error(String msg)
	{
		this.log(ERROR, msg);
	}

	public void error(String className, String methodName, String msg)
	{
		this.log(ERROR, className, methodName, msg);
	}

	public void error(String methodName, String msg)
	{
		this.log(ERROR, methodName, msg);
	}

	public void error(Class clazz, String methodName, String msg)
	{
		this.log(ERROR, clazz, methodName, msg);
	}

	public void error(String msg, Throwable throwable)
	{
		this.log(ERROR, msg, throwable);
	}

	public void error(String className, String methodName, String msg, Throwable throwable)
	{
		this.log(ERROR, className, methodName, msg, throwable);
	}

	public void error(Class clazz, String methodName, String msg, Throwable throwable)
	{
		this.log(ERROR, clazz, methodName, msg, throwable);
	}

	public void error(String methodName, String msg, Throwable throwable)
	{
		this.log(ERROR, methodName, msg, throwable);
	}

	public void warning(String msg)
	{
		this.log(WARNING, msg);
	}

	public void warning(String className, String methodName, String msg)
	{
		this.log(WARNING, className, methodName, msg);
	}

	public void warning(String methodName, String msg)
	{
		this.log(WARNING, methodName, msg);
	}

	public void warning(Class clazz, String methodName, String msg)
	{
		this.log(WARNING, clazz, methodName, msg);
	}

	public void warning(String msg, Throwable throwable)
	{
		this.log(WARNING, msg, throwable);
	}

	public void warning(String className, String methodName, String msg, Throwable throwable)
	{
		this.log(WARNING, className, methodName, msg, throwable);
	}

	public void warning(Class clazz, String methodName, String msg, Throwable throwable)
	{
		this.log(WARNING, clazz, methodName, msg, throwable);
	}

	public void warning(String methodName, String msg, Throwable throwable)
	{
		this.log(WARNING, methodName, msg, throwable);
	}

	public void info(String msg)
	{
		this.log(INFO, msg);
	}

	public void info(String methodName, String msg)
	{
		this.log(INFO, methodName, msg);
	}

	public void info(String className, String methodName, String msg)
	{
		this.log(INFO, className, methodName, msg);
	}

	public void info(Class clazz, String methodName, String msg)
	{
		this.log(INFO, clazz, methodName, msg);
	}

	public void path(String msg)
	{
		this.log(PATH, msg);
	}

	public void path(String methodName, String msg)
	{
		this.log(PATH, methodName, msg);
	}

	public void path(String className, String methodName, String msg)
	{
		this.log(PATH, className, methodName, msg);
	}

	public void path(Class clazz, String methodName, String msg)
	{
		this.log(PATH, clazz, methodName, msg);
	}

	public void debug(String msg)
	{
		this.log(DEBUG, msg);
	}

	public void debug(String methodName, String msg)
	{
		this.log(DEBUG, methodName, msg);
	}

	public void debug(String className, String methodName, String msg)
	{
		this.log(DEBUG, className, methodName, msg);
	}

	public void debug(Class clazz, String methodName, String msg)
	{
		this.log(DEBUG, clazz, methodName, msg);
	}

	public void fine(String msg)
	{
		this.log(FINE, msg);
	}

	public void fine(String methodName, String msg)
	{
		this.log(FINE, methodName, msg);
	}

	public void fine(String className, String methodName, String msg)
	{
		this.log(FINE, className, methodName, msg);
	}

	public void fine(Class clazz, String methodName, String msg)
	{
		this.log(FINE, clazz, methodName, msg);
	}

	public void finer(String msg)
	{
		this.log(FINER, msg);
	}

	public void finer(String methodName, String msg)
	{
		this.log(FINER, methodName, msg);
	}

	public void finer(String className, String methodName, String msg)
	{
		this.log(FINER, className, methodName, msg);
	}

	public void finer(Class clazz, String methodName, String msg)
	{
		this.log(FINER, clazz, methodName, msg);
	}

	public void finest(String msg)
	{
		this.log(FINEST, msg);
	}

	public void finest(String methodName, String msg)
	{
		this.log(FINEST, methodName, msg);
	}

	public void finest(String className, String methodName, String msg)
	{
		this.log(FINEST, className, methodName, msg);
	}

	public void finest(Class clazz, String methodName, String msg)
	{
		this.log(FINEST, clazz, methodName, msg);
	}

	public void log(int level, String msg)
	{
		// The cast picks the three-argument overload with no throwable.
		this.log(level, msg, (Throwable) null);
	}

	public void log(int level, String methodName, String msg)
	{
		// A null class name leaves out the "class:" part of the prefix.
		this.log(level, (String) null, methodName, msg, (Throwable) null);
	}

	public void log(int level, String className, String methodName, String msg)
	{
		this.log(level, className, methodName, msg, null);
	}

	public void log(int level, Class clazz, String methodName, String msg)
	{
		// clazz must not be null, because its name is read here.
		this.log(level, clazz.getName(), methodName, msg, null);
	}

	public void log(int level, Class clazz, String methodName, String msg, Throwable throwable)
	{
		// Same as the four-argument Class variant, but with the throwable passed on.
		this.log(level, clazz.getName(), methodName, msg, throwable);
	}

	public void log(int level, String methodName, String msg, Throwable throwable)
	{
		this.log(level, (String) null, methodName, msg, throwable);
	}

	public void log(int level, String className, String methodName, String msg, Throwable throwable)
	{
		// Prefix format: className "A", methodName "m" and msg "x" give "class: A  method: m ->
		// x". With both names null or empty, the result is " -> x". A null msg is appended as
		// "null".
		msg = new StringBuffer()
			.append(className != null && className.length() > 0 ?
						"class: " + className + "  " : "")
			.append(methodName != null && methodName.length() > 0 ?
					"method: " + methodName : "")
			.append(" -> ").append(msg).toString();
		// Hands the prefixed text to the subclass, which decides the level mapping and filtering.
		this.log(level, msg, throwable);
	}

	/**
	 * logs a message at the specified level, with the given Throwable.
	 * @param level the level of the message. At which level the tracer filters.
	 * @param msg the message to be written to the log.
	 * @param throwable the throwable to be written into the trace.
	 */
	public abstract void log(int level, String msg, Throwable throwable);

	/**
	 * The boolean checks let callers skip building expensive messages, as WBLauncher does with
	 * info().
	 */
	public abstract boolean fatal();

	public abstract boolean error();

	public abstract boolean warning();

	public abstract boolean info();

	public abstract boolean debug();

	public abstract boolean fine();

	public abstract boolean finer();

	public abstract boolean finest();

	/**
	 * Returns the highest level, counting from FATAL upwards, at which messages are still logged.
	 */
	public abstract int getTraceLevel();

	/**
	 * Returns whether a message at the given TracerI level would be accepted, without writing
	 * anything.
	 */
	public abstract boolean log(int level);

	/**
	 * Just logs the message without adding any additional data
	 * @param subCategory the subcategory for this msg
	 * @param level the level as defined in TracerI 
	 * @param msg
	 */
	public abstract void userOut(String subCategory, int level, String msg);

	/**
	 * Just logs the message without adding any additional data
	 * @param subCategory the subcategory for this msg
	 * @param msg
	 */
	public abstract void userOut(String subCategory, String msg);

	/**
	 * Just logs the message without adding any additional data
	 * @param level the level as defined in TracerI
	 * @param msg
	 */
	public abstract void userOut(int level, String msg);

	/**
	 * Just logs the message without adding any additional data
	 * @param msg
	 */
	public abstract void userOut(String msg);

	public abstract boolean path();

}
