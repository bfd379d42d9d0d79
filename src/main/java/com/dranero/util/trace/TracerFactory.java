package com.dranero.util.trace;

import com.sap.tc.logging.Location;

public class TracerFactory
{

	private TracerFactory()
	{
	}

	/**
	 * Factory methode for the TracerEclipseImpl instances.
	 * @param name the name for the instance.
	 * @return TracerEclipseImpl the wrapper for the logging framework.
	 */
	protected static Tracer createTracer(String name)
	{
		// Creates a new instance on every call. Reuse by name is handled by TracingManager.
		return new TracerEclipseImpl(Location.getLocation(name));
	}

}
