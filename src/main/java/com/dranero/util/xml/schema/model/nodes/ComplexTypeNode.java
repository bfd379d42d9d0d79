/*
 * Complex type node that adds an abstract flag, base and deriving type names, and a vector of
 * possible values to an automaton node. The flag is read once from the DOM abstract attribute at
 * construction, and the name-only constructor leaves it false. Derived element names come from the
 * stored automaton.
 */
package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.xml.schema.model.finiteAutomata.DerivedTypeFA;

import java.util.Vector;

import org.w3c.dom.Node;

public class ComplexTypeNode extends AutomatonNode {


    private Vector possibleValues;

    private boolean isAbstract;
    private String baseType;  // is not null if ComplexType is derived from a base type
    private String derivingType; // is not null if ComplexType is a base type for a derivation

    public ComplexTypeNode() {
    }

    public ComplexTypeNode(String type,Node node,boolean global,NodeLocationData locationData) {
        super(type,node,global,locationData);
        // Only the exact string "true" marks the type abstract; "1" or a missing attribute leaves
        // it false.
        isAbstract= ((getSchemaAttributeValueByName("abstract") != null) &&
                    (getSchemaAttributeValueByName("abstract").equals("true")));
    }

    public ComplexTypeNode(String type,Node node,String usage,boolean global,NodeLocationData locationdata) {
        super(type,node,global,locationdata);
        setUsage(usage);
        isAbstract= ((getSchemaAttributeValueByName("abstract") != null) &&
                    (getSchemaAttributeValueByName("abstract").equals("true")));
    }

    public ComplexTypeNode(String type,String name){
          super(type,name);
    }

    public boolean isAbstract() {
        return isAbstract;
    }

    public void setBaseType(String bt) {
        baseType=bt;
    }

    public String getBaseType() {
        return baseType;
    }

    public void setDerivingType(String bt) {
        derivingType=bt;
    }

    public String getDerivingType() {
        return derivingType;
    }

    /**
     * Casts the raw stored automaton, not the unwrapped one, to DerivedTypeFA, so it must be one,
     * and delegates the name lookup to it.
     */
    public Vector getDerivedElements(boolean onlyNonAbstractOnes) {
        return   ((DerivedTypeFA)getAutomaton()).getDerivedNames(onlyNonAbstractOnes);
    }

	public Vector getPossibleValues() {
		return possibleValues;
	}

	public void setPossibleValues(Vector values) {
		this.possibleValues = values;
	}

}
