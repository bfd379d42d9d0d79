package com.dranero.util.insight.interfaces;

/**
 * <p>Target of a search for possible elements.</p>
 */
public interface SearchTargetI {
	
	/**
	 * Sentinel for an undefined target; compare getTarget() results with equals.
	 */
	public static final String TARGET_UNDEFINED = "undef";
	
	/**
	 * @return the current search target
	 */
	public String getTarget ();
	
}
