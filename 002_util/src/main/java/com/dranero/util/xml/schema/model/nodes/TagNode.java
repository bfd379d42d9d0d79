package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.xml.schema.model.appinfo.AppInfoData;

import org.w3c.dom.Node;

/**
 * Base class for tag-nodes within the schema document. 
 */
public class TagNode extends ComplexTypeNode {

	/* Attributes of the TAG. These are part of the schema document. */
	/** The attribute substitutionGroup. */
	private String substitutionGroup		= null;


	/**
	 * The appInfo can be a part of every element.
	 * It is saved here for later usage.
	 * There must be only one appInfo data entry!
	 */
	private AppInfoData appInfo = null;

	/**
	 * Empty Constructor used for creating "fake" TagNodes, e.g. in global search mechanisms.
	 */
	public TagNode() {
		// substitutionGroup, appInfo and the attribute map all stay null here.
		super();
	}
	
	/**
	 * The constructor expects a parameter holding all needed attributes of the XML-Node.
	 * These attributes are saved for later operations.
	 * @param currentNode Current node that contains all needed attributes
	 */
	public TagNode(String nodeType, Node currentNode, boolean isTagRecursive, 
			NodeLocationData locationData) {
		super(nodeType, currentNode, isTagRecursive, locationData);
		
		/* Get the attribute substitutionGroup. */
		this.substitutionGroup	= getSchemaAttributeValueByName("substitutionGroup");
		
		/* The substitution group can also be empty. Attribute setting exits but no value. */
		if (this.substitutionGroup != null && this.substitutionGroup.length() == 0) {
			// substitutionGroup="" is treated like a missing attribute, so callers only need a
			// null check.
			this.substitutionGroup = null;
		}
	}
	
	/**
	 * The constructor expects a parameter holding all needed attributes of the XML-Node.
	 * These attributes are saved for later operations.
	 * @param currentNode Current node that contains all needed attributes
	 * @param usageMode Reference or definition.
	 */
	public TagNode(String nodeType, Node currentNode, String usageMode, boolean isTagRecursive, 
			NodeLocationData locationData) {
		this(nodeType, currentNode, isTagRecursive, locationData);
		
		// This runs after the attributes are read, so a "reference" usage can move type or ref
		// into the name. usageMode must not be null.
		setUsage(usageMode);
	}

	/**
	 * There is no DOM node here, so substitutionGroup stays null.
	 */
	public TagNode(String nodeType, String tagName) {
		super(nodeType, tagName);
	}

	/**
	 * @return Returns the substitutionGroup.
	 */
	public String getSubstitutionGroup() {
		return substitutionGroup;
	}
	
	/**
	 * Sets the first appInfo entry.
	 * Warning: There must not be more than one appInfo entry!
	 * @param pAppInfo New appinfo entry. Can be null!
	 */
	public void setAppInfo(AppInfoData pAppInfo) {
		appInfo = pAppInfo;
	}
	
	/**
	 * @return The first appInfo element or null, if there is none.
	 */
	public AppInfoData getAppInfo() {
		return appInfo;
	}
}
