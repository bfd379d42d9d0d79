package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.MultipleContextDirectionsI;
import com.dranero.util.insight.interfaces.SearchTargetI;
import com.dranero.util.xml.schema.model.elements.InputWord;

import java.util.Vector;

/* ###################################################### 
Component of XML Schema Model 
Request data for the possible attributes
   ###################################################### */
public class XmlPossibleAttributesRequest extends XmlPossibleElementRequest {
	//those attributes are already reported
	//and should be eliminted from search results
	Vector attributesAlreadyExisting;

	/**
	 * Constructor for XmlPossibleAttributesRequest.
	 * @param aSearchTarget
	 * @param contextDirection
	 * @param editDistance
	 */
	public XmlPossibleAttributesRequest(
		SearchTargetI aSearchTarget,
		MultipleContextDirectionsI contextDirection,
		InputWord editDistance) {
		// Leaves attributesAlreadyExisting null.
		super(aSearchTarget, contextDirection, editDistance);
	}
	
	 public XmlPossibleAttributesRequest (
		SearchTargetI aSearchTarget,
		MultipleContextDirectionsI contextDirection,
		InputWord editDistance, 
		Vector attribsExisting) {
		super(aSearchTarget, contextDirection, editDistance);
		// These are attributes already reported, to be removed from the results.
		this.attributesAlreadyExisting = attribsExisting;
	}
	
	public Vector getAttributesAlreadyExisting()
	{
		// Null when the three-argument constructor was used.
		return this.attributesAlreadyExisting;
	}

}
