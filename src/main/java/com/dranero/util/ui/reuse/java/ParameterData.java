package com.dranero.util.ui.reuse.java;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * Implementation of a parameter data container. Uses the {@link org.eclipse.jdt.core.JavaConventions}
 * to check for the {@link org.eclipse.core.runtime.IStatus}. Also takes care about modifier 
 * and type.
 */
public class ParameterData extends NamedModifierData implements IParameterData {

	/**
	 * The containing type data. Should never be <code>null</code> after at least one
	 * property was set.
	 */
	private ITypeData typeData;
	
	/**
	 * Creates a new parameter data instance with modifier and name.
	 * @param name  name of the new parameters
	 * @param modifier modifier for super type modifier
	 */
	public ParameterData(String name, int modifier){
		this(name);
		setModifier(modifier);
	}
	
	/**
	 * No parameter constructor.
	 */
	public ParameterData(){
		super();
	}
	
	/**
	 * Creates a new parameter data instance with name.
	 * @param name  name of the  parameters
	 */
	public ParameterData(String name){
		super(name);
	}
	
	/**
	 * Creates a new parameter data instance with the fully qualified type name.
	 * @param name  name of parameter.
	 * @param fullQualifiedTypeName name for containing type data
	 */
	public ParameterData(String name, String fullQualifiedTypeName){
		super(name);
		setName(name);
		setFullQualifiedTypeName(fullQualifiedTypeName);
	}
	
	/**
	 * Creates a new parameter data instance with the fully qualified type name.
	 * @param name  name of parameter.
	 * @param fullQualifiedTypeName name for containing type data
	 * @param arrayDim dimension of the array to be set
	 */
	public ParameterData(String name, String fullQualifiedTypeName, int arrayDim){
		// The type name is set before the dimension. Both go into the same lazily created type
		// data.
		this(name, fullQualifiedTypeName);
		setArrayDimension(arrayDim);
	}	
	
	/**
	 * @see ITypeData#getFullQualifiedTypeName()
	 */
	public String getFullQualifiedTypeName(){
		return getTypeData().getFullQualifiedTypeName();
	}
	
	/**
	 * @see ITypeData#setFullQualifiedTypeName(String)
	 */
	public void setFullQualifiedTypeName(String fullQualifiedTypeName){
		getTypeData().setFullQualifiedTypeName(fullQualifiedTypeName);
	}	
	
	/**
	 * @see ITypeData#getArrayDimension()
	 */
	public int getArrayDimension(){
		return getTypeData().getArrayDimension();
	}
	
	/**
	 * @see ITypeData#setArrayDimension(int)
	 */
	public void setArrayDimension(int arrayDim){
		getTypeData().setArrayDimension(arrayDim);
	}	
	
	/**
	 * Checks if the type data was already initialized. If not creates a new, empty type data.
	 * @return type data containing the informations about the type of attribute.
	 * 					Never <code>null</code>.
	 */
	private ITypeData getTypeData(){
		// Created on first access, so every getter and setter that delegates to the type data
		// works on a fresh instance and never sees null. Even getFullQualifiedTypeName creates
		// one.
		if(typeData == null){
			typeData = new TypeData();
		}
		return typeData;
	}
	
	/**
	 * Returns the signature used in the UI for this data object.
	 * 
	 * @return signature as String
	 */
	public String getSignature() {
		String ret = super.getSignature();
		if(ret.length() > 0) {
			ret = ret + " ";
		}
		String signature = "";
		// When the type data does not provide a signature, only the inherited part and the name
		// are shown.
		if(getTypeData() instanceof ISignatureProvider){
			signature = ((ISignatureProvider)getTypeData()).getSignature();
		}
		ret = ret + " " + signature + " " + getName();
		return ret;
	}

	/**
	 * Returns the representative status of the current values of this parameter data.
	 * @see org.eclipse.jdt.core.JavaConventions#validateFieldName(String)
	 * 
	 * @return I status representation to show.
	 */
	public IStatus getValidationStatus() {
		// Checks run in order and stop at the first non-OK status: first the inherited checks,
		// then the type, and only then the name as a Java identifier.
		IStatus ret = super.getValidationStatus();
		
		if(ret.isOK()) {
			ret = getTypeData().getValidationStatus();
		}
		
		if(ret.isOK()) {
			String name = getName();
			ret = JavaConventions.validateFieldName(name);
		}
		
		return ret;
	}
	
	/**
	 * Checks is this java signature is identically to that of the given one. Two signatures
	 * are identical if both are parameter data with the same name.
	 * 
	 * @param javaData signature data to check for equality
	 * @return <code>true</code> if the given parameter and this one have the same name.
	 * 			<code>false</code> otherwise.
	 */
	public boolean equalsSignature(IJavaData javaData) {
		// Only the names are compared. Type, array dimension and modifier are ignored, so two
		// parameters that differ only in type count as the same signature. This parameter's name
		// must not be null here.
		boolean ret = false;
		if(javaData instanceof IParameterData){
			IParameterData otherParameterData = (IParameterData)javaData;
			// names have to be equal
			if(getName().equals(otherParameterData.getName())) {
				ret = true;
			}
		}
		return ret;
	}	
}
