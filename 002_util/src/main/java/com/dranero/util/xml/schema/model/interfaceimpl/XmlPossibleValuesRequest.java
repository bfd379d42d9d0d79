package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.MultipleContextDirectionsI;
import com.dranero.util.insight.interfaces.SearchTargetI;
import com.dranero.util.xml.schema.model.elements.InputWord;

/* ###################################################### 
 Component of XML Schema Model 
 Request data for the possible values
   ###################################################### */
public class XmlPossibleValuesRequest extends XmlPossibleElementRequest {

	/**
	 * The attribute whose possible values are requested.
	 */
	String attributeName;

	/**
	 * Constructor for XmlPossibleValuesRequest.
	 * @param aSearchTarget
	 * @param contextDirection
	 * @param editDistance
	 * @param attributeNameIN
	 */
	public XmlPossibleValuesRequest(
		SearchTargetI aSearchTarget,
		MultipleContextDirectionsI contextDirection,
		InputWord editDistance,
		String attributeNameIN) {
		super(aSearchTarget, contextDirection, editDistance);
		// Stored unchanged; it may be null.
		attributeName = attributeNameIN;	
	}
	
	public String getAttributeName()
	{
		return attributeName;	
	}
}
