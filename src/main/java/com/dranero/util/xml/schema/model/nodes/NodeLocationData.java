/*
 * Holds per-schema context for nodes: the default namespace, the element and attribute form
 * defaults, and a NamespacePrefixMapper built from the schema references and the default
 * namespace. Nodes ask it whether they are qualified by default, and they translate between
 * prefixes and namespaces through the mapper.
 */
package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.xml.schema.model.NamespacePrefixMapper;

import java.util.Vector;

public class NodeLocationData {

    private String defaultNamespace ="";
    private boolean elementFormDefault=false;  // "false" is standard value for qualifiedness
    private boolean attributeFormDefault=false;
    private NamespacePrefixMapper nsPrefixMapper=null;

    public NodeLocationData(String defaultNamespace,boolean elementFormDefault,boolean attributeFormDefault,Vector schemaReferences) {
        this.defaultNamespace=defaultNamespace;
        this.elementFormDefault=elementFormDefault;
        this.attributeFormDefault=attributeFormDefault;
        nsPrefixMapper=new NamespacePrefixMapper(schemaReferences,defaultNamespace);
    }

    //return true if elements default to qualified, otherwise false
    public boolean getFormDefault(String nodeType) {
        // Only the node type "element" uses the element default; any other type, such as
        // complexType or attribute, gets the attribute default.
        if (nodeType.equals("element")) return elementFormDefault;
        else return attributeFormDefault;
    }

    public boolean getAttributeFormDefault() {
        return attributeFormDefault;
    }


    public String getNamespaceByPrefix(String prefix,String nodeType) {
        return nsPrefixMapper.getNamespaceByPrefix(prefix,nodeType);
    }

    public Vector getPrefixByNamespace(String ns,String nodeType) {
        return nsPrefixMapper.getPrefixByNamespace(ns,nodeType);
    }


}
