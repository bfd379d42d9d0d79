package com.dranero.util.trace;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Utility class for creating new Tracer instances for tracing.
 */
public class TracingManager {
	/**
	 * Maps each tracer name to its one tracer instance, and includes this class's own tracer.
	 */
	private static Hashtable tracerList;
	static TracerI log;
	private static boolean isCreatingTracer = false;

	static
	{
		// The own tracer is created through the factory, not through getTracer, because getTracer
		// needs log, which is not yet set at this point.
		String myLoggerName = ((TracingManager.tracingManagerClass == null)
								? (TracingManager.tracingManagerClass = loadClass("com.dranero.util.trace.TracingManager"))
								: TracingManager.tracingManagerClass).getName();
		log = TracerFactory.createTracer(myLoggerName);
		tracerList = new Hashtable();
		// logger should be in the list
		tracerList.put(myLoggerName, log);
	}
	
	private TracingManager()
	{
	}

	/**
	 * Gets an already created Tracer or a new instance for
	 * the given name.
	 * @param name the name for the tracer.
	 * @return The tracer object
	 * @see com.dranero.util.trace.TracerI
	 */
	public static TracerI getTracer(String name) {
		// Repeated calls with the same name return the same instance. getTracer(Class) shares
		// these entries by class name.
		TracerI ret = (TracerI) tracerList.get(name);
		if (ret == null) {
			ret = TracerFactory.createTracer(name);
			tracerList.put(name, ret);
			// The debug line is written only when a tracer is new.
			if (log.debug())
			{
				log.debug("Tracer created: " + name);
			}
		}
		return ret;
	}
	
	/**
	 * gets an already created tracer, or a new instance for
	 * the class cl. The objects use cl.getName() as name automatically
	 * and therefore normally write the classname in every log msg
	 * @param cl the class this trace is created for
	 * @return a Tracer for this class
	 * @see com.dranero.util.trace.TracerI
	 */
	public static TracerI getTracer(Class cl)
	{
		return getTracer(cl.getName());
	}

	/**
	 * Gets the list of the loggers.
	 * @return Hashtable the list of the loggers.
	 */
	protected static Hashtable getLoggerTable() {
		// Returns the live table, not a copy, so changes to it affect getTracer.
		return tracerList;
	}

	/**
	 * Gets the list of the Loggers.
	 * @return String[] the list of the Loggers.
	 */
	protected static String[] getLoggerList() {
		// Names come out in hash table order, not creation order.
		Enumeration enumeration = tracerList.keys();
		ArrayList list = new ArrayList();
		while (enumeration.hasMoreElements()) {
			list.add(enumeration.nextElement());
		}
		String[] ret = new String[list.size()];
		ret = (String[]) list.toArray(ret);
		return ret;
	}

	static Class tracingManagerClass;
	/**
	 * Turns ClassNotFoundException into an Error so the method can be used in the static
	 * initializer.
	 */
	static Class loadClass(java.lang.String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
