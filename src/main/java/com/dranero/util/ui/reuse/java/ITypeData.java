package com.dranero.util.ui.reuse.java;

/** <p>
 *  This dataobject should hold the complete information of a data-type-object.
 *  It should not hold informations like modifiers or javadoc since its only here to set
 *  the data type for a field, returntype or parametertype.
 *  </p>
 *
 */
public interface ITypeData extends IJavaData {
	
	/**
	 * The name and the array dimension are separate properties. A dimension of 0 means no array,
	 * and 2 means two brackets, as in long[][].
	 */
	public abstract String getFullQualifiedTypeName();
	
	public abstract void setFullQualifiedTypeName(String typeName);
	
    
	/**
	 * The dimension pos. numbers like 2 for <i>long[][]</i>.
	 * Negativ numbers may be used like '-1' for a type that has one dimension not 
	 * used to instantiate them.
	 */
	public abstract int getArrayDimension();
	
	/**
	 * The dimension pos. numbers like 2 for <i>long[][]</i>.
	 * Negativ numbers may be used like '-1' for a type that has one dimension not 
	 * used to instantiate them.
	 */
	public abstract void setArrayDimension(int dimension);
    
}
