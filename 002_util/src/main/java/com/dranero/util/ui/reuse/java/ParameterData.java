package com.dranero.util.ui.reuse.java;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 *	This class specifies the data structure for parameter data
 */
public class ParameterData extends NamedModifierData implements IParameterData {
	private ITypeData typeData;

	public ParameterData(String name, int modifier) {
		this(name);
		setModifier(modifier);
	}

	public ParameterData() {
		super();
	}
	public ParameterData(String name) {
		super(name);
	}

	public ParameterData(String name, String fullQualifiedTypeName) {
		super(name);
		setName(name);
		setFullQualifiedTypeName(fullQualifiedTypeName);
	}

	public ParameterData(String name, String fullQualifiedTypeName, int arrayDimension) {
		this(name, fullQualifiedTypeName);
		setArrayDimension(arrayDimension);
	}

	public String getFullQualifiedTypeName() {
		return getTypeData().getFullQualifiedTypeName();
	}

	public void setFullQualifiedTypeName(String fullQualifiedTypeName) {
		getTypeData().setFullQualifiedTypeName(fullQualifiedTypeName);
	}

	/**
	 * Returns the array dimension.
	 * @return the array dimension
	 */
	public int getArrayDimension() {
		return getTypeData().getArrayDimension();
	}

	/**
	 * Sets the array dimension.
	 * @param arrayDimension the array dimension to set
	 */
	public void setArrayDimension(int arrayDimension) {
		getTypeData().setArrayDimension(arrayDimension);
	}

	/**
	 * The type data is created on first use, so callers never see null and the constructors can
	 * set type values without creating one first.
	 */
	private ITypeData getTypeData() {
		if (typeData == null)
			typeData = new TypeData();
		return typeData;
	}


	/**
	 * @return An string representing the unique signature of the parameter.
	 * The signature is composed of the following elements:
	 * {modifier} {dataType} {name}
	 */
	public String getSignature() {
		String signature = super.getSignature();
		if (signature.length() > 0)
			signature = signature + " ";

		String typeSignature = "";
		// The type part stays empty unless the type data also provides a signature.
		if (getTypeData() instanceof ISignatureProvider)
			typeSignature = ((ISignatureProvider)getTypeData()).getSignature();

		return signature + " " + typeSignature + " " + getName();
	}
	
	// Overrides
	public IStatus getValidationStatus() {
		// Checks run in order: inherited checks, then the type, then the name as a field name. The
		// first status that is not OK is returned.
		IStatus validationStatus = super.getValidationStatus();
		if (validationStatus.isOK())
			validationStatus = getTypeData().getValidationStatus();
		if (validationStatus.isOK())
			validationStatus = JavaConventions.validateFieldName(getName());
		return validationStatus;
	}

	/**
	 * Carries out a comparison on the elements that are needed for the parameter
	 * list of the signature.
	 * This are the elements: name and parameter data type 
	 */
	public boolean equalsSignature(IJavaData other) {
		boolean equals = false;
		if (other instanceof IParameterData) {
			IParameterData parameterData = (IParameterData) other;

			String typeName = getFullQualifiedTypeName();
			String otherTypeName = parameterData.getFullQualifiedTypeName();
			// Only the name, type name and array dimension are compared, so modifiers do not
			// matter here. A null type name only matches another null.
			equals = getName().equals(parameterData.getName())
				&& (typeName == null ? otherTypeName == null : typeName.equals(otherTypeName))
				&& getArrayDimension() == parameterData.getArrayDimension();
		}
		return equals;
	}
}
