package com.dranero.util.xml.schema.model.nodes;

import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Component of XML Schema Model 
 * Represents any XSD Node which contains attributes
 * i.e. an XSD complex type, attribute, attributeGroup,
 * element 
 */
public class NodeWithAttributes extends PlainNode {
	
	/**
	 * Starts false and can only be set to true.
	 */
	private boolean ambiguous = false;
	
	private boolean global;
	
	//A hook to the documentation tag of this part of the schema
	private String documentation = null;
	
	//A vector of simple attributes
	protected Vector attributeVector = new Vector();
	
	//qualified local elements
	private boolean isToBeQualified;
	
	/**
	 * Constructor for NodeWithAttributes.
	 */
	public NodeWithAttributes() {
		super();
	}
	
	/**
	 * Constructor for NodeWithAttributes.
	 * @param nodeNameIN
	 * @param theContainedNodeIN
	 * @param globalValue
	 * @param locationDataIN
	 */
	public NodeWithAttributes(String nodeNameIN, Node theContainedNodeIN, boolean globalValue, NodeLocationData locationDataIN) {
	
		// A global node is always qualified. A local node takes its "form" attribute if present,
		// otherwise the schema's form default for its node type.
		super(nodeNameIN, theContainedNodeIN, locationDataIN);
		
		//ASSIGN
		this.global = globalValue;
		
		//global declarations are always qualified
		if (globalValue)
			this.isToBeQualified = true;
		else {
		
			//an explicit "form" attribute overrides the schema default
			Node formNode = allAttributes.getNamedItem("form");
			
			// Any form value other than exactly "qualified" means unqualified.
			if (formNode != null) //then
				this.isToBeQualified = formNode.
					getNodeValue().equals("qualified");
			else
				this.isToBeQualified = 
					getLocationData().
					getFormDefault(this.getNodeType()); //"element" or "attribute"
		}
	}
	
	/**
	 * This constructor and the next leave global and isToBeQualified false.
	 */
	public NodeWithAttributes (String nodeName, Node node, NodeLocationData locationData) {
		super(nodeName, node, locationData);	
	}
	
	public NodeWithAttributes(String name, String type){
		super(name, type);	
	}
	
	public boolean isGlobal() {
		return global;
	}
	
	public NodeWithAttributes getYourselfAsNodeWithAttributes() {
		return this;
	}
	
	/**
	 * Replaces any earlier documentation.
	 */
	public void addDocu(String docuIN)
	{
		documentation = docuIN;
	}
	
	public String getDocu() {
		//may return "null"
		return documentation;
	}
	
	//one attribute vector for the element
	//for ChoiceFA children, too!
	public Vector getAttributeVector() {
		return attributeVector;
	}
	
	/**
	 * Null or empty input is ignored; other entries are appended and duplicates are kept.
	 */
	public void addAttribute(Vector attributes)
	{
		if (attributes == null || attributes.size() == 0) return;
		
		attributeVector.addAll(attributes);
	}
	
	/**
	 * Changing the global flag recomputes the qualification with the same rules as the
	 * constructor.
	 */
	public void setGlobal(boolean globalNEW)
	{
		this.global = globalNEW;
		
		///now recompute the qualification
		
		//global declarations are always qualified
		if (globalNEW)
			this.isToBeQualified = true;
		else {
			
				//an explicit "form" attribute overrides the schema default
				Node formNode = allAttributes.getNamedItem("form");
			
				if (formNode != null) //then
					this.isToBeQualified = formNode.
						getNodeValue().equals("qualified");
				else
					this.isToBeQualified = 
						getLocationData().
						getFormDefault(this.getNodeType()); //"element" or "attribute"
		}
		
		
	}			
		
	public boolean IsToBequalified() {
		return isToBeQualified;	
	}			
		
	public void setAmbiguous() {
		ambiguous = true;	
	}			
	
	public boolean isAmbiguous() {
		return ambiguous;
	}
	
}
