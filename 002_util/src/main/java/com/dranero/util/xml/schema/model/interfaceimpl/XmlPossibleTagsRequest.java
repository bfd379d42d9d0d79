package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.MultipleContextDirectionsI;
import com.dranero.util.insight.interfaces.SearchTargetI;
import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.finiteAutomata.AbstractMachine;
import com.dranero.util.xml.schema.model.finiteAutomata.SimulationControl;

/* ###################################################### 
Component of XML Schema Model 
Request data for the Possible Tags Request
   ###################################################### */
public class XmlPossibleTagsRequest extends XmlPossibleElementRequest {

	/**
	 * Constructor for XmlPossibleTagsRequest.
	 * @param aSearchTarget
	 * @param contextDirection
	 * @param editDistance
	 */
	public XmlPossibleTagsRequest(
		SearchTargetI aSearchTarget,
		MultipleContextDirectionsI contextDirection,
		InputWord editDistance) {
		super(aSearchTarget, contextDirection, editDistance);
	}

	//return "null" for Not Supported Cases
	public SimulationControl getSimulationControl() {

		// The directions are swapped: a "backward" context simulates forward and a "forward"
		// context simulates backward. "diffuse" runs forward over all inner tags. Matching is
		// case-sensitive, and any other value gives null.
		if ( super.getContextDirection().getContextDirection().
			equals("backward") ) //then
			return new SimulationControl(AbstractMachine.SIMULATION_DIRETION_FORWARD);
		 
		//MEMO: Backward direction becomes FORWARD !
		else //forward
		if ( super.getContextDirection().getContextDirection().
			equals("forward") ) //then
			return new SimulationControl(AbstractMachine.SIMULATION_DIRETION_BACKWARD);
			
		//diffuse
		else 
		if ( super.getContextDirection().getContextDirection().
			equals("diffuse") ) //then
			return new SimulationControl(AbstractMachine.SIMULATION_DIRETION_FORWARD, 
				AbstractMachine.TAG_SEARCH_MODE_ALL_INNER_TAGS);

		//last outlet
		return null;
	}

}
