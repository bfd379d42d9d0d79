package com.dranero.util.trace;

import java.util.Properties;

/**
 * Implementations must return a Properties object, never null.
 */
public abstract class TraceParticipant
{

	/** 
	 * get the configurable elements of a trace
	 * @return the elements, never null
	 */
	public abstract Properties getConfigurableElements();
	
}
