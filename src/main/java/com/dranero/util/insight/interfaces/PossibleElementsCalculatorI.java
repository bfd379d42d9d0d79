package com.dranero.util.insight.interfaces;

import com.dranero.util.insight.exceptions.ContextInsufficientException;
import com.dranero.util.insight.exceptions.NoElementsPossibleException;

import java.util.Vector;

/**
 * <p>Type of objects being able to return a list of possible elements located in the
 * directions "near" of that currently selected Element.</p>
 * <p>To allow the Strings to be associated with the possible elements, the method
 * {@link #convertElementListToStringList(Vector, SearchTargetI)} can be
 * called providing the Vector of PossibleElements as returned by {@link #getPossibleElements(PossibleElementsRequestI)}.</p>
 */
public interface PossibleElementsCalculatorI {

	/**
	 * Method being able to calculate "Elements in the close range of the now current object".
	 * @param parameter the request
	 * @return Vector - the calculated Elements
	 */
	Vector getPossibleElements(PossibleElementsRequestI parameter) throws NoElementsPossibleException,
																			 ContextInsufficientException;

	/**
	 * Adjusts the schema references.
	 * @param methodName String
	 * @param arguments Vector
	 * @throws Throwable
	 */
	void adjustSchemaReferences(String methodName, Vector arguments) throws Throwable;
	
	/**
	 * Information to be set into the PossibleElementsCalculator.
	 */
	void setDispatcher(Object dispatcher);
	
	/**
	 * Rescans the known models for the given model name.
	 */
	void reScanKnownModels(String absoluteModelName);
	
	/** 
	 * Translates the Vector of possible elements into a String representation of the objects.
	 * The strings contained within the returned vector will be such ones allowing to equals() to be called having some
	 * meaningful result...<br>
	 * This method will be called passing the Vector returned by an {@link #getPossibleElements(PossibleElementsRequestI)}
	 * call to this object...
	 * @param possibleElements - the Vector containing the possible elements
	 * @param searchTarget - the "root object" to be used to calculate the Elements into a String represented equivalent
	 * @return a Vector containing String objects in the same order as possibleElements
	 */
	Vector convertElementListToStringList(Vector possibleElements, SearchTargetI searchTarget);

}
