/*
 * Represents an attribute group read from a schema DOM node. The usage-taking constructor also
 * calls setUsage, which can move a ref value into the name.
 */
package com.dranero.util.xml.schema.model.nodes;

import org.w3c.dom.Node;

public class AttributeGroupNode extends NodeWithAttributes {

    public AttributeGroupNode( ) {
    }

    public AttributeGroupNode(String type,Node node,boolean global,NodeLocationData locationData) {
        super (type,node,global,locationData);
    }


    public AttributeGroupNode(String type,Node node,String usage,boolean global,NodeLocationData locationdata) {
        super (type,node,global,locationdata);
        setUsage(usage);
    }



}
