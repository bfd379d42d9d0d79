/*
 * Wraps another NodeWithAttributes, held in the public node field, and returns it from
 * getYourselfAsAttributeNode in place of itself.
 */
package com.dranero.util.xml.schema.model.nodes;

public class AttributeNodeWrapper extends NodeWithAttributes {

    public NodeWithAttributes node;


    public AttributeNodeWrapper(String type,String name){
          super(type,name);
    }
    
    public NodeWithAttributes getYourselfAsAttributeNode() {
         return node;
    }


}
