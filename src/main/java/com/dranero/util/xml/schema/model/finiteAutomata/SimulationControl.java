package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.interfaceimpl.XmlTarget;

/**
 * Contains all informations which may influence during simulation on automata.
 */
public class SimulationControl {

    /** Simulation direction which is forward by default */
    private int simulationDirection;

    /** Search Target for which SimulationControl was created */
    private XmlTarget simulationTarget = new XmlTarget(XmlTarget.TARGET_TAG);

    /** Search mode for simulation which is normal by default */
    private int tagSearchMode = AbstractMachine.TAG_SEARCH_MODE_NORMAL;

    /**
     * Constructor for class SimulationControl. Initializes <code>simulationDirection</code> with forward as default
     * value.
     */
    public SimulationControl() {
        // Chaining to the one-argument constructor keeps the direction assignment in one place.
        // Target and search mode stay at their field defaults: tag target, normal mode.
        this(AbstractMachine.SIMULATION_DIRETION_FORWARD);
    }

    /**
     * Constructor for class SimulationControl.
     * 
     * @param simulationDirection information about direction to simulate
     */
    public SimulationControl(int simulationDirection) {
        this.simulationDirection = simulationDirection;
    }

    /**
     * Constructor for class SimulationControl
     * 
     * @param simulationDirection information about direction to simulate
     * @param simulationTarget information about search target
     */
    public SimulationControl(int simulationDirection, XmlTarget simulationTarget) {
        // Field initializers run before this body, so only the target is replaced here. The search
        // mode stays normal.
        this(simulationDirection);
        this.simulationTarget = simulationTarget;
    }

    /**
     * Constructor for class SimulationControl.
     * 
     * @param simulationDirection information about direction to simulate
     * @param tagSearchMode information about which tags should be taken into account for simulation
     */
    public SimulationControl(int simulationDirection, int tagSearchMode) {
        // The target stays the default tag target, so isSimulationForAttributes returns false for
        // controls built this way.
        this(simulationDirection);
        this.tagSearchMode = tagSearchMode;
    }

    /**
     * Check if simulation is for "attribute" or not.
     * 
     * @return true if simulation is for "attribute" and false if not.
     */
    public boolean isSimulationForAttributes() {
        // Only the exact string "attribute" counts. A mandatoryAttribute target gives false. A
        // null target object or target string throws NullPointerException.
        return simulationTarget.getTarget().equals(XmlTarget.TARGET_ATTRIBUTE);
    }

    /**
     * Returns the simulation direction.
     * 
     * @return the simulation direction
     */
    public int getDirection() {
        return simulationDirection;
    }

    /**
     * Returns the search mode for simulation.
     * 
     * @return the search mode for simulation
     */
    public int getSearchMode() {
        return tagSearchMode;
    }
}
