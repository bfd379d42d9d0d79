package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.MultipleContextDirectionsI;
import com.dranero.util.insight.interfaces.SearchTargetI;
import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.finiteAutomata.AbstractMachine;
import com.dranero.util.xml.schema.model.finiteAutomata.SimulationControl;

/**
 * Schema specific implementation of PossibleElemetRequestI
 * 
 */
public class XmlPossibleTagsRequest extends XmlPossibleElementRequest {

    /**
     * Constructor for XmlPossibleTagRequest
     * 
     * @param target target of the data client request
     * @param contextDirection context direction of the data client request
     * @param inputWord word to be analysed
     */
    public XmlPossibleTagsRequest(SearchTargetI target, MultipleContextDirectionsI contextDirection, InputWord inputWord) {
        super(target, contextDirection, inputWord);
    }


    /**
     * Maps the context direction to a simulation control: a backward context is simulated forward, a forward
     * context backward, and a diffuse context forward over all inner tags.
     * 
     * @return the simulation control, or null for an unknown context direction
     */
    public SimulationControl getSimulationControl() {
        // A null direction object or string throws NullPointerException. Matching is exact and
        // case-sensitive, so "Backward" yields null. Each call builds a new control.
        if(super.getContextDirection().getContextDirection().equals("backward")) {
            return new SimulationControl(AbstractMachine.SIMULATION_DIRETION_FORWARD);
        }
        else if(super.getContextDirection().getContextDirection().equals("forward")) {
            return new SimulationControl(AbstractMachine.SIMULATION_DIRETION_BACKWARD);
        }
        else if(super.getContextDirection().getContextDirection().equals("diffuse")) {
            // All three branches keep the default tag target, so isSimulationForAttributes is
            // false on every returned control.
            return new SimulationControl(AbstractMachine.SIMULATION_DIRETION_FORWARD, AbstractMachine.TAG_SEARCH_MODE_ALL_INNER_TAGS);
        }
        else
            return null;
    }
}
