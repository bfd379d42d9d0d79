/*
 * Simple type node holding an automaton plus a vector of possible values, which stays null until
 * setPossibleValues is called.
 */
package com.dranero.util.xml.schema.model.nodes;

import java.util.Vector;

import org.w3c.dom.Node;

public class SimpleTypeNode extends AutomatonNode {

    private Vector possibleValues;



    public SimpleTypeNode(String type,Node node,boolean global,NodeLocationData locationData) {
        super(type,node,global,locationData);
    }

    public Vector getPossibleValues() {
		return possibleValues;
	}

	public void setPossibleValues(Vector values) {
		this.possibleValues = values;
	}
}
