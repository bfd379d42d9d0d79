package com.dranero.util.xml.schema.model.appinfo;

import java.util.Vector;

/**
 * This class represents all View Designer Meta data.
 * It extends the AppInfoData class and adds appinfo specific methods.
 */
public class ViewDesignerAppInfo extends AppInfoData
{			
	// string constants for attribute names of appinfo
	private static final String ATTRIBUTE_NAME_CLASS = "class";
	private static final String ATTRIBUTE_NAME_PARAMETER = "param";
	private static final String ATTRIBUTE_NAME_CONTENT = "content";

	/** the appinfo data expected to contain the meta data */
	private AppInfoData data = null;

	/**
	 * Standard contructor
	 */
	public ViewDesignerAppInfo (AppInfoData data)
	{
		this.data = data;
	}
	
	/**
	 * Checks whether the appinfo data contains a valid class child
	 * and returns this child if found. 
	 * 
	 * @return the child if valid class data, <b>null</b> otherwise
	 */
	public ClassElement getClassElement()
	{
		// Only an element named "class" qualifies. Its name comes from the APPINFO_ATTRIBUTE_NAME
		// attribute and its content from the "content" attribute, not from the element text.
		if (data.getAppInfoElementName().equals(ATTRIBUTE_NAME_CLASS)) {
			return new ClassElement(data.getAttributeValueByName(AppInfoData.APPINFO_ATTRIBUTE_NAME),
									data.getAttributeValueByName(ATTRIBUTE_NAME_CONTENT));
		}
		return null;
	}
	
	/** Return meta data related to Class */
	private class ClassElement
	{
		private String name = null;
		private String content = null;
		
		public ClassElement (String pName, String pContent)
		{
			name = pName;
			content = pContent;
		}
		
		public String getName()
		{
			return name;
		}
		
		public String getContent()
		{
			return content;
		}		
	}
	
	/**
	 * Checks whether the appinfo data contains a valid parameter child
	 * and returns this child if found.
	 * 
	 * @return the child if valid parameter data, <b>null</b> otherwise
	 */
	protected ParameterElement getParameterElement ()
	{
		if (data.getAppInfoElementName().equals(ATTRIBUTE_NAME_PARAMETER)) {
			// Unlike the class case, the parameter type is taken from the element's text content
			// rather than from an attribute.
			return new ParameterElement(data.getAttributeValueByName(AppInfoData.APPINFO_ATTRIBUTE_NAME), 
										data.getAppInfoElementContent());
		}
		return null;
	}
	
	/**
	 * Checks whether the appinfo data contains a valid parameter child
	 * in a given position and returns this child if found.
	 * 
	 * @return the child if valid parameter data, <b>null</b> otherwise
	 */
	public ParameterElement getParameterElement (int index)
	{
		// Indexed lookup only applies when this data is a class element. The child is wrapped so
		// that its own element name is checked against "param".
		if (data.getAppInfoElementName().equals(ATTRIBUTE_NAME_CLASS)) {
			return new ViewDesignerAppInfo(data.getChildByNumber(index)).getParameterElement();
		}
		return null;
	}
	
	/**
	 * Finds all parameter childs.
	 * 
	 * @return a vetor with all parameter childs.
	 */
	public Vector getAllParameterElements ()
	{
		// Holds one entry per child, in child order. Children that are not parameters, or all
		// children when this is not a class element, give null entries, so positions match child
		// indexes.
		Vector objects = new Vector (data.getAllChildren().size());
		
		for (int i=0; i<data.getAllChildren().size(); i++)
		{
			objects.add(getParameterElement(i));
		}
		return objects;
	}
	
	/** Return meta data related to a parameter */
	private class ParameterElement
	{
		private String name = null;
		private String type = null;
		
		public ParameterElement (String pName, String pType)
		{
			name = pName;
			type = pType;
		}
		
		public String getName()
		{
			return name;
		}
		
		public String getType()
		{
			return type;
		}		
	}	
}
