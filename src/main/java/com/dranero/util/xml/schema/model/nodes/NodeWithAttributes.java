package com.dranero.util.xml.schema.model.nodes;

import java.util.Vector;

import org.w3c.dom.Node;

public class NodeWithAttributes extends PlainNode {
    
    private boolean ambiguous=false; // special for choice nodes, signals that ambiguous childs exist...
    private boolean global=false; // can be global as a schema item, not as an attribute of a local schema item
    private String documentation=null;
    protected Vector attributeVector=new Vector(); // will store "AttributeNode"s
    private boolean isToBeQualified; // derived from "global", the "form" attribute or the form default of the location data

    public NodeWithAttributes() {
    }

    /**
     * Global nodes are always qualified. Local ones use their own "form" attribute, where only
     * "qualified" counts, or else the form default of the location data for this node type.
     */
    public NodeWithAttributes(String type,Node node,boolean global,NodeLocationData locationData) {
    	super(type,node,locationData);
    	this.global=global;
    	if (global) isToBeQualified=true;
    	else {
    		Node form=allAttributes.getNamedItem("form");
    		if (form != null) isToBeQualified=form.getNodeValue().equals("qualified");
    		else isToBeQualified=getLocationData().getFormDefault(getNodeType());
    	}
    }

    /**
     * This constructor leaves both global and isToBeQualified false, whatever the "form" attribute
     * says.
     */
    public NodeWithAttributes(String type,Node node,NodeLocationData locationData) {
        super(type,node,locationData);
    }

    public NodeWithAttributes(String type,String name){
          super(type,name);
    }


    public boolean isGlobal() {
        return global;
    }

    public NodeWithAttributes getYourselfAsNodeWithAttributes() {
        return this;
    }




    public void addDocu(String docu) {
        documentation=docu;
    }

    public String getDocu() {
        return documentation;
    }

    public Vector getAttributeVector() {
        return attributeVector;
    }


    /**
     * Appends and never replaces. Null or empty input leaves the vector unchanged.
     */
    public void addAttribute(Vector attributes) {
        if (attributes == null) return; // should actually never happen, but who knows
        if (attributes.size() == 0) return; // also unlikely...

        attributeVector.addAll(attributes);
    }


    /**
     * Same rules as the constructor. The local branch reads allAttributes and the location data,
     * so it needs a node built from a DOM Node.
     */
    public void setGlobal(boolean glob) {
        global=glob;
        if (global) isToBeQualified=true;
        else {
            Node form=allAttributes.getNamedItem("form");
            if (form != null) isToBeQualified=form.getNodeValue().equals("qualified");
            else isToBeQualified=getLocationData().getFormDefault(getNodeType());
        }
    }

    public boolean IsToBequalified() {
        return isToBeQualified;
    }

    /**
     * The flag is one-way; nothing here clears it.
     */
    public void setAmbiguous() {
        ambiguous=true;
    }

    public boolean isAmbiguous() {
        return ambiguous;
    }


}
