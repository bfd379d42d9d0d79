package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.schema.model.appinfo.AppInfoData;
import com.dranero.util.xml.schema.model.elements.ScannedType;
import com.dranero.util.xml.schema.model.finiteAutomata.AbstractMachine;
import com.dranero.util.xml.schema.model.finiteAutomata.AllFA;
import com.dranero.util.xml.schema.model.finiteAutomata.ChoiceFA;
import com.dranero.util.xml.schema.model.finiteAutomata.DerivedTypeFA;
import com.dranero.util.xml.schema.model.finiteAutomata.ElementFA;
import com.dranero.util.xml.schema.model.finiteAutomata.PlainFA;
import com.dranero.util.xml.schema.model.finiteAutomata.SequenceFA;
import com.dranero.util.xml.schema.model.finiteAutomata.SubstitutionChoiceFA;
import com.dranero.util.xml.schema.model.nodes.AttributeGroupNode;
import com.dranero.util.xml.schema.model.nodes.AttributeNode;
import com.dranero.util.xml.schema.model.nodes.AttributeNodeWrapper;
import com.dranero.util.xml.schema.model.nodes.AutomatonNode;
import com.dranero.util.xml.schema.model.nodes.ComplexTypeNode;
import com.dranero.util.xml.schema.model.nodes.NodeLocationData;
import com.dranero.util.xml.schema.model.nodes.NodeWithAttributes;
import com.dranero.util.xml.schema.model.nodes.TagNode;
import com.dranero.util.xml.schema.model.util.Helper;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <tt>SchemaModel</tt> covers one schema module. It breaks down the provided DOM tree and distributes the data among
 * the info tables. Additionally it is possible to access the different elements of the schema to provide information
 * about them.
 */

public class SchemaModel {

	/**
	 * Tables for saving the information of Schema Tags
	 */

	private SchemaAttributeTable allAttributeNames = new SchemaAttributeTable("attribute");
	private SchemaAttributeTable allAttributeGroups = new SchemaAttributeTable("attributeGroup");
	private SchemaInfoTable allTypeNames = new SchemaInfoTable("complexType");
	private SchemaInfoTable allTagNames = new SchemaInfoTable("element");
	private SchemaInfoTable allGroupNames = new SchemaInfoTable("group");

	/**
	 * References to imported schema definitions
	 */

	private Vector importedSchemaReferences = new Vector();

	/**
	 * Global manager knows all the schema modules
	 */

	private GlobalSchemaModel globalManager = null;

	/**
	 * the targetNamespace of the schema module
	 */

	private String targetNamespace = "";

	/**
	 * this saves the root node of the descriped schema module - the "schema" tag
	 */

	private TagNode TagNodeSchema = null;

	/**
	 * Saves for later inheritance of XML Schema types
	 */

	private String baseType;

	/**
	 * Saves for later inheritance of XML Schema types
	 */

	private String derivingType;

	/**
	 * Creates a new SchemaModel object for one file
	 */

	public SchemaModel(GlobalSchemaModel globalModel, Node rootNode) {

		globalManager = globalModel;
		if (rootNode == null) {
			return;
		}

		// check for schema root and save target namespace
		if ((rootNode.getNodeName() != null) && (rootNode.getNodeName().endsWith("schema"))) {
			// A missing targetNamespace is stored as "" so later equals comparisons never see
			// null.
			targetNamespace = getDOMAttributeValue(rootNode, "targetNamespace");
			if (targetNamespace == null) {
				targetNamespace = "";
			}
		}

		// root DOM is none parseable schema
		else {
			// A non-schema root leaves targetNamespace as "".
			System.out.println("wrong root name: " + rootNode.getNodeName());
		}

	}

	/**
	 * @return the references to the schemas imported by this module
	 */

	public Vector getImportedSchemaReferences() {
		return importedSchemaReferences;
	}

	// --------------------------------------------------------------------------------
	// methods for getting the data from the schema structure
	// --------------------------------------------------------------------------------

	/**
	 * This method declares a referential use of a certain schema tag in the table of the given node type and returns the
	 * resulting node.
	 * 
	 * @param nodeType
	 *            defines the schema tag type (element, attribute...)
	 * @param unqualifiedPartName
	 *            the "tag name"
	 * 
	 **/

	public NodeWithAttributes locateReferencedTagNode(String nodeType, String unqualifiedPartName) {

		NodeWithAttributes nwa;

		SchemaInfoTable table = getSchemaInfoTableByNodeType(nodeType);

		// Gives null when the name is ambiguous. nodeType must select one of the five tables.
		nwa = (NodeWithAttributes) table.declareReferentialUse(unqualifiedPartName);
		return nwa;
	}

	/**
	 * Marks the node as a reference and resolves it through the global manager.
	 */

	private NodeWithAttributes locateReferencedTagNode(NodeWithAttributes node) {
		node.setUsage("reference");
		return node.locateReferencedTagNode(globalManager, 0, false);
	}

	/**
	 * This method locates a certain schema Tag and returns it as a new SchemaXXNode-Object. The tag is automatically set
	 * ambiguous, if the tags exists at the top level and in the local scopes.
	 * 
	 * 
	 * @param nodeType
	 *            defines the schema tag type (element, attribute...)
	 * @param unqualifiedPartName
	 *            the "tag name"
	 * 
	 ***/

	public NodeWithAttributes locateTagNode(String nodeType, String unqualifiedPartName) {

		NodeWithAttributes nwa;
		InfoTableKey tagKey;
		InfoTableKey globalKey;

		// A null or empty name returns the schema root node, which stays null until dfsForTags has
		// seen the schema tag.
		if ((unqualifiedPartName != null) && (unqualifiedPartName.length() != 0)) {
			tagKey = new InfoTableKey(unqualifiedPartName, false);
			globalKey = new InfoTableKey(unqualifiedPartName, true);

			// get table
			SchemaInfoTable table = getSchemaInfoTableByNodeType(nodeType);

			// behaviour in case of names as greater-and-local-tag
			if (table.isKeyExisting(tagKey) && table.isKeyExisting(globalKey)) {
				// When a name has both a local and a global entry, the local one is returned and
				// flagged ambiguous.
				nwa = (NodeWithAttributes) table.getTagNodeByKey(tagKey);
				nwa.setAmbiguous();
				return nwa;
			}
			// normal behaviour
			else {
				// Otherwise a local entry takes precedence over a global one; the result is null
				// if neither exists.
				if (table.isKeyExisting(tagKey)) {
					return table.getTagNodeByKey(tagKey);
				}
				if (table.isKeyExisting(globalKey)) {
					return table.getTagNodeByKey(globalKey);
				}
			}
			return null;
		}

		// if no name given - return the first (root) node
		return TagNodeSchema;

	}

