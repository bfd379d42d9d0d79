package com.dranero.util.ui.reuse.java;

import com.dranero.util.core.IConstants;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * Implementation of the type data interface. 
 * 
 */
public class TypeData extends JavaData implements ITypeData {
  
    /**
	 * Qualified type name for the type data represented by this class.
	 */
	private String fullQualifiedTypeName;
	
	/**
	 * Dimension of the array which this represented type should be.
	 */
	private int arrayDimension = 0;
	
	/**
	 * Constructor using no parameter.
	 */
	public TypeData(){
		super();
	}
	
	/**
	 * Constructor using the (full qualified) type name
	 * @param name
	 */
	public TypeData(String name){
		this();
		setFullQualifiedTypeName(name);
	}
	
	/**
	 * Constructor using the (full qualified) type name and the array dimension.
	 * @param name
	 * @param arrayDim
	 */
	public TypeData(String name, int arrayDim){
		setFullQualifiedTypeName(name);
		setArrayDimension(arrayDim);
	}
	
	/**
	 * @see com.dranero.util.ui.reuse.java.ITypeData#getFullQualifiedTypeName()
	 */
	public String getFullQualifiedTypeName(){
		// must not be initialized cause the application should decide if this is
		// correct.
		return fullQualifiedTypeName;
	}
	
	/**
	 * @see com.dranero.util.ui.reuse.java.ITypeData#setFullQualifiedTypeName(String)
	 */
	public void setFullQualifiedTypeName(String newName){
		String oldName = fullQualifiedTypeName;
		// Compares references: passing the same instance fires nothing, while an equal string in
		// another instance fires a change event.
		if(newName != oldName){
			fullQualifiedTypeName = newName;
			getPropertyChangeSupport().firePropertyChange("fullQualifiedTypeName", 
									oldName, newName);
		}
	}
	
	/**
	 * Returns the signature used for the UI.
	 * @see com.dranero.util.ui.reuse.java.ISignatureProvider#getSignature()
	 */
	public String getSignature(){
		String ret = getFullQualifiedTypeName();
		int arrayDim = getArrayDimension();
		// we have a limit of 10 here for safty
		for(int i = 1; i <= arrayDim && i <= 10; ++i){
			ret = ret + "[]";
		}
		if(arrayDim > 10) {
			ret = ret + "...";
		}
		
		return ret;
	}
	
	/**
	 * Returns the status of the current state of this type data object.
	 * @see com.dranero.util.ui.reuse.java.JavaData#getValidationStatus()
	 * 
	 * @return i status representation to show
	 */
	public IStatus getValidationStatus() {
		IStatus ret = super.getValidationStatus();

		if(ret.isOK()) {
			String fullQualifiedTypeName = getFullQualifiedTypeName();
			
			// check if this string representation is in the list of known types
			boolean found = false;
			// Names listed in IConstants.DATA_TYPES are accepted as they are; any other name must
			// pass the Java type name check.
			for(int i = 0; !found && i < IConstants.DATA_TYPES.length; ++i) {
				 found = IConstants.DATA_TYPES[i].equals(fullQualifiedTypeName);
			}
			if(!found) {
				ret = JavaConventions.validateJavaTypeName(fullQualifiedTypeName);
			}
		}
		
		return ret;
	}

	/**
	 * @see com.dranero.util.ui.reuse.java.ITypeData#getArrayDimension()
	 */
	public int getArrayDimension() {
		int ret = arrayDimension;
		// Only the reported value is zero; the stored dimension is kept, so it comes back when the
		// type changes away from void.
		if(ret > 0 && "void".equals(getFullQualifiedTypeName())){
			// if type is void: there can't be an array of void, so data is normalized
			ret = 0;
		}
		return ret;
	}

	/**
	 * @see com.dranero.util.ui.reuse.java.ITypeData#setArrayDimension(int)
	 */
	public void setArrayDimension(int arrayDim) {
		// Zero means not an array. A negative value throws before any state changes.
		if(arrayDim >= 0){
			if(this.arrayDimension != arrayDim){
				int oldArrayDimension = this.arrayDimension;
				this.arrayDimension = arrayDim;
				getPropertyChangeSupport().firePropertyChange("arrayDimension", 
									oldArrayDimension, arrayDim);
			}
		}
		else{
			throw new IllegalArgumentException("Array dimension has to be greater " +
					"than or equal to 0");
		}
	}

	/**
	 * Checks is this java signature is identically to that of the given one. Two signatures
	 * are identical if the {@link #getFullQualifiedTypeName()} and {@link #getArrayDimension()}
	 * of both {@link ITypeData} elements are the same.
	 * 
	 * @param javaData signature data to check for equality
	 * @return <code>true</code> if the parameter and this data 
	 * object have the same full qualified name and array dimension.
	 * 			<code>false</code> if one of previous compare is not applied.
	 */
	public boolean equalsSignature(IJavaData javaData) {
		boolean ret = false;
		if(javaData instanceof ITypeData){
			ITypeData otherTypeData = (ITypeData)javaData;
			// types has to be equal
			if(getFullQualifiedTypeName() != null 
					&& getFullQualifiedTypeName().equals(otherTypeData.getFullQualifiedTypeName())){
				// Compares the reported dimensions, so void with a stored dimension of 2 equals
				// void with 0.
				if(getArrayDimension() == otherTypeData.getArrayDimension()){
					ret = true;
				}
			}
		}
		return ret;
	}
}
