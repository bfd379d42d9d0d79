package com.dranero.util.insight.interfaces;

/**
 * <p>Object storing a direction in which the context is scanned for possible elements.</p>
 */
public interface MultipleContextDirectionsI {
	
	/**
	 * To be used to represented forward spanned Diffusion.
	 * @see MultipleContextDirectionsI
	 */
	public static final String SCANN_FORWARD = "forward";
	/**
	 * To be used to represented backward span Diffusion.
	 * @see MultipleContextDirectionsI
	 */
	public static final String SCANN_BACKWARD = "backward";
	/**
	 * To be used to represented diffuse span Diffusion.
	 * @see MultipleContextDirectionsI
	 */
	public static final String SCANN_DIFFUSE = "diffuse";
	
	/**
	 * Method which returns the currently stored ContextDirection which might be used to direct forward or
	 * backward search.
	 * @return the current context direction
	 */
	String getContextDirection ();

}