	/**
	 * @return the node of the "schema" tag
	 */

	public TagNode getRootNode() {
		return TagNodeSchema;
	}

	/**
	 * Returns the info table that stores tags of the given node type, or null for unknown types.
	 */

	private SchemaInfoTable getSchemaInfoTableByNodeType(String nodeType) {

		// Matching is by suffix, so prefixed names like "xsd:element" also select a table; any
		// other type gives null.
		SchemaInfoTable table;

		// get table
		if (nodeType.endsWith("element"))
			table = allTagNames;
		else if (nodeType.endsWith("attribute"))
			table = allAttributeNames;
		else if (nodeType.endsWith("attributeGroup"))
			table = allAttributeGroups;
		else if (nodeType.endsWith("complexType"))
			table = allTypeNames;
		else if (nodeType.endsWith("group"))
			table = allGroupNames;
		else
			table = null;

		return table;

	}

	// --------------------------------------------------------------------------------
	// DFS method for gathering all tag data from the schema
	// --------------------------------------------------------------------------------

	/**
	 * Starts at a node which is supposed to be the root (schema) node - needs to be "schema"! Searches and prepares the
	 * tree, all different tags are retrieved with a depth first search with recursion. - if it is an _include_ call - then
	 * the targetNamespace of the included schema is tested
	 * 
	 * @param rootNode
	 *            common route into the DFS
	 * @see #dfsForTags
	 * @see #dfsForAttributes
	 * @see #dfsForValues
	 * @see #dfsForDocumentation
	 **/

	public void analyseRootNode(Node rootNode, boolean includeCall, String filePath) throws Throwable {
		String includedNamespace = getDOMAttributeValue(rootNode, "targetNamespace");
		if (includedNamespace == null) {
			includedNamespace = "";
		}
		// An included schema is accepted only with the same target namespace. A missing one counts
		// as "", so an include without a namespace fits only a module without one.
		if ((!includeCall) || (targetNamespace.equals(includedNamespace))) {
			NodeLocationData locationData = createLocationData(rootNode);
			// dfsForTags must run first. It declares every definition and its automaton, and the
			// later passes fetch these through locateTagNode and cast the result. Only this pass
			// gets filePath, so listeners hear of each import, include and redefine tag once.
			dfsForTags(rootNode, rootNode, locationData, filePath);
			dfsForAttributes(rootNode, rootNode, locationData);
			dfsForValues(rootNode, rootNode, locationData);
			dfsForDocumentation(rootNode, rootNode, locationData);
		} else {
			System.out.println("TargetNamespace of included schema is incorrect - Aborting Include");
		}
	}

	/**
	 * Reads the default namespace and the form defaults of the schema root node.
	 */

	public static NodeLocationData createLocationData(Node rootNode) {
		if (rootNode == null) {
			return null;
		}

		String defaultNamespace = null;
		String form = null;

		// check for default namespace
		defaultNamespace = getDOMAttributeValue(rootNode, "xmlns");

		// check for default element form
		form = getDOMAttributeValue(rootNode, "elementFormDefault");
		// Only the literal "qualified" counts; a missing attribute or "unqualified" gives false.
		boolean elementFormDefault = ((form != null) && (form.equals("qualified")));

		// check for default attribute form
		form = getDOMAttributeValue(rootNode, "attributeFormDefault");
		boolean attributeFormDefault = ((form != null) && (form.equals("qualified")));

		return new NodeLocationData(defaultNamespace, elementFormDefault, attributeFormDefault, Helper
				.getSchemaReferencesFromNode(rootNode));
	}

	/**
	 * check for skipable tag
	 * 
	 * @return boolean state if tag is to be skipped
	 **/

