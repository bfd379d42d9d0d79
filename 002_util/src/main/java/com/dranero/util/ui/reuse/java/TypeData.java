package com.dranero.util.ui.reuse.java;

import com.dranero.util.core.IConstants;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 *	This class specifies the data structure for type data
 */
public class TypeData extends JavaData implements ITypeData {
	private String fullQualifiedTypeName;
	private int arrayDimension = 0;

	public TypeData() {
		super();
	}

	public TypeData(String fullQualifiedTypeName) {
		this();
		setFullQualifiedTypeName(fullQualifiedTypeName);
	}
	
	public TypeData(String fullQualifiedTypeName, int arrayDimension) {
		setFullQualifiedTypeName(fullQualifiedTypeName);
		setArrayDimension(arrayDimension);
	}

	/**
	 * @return the fullQualifiedTypeName
	 */
	public String getFullQualifiedTypeName() {
		return this.fullQualifiedTypeName;
	}

	/**
	 * Sets full qualified type name.
	 * @param fullQualifiedTypeName the fullQualifiedTypeName to set
	 * Throw a PropertyChangeEvent (fullQualifiedTypeName).
	 */
	public void setFullQualifiedTypeName(String fullQualifiedTypeName) {
		String tmpFullQualifiedTypeName = this.fullQualifiedTypeName;
		// References are compared, so a new string with the same text still counts as a change and
		// fires an event.
		if (fullQualifiedTypeName != tmpFullQualifiedTypeName) {
			this.fullQualifiedTypeName = fullQualifiedTypeName;
			getPropertyChangeSupport().firePropertyChange("fullQualifiedTypeName", tmpFullQualifiedTypeName, fullQualifiedTypeName);
		}
	}

	/**
	 * @return An string representing the unique signatur of the artifact.
	 * The signatur is composed of the following elements:
	 * {dataType} [] [] ... []	full qualified data type name 
	 * Array dimensions are included up to a value of 10, for larger values
	 * a shortcut "..." is used.
	 */
	public String getSignature() {
		// For example, "int" with dimension 2 gives "int[][]". Dimension 12 gives "int" followed
		// by ten "[]" and then "...".
		String signature = getFullQualifiedTypeName();

		int arrayDimension = getArrayDimension();
		int i = 1;
		while (i <= arrayDimension && i <= 10) {
			signature = signature + "[]";
			i++;
		}
		if (arrayDimension > 10) {
			signature = signature + "...";
		}
		return signature;
	}
	
	/**
	 * Throw a validation code on used elements.
	 */
	public IStatus getValidationStatus() {
		IStatus validationStatus = super.getValidationStatus();
		if (validationStatus.isOK()) {
  			String typeName = getFullQualifiedTypeName();
  			//
  			// Is pre defined type?
  			//
  			boolean found = false;
  			// Names listed in IConstants.DATA_TYPES skip the Java type name check.
  			for (int i = 0; !found && i < IConstants.DATA_TYPES.length; i++)
  				found = IConstants.DATA_TYPES[i].equals(typeName);
  			if (!found)
  				validationStatus = JavaConventions.validateJavaTypeName(typeName);
		}
		return validationStatus;
	}

	/**
	 * @return the arrayDimension
	 */
	public int getArrayDimension() {
		int arrayDimension =  this.arrayDimension;
		// "void" always reports dimension 0, whatever is stored. A positive stored dimension needs
		// a non-null type name here.
		if (arrayDimension > 0 && getFullQualifiedTypeName().equals("void"))
			arrayDimension = 0;
		return arrayDimension;
	}

	/**
	 * Sets array dimension.
	 * @param arrayDimension the arrayDimension to set
	 * @exception arrayDimension must be greater than or equal to 0!
	 * Throw a PropertyChangeEvent (arrayDimension).
	 */
	public void setArrayDimension(int arrayDimension) {
		if (this.arrayDimension >= 0) {
			int tmpArrayDimension = this.arrayDimension;
			// An event is fired only when the value really changes, and it carries both the old
			// and the new value.
			if (this.arrayDimension != arrayDimension) {
				this.arrayDimension = arrayDimension;
				getPropertyChangeSupport().firePropertyChange("arrayDimension", tmpArrayDimension, arrayDimension);
			}
		} else {
			throw new IllegalArgumentException("Array dimension has to be "
				+ "greater than or equal to 0"
			);
		}
	}

	public boolean equalsSignature(IJavaData other) {
		boolean equals = false;
		if (other instanceof ITypeData) {
			ITypeData otherTypeData = (ITypeData) other;
			// equals is called on this side, so this type name must be non-null. The other name
			// may be null, which simply does not match.
			equals = getFullQualifiedTypeName().equals(otherTypeData.getFullQualifiedTypeName()) 
					&& getArrayDimension() == otherTypeData.getArrayDimension();
		}
		return equals;
	}
}
