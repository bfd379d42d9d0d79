/*
 * Reads class and parameter descriptions from a wrapped AppInfoData tree. A node named "class"
 * gives its "name" and "content" attributes, and each child named "param" gives its "name"
 * attribute and its text content. Every read goes to the wrapped node and not to the fields this
 * class inherits. getParameterElement(int) wraps the chosen child in a new ViewDesignerAppInfo and
 * asks that wrapper for its own parameter view.
 */
package com.dranero.util.xml.schema.model.appinfo;

import java.util.Vector;

public class ViewDesignerAppInfo extends AppInfoData{

	private static final String ATTRIBUTE_NAME_CLASS = "class";
	private static final String ATTRIBUTE_NAME_PARAMETER = "param";
	
	private static final String ATTRIBUTE_NAME_CONTENT = "content";

	private AppInfoData data = null;

	public ViewDesignerAppInfo(AppInfoData aid){
		data = aid;
	}

	public ClassElement getClassElement(){
		if (data.getAppInfoElementName().equals(ATTRIBUTE_NAME_CLASS)){
			return new ClassElement(data.getAttributeValueByName(APPINFO_ATTRIBUTE_NAME), data.getAttributeValueByName(ATTRIBUTE_NAME_CONTENT));
		}
		else return null;
	}

	protected ParameterElement getParameterElement(){
		if (data.getAppInfoElementName().equals(ATTRIBUTE_NAME_PARAMETER)){
			// The parameter type comes from the element's text content, not from an attribute.
			return new ParameterElement(data.getAttributeValueByName(APPINFO_ATTRIBUTE_NAME), data.getAppInfoElementContent());
		}
		else return null;
	}

	/**
	 * Gives null if this node is not named "class" or if the chosen child is not named "param".
	 */
	public ParameterElement getParameterElement(int num){
		if (data.getAppInfoElementName().equals(ATTRIBUTE_NAME_CLASS)){
			ViewDesignerAppInfo vda = new ViewDesignerAppInfo(data.getChildByNumber(num));
			return vda.getParameterElement();
		}
		else return null;
	}

	/**
	 * There is one slot for each child, in order, and a slot is null where no parameter is found.
	 * For example, children param, other, param give [p, null, p].
	 */
	public Vector getAllParameterElements(){
		Vector param = new Vector(data.getAllChildren().size());
		for (int i=0; i < data.getAllChildren().size(); i++){
			param.add(this.getParameterElement(i));
		}
		return param;
	}

	private class ParameterElement{

		private String name = null;
		private String type = null;

		public ParameterElement(String name, String type){
			this.name = name;
			this.type = type;
		}

		public String getName(){
		return name;
		}

		public String getType(){
		return type;
		}
	}

	private class ClassElement{

		private String name = null;
		private String content = null;

		public ClassElement(String name, String content){
			this.name = name;
			this.content = content;
		}

		public String getName(){
		return name;
		}

		public String getContent(){
		return content;
		}
	}
	
}
