package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.PropertyListI;

/* ###################################################### 
 Component of XML Schema Model 
 Holds all advice details for a possible element
   ###################################################### */
public class XmlPropertyList implements PropertyListI {

	//"tag" in case of an XML element
	//"value" in case of an XML attribute
	//...etc.
	public static final String TYPE_TAG = "tag";
	/**
	 * General types returned by getGeneralType.
	 */
	public static final String TYPE_VALUE = "value";
	public static final String TYPE_ATTRIBUTE = "attrib";


	//all details
	private boolean defaultValue = false;
	private String type; //general type
	private boolean optional = false;


	/**
	 * The type is fixed at construction; default and optional start false until set.
	 */
	public XmlPropertyList(String generalType) {
		super();
		this.type = generalType;
	}

	public String getGeneralType() {
		return this.type;
	}
	
	public void setDefault(boolean defaultValueIN)
	{
		this.defaultValue = defaultValueIN;
	}

	public boolean isDefault() {
		return this.defaultValue;
	}

	public void setOptional(boolean optionalIN)
	{
		this.optional = optionalIN;
	}
	public boolean isOptional() {
		return this.optional;
	}

}
