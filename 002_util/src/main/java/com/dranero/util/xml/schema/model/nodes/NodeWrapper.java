package com.dranero.util.xml.schema.model.nodes;

/* ###################################################### 
 Component of IMPLEMENTATION of XML Schema Model 
 Node Wrapper Class for an FA Node
   ###################################################### */
   
public class NodeWrapper extends AutomatonNode {
	
	/**
	 * Null until assigned by the caller.
	 */
	public AutomatonNode node;
	
	public NodeWrapper(String name, String type){
		super(name, type);	
	}
	
	/**
	 * Returns the wrapped node instead of this wrapper.
	 */
	public AutomatonNode getYourself() {
		return node;
	}

}
