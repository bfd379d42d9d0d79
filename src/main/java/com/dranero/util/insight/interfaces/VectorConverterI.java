package com.dranero.util.insight.interfaces;

import java.util.Vector;

/**
 * <p>Object converting Vectors of possible elements into other representations.</p>
 */
public interface VectorConverterI {
	
	/**
	 * <p>Converts a Vector containing objects into an equivalent Vector containing "DocuListI" objects.</p>
	 */
	Vector convertElementListToDocuList (Vector srcElements);

	/**
	 * Method to return the "String representations" of the PossibleElements contained within a Vector.<br>
	 * The strings contained within the returned vector will be such ones allowing to equals() to be called having some
	 * meaningful result...
	 * @param PossibleElements - the Vector containing the possible elements
	 * @param searchTarget - the "root object" to be used to calculate the Elements into a String represented equivalent
	 * @return a Vector containing String objects in the same order as PossibleElements
	 */		
	Vector convertElementListToStringList(Vector PossibleElements, SearchTargetI searchTarget);

}
