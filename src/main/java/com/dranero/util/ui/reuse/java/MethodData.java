/*
 * Holds a method as a ParameterData, supplying name, type, array dimension and modifier, plus an
 * array of parameters. The parameter array is created lazily and replaced only through
 * setParameters. getSignature, validation and equalsSignature all read that array, so they all
 * depend on what the last setParameters call stored.
 */
package com.dranero.util.ui.reuse.java;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.core.JavaModelStatus;

public class MethodData extends ParameterData implements IMethodData
{
	private IParameterData[] parameters;
	public MethodData(String name)
	{
		// The single-name constructor delegates with modifier 511, the same value used for the
		// editor's possible modifiers.
		this(name, 511);
	}
	public MethodData(String name, int modifier)
	{
		super(name, modifier);
	}
	public MethodData(String name, IParameterData[] parameters)
	{
		this(name);
		setParameters(parameters);
	}
	public MethodData()
	{
	}
	public MethodData(String name, String fullQualifiedTypeName)
	{
		super(name, fullQualifiedTypeName);
	}
    public MethodData(
        String name,
        String fullQualifiedTypeName,
        int arrayDim) {
            super(name,fullQualifiedTypeName,arrayDim);
    }
	public MethodData(String name, int modifier, IParameterData[] parameters)
	{
		this(name, modifier);
		setParameters(parameters);
	}
	public IParameterData[] getParameters()
	{
		// Never returns null: an unset array becomes an empty one, and that array is kept for
		// later calls.
		if (this.parameters == null) { this.parameters = new IParameterData[0]; }
		return this.parameters;
	}
	public void setParameters(IParameterData[] newParameters)
	{
	    IParameterData[] oldParameters = getParameters();
		// Arrays compare by reference here, so any distinct array replaces the old one even if it
		// has the same contents. Passing null throws a NullPointerException.
		if (!newParameters.equals(oldParameters))
		{
			this.parameters = newParameters;
		}
	}

	public String getSignature() {
		String ret = super.getSignature();
		// Appends "(" plus each parameter's signature separated by ", " and ")". Two parameters
		// give "(p1, p2)", and none gives "()". A parameter that is not an ISignatureProvider
		// contributes an empty string but keeps its separator.
		ret += "(";
		IParameterData[] paramDatas = getParameters();
		for (int i = 0; i < paramDatas.length; i++) {
			IParameterData param = paramDatas[i];
			String paramSignature = "";
			if (param instanceof ISignatureProvider) {
				paramSignature = ((ISignatureProvider) param).getSignature();
			}
			ret += paramSignature;
			if (i < paramDatas.length -1) {
			   ret += ", ";
			}

		}
		ret += ")";
		return ret;
	}
	
    protected int getDefaultModifier() {
    	return 1;
    }

    
    
    public IStatus getValidationStatus() {
		IStatus ret = super.getValidationStatus();
		// Each parameter is validated in order and the loop stops at the first failure. Duplicate
		// names are checked only when every parameter is valid.
		for (int i = 0; ret.isOK() && i < getParameters().length; i++) {
			IParameterData paramData = getParameters()[i];
			ret = paramData.getValidationStatus();
		}
		if (ret.isOK() && (containsDuplicateParameters() != null)){
			ret = new JavaModelStatus(
					4,
					"Duplicate parameter name: " + containsDuplicateParameters());
		}
		return ret;
    }
    
    /**
     * Returns the first name seen twice, or null when all names are distinct. Names a, b, a give
     * "a". Only the map's keys matter, not its values.
     */
    private String containsDuplicateParameters(){
    	String ret = null;
    	final String EXISTS = "";
		Map parameterNamesCollection = new HashMap();
		for (int i = 0; ret == null && i < getParameters().length; i++) {
			IParameterData paramData = getParameters()[i];
			String name = paramData.getName();
			if (parameterNamesCollection.containsKey(name)){
				ret = name;
			} else{
				parameterNamesCollection.put(name, EXISTS);
			}
		}
		return ret;
    }
    
    /**
     * Two methods match when their names are equal and, position by position, the parameters have
     * equal fully qualified type names and array dimensions. Parameter names and return types are
     * ignored, and two methods with the same name and no parameters match.
     */
    public boolean equalsSignature(IJavaData javaData){
    	boolean ret  = false;
    	if (javaData instanceof IMethodData) {
			IMethodData otherMethod = (IMethodData) javaData;
			if (getName().equals(otherMethod.getName())) {
				IParameterData[] params1 = getParameters();
				IParameterData[] params2 = otherMethod.getParameters();
				if (params1.length == params2.length) {
				    int paramCount = params1.length; 
					if (paramCount != 0) {
						int equalsParamCounter = 0;
						for (int i = 0; i < paramCount; i++) {
							String fqtName1 = params1[i].getFullQualifiedTypeName();
							String fqtName2 = params2[i].getFullQualifiedTypeName();
							int arrayDim1 = params1[i].getArrayDimension();
							int arrayDim2 = params2[i].getArrayDimension();
							if (fqtName1.equals(fqtName2) && arrayDim1 == arrayDim2) {
								equalsParamCounter++;
							} // else parameters not equal
						}
						if (equalsParamCounter == paramCount) {
							ret = true;
						}
					}else {// no Parameters
						ret = true;
					}
				}
			}
		} // else not needed: the other data is not a method.
		return ret;
    }

}
