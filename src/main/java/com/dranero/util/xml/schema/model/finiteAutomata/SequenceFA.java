package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.elements.ScannedType;

import java.util.Vector;

/**
 * Represents SequenceFA in finite automata. Successive states are related by
 * rules ( linked childs ) as defined in {@link AbstractMachine}
 */
public class SequenceFA extends AbstractMachine {

    /**
     * Constructor for SequenceFA
     * 
     * @param childTags vector of all child tags
     * @param minOccurs minimum number of occurrence of the tag
     * @param maxOccurs maximum number of occurrence of the tag
     */
    public SequenceFA(Vector childTags, int minOccurs, int maxOccurs) {
        // A sequence carries no element name.
        super(null, childTags, minOccurs, maxOccurs);
    }

    /**
     * Constructor for SequenceFA
     * 
     * @param childTags is a Vector of all child tags
     */
    public SequenceFA(Vector childTags) {
        this(childTags, 1, 1);
    }

    /**
     * cloning mechanism
     * 
     * @return a copy of the Object
     */
    public Object clone() {
        // The clone gets the same childTags and occurrence bounds. simCon is set again on use.
        return new SequenceFA(childTags, minOccurs, maxOccurs);
    }

    /**
     * checks whether the machine is optional, i.e. is either set as such or has all child elements as optional.
     * 
     * @param simCon
     * @return true if machine is optional.
     */
    public boolean isOptional(SimulationControl simCon) {
        // Stored first because getChild reads the direction from simCon.
        this.simCon = simCon;
        // machine corresponding to this tag
        if (super.isOptional(simCon)) {
            return true;
        }

        // go through rest of the tags and check for non optional tags
        for (int i = 0; i < childTags.size(); i++) {

            // An unresolved (null) child counts as optional, and a sequence with no children is
            // optional.
            AbstractMachine am = getChild(i, null);

            // nullmachine
            if (am == null) {
                continue;
            }

            // directly optional?
            else if (!am.isOptional(this.simCon)) {
                return false;
            }
        }
        // all tags are optional
        return true;
    }

    /**
     * Propagates the InputWordSet to the first machine, and if it is optional, the second machine and so on.
     * Optional fields are inserted automatically.
     * 
     * @param inputs input word set.
     */
    public void propagateInputsSingleCycle(InputWordSet inputs) {
        // No successful hit at any ancestors, and no word in the InputWordSet
        if (inputs.isEmpty()) {
            return;
        }

        if (childTags.size() > 0) {

            // an InputWordSet should not be propagated more than
            // once in the machine. As the machine has changed
            // state the InputWords are stored in currentCycleWords.
            currentCycleWords = inputs;

            for (int i = 0; i < childTags.size(); i++) {
                // embedded word check.
                boolean emptyWordDetected = false;
                // Checked before the child runs, because running the child changes the set.
                emptyWordDetected = checkEmptyWordInInputs(currentCycleWords, getChild(i));

                // there is no further simulation to be done for attributes.
                // check if possible tag has been returned for attributes to
                // to be the sequence machine of the commandmachine.
                if ((simCon.isSimulationForAttributes()) && (possibleTags.size() > 0)) {
                    return;
                }

                // start the simulation from the first Child
                if (!currentCycleWords.isEmpty()) {
                    currentCycleWords = propagateInputsSingleCycleForChild(currentCycleWords, i, null);
                }

                // an optional child may be skipped, so the empty word is kept for the next child
                if (emptyWordDetected && (getChild(i).isOptional(simCon) || simCon.getSearchMode() == TAG_SEARCH_MODE_ALL_INNER_TAGS)) {
                    currentCycleWords.add(new InputWord());
                }

                // if no word left, stop simulation
                if (currentCycleWords.isEmpty()) {
                    return;
                }
            }
        }
    }

    /**
     * @return Array of PossibleTags which are required at start of the simulation
     */
    protected Vector getPossibleTagsAtStart(SimulationControl simCon, Vector checkMachines) {
        this.simCon = simCon;
        // Forward simulation and tag search is in normal mode.
        int i = 0;
        // In forward normal mode, the start tags come from the first child, plus each following
        // child for as long as the one before it is optional or unresolved. Example: children A
        // (optional), B and C give the tags of A and B.
        if ((simCon.getDirection() == SIMULATION_DIRETION_FORWARD) && (simCon.getSearchMode() == TAG_SEARCH_MODE_NORMAL)) {
            // contains first child matchine which is derived from ElementFA
            AbstractMachine am = getChild(i);
            Vector possibleTags = new Vector();

            // If the first child is unresolved, nothing is offered.
            if (am != null) { // null machine
                possibleTags = am.getPossibleTagsAtStart(simCon, checkMachines);
                while ((am == null || am.isOptional(simCon)) && (i + 1 < childTags.size())) {
                    // go for next Child AbstractMachine and append the list of
                    // PossibleTag which is required for set up
                    i++;
                    am = getChild(i);
                    if (am != null) { // null machine
                        possibleTags.addAll(am.getPossibleTagsAtStart(simCon, checkMachines));
                    }
                }
            }
            return possibleTags;
        }

        // When the simulation direction is backward or search mode is all-inner-tags
        // ChoiceFA and SequenceFA are treated as the same.
        return (new ChoiceFA(childTags)).getPossibleTagsAtStart(simCon, checkMachines);
    }

    /**
     * Returns i.th child of type derived from <code>ElementFA</code>. To support backward simulation, the machines
     * should be returned in the reversed order, as backward simulation is supported from the end of the word.
     * 
     * @param i index of the Element
     * @return ElementFA corresponding to the Element
     */
    protected AbstractMachine getChild(int i, ScannedType derivedType) {
        if (simCon.getDirection() == SIMULATION_DIRETION_FORWARD) {
            // Forward direction for simulation of normal tags
            return super.getChild(i, derivedType);
        }

        // Backward direction for simulation of Elements.
        AbstractMachine am = (AbstractMachine) ((PlainFA) childTags.get(childTags.size() - i - 1)).getYourself().clone();
        am.setOptional();

        return am;
    }
}
