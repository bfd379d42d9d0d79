/*
 * Schema node that carries an automaton, stored as an Object that is either an AbstractMachine or
 * an FAWrapper around one. setAutomaton keeps a stored wrapper in place and swaps only its inner
 * machine. getProperAutomaton unwraps it, so callers get the machine whichever form is stored.
 */
package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.xml.schema.model.finiteAutomata.AbstractMachine;
import com.dranero.util.xml.schema.model.finiteAutomata.FAWrapper;
import com.dranero.util.xml.schema.model.finiteAutomata.SubstitutionChoiceFA;

import org.w3c.dom.Node;

public class AutomatonNode extends NodeWithAttributes {

    private Object automaton; // must be subclass of AbstractMachine or FAWrapper


    public AutomatonNode( ) {
    }

    public AutomatonNode(String type,Node node,boolean global,NodeLocationData locationData) {
        super (type,node,global,locationData);
    }

    public AutomatonNode(String type,Node node,NodeLocationData locationData) {
        super(type,node,locationData);
    }

    public AutomatonNode(String type,String name){
          super(type,name);
    }



    public Object getAutomaton() {
		return automaton;
	}

	public AutomatonNode getYourself() {
        return this;
    }

    /**
     * Once an FAWrapper is stored, later calls write into that wrapper instead of replacing it, so
     * the argument must then be an AbstractMachine for the cast to succeed. For a
     * SubstitutionChoiceFA with a standard child, the child takes this node's qualifiedness.
     */
    public void setAutomaton(Object automaton) {
        if (this.automaton==automaton) return; // dont do twice
        if (this.automaton instanceof FAWrapper)
            ( (FAWrapper) this.automaton).automaton = (AbstractMachine)automaton;
        else this.automaton=automaton;
        // set qualifiedness for children
        if ( (automaton != null) &&
            (automaton instanceof SubstitutionChoiceFA)) {
            if ((((SubstitutionChoiceFA)automaton).getStandardChild()) != null) {
                ((SubstitutionChoiceFA)automaton).getStandardChild().setToBeQualified(IsToBequalified());
            }
        }
    }

    public AbstractMachine getProperAutomaton() {
        if (this.automaton instanceof FAWrapper)
            return ( (FAWrapper) this.automaton).automaton;
        else return (AbstractMachine) this.automaton;
    }



}
