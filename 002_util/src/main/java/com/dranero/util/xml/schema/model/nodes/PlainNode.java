package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.xml.schema.model.GlobalSchemaModel;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * This class represents a node from the XML-Schema document that has a name and/or a ref.
 * It is the base class for nodes on which operations are performed, that have a 
 * name or a reference to a node. This node is a generic node e.g. to parse the schema document for references 
 * in attributes. 
 */
public class PlainNode {
	/** Attributes of the schema TAG. */
	protected NamedNodeMap allAttributes;
	
	/** Data about the location of the search within the schema document. */
	private NodeLocationData locationData;
	
	
	/** Name attribute of the TAG. */
	private String name = null;
	/** Ref attribute of the TAG. */
	private String ref = null;
	/** Usage of the tag. Values: reference, definition. */
	private String usage = null;

	/** Possible types for this node. */
	private String nodeType = "";
	
	/** Type attribute of the TAG. */
	private String type = null;


	/**
	 * This constructor leaves allAttributes and locationData null. getSchemaAttributeValueByName
	 * copes with the null map, but namespace lookups need setLocationData to be called first.
	 */
	public PlainNode() {
		super();
	}
	/**
	 * The constructor expects parameters holding all needed attributes of the XML-Node.
	 * These attributes are saved for later operations.
	 * @param nodeType Type of schema node e.g. tag, complexType.
	 * @param currentNode Current node that contains all needed attributes
	 * @param data Data about the search location within the schema
	 */
	public PlainNode(String nodeType, Node currentNode, NodeLocationData data) {
		this.nodeType = nodeType;
		/* The location data is only needed to resolve namespace prefixes */
		this.locationData = data;
		
		// This must run before setName, getType and setRef, because they read this attribute map
		// rather than the node passed to them.
		this.allAttributes = currentNode.getAttributes();
		/* Get the needed name-attribute from the node. */
		this.setName(currentNode);
		/* Get the needed type-attribute from the node. */
		this.setType(getType(currentNode));
		/* Get the needed ref-attribute from the node. */
		this.setRef(currentNode);
	}

	/**
	 * A node built this way has no attribute map or location data, and its type and ref stay null.
	 */
	public PlainNode(String nodeType, String name) {
		this.nodeType = nodeType;
		this.name = name;
	}
	
	
	/**
	 * The ref attribute has to be set from the node, because it is optional. 
	 * @param currentNode
	 */
	private void setRef(org.w3c.dom.Node currentNode) {
		Node typeNode;
		typeNode = allAttributes.getNamedItem("ref");
		if (typeNode != null) {
			this.ref = typeNode.getNodeValue();
		}
	}

	/**
	 * Sets the type attribute.
	 * @param type The complex type of this tag.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return The type attribute.
	 */
	public String getType() {
		return type;
	}
	/**
	 * Gets the name attribute of the current node. This will never
	 * return the name without the namespace prefix. The name is 
	 * returned "as it is".
	 * @return The name attribute of the current node.
	 */
	public String getNameAsItIs(){
		return name;
	}
	/**
	 * Reads the type attribute of the node, because it is optional.
	 * @param currentNode
	 */
	private String getType(org.w3c.dom.Node currentNode) {
		Node typeNode;
		String typeValue = null;
		typeNode = allAttributes.getNamedItem("type");
		if (typeNode != null) {
			typeValue = typeNode.getNodeValue();
		}
	
		return typeValue;
	}
	
	/**
	 * Getter for the attribute: ref.
	 * The prefix is part of the attribute.
	 * @return
	 */
	public String getRef() {
		return ref;
	}

	/**
	 * Setter for the attribute: ref
	 * @param ref
	 */
	public void setRef(String ref) {
		this.ref = ref;
	}


	/**
	 * Delivers the unqualified name of the primary name of this node.
	 * For instance, the tag <my:jackpot/> returns jackpot.
	 * @return The unqualified name part of the primary name of this node.
	 * If there is no prefix, the full name is returned. 
	 */
	public String getUnqualifiedPartName() {
		return getUnqualifiedPartName(0);
	}
	
	/**
	 * Delivers the unqualified part of the name (0), type (1) or ref (2) attribute.
	 * @return The unqualified part, or null for an unknown mode or a missing attribute.
	 */
	public String getUnqualifiedPartName(int partNameMode) {
		// Modes: 0 is name, 1 is type, 2 is ref. getPrefix, getNodeType and
		// locateReferencedTagNode use the same numbering.
		switch (partNameMode){
			case 0: return getUnqualifiedName(name);
			case 1: return getUnqualifiedName(type);
			case 2: return getUnqualifiedName(ref);
		}
		return null;
	}

	public String getPrefix() {
		return getPrefix(0);
	}
	
	
	public String getPrefix (int partNameMode){
		switch (partNameMode){
			case 0: return getPrefix(name);
			case 1: return getPrefix(type);
			case 2: return getPrefix(ref);
		}
		return null;
	}

	/**
	 * Delivers the prefix of the given name.
	 * The prefix is the string up to the first ":"-character.
	 * If there is no ":"-character in the name, it is assumed, that no namespace prefix exists.
	 * @param name The string to deliver the prefix for. This can be tag, attribute or property name.
	 * @return The found namespace prefix from the string. Or null, if there is no prefix to found.  
	 */
	private String getPrefix(String name) {
		if (name == null) {
			return null;
		}
		// Only the first colon splits the name, so "a:b:c" has the prefix "a".
		int indexOfColon = name.indexOf(":");
		if (indexOfColon > -1) {
			return name.substring(0, indexOfColon);
		} else {
			return null;
		}
	}