	private boolean isTagToIgnore(Node node, String filePath) throws Throwable {
		String name = node.getNodeName();

		// Matching is by suffix, so "xs:import" matches too. The whole subtree is skipped in every
		// pass.
		if (name.endsWith("import") || name.endsWith("include") || name.endsWith("redefine")) {
			// Only dfsForTags passes filePath, so listeners are notified from that pass alone.
			if (filePath != null) {
				newModelAnnounce.notifyNewModel(this, filePath, name, node);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * check for skipable annoation tag (content)
	 * 
	 * @return boolean state if tag is to be skipped
	 **/

	private boolean isAnnotationNode(Node node) {
		String name = node.getNodeName();
		if (name.endsWith("annotation")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * removes the namespace prfix of a tag name (e.g. "xsd:element" --> "element");
	 * 
	 * @param nodeName
	 *            the name of the tag
	 * @return the name of the tag without prefix
	 **/

	private String removeSchemaPrefixFromNodeName(String nodeName) {
		// Only the part after the first colon is kept; with the colon at index 0 the name is
		// unchanged, so ":element" stays ":element".
		if (nodeName.indexOf(':') > 0)
			return nodeName.substring(nodeName.indexOf(':') + 1);

		return nodeName;
	}

	/**
	 * getAppInfoValues search the AppInfo Nodes and create a AppInfoData Object containing the informations (gotten in the
	 * XML) about the Schema Tag
	 **/

	private AppInfoData searchAppInfoNodeAndCreateAppInfoObject(Node n) {

		if (n.getNodeType() != Node.ELEMENT_NODE)
			return null;

		AppInfoData data = null;

		if (n.getNodeName().endsWith("appinfo")) {
			// This takes child index 1, the second DOM child; with whitespace between tags, index
			// 0 is a text node.
			if (n.getChildNodes().item(1) != null) {
				data = dfsForAppInfo(n.getChildNodes().item(1));
				return data;
			}
			return null;
		}
		NodeList childNodes = n.getChildNodes();
		AppInfoData temp;
		// The search is depth-first, and the first appinfo found below wins.
		for (int i = 0; i < childNodes.getLength(); i++) {
			temp = searchAppInfoNodeAndCreateAppInfoObject(childNodes.item(i));
			if (temp != null) {
				data = temp;
				break;
			}
		}
		return data;
	}

	/**
	 * creates the AppInfo structure for displaying the appInfo-information correct in the SchemaBrowser (DFS)
	 **/

	private AppInfoData dfsForAppInfo(Node n) {
		AppInfoData appInfoData = new AppInfoData();
		NodeList childNodes = n.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				AppInfoData temp = dfsForAppInfo(childNodes.item(i));
				if (temp != null)
					appInfoData.addChild(temp);
			}
		}

		if (n.getNodeType() == Node.ELEMENT_NODE) {
			// Text content is read only when the element has exactly one child node.
			if (n.getChildNodes().getLength() == 1 && n.getFirstChild().getNodeValue() != null) {
				appInfoData.setAppInfoElementContent(n.getFirstChild().getNodeValue().trim());
			}
			appInfoData.setAppInfoElementName(n.getNodeName());
			NamedNodeMap attributes = n.getAttributes();
			for (int j = 0; j < attributes.getLength(); j++) {
				appInfoData.addAttributeValuePair(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
			}
			return appInfoData;
		} else {
			// A non-element node gives an empty object, never null.
			return appInfoData;
		}
	}

	/**
	 * This method scans the 'element'-tags of a DOM tree and stores the information in the allTagNames map as SchemaXYNode
	 * objects - if it ecxcounters _import_ tags the new model listeners are notified ___ Precondition: - RootNode needs to
	 * be 'schema' and given to this method ___ Occurance: - is called by analyseRootNode()
	 * 
	 * @param node
	 *            currently executed node
	 * @param rootNode
	 *            just the _schema_ node
	 * @see #dfsForDocumentation - organizing the 'documentation' in the annoation tags
	 * @see #dfsForValues
	 * @see #dfsForAttributes - can be considered as a counterpart
	 **/

	private Object dfsForTags(Node node, Node rootNode, NodeLocationData locationData, String filePath) throws Throwable {
		// variables
		boolean global = (node.getParentNode() == rootNode);
		Vector childMachines = new Vector();
		String nodeName = node.getNodeName();
		nodeName = removeSchemaPrefixFromNodeName(nodeName);
		AutomatonNode elementNode = null;
		AutomatonNode typeNode = null;

		// Import,include,redefine nodes are ignored!
		if (isTagToIgnore(node, filePath)) {
			return null;
		}

		// step down the tree
		NodeList childNodes = node.getChildNodes();
		// Children are walked first, so a parent builds its automaton from finished child
		// automata.
		for (int i = 0; i < childNodes.getLength(); i++) {

			// is child a node

			if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				// put results to vectoer
				Object childMachine = dfsForTags(childNodes.item(i), rootNode, locationData, filePath);
				if (childMachine != null) {
					childMachines.add(childMachine);
				}

			}
		}

		if (nodeName != null) {

			// abstact types?
			boolean abs = ((getDOMAttributeValue(node, "abstract") != null) && getDOMAttributeValue(node, "abstract").equals(
					"true"));

			if (nodeName.endsWith("schema")) {
				// The root's automaton is a choice over the non-null machines returned by its
				// children.
				TagNodeSchema = new TagNode("schema", node, "definition", false, locationData);
				TagNodeSchema.setAutomaton(new ChoiceFA(childMachines));
			}

			// element definition?
			else if (nodeName.endsWith("element") || nodeName.endsWith("group")) {
				SchemaInfoTable infoTabel = getSchemaInfoTableByNodeType(nodeName);
				elementNode = (AutomatonNode) infoTabel.createLocalTagNode(node, global, locationData);
				// result with reference?
				if (elementNode.getRef() != null) {
					// When both counts are 1, which includes missing attributes, the referenced
					// automaton is used as is. Any other count wraps it in a SequenceFA that
					// carries minOccurs and maxOccurs.
					if ((getNumberAttribute(node, "minOccurs") == 1) && (getNumberAttribute(node, "maxOccurs") == 1)) {
						return ((AutomatonNode) locateReferencedTagNode(elementNode)).getAutomaton();
					} else {
						childMachines.clear();
						childMachines.add(((AutomatonNode) locateReferencedTagNode(elementNode)).getAutomaton());
						return new SequenceFA(childMachines, getNumberAttribute(node, "minOccurs"),
								getNumberAttribute(node, "maxOccurs"));
					}
				} else {

					elementNode.setUsage("definition");

					// define type according to element Node
					typeNode = (ComplexTypeNode) allTypeNames.createLocalTagNode(node, global, locationData);
					// A type attribute replaces any inline content with the automaton of the
					// referenced type.
					if (elementNode.getType() != null) {
						childMachines.clear();
						AutomatonNode tagTypeNode = (AutomatonNode) locateReferencedTagNode(typeNode);
						childMachines.add(tagTypeNode.getAutomaton());
					}

					// Empty content is passed on as null, not as an empty vector.
					if (childMachines.isEmpty())
						childMachines = null;

					// check for primitive type
					boolean typeIsNotPrimitiveOrEmpty = (elementNode.getType() == null) || (elementNode.getType().equals(""))
							|| (!isPrimitiveType(elementNode.getType()));

					// define new FA element
					AbstractMachine machine;
					// Elements get an ElementFA with their occurrence counts and the target
					// namespace; groups get a plain sequence of their content.
					if (nodeName.endsWith("element")) {
						machine = new ElementFA(elementNode.getUnqualifiedPartName(), childMachines, getNumberAttribute(node,
								"minOccurs"), getNumberAttribute(node, "maxOccurs"), targetNamespace, typeIsNotPrimitiveOrEmpty);
					} else {
						machine = new SequenceFA(childMachines);
					}
					infoTabel.declareDefiningUse(elementNode, machine, abs);

					if (nodeName.endsWith("element")) {
						// establish protocols of substitution groups
						((TagNode) elementNode).setAppInfo(searchAppInfoNodeAndCreateAppInfoObject(node));
						// Adds this element's automaton as an alternative to the automaton of its
						// substitution group head.
						if (((TagNode) elementNode).getSubstitutionGroup() != null) {
							AutomatonNode baseNode = locateBaseTypeNode("element", ((TagNode) elementNode)
									.getSubstitutionGroup(), node, global, locationData);
							((SubstitutionChoiceFA) baseNode.getAutomaton()).addChild((AbstractMachine) elementNode
									.getAutomaton());
						}
					}

					// Returns the automaton that declareDefiningUse stored on the node.
					return elementNode.getAutomaton();
				}
			}

			// extension/restriction query - import the plainType node
			else if (nodeName.endsWith("extension") || nodeName.endsWith("restriction")) {
				// is there a base type? temporarily save with data and type)
				baseType = getDOMAttributeValue(node, "base");
				// The base and the derivation kind wait in fields because the walk is post-order.
				// The enclosing complexType is visited after this node and stores both on its type
				// node.
				if ((baseType != null) && (!isPrimitiveType(baseType))) {
					typeNode = locateBaseTypeNode("complexType", baseType, node, global, locationData);

					if (nodeName.endsWith("extension")) {
						derivingType = "extension";
						Vector childTags = new Vector();
						// The extension's content is the base type's standard child followed by
						// the first own child machine only.
						if (((DerivedTypeFA) typeNode.getAutomaton()).getStandardChild() != null) {
							childTags.add(((DerivedTypeFA) typeNode.getAutomaton()).getStandardChild());
						}

						if (!childMachines.isEmpty()) {
							childTags.add(childMachines.get(0));
						}
						if (!childTags.isEmpty()) {
							return new SequenceFA(childTags);
						}
					} else // restriction
					{
						derivingType = "restriction";
						// A restriction's content is its own first child machine; nothing from the
						// base is added.
						if (!childMachines.isEmpty()) {
							return childMachines.get(0);
						}
					}
				}
			}

			// complexType query
			else if (nodeName.endsWith("complexContent") || nodeName.endsWith("simpleContent")
					|| nodeName.endsWith("complexType") || nodeName.endsWith("simpleType")) {
				// define type according to element Node
				typeNode = (ComplexTypeNode) allTypeNames.createLocalTagNode(node, "definition", global, locationData);
				// check for a global type
				if (typeNode.getUnqualifiedPartName() != null) {
					// A non-null name means a declared type. It goes into allTypeNames and returns
					// null, so named types never add to the parent's or the schema root's choice.
					// Only a named complexType gets a machine (its first child); other named kinds
					// get null.
					AbstractMachine machine = null;
					if (!childMachines.isEmpty() && nodeName.endsWith("complexType")) {
						machine = ((PlainFA) childMachines.get(0)).getYourself();
					}
					allTypeNames.declareDefiningUse(typeNode, machine, abs);
					// remember the pending base type at the type node

					if (baseType != null) {
						((ComplexTypeNode) typeNode).setBaseType(baseType);
						((ComplexTypeNode) typeNode).setDerivingType(derivingType);
						baseType = null;
						derivingType = null;
					}
					return null;
				}
				// An anonymous complexType or simpleType clears the pending base so it does not
				// carry over to a later named type. Anonymous content forwards its first child
				// machine upward.
				if (nodeName.endsWith("complexType") || nodeName.endsWith("simpleType")) {
					baseType = null;
					derivingType = null;
				}
				if (!childMachines.isEmpty()) {
					return childMachines.get(0);
				}
			}

			// automaton definitions
			else if (nodeName.endsWith("all")) {
				return new AllFA(childMachines, getNumberAttribute(node, "minOccurs"), getNumberAttribute(node, "maxOccurs"));
			} else if (nodeName.endsWith("sequence")) {
				return new SequenceFA(childMachines, getNumberAttribute(node, "minOccurs"), getNumberAttribute(node,
						"maxOccurs"));
			} else if (nodeName.endsWith("choice")) {
				return new ChoiceFA(childMachines, getNumberAttribute(node, "minOccurs"), getNumberAttribute(node,
						"maxOccurs"));
			}
		}
		return null;
	}

	/**
	 * This method scans the 'attribute'-tags of a DOM tree and stores the information in the allAttributeNames map as
	 * SchemaXYNode objects ___ Precondition: - RootNode needs to be 'schema' ___ Occurance: - is called by analyseRootNode()
	 * 
	 * @param node
	 *            currently executed node
	 * @param rootNode
	 *            just the _schema_ node
	 * @see #dfsForDocumentation
	 * @see #dfsForTags - counterpart to this
	 **/

	private Vector dfsForAttributes(Node node, Node rootNode, NodeLocationData locationData) throws Throwable {
		// variable declaration
		boolean global = (node.getParentNode() == rootNode);
		String nodeName = node.getNodeName();
		nodeName = removeSchemaPrefixFromNodeName(nodeName);
		AutomatonNode elementNode = null;
		AutomatonNode typeNode = null;

		// skip not wanted tags
		if (isTagToIgnore(node, null)) {
			return null;
		}

		// This node only collects the attribute vectors returned by the children.
		TagNode childNode = new TagNode();

		// step deeper
		NodeList childNodes = node.getChildNodes();

		for (int i = 0; i < childNodes.getLength(); i++) {

			// is child a Node
			if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {

				Vector currentChildNode = dfsForAttributes(childNodes.item(i), rootNode, locationData);
				// Results directly under the schema root are not collected, since global
				// attributes and groups are declared by name.
				if ((currentChildNode != null) && (!nodeName.endsWith("schema"))) {
					childNode.addAttribute(currentChildNode);
				}
			}
		}

		// node gives information?
		if (nodeName != null) {

			// attribute or attribute group?
			if (nodeName.startsWith("attribute")) {

				NodeWithAttributes attributeNode = (NodeWithAttributes) getSchemaInfoTableByNodeType(nodeName)
						.createLocalTagNode(node, global, locationData);
				// result with reference attribute.
				if (attributeNode.getRef() != null) {
					// A reference replaces everything collected so far with the resolved attribute
					// or group.
					childNode.getAttributeVector().clear();
					childNode.getAttributeVector().add(locateReferencedTagNode(attributeNode));
				}
				// not a reference..
				else {
					if (attributeNode.getUnqualifiedPartName() != null) {
						getSchemaInfoTableByNodeType(nodeName).declareDefiningUse(attributeNode, childNode, false);
						// set nameSpace for attributes, no namespace for attribute groups
						if (attributeNode instanceof AttributeGroupNode) {
							// A group keeps its nested attributes; a plain attribute gets the
							// module's target namespace.
							attributeNode.addAttribute(childNode.getAttributeVector());
						} else if (attributeNode instanceof AttributeNode) {
							((AttributeNode) attributeNode).setNameSpaceName(targetNamespace);
						}

						// After declaring, the parent receives only this node, not its nested
						// content.
						childNode.getAttributeVector().clear();
						childNode.getAttributeVector().add(attributeNode);
					}
				}

				return childNode.getAttributeVector();
			}
			// the element could have one or many attributes
			else if (nodeName.endsWith("element")) {

				elementNode = (AutomatonNode) allTagNames.createLocalTagNode(node, global, locationData);
				if (elementNode.getRef() == null) {
					// Only a named element without a type attribute puts the collected attributes
					// on its own automaton.
					if ((elementNode.getType() == null) && (elementNode.getUnqualifiedPartName() != null)) {
						elementNode = (AutomatonNode) locateTagNode("element", elementNode.getUnqualifiedPartName());
						((SubstitutionChoiceFA) elementNode.getAutomaton()).addAttribute(childNode.getAttributeVector());
					}
				}
				return null;
			} else if (nodeName.endsWith("complexType")) {

				typeNode = (AutomatonNode) allTypeNames.createLocalTagNode(node, global, locationData);
				// check for a global type
				if (typeNode.getUnqualifiedPartName() != null) {
					// A named type keeps its attributes; an anonymous one hands them to the
					// enclosing element.
					typeNode = (AutomatonNode) locateTagNode("complexType", typeNode.getUnqualifiedPartName());
					((DerivedTypeFA) typeNode.getAutomaton()).addAttribute(childNode.getAttributeVector());
					return null;
				} else {
					return childNode.getAttributeVector();
				}

			} else if (nodeName.endsWith("complexContent") || nodeName.endsWith("simpleContent")
					|| nodeName.endsWith("extension") || nodeName.endsWith("restriction")) {
				// Content and derivation nodes pass attributes up unchanged.
				return childNode.getAttributeVector();
			}
		}

		return null;
	}

	/**
	 * stores documentation (which are sub-nodes of annotation tags) stores this or the content if it is not a sub-node - at
	 * the SchemaXYNodes ___ Occurance: - is called by analyseRootNode()
	 * 
	 * @param node
	 *            currently executed node
	 * @param rootNode
	 *            just the _schema_ node
	 **/

	private String dfsForDocumentation(Node node, Node rootNode, NodeLocationData locationData) throws Throwable {
		// variable declaration
		boolean global = (node.getParentNode() == rootNode);
		String nodeName = node.getNodeName();
		nodeName = removeSchemaPrefixFromNodeName(nodeName);
		AutomatonNode elementNode = null;
		NodeWithAttributes attributeNode = null;

		// skip not wanted tags
		if (isTagToIgnore(node, null)) {
			return null;
		}

		// query annotation sub-nodes
		if (nodeName.startsWith("documentation")) {
			if (node.getFirstChild() == null) {
				return null;
			}
			// Only the first child's node value is taken, which is null when that child is an
			// element.
			return node.getFirstChild().getNodeValue();
		}

		// step deeper
		NodeList childNodes = node.getChildNodes();
		String currentDocumentation = null;
		// The loop stops at the first child that yields documentation, so later annotations are
		// ignored.
		for (int i = 0; (i < childNodes.getLength()) && (currentDocumentation == null); i++) {
			// is child a Node
			if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				currentDocumentation = dfsForDocumentation(childNodes.item(i), rootNode, locationData);
			}
		}

		if ((nodeName != null) && (currentDocumentation != null)) {

			if (nodeName.endsWith("annotation")) {
				return currentDocumentation;
			} else if (nodeName.endsWith("element")) {
				elementNode = (AutomatonNode) allTagNames.createLocalTagNode(node, global, locationData);
				// Only a named element without ref stores documentation, and it stores it on the
				// node declared under that name.
				if (elementNode.getRef() == null) {
					if (elementNode.getUnqualifiedPartName() != null) {
						elementNode = (AutomatonNode) locateTagNode("element", elementNode.getUnqualifiedPartName());
						((SubstitutionChoiceFA) elementNode.getAutomaton()).addDocu(currentDocumentation);
					}
				}
				return null;
			} else if (nodeName.equals("attribute")) {
				attributeNode = allAttributeNames.createLocalTagNode(node, global, locationData);
				if (attributeNode.getRef() == null) {
					if (attributeNode.getUnqualifiedPartName() != null) {
						attributeNode = (AttributeNode) locateTagNode("attribute", attributeNode.getUnqualifiedPartName());
						attributeNode.addDocu(currentDocumentation);
					}
				}
				return null;
			} else {
				// do nothing..
				return null;
			}
		}
		return null;
	}

	/**
	 * This method scans all enumeration values in the DOM and stores them as possible values at the named element and
	 * type nodes.
	 */

	private Vector dfsForValues(Node node, Node rootNode, NodeLocationData locationData) {
		// variable declaration
		boolean global = (node.getParentNode() == rootNode);
		String nodeName = node.getNodeName();
		ComplexTypeNode typeNode = null;
		TagNode elementNode = null;

		// skip namespace prefix
		nodeName = removeSchemaPrefixFromNodeName(nodeName);

		Vector allValues = new Vector();

		// step deeper
		NodeList childNodes = node.getChildNodes();

		for (int i = 0; i < childNodes.getLength(); i++) {
			// is child a Node?
			if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				Vector currentChildValues = dfsForValues(childNodes.item(i), rootNode, locationData);
				if (currentChildValues != null) {
					allValues.addAll(currentChildValues);
				}
			}
		}

		// Enumeration values flow up through restriction, simpleContent and anonymous types until
		// a named element or type stores them.
		if (nodeName.endsWith("element")) {

			// An empty collection returns before any node is created.
			if (allValues.size() == 0) {
				return null;
			}

			elementNode = (TagNode) allTagNames.createLocalTagNode(node, global, locationData);
			// Only a named element without ref or type keeps the values; any other element drops
			// them.
			if (elementNode.getRef() == null) {
				// check for a global element
				if ((elementNode.getType()) == null && (elementNode.getUnqualifiedPartName() != null)) {
					elementNode = (TagNode) locateTagNode("element", elementNode.getUnqualifiedPartName());
					elementNode.setPossibleValues(allValues);
				}
			}
			return null;

		}

		// upper found!
		else if (nodeName.endsWith("complexType") || nodeName.endsWith("simpleType")) {
			// nothing to store
			if (allValues.size() == 0) {
				return null;
			}
			typeNode = (ComplexTypeNode) allTypeNames.createLocalTagNode(node, global, locationData);
			// check for a global type
			if (typeNode.getUnqualifiedPartName() != null) {
				typeNode = (ComplexTypeNode) locateTagNode("complexType", typeNode.getUnqualifiedPartName());
				typeNode.setPossibleValues(allValues);
			} else {
				return allValues;
			}
			return null;
		} else if (nodeName.endsWith("restriction") || nodeName.endsWith("simpleContent")) {
			// forward all values
			return allValues;
		}
		// lowest element for storing
		else if (nodeName.endsWith("enumeration")) {
			// An enumeration without a value attribute contributes nothing.
			String value = getDOMAttributeValue(node, "value");
			if (value != null) {
				Vector values = new Vector();
				values.add(value);
				return values;
			}
		}

		return null;

	}

	/**
	 * Reads an occurrence attribute: 1 if missing, 10000 for "unbounded", otherwise the decimal value.
	 */

	private int getNumberAttribute(Node node, String attrName) {
		int number = 0;
		String numberString = getDOMAttributeValue(node, attrName);

		// A missing attribute means 1 and "unbounded" becomes 10000.
		if (numberString == null) {
			number = 1;
		} else {
			if (numberString.equals("unbounded")) {
				number = 10000;
			} else {
				char[] chars = numberString.toCharArray();
				// Decimal digits accumulate left to right: for "12", 0*10+1 = 1, then 1*10+2 = 12.
				for (int i = 0; i < chars.length; i++) {
					number = number * 10 + (int) chars[i] - (int) '0';
				}
				return number;
			}
		}
		return number;
	}

	/**
	 * @return the targetNamespace of the schema module
	 */

	public String getTargetNamespace() {
		return targetNamespace;
	}

	// --------------------------------------------------------------------------------
	// little helper methods
	// --------------------------------------------------------------------------------

	/**
	 * This static method gets a DOM Node and returns the value of the attribute specified by the attributeName
	 * 
	 * @param node
	 *            the DOM
	 * @param attributeName
	 *            which attribute is desired
	 * @return the attribute value
	 **/
	public static String getDOMAttributeValue(Node node, String attributeName) {
		// The node must be an element, because DOM returns null from getAttributes for other node
		// types.
		Node temp = node.getAttributes().getNamedItem(attributeName);
		if (temp == null) {
			return null;
		}
		return temp.getNodeValue();
	}

	/**
	 * Locates the declared node of a non-primitive base type, using a temporary node created from the DOM node.
	 */

	private AutomatonNode locateBaseTypeNode(String nodeType, String baseType, Node node, boolean global,
			NodeLocationData locationData) {
		// Gives null for a null or primitive base. The temporary node is built from the current
		// DOM node and renamed to the base name, so the reference resolves to the base declaration
		// and not to this node.
		AutomatonNode baseNode = null;

		// check also for primitive types
		if ((baseType != null) && (!isPrimitiveType(baseType))) {
			// create a temp baseType node
			baseNode = (ComplexTypeNode) getSchemaInfoTableByNodeType(nodeType).createLocalTagNode(node, global, locationData);
			// name the temp node to the pointed type name, because they are identical but it does not know at this point
			((ComplexTypeNode) baseNode).setName(baseType);
			// return the declared type
			baseNode = (AutomatonNode) locateReferencedTagNode(baseNode);
		}
		return baseNode;

	}

	/**
	 * Locates the declared node of a non-primitive base type, using a new temporary type node.
	 */

	private AutomatonNode locateBaseTypeNode(String nodeType, String baseType, NodeLocationData locationData) {
		// Used after parsing, when no DOM node is at hand; the temporary node carries only the
		// name and the location data.
		AutomatonNode baseNode = null;

		// check also for primitive types
		if ((baseType != null) && (!isPrimitiveType(baseType))) {
			// create a temp baseType node
			baseNode = new ComplexTypeNode(nodeType, baseType);
			baseNode.setLocationData(locationData);
			// return the declared type
			baseNode = (AutomatonNode) locateReferencedTagNode(baseNode);
		}
		return baseNode;

	}

	/**
	 * Flattens an attribute group recursively into its attribute nodes.
	 */

	private Vector resolveAllAttributeGroupNodes(AttributeGroupNode attNode) {
		Vector tempVector = new Vector();
		Vector groupAtts = attNode.getAttributeVector();

		for (int j = 0; j < groupAtts.size(); j++) {
			NodeWithAttributes childNode = (NodeWithAttributes) groupAtts.elementAt(j);

			// A wrapper is unwrapped first so that a referenced group is recognized as a group.
			// Nested groups are flattened recursively, keeping their order.
			if (childNode instanceof AttributeNodeWrapper)
				childNode = ((AttributeNodeWrapper) childNode).getYourselfAsAttributeNode();

			if (childNode instanceof AttributeGroupNode)
				tempVector.addAll(resolveAllAttributeGroupNodes((AttributeGroupNode) childNode));
			else
				tempVector.add(childNode);
		}
		return tempVector;
	}

	/**
	 * Replaces the attribute groups in the given vector by their attributes.
	 */

	private void convertAttributeGroupNodes(Vector baseAtts) {
		Vector tempVector = new Vector();
		NodeWithAttributes tempNode;
		for (int i = 0; i < baseAtts.size(); i++) {

			if (baseAtts.elementAt(i) instanceof AttributeNodeWrapper)
				tempNode = ((AttributeNodeWrapper) baseAtts.elementAt(i)).getYourselfAsAttributeNode();
			else
				tempNode = (NodeWithAttributes) baseAtts.elementAt(i);

			if (tempNode instanceof AttributeGroupNode)
				tempVector.addAll(resolveAllAttributeGroupNodes((AttributeGroupNode) tempNode));
			else
				tempVector.add(tempNode);
		}
		// The result is built in a separate vector and copied back, so the same Vector object
		// changes for everyone holding it. For example, [a, G(b, c), d] becomes [a, b, c, d].
		baseAtts.clear();
		baseAtts.addAll(tempVector);
	}

	/**
	 * Resolves the attribute groups of all types and elements into plain attributes.
	 */

	public void resolveAttributeGroups() {
		DerivedTypeFA automaton;
		Enumeration allData = allTypeNames.getAllData();
		ComplexTypeNode node;

		while (allData.hasMoreElements()) {
			node = (ComplexTypeNode) ((AutomatonNode) allData.nextElement()).getYourself();
			// Entries whose getYourself() is null are skipped.
			if (node != null) {
				automaton = (DerivedTypeFA) node.getAutomaton();
				convertAttributeGroupNodes(automaton.getAttributes());
			}
		}

		allData = allTagNames.getAllData();
		while (allData.hasMoreElements()) {

			ElementFA elementAutomaton = null;
			TagNode node2 = (TagNode) ((AutomatonNode) allData.nextElement()).getYourself();
			if (node2 != null) {
				// For an element, only the standard child's attributes are converted.
				elementAutomaton = ((SubstitutionChoiceFA) node2.getAutomaton()).getStandardChild();
			}
			if (elementAutomaton != null) {
				convertAttributeGroupNodes(elementAutomaton.getAttributes());
			}
		}
	}

	/**
	 * buildTypeHierarchy go recursively down to find the elementarily complexType with attributes of the own and all
	 * baseTypes pass from top level to bottom level the attributes and add them to node.. and at last to the children of
	 * this node
	 */

	public void buildTypeHierarchy(Node rootNode) {

		NodeLocationData locationData = createLocationData(rootNode);
		// atributes which have been considered so far
		Vector elementsConsideredSoFarForHierarchy = new Vector();
		// Two visited lists: one for linking types to their bases and one for merging attributes,
		// so each type passes each step once.
		Vector elementsConsideredSoFarForAttributes = new Vector();

		ComplexTypeNode node;
		Enumeration allData = allTypeNames.getAllData();
		while (allData.hasMoreElements()) {
			node = (ComplexTypeNode) ((AutomatonNode) allData.nextElement()).getYourself();
			if (node != null) {
				buildHierarchyForSingleNode(locationData, node, elementsConsideredSoFarForHierarchy,
						elementsConsideredSoFarForAttributes);
			}
		}
	}

	/**
	 * Links a type to its base type and merges the inherited attributes (extension) or the not prohibited ones
	 * (restriction). Each node is handled only once.
	 */

	private void buildHierarchyForSingleNode(NodeLocationData locationData, ComplexTypeNode node, Vector ecsfForHierarchy,
			Vector ecsfForAttributes) {

		ComplexTypeNode baseNode = null;

		if (ecsfForHierarchy.contains(node)) {
			return;
		}

		// The node is marked before recursing, so a base chain that leads back to this type ends.
		ecsfForHierarchy.add(node);

		// is there a base type?
		if (node.getBaseType() != null) {
			AutomatonNode tempNode = locateBaseTypeNode("complexType", node.getBaseType(), locationData);
			if (tempNode != null) {
				baseNode = (ComplexTypeNode) tempNode.getYourself();
				if (baseNode != null) {
					// The base is completed first, so an extension copies the attributes that the
					// base itself already inherited.
					buildHierarchyForSingleNode(locationData, baseNode, ecsfForHierarchy, ecsfForAttributes);
					buildHierarchyForAutomata(baseNode, node, locationData);
				}
			}
		}

		if (node.getDerivingType() != null) {

			// Without a resolved base, no attributes are merged.
			if (baseNode == null) {
				return;
			}
			if (ecsfForAttributes.contains(node)) {
				return;
			}

			// check for an extension use
			if (node.getDerivingType().equals("extension")) {
				// add to child vector
				((DerivedTypeFA) node.getAutomaton()).addAttribute(((DerivedTypeFA) baseNode.getAutomaton()).getAttributes());
			}

			// check for restriction
			if (node.getDerivingType().equals("restriction")) {

				// A restriction keeps its own attributes minus the prohibited ones, then adds the
				// base attributes it does not redeclare by name. Base [a, b, c] with restriction
				// [b prohibited, d] gives [d, a, c]. restAtts is the node's own vector and is
				// cleared only after resultAtts has been built from it.
				Vector restAtts = ((DerivedTypeFA) node.getAutomaton()).getAttributes();
				Vector baseAtts = ((DerivedTypeFA) baseNode.getAutomaton()).getAttributes();
				Vector resultAtts = new Vector();
				NodeWithAttributes temp;
				NodeWithAttributes restNode;

				// A restriction with no attributes of its own inherits all base attributes.
				if ((restAtts == null) || (restAtts.size() < 1)) {
					((DerivedTypeFA) node.getAutomaton()).addAttribute(baseAtts);
					return;
				}

				// find and erase prohibited Nodes
				for (int i = 0; i < restAtts.size(); i++) {
					restNode = (NodeWithAttributes) restAtts.elementAt(i);
					if (restNode instanceof AttributeNode) {
						if (!("prohibited".equals(((AttributeNode) restNode).getUse()))) {
							resultAtts.add(restNode);
						}
					} else {
						resultAtts.add(restNode);
					}
				}

				for (int i = 0; i < baseAtts.size(); i++) {

					boolean allreadyConsidered = false;
					temp = (NodeWithAttributes) baseAtts.elementAt(i);

					for (int j = 0; j < restAtts.size(); j++) {

						if (((NodeWithAttributes) restAtts.elementAt(j)).getNameAsItIs().equals(temp.getNameAsItIs())) {
							allreadyConsidered = true;
							continue;
						}
					}
					if (!allreadyConsidered) {
						resultAtts.add(temp);
					}
				}

				((DerivedTypeFA) node.getAutomaton()).getAttributes().clear();
				((DerivedTypeFA) node.getAutomaton()).addAttribute(resultAtts);
			}

			// Recorded so a later visit does not merge the base attributes again.
			ecsfForAttributes.add(node);
		}
	}

	/**
	 * Adds the automaton of the derived type as child to the automata of the base type and all its base types.
	 */

	private void buildHierarchyForAutomata(ComplexTypeNode baseNode, ComplexTypeNode derivedNode, NodeLocationData locationData) {
		AutomatonNode temp2;
		ComplexTypeNode baseNode2;

		// The derived type is recorded under this module's target namespace. A base that already
		// lists it is skipped, so each ancestor receives the derived automaton once before the
		// walk climbs to the base's own base.
		ScannedType type = new ScannedType(derivedNode.getUnqualifiedPartName());
		type.setNameSpaceName(this.targetNamespace);

		// check again if one node  sn't added to the FA more than once for one base type
		if ((baseNode == null) || (((DerivedTypeFA) baseNode.getAutomaton()).getDerivedNames(false)).contains(type)) {
			return;
		} else {
			((DerivedTypeFA) baseNode.getAutomaton()).addChild((DerivedTypeFA) derivedNode.getAutomaton(), type);

			// does the baseNode itself have a baseType??
			if (baseNode.getBaseType() == null) {
				return;
			}
			temp2 = locateBaseTypeNode("complexType", baseNode.getBaseType(), locationData);

			if (temp2 != null) {
				baseNode2 = (ComplexTypeNode) temp2.getYourself();
				if (baseNode2 != null) {
					buildHierarchyForAutomata(baseNode2, derivedNode, locationData);
				}
			}
		}
	}

	/**
	 * checks if type is a primitive xml schema type. It checks if the type ends with one entry in
	 * "primitive types/" from schema constants
	 * 
	 * @param type
	 *            type to check
	 * @return true if type is primtive
	 * @see SchemaConstantsI#ARRAY_PRIMITIVE_TYPES
	 */

	public static boolean isPrimitiveType(String type) {
		// A listed name T matches as "T" or with any prefix, as in "xsd:T"; "myT" does not match.
		// type must not be null.
		for (int i = 0; i < SchemaConstantsI.ARRAY_PRIMITIVE_TYPES.length; i++) {
			if (type.equals(SchemaConstantsI.ARRAY_PRIMITIVE_TYPES[i]) || type.endsWith(":" + SchemaConstantsI.ARRAY_PRIMITIVE_TYPES[i])) {
				return true;
			}
		}
		return false;
	}

	// -----------------------------------------------------------------------------------
	// -----------------------------------------------------------------------------------
	// NewModel-Announcement
	// -----------------------------------------------------------------------------------
	// -----------------------------------------------------------------------------------

	/**
	 * this is a little helper Class, managing the NewModelListeners
	 **/

	private class NewModelAnnouncer {
		private Vector listeners = new Vector();

		public NewModelAnnouncer() {

		}

		/**
		 * Adds a new listener. The Listener has to implement the interface NewModelListener
		 * 
		 * @see NewModelListener
		 * @param listener
		 *            the reference to a Listener-Class
		 **/

		public synchronized void addNewModelListener(NewModelListener listener) {
			listeners.addElement(listener);
		}

		/**
		 * Removes a listener (reference)
		 * 
		 * @param listener
		 *            the reference to a Listener-Class
		 **/

		public synchronized void removeNewModelListener(NewModelListener listener) {
			listeners.removeElement(listener);
		}

		/**
		 * Notify the listeners - announce that a new model should be inspected
		 * 
		 * @param source
		 *            the source of the announcement - will be forwarded to the listeners
		 * @param filePath
		 *            the path of the schema file - which file was found in this schema
		 * @param foundTag
		 *            the name of the found tag (including, import or redefine,...)
		 * @param node
		 *            the representation of this tag in the DOM
		 * @exception Throwable
		 *                potential Throwable from the listeners that is not an Exception
		 * @see NewModelEvent
		 * @see NewModelListener
		 **/

		protected void notifyNewModel(Object source, String filePath, String foundTag, Node node) throws Throwable {
			// make a copy (for safty thread)
			Vector listenersCopy;
			NewModelEvent e = new NewModelEvent(source, SchemaModel.getDOMAttributeValue(node, "namespace"),
					SchemaModel.getDOMAttributeValue(node, "schemaLocation"), filePath);
			synchronized (this) {
				// The list is copied under the lock so listeners can be added or removed while
				// events are sent.
				listenersCopy = (Vector) listeners.clone();
			}

			// now send the events
			for (int i = 0; i < listenersCopy.size(); i++) {
				// An Exception from one listener is printed and the remaining listeners still get
				// the event. Other Throwables propagate to the caller.
				try {

					if (foundTag.endsWith("include")) {
						((NewModelListener) listenersCopy.elementAt(i)).includeTagOccured(e);
					}

					if (foundTag.endsWith("import")) {
						((NewModelListener) listenersCopy.elementAt(i)).importTagOccured(e);
						// This runs inside the listener loop: one reference per listener, and none
						// when no listener is registered. The prefix list starts empty.
						importedSchemaReferences.add(new SchemaReference(e.getNamespace(), new Vector(), e.getSchemaLocation()));
					}

					if (foundTag.endsWith("redefine")) {
						((NewModelListener) listenersCopy.elementAt(i)).redefineTagOccured(e);
					}

				}

				catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}

	}

	private NewModelAnnouncer newModelAnnounce = new NewModelAnnouncer();

	/**
	 * Adds a new NewModelListener - it is notified about import, include and redefine tags
	 * 
	 * @param listener
	 *            the listener reference
	 * @see NewModelListener
	 **/
	public void addNewModelListener(NewModelListener listener) {
		newModelAnnounce.addNewModelListener(listener);
	}

	/**
	 * Removes a NewModelListener
	 * 
	 * @param listener
	 *            the listener reference
	 * @see NewModelListener
	 **/
	public void removeNewModelListener(NewModelListener listener) {
		newModelAnnounce.removeNewModelListener(listener);
	}
}
