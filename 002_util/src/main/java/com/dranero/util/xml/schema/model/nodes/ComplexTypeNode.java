package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.xml.schema.model.finiteAutomata.DerivedTypeFA;

import java.util.Vector;

import org.w3c.dom.Node;

/* ###################################################### 
 Component of XML Schema Model 
 Node of an XSD complex type
 assuming that it has a Tag Automaton
   ###################################################### */
public class ComplexTypeNode extends AutomatonNode {
	
	/**
	 * Null until setPossibleValues is called.
	 */
	private Vector possibleValues;
	
	private boolean isAbstract;
	
	private String baseType;
	
	
	public ComplexTypeNode() {
	}
	
	/**
	 * Constructor for ComplexTypeNode.
	 * @param nodeNameIN
	 * @param theContainedNodeIN
	 * @param globalValue
	 * @param locationDataIN
	 */
	public ComplexTypeNode(String nodeNameIN, Node theContainedNodeIN, boolean globalValue, NodeLocationData locationDataIN) {
		super(nodeNameIN, theContainedNodeIN, globalValue, locationDataIN);	
		//NOTE: Default Value of Abstract Type is FALSE 
		isAbstract = 
			this.getSchemaAttributeValueByName("abstract") != null &&
			this.getSchemaAttributeValueByName("abstract").equals("true");
	}
	
	
	/**
	 * Constructor for ComplexTypeNode.
	 * @param name
	 * @param node
	 * @param usage
	 * @param global
	 * @param locationData
	 */
	public ComplexTypeNode(String name, Node node, String usage, boolean global, NodeLocationData locationData) {
		super(name, node, global, locationData);
		setUsage(usage);
		//NOTE: Default Value of Abstract Type is FALSE 
		isAbstract = 
			this.getSchemaAttributeValueByName("abstract") != null &&
			this.getSchemaAttributeValueByName("abstract").equals("true");
	}
	
	/**
	 * This constructor leaves isAbstract false and reads no schema attributes.
	 */
	public ComplexTypeNode(String nodeName, String type){
		super(nodeName, type);	
	}
	
	/**
	 * Method isAbstract.
	 * @return boolean
	 */
	public boolean isAbstract() {
		return isAbstract;
	}

	/**
	 * Sets the baseType.
	 * @param baseType The baseType to set
	 */
	public void setBaseType(String baseType) {
		this.baseType = baseType;
	}

	/**
	 * Returns the baseType.
	 * @return String
	 */
	public String getBaseType() {
		return baseType;
	}
	
	/**
	 * Null until set by setDerivingType.
	 */
	private String derivingType;
		
	/**
	 * Sets the derivingType.
	 * @param derivingType The derivingType to set
	 */
	public void setDerivingType(String derivingType) {
		this.derivingType = derivingType;
	}

	/**
	 * Returns the derivingType.
	 * @return String
	 */
	public String getDerivingType() {
		return derivingType;
	}

	/**
	 * Method getDerivedElements.
	 * @return Vector
	 */
	public Vector getDerivedElements(boolean qualified) {
		//flatten the tree...
		//to crank out the names of all elements
		//deriving from this
		return ((DerivedTypeFA)(getAutomaton())).getDerivedNames(qualified);
	}


	/**
	 * Returns the possibleValues.
	 * @return Vector
	 */
	public Vector getPossibleValues() {
		return possibleValues;
	}

	/**
	 * Sets the possibleValues.
	 * @param possibleValues The possibleValues to set
	 */
	public void setPossibleValues(Vector possibleValues) {
		this.possibleValues = possibleValues;
	}

}