	public String getNameSpaceName() {
		return getNameSpaceName(0);
	}
	
	
	/**
	 * Getting the namespace name of this tag.
	 * @return The namespace-name of this tag.
	 */
		private String getNameSpaceName(int partNameMode) {
			String prefix;
			String namespaceName;
			prefix = getPrefix(partNameMode);
			// A name without a colon passes a null prefix on unchanged.
			namespaceName = locationData.getNamespaceByPrefix(prefix, getNodeType(partNameMode));
			return namespaceName;
		}


	public String getNameSpaceName(String prefix) {
		// The prefix is always resolved with the node type of mode 0, whichever attribute it came
		// from.
		return locationData.getNamespaceByPrefix(prefix, getNodeType(0));
	}


	/**
	 * Getting the current node type. Possible types are tag or inner elements. 
	 * @return
	 */
	public String getNodeType() {
		return this.nodeType;
	}

	public String getNodeType(int partNameMode){
		switch (partNameMode){
			case 0: return getNodeType();
			// Type attributes are always resolved as complexType, whatever this node's own type
			// is.
			case 1: return "complexType";
			case 2: return getNodeType();
		}
		return null;
	}
	
	
	/**
	 * @param pLocationData The new location data of this node.
	 */
	public void setLocationData(NodeLocationData pLocationData){
		locationData = pLocationData;
	}

	/**
	 * @return The location data of this node.
	 */
	protected NodeLocationData getLocationData(){
		return locationData;
	}

	/**
	 * @param name Sets the current node name. The prefix will not be used to calculate the namespace name.
	 */
	public void setName(String name){
		this.name = name;
	}
	/**
	 * The name attribute of the node has to be set from the node, because it is optional.
	 * @param node
	 */
	public void setName(org.w3c.dom.Node node) {
		Node nameNode;
		nameNode = allAttributes.getNamedItem("name");
		if (nameNode != null) {
			name = nameNode.getNodeValue();
		}
	}

	
	/**
	 * Finds the tag-node in the global schema model.
	 * 
	 * @param model
	 *            The global schema model to search in.
	 * @param partNameMode
	 *            Whether the search is done with the name (0), type (1) or ref (2)
	 *            of the tag.
	 * @param isInternalSearch
	 *            Passed on to the model search.
	 * @return The node, that was found. Or null if no node could be found.
	 */
	public NodeWithAttributes locateReferencedTagNode(GlobalSchemaModel model,
										  int partNameMode,
										  boolean isInternalSearch) {
		String nodeType = null;
		// This is the same mapping as getNodeType(int). An unknown mode passes null for the node
		// type, the namespace and the name.
		switch (partNameMode) {
		case 0:
			nodeType = this.nodeType; break;
		case 1:
			nodeType = "complexType"; break;
		case 2:
			nodeType = this.nodeType;
		}
		return model.locateReferencedTagNode(nodeType, getNameSpaceName(partNameMode), 
				getUnqualifiedPartName(partNameMode), isInternalSearch);
	}


	/**
	 * Sets the current usage mode. If the usage is to reference another tag,
	 * the name takes the value of the type (complexType) or of the ref
	 * (element, group, attribute), which is cleared afterwards.
	 * A "definition" usage is not overwritten by "reference".
	 * @param mode Requested usage mode.
	 */
	public void setUsage(String mode) {
		// mode must not be null. Once usage is "definition", a later "reference" is ignored, so
		// name, type and ref keep their values.
		if (mode.equals("reference") && (this.usage!=null && this.usage.equals("definition"))) {
			return;
		}
		this.usage = mode;
		if (mode.equals("reference")) {
			if (this.nodeType == "complexType" &&
				this.getType() != null)
			{
				// Example: a complexType with type "xs:foo" ends with name "xs:foo" and type null,
				// so mode 0 now resolves the former type, prefix included.
				this.name = this.getType();
				this.setType((String) null);
			}
			else if ((this.nodeType == "element" ||
					  this.nodeType == "group" ||
					  this.nodeType.startsWith("attribute")) &&
					  this.getRef() != null)
			{
				// Example: an element with ref "tns:item" ends with name "tns:item" and ref null.
				// Any nodeType that starts with "attribute" takes this path.
				this.name = this.getRef();
				this.setRef((String) null);
			}
		}
	}
	
	/**
	 * Reads an attribute value from this node by its attribute name. 
	 * The search for the name is case sensitive.
	 * @param attributeName Name of attribute to search for.
	 * @return Returns the value of the attribute, or an null value, if the
	 * attribute is not in the list.
	 */
	public String getSchemaAttributeValueByName(String attributeName) {
		// The map is null for nodes built without a DOM node.
		if (allAttributes == null) {
			return null;
		}
		Node attributeNode = allAttributes.getNamedItem(attributeName);
		if (attributeNode == null) {
			return null;
		} else {
			return attributeNode.getNodeValue();
		}
	}

	private String getUnqualifiedName(String qualifiedName) {
		if (qualifiedName == null) {
			return null;
		}
		int indexOfColon = qualifiedName.indexOf(":");
		if (indexOfColon > -1) {
			// Example: "xs:string" gives "string", and "xs:" gives the empty string.
			return qualifiedName.substring(indexOfColon + 1);
		}
		return qualifiedName;
	}
}
