package com.dranero.util.xml.schema.model.finiteAutomata;

import java.util.Vector;

/**
 * A choice automaton with one and only one possible choice. Used for implementing substitution groups ( xsd:element
 * with @subsitutiongroup option set. )
 * 
 */
public class SubstitutionChoiceFA extends ChoiceFA {

    /**
     * Constructor for SubstitutionChoiceFA
     */
    public SubstitutionChoiceFA() {
        // Starts with no children, so getYourself uses the ChoiceFA behaviour and getStandardChild
        // returns null until a child is added.
        super(new Vector(0));
    }

    /**
     * Constructor for SubstitutionChoiceFA
     * 
     * @param nextMachine machine to which substitution array is declared.
     * @param minOccurs minimum number of occurrence of the tag in the substitution array
     * @param maxOccurs maximim number of occurrence of the tag in the substitution array
     */
    public SubstitutionChoiceFA(AbstractMachine nextMachine, int minOccurs, int maxOccurs) {
        // Capacity one, matching the single child added just below.
        super(new Vector(1), minOccurs, maxOccurs);
        addChild(nextMachine);
    }

    /**
     * Constructor for SubstitutionChoiceFA
     * 
     * @param nextMachine machine to which substitution array is declared.
     */
    public SubstitutionChoiceFA(AbstractMachine nextMachine) {
        this(nextMachine, 1, 1);
    }

    /**
     * Constructor for SubstitutionChoiceFA for use by clone mechanism only.
     * 
     * @param childTags vectors of all tags under a substitution array.
     * @param minOccurs minimum number of occurrence of the tag.
     * @param maxOccurs maximum number of occurrence of the tag.
     */
    private SubstitutionChoiceFA(Vector childTags, int minOccurs, int maxOccurs) {
        super(childTags, minOccurs, maxOccurs);
    }

    /**
     * cloning mechanism
     * 
     * @return a copy of the Object
     */
    public Object clone() {
        return new SubstitutionChoiceFA(childTags, minOccurs, maxOccurs);
    }

    // methods overidden from ChoiceFA.
    /** {@inheritDoc} */
    public void addAttribute(Vector attributes) {
        // Delegates to the standard child, so at least one ElementFA child must be present or this
        // throws NullPointerException.
        getStandardChild().addAttribute(attributes);
    }

    /** {@inheritDoc} */
    public void addDocu(String docu) {
        // Same precondition as addAttribute: needs an ElementFA child.
        getStandardChild().addDocu(docu);
    }

    /** {@inheritDoc} */
    public void addChild(AbstractMachine machine) {
        super.addChild(machine);
    }

    /**
     * Returns itself
     * 
     * @return itself(this)
     */
    public AbstractMachine getYourself() {
        // If the machine corresponds to an element associated with a substitution array, return the element machine.
        if (childTags.size() == 1) {
            // With exactly one child this wrapper is transparent and yields whatever that child
            // resolves to. With zero or several children it falls back to ChoiceFA.
            return ((AbstractMachine) childTags.elementAt(0)).getYourself();
        }

        return super.getYourself();
    }

    /**
     * Get the derived ElementFA of standard element in the substitution group
     * 
     * @return derived ElementFS
     */
    public ElementFA getStandardChild() {
        // The first ElementFA in insertion order wins. Children of other machine types are
        // skipped. The result is null when no ElementFA is present.
        for (int i = 0; i < childTags.size(); i++) {
            if (childTags.elementAt(i) instanceof ElementFA) {
                return (ElementFA) childTags.elementAt(i);
            }
        }
        // Error should never reach this
        return null;
    }
}
