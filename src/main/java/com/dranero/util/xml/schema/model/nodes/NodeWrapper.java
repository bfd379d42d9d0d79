/*
 * Stands in for another AutomatonNode, held in the public node field, which getYourself returns
 * instead of this wrapper.
 */
package com.dranero.util.xml.schema.model.nodes;

public class NodeWrapper extends AutomatonNode {

    public AutomatonNode node;


    public NodeWrapper(String type,String name){
          super(type,name);
    }
    
    public AutomatonNode getYourself() {
         return node;
    }


}
