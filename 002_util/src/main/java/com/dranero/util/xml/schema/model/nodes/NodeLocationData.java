package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.xml.schema.model.NamespacePrefixMapper;

import java.util.Vector;

/* ###################################################### 
 data about the context of the schema definitions 
 simulates a subset of elementFormDefault 
 etc. attributes of XSD schema root element */
public class NodeLocationData {
	
	//THESE ARE INHERITED DIRECTLY FROM SCHEMA ROOT ELEMENT
	
	private String defaultNamespace = "";
	/**
	 * Both form defaults are false ("unqualified") unless the schema root sets them.
	 */
	private boolean elementFormDefault = false;  //"unqualified" by default
	private boolean attributeFormDefault = false;
	
	private NamespacePrefixMapper nsPrefixMapper = null; 
	
	/**
	 * Constructor for NodeLocationData.
	 */
	public NodeLocationData(String defaultNamespaceIN,
		boolean elementFormDefaultIN,
		boolean attributeFormDefaultIN,
		Vector namespaceDeclarationsIN) {
		
		super();
		
		defaultNamespace = defaultNamespaceIN;
		elementFormDefault = elementFormDefaultIN;
		attributeFormDefault =  attributeFormDefaultIN;
		
		// The mapper captures the declarations and default namespace once, at construction.
		nsPrefixMapper = new NamespacePrefixMapper(
			namespaceDeclarationsIN, defaultNamespace);
	}
	
	/**
	 * Only the exact node type "element" uses elementFormDefault.
	 */
	public boolean getFormDefault(String nodeType)
	{
		if ( nodeType.equals("element") )
			return elementFormDefault;
		
		//any other node type uses the attribute setting
		return attributeFormDefault;
	}
	
	public boolean getAttributeFormDefault(){
		return attributeFormDefault;
	}	
	
	///// NODE LEVEL SINGLE ENTRY POINT FOR GETTING NAMESPACE FROM PREFIX:
	public String getNamespaceByPrefix(String prefix, String xmlEntryPoint) {
			// Delegates to the mapper built in the constructor.
			return nsPrefixMapper.getNamespaceByPrefix(prefix, xmlEntryPoint);
	}
	
	public Vector getPrefixByNamespace(String namespace, String xmlEntryPoint) {
		return nsPrefixMapper.getPrefixByNamespace(namespace, xmlEntryPoint);
	}
}
