/*
 * Bundles the settings one automaton simulation reads: direction, tag search mode and target.
 * Every constructor chains to the one-int constructor, so search mode starts as normal and target
 * as tag unless a longer constructor overrides it.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.interfaceimpl.XmlTarget;

/* ###################################################### 
 Component of XML Schema Model 
 SimulationControl Data class: 
 encapsulates the parameters that affect a Simulation
   ###################################################### */
public class SimulationControl {
	
	private int simulationDirection;
	/**
	 * With this tag default, isSimulationForAttributes is false unless the XmlTarget constructor
	 * supplies an attribute target.
	 */
	private XmlTarget simulationTarget = new XmlTarget(XmlTarget.TARGET_TAG);
	private int tagSearchMode;
	
	public SimulationControl() {
		this(AbstractMachine.SIMULATION_DIRETION_FORWARD);
	}
	
	public SimulationControl(int theSimulationDirection) {
		simulationDirection = theSimulationDirection;
		tagSearchMode = AbstractMachine.TAG_SEARCH_MODE_NORMAL;
	}
	
	public SimulationControl(int theSimulationDirection, XmlTarget theSimulationTarget) {
		this(theSimulationDirection);
		simulationTarget = theSimulationTarget;
	}
	
	/**
	 * Only the search mode changes here; the target keeps its tag default.
	 */
	public SimulationControl(int theSimulationDirection, int theTagSearchMode) {
		this(theSimulationDirection);
		tagSearchMode = theTagSearchMode;
	}
	
	public boolean isSimulationForAttributes()
	{
		return simulationTarget.getTarget().equals(XmlTarget.TARGET_ATTRIBUTE);
	}
	
	public int getDirection()
	{
		return simulationDirection;
	}
	
	public int getSearchMode()
	{
		return tagSearchMode;
	}

}
