package com.dranero.util.xml.schema.model;

import com.dranero.util.insight.exceptions.ContextInsufficientException;
import com.dranero.util.insight.exceptions.NoElementsPossibleException;
import com.dranero.util.insight.interfaces.DisplayableObjectI;
import com.dranero.util.insight.interfaces.PossibleElementsCalculatorI;
import com.dranero.util.insight.interfaces.PossibleElementsRequestI;
import com.dranero.util.insight.interfaces.SearchTargetI;
import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;
import com.dranero.util.xml.DOMAccess;
import com.dranero.util.xml.schema.model.appinfo.AppInfoData;
import com.dranero.util.xml.schema.model.dispatchers.DomModifierI;
import com.dranero.util.xml.schema.model.dispatchers.JspDispatcher;
import com.dranero.util.xml.schema.model.dispatchers.XmlDispatcher;
import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.elements.ResultTag;
import com.dranero.util.xml.schema.model.elements.ScannedAttribute;
import com.dranero.util.xml.schema.model.elements.ScannedElement;
import com.dranero.util.xml.schema.model.elements.ScannedTag;
import com.dranero.util.xml.schema.model.elements.ScannedType;
import com.dranero.util.xml.schema.model.finiteAutomata.AbstractMachine;
import com.dranero.util.xml.schema.model.finiteAutomata.SimulationControl;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlPossibleAttributesRequest;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlPossibleElementRequest;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlPossibleTagsRequest;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlPossibleValuesRequest;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlTarget;
import com.dranero.util.xml.schema.model.nodes.AttributeNode;
import com.dranero.util.xml.schema.model.nodes.AutomatonNode;
import com.dranero.util.xml.schema.model.nodes.ComplexTypeNode;
import com.dranero.util.xml.schema.model.nodes.NodeNotExistingException;
import com.dranero.util.xml.schema.model.nodes.NodeNotUniqueException;
import com.dranero.util.xml.schema.model.nodes.NodeWithAttributes;
import com.dranero.util.xml.schema.model.nodes.PlainNode;
import com.dranero.util.xml.schema.model.nodes.TagNode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The GlobalSchemaModel is the central class of the
 * api.
 * Currently, the model has the possibility to store
 * several different SchemaModels using the
 * targetnamespace as index
 * The global model can also store representations of
 * elements as tags. They contain schematic informations
 * as well as contextual informations as type or parent element.
 * <p>The global model controls the whole process of invoking adequate representations
 * of references of imported schemas. That means, it dispatches on the parsing and  the dynamical
 * generation of the proper schema models of imported schemas and the storage/management
 * of all generated schema models
 * The global model can also return list of possible completion expressions (element names)
 * for a given input context.
 */


public class GlobalSchemaModel implements NewModelListener,
		PossibleElementsCalculatorI {

	private Vector schemaReferenceList;
	private UrlSchemaMapper urlSchemaMapper;
	private DomModifierI modifier;
	/**
	 * One model can be stored here under several namespaces, e.g. an include, or a reused
	 * location.
	 */
	private Hashtable schemaModelsByNamespaceName;
	/**
	 * Keyed by absolute location. Entries are only dropped by reScanKnownModels, which replaces
	 * the whole table.
	 */
	private Hashtable schemaModelsByLocation;

	/** No bracket is added. */
	public static final int BRACKET_TYPE_NONE = 0;
	/** Simple bracket: "&lt;" on the left, "&gt;" on the right. */
	public static final int BRACKET_TYPE_SIMPLE = 1;
	/** Closing bracket: "&lt;/" on the left, "/&gt;" on the right. */
	public static final int BRACKET_TYPE_CLOSING = 2;
	private NamespacePrefixMapper nsPrefixMapper;
	private EntityResolver resolver;

	private static TracerI tracer = TracingManager.getTracer(GlobalSchemaModel.class);

	/**
	 * Constructs a <code>GlobalSchemaModel</code> - object.
	 *<p>The attribute schemaReferenceList is used to store all schemaReferences,
	 * also the imported or included ones.
	 *<p>The attribute urlSchemaMapper specifies the mapping between
	 * the URL part of the targetnamespace and the location, e.g.
	 * http://www.w3.org/1999/XSL/Transform  => d:\schemas\xsl.xsd
	 *<p>
	 * schemaModelsByNamespaceName is one central attribute of
	 * the global schema model. Here, all generated alias already
	 * parsed schemas are stored, indexed by their namespaceName
	 *<p>
	 * schemaModelsByLocation is also very important. Here, all
	 * generated models receive their physical location in the
	 * filesystem as key. This information is needed to identify
	 * a model and parse it if necessary.
	 * @param resolver EntityResolver
	 */
	public GlobalSchemaModel(EntityResolver resolver) {
		schemaReferenceList = new Vector();
		urlSchemaMapper = new UrlSchemaMapper();
		schemaModelsByNamespaceName = new Hashtable();
		schemaModelsByLocation = new Hashtable();
		nsPrefixMapper = new NamespacePrefixMapper();
		this.resolver = resolver;
	}

	/**
	 * This method adjusts the current set of imported schemas according
	 * the passed set of schema references.
	 * The argument file represents the starting point of the schema hierarchy.
	 * The following algorithm will be performed to add all schemas imported
	 * or included:
	 *<ul>
	 *<li> If the file contains an import element, the new model will be generated (if this
	 * isn't done yet) ; the hashtables <code>schemaModelsByNamespaceName</code> and
	 * <code>schemaModelsByLocation</code> will be updated if necessary
	 *<li> if the file contains an include element, the can be a overlapping namespace
	 * in the already generated model. To merge the entries to create one unique model
	 * work on the one created for the parent file.
	 *</ul>
	 * <p> The schema references of the file itself will be added to the stored schema
	 *     references, in addition, analog all imported, not yet handled namespaces will
	 *     be added also. This allows also to let schemas know from imported schemas elements
	 *     contained in the handled namespaces.
	 *<p>After treatment of the schemas the <code>NamespacePrefixMapper</code>
	 *   is rebuilt based on the schema references set by user and
	 *   all newly discovered namespaces. This is very important for
	 *   the correct location and generation of the models!
	 *<p>All previous stored schema model references can become
	 *   obsolete, e.g. by changing a big project with many different schemas
	 *   to a small project. The schemas stored in the
	 *   hashtables, but not longer needed will be deleted.
	 *   @param fileName String
	 *   @param schemaReferenceList Vector
	 *   @throws Throwable
	 */
	public void adjustSchemaReferences(String fileName,
			Vector schemaReferenceList) throws Throwable {
		String filePath = getFilePathByFileName(fileName);

		// A file name with no separator has no directory part, and relative schema locations could
		// not be resolved against it.
		if (filePath == null) {
			throw new Throwable("Wrong file location specified");
		}

		if ((schemaReferenceList != null) && (schemaReferenceList.size() != 0)) {
			boolean shouldAdd = false;

			for (int i = 0; i < schemaReferenceList.size(); i++) {

				// we have found a new namespace in our ist
				// now we check, whether the standalone model
				// for this model already exists,
				// if yes, we only have to put the same model reference
				// into our map, if no, generate model with discovered
				// schema location and of course, put it into our hashtable
				// obsolete mappings in the hashtable will be deleted at the end of the
				// process; new NamespacePrefixMapper will be generated.

				// create obligatory variables
				String namespaceName = ((SchemaReference) schemaReferenceList
						.elementAt(i)).getNamespaceName();
				String location = ((SchemaReference) schemaReferenceList
						.elementAt(i)).getLocation();

				// check, whether the current namespaceName has
				// already a base model
				for (int j = 0; j < this.schemaReferenceList.size(); j++) {

					if (namespaceName
							.equals(((SchemaReference) this.schemaReferenceList
									.elementAt(j)).getNamespaceName())) {
						shouldAdd = true;
					}
				}

				// A reference without a location has no model generated. Only its namespace takes
				// part in the prefix mapper and the removal check below.
				if (location != null) {
					String curLoc = getAbsoluteLocation(filePath, location);

					// for JSP sources the location serves as namespace name
					if (modifier instanceof JspDispatcher) {
						namespaceName = curLoc;
						((SchemaReference) schemaReferenceList
								.elementAt(i)).setNamespaceName(namespaceName);
					}

					// An already parsed location is reused under this namespace without parsing it
					// again.
					if ((shouldAdd == false)
							&& (schemaModelsByLocation.containsKey(curLoc))) {
						schemaModelsByNamespaceName.put(namespaceName,
								schemaModelsByLocation.get(curLoc));
					} else {
						// FIXME: in case of wrong namespaces we have
						// no error processing. Due to the namespace search
						// first pass we exclude here the possibility
						// of doubled namespace names - meaning of namespace
						try {
							this.generateModel(curLoc, namespaceName);
						} catch (TargetNamespaceMismatchException tnme) {
							tracer.warning("", tnme);
						}
					}

				}

				// Include case: maybe some import elements occured -
				// those namespaces which now maybe appear for the first time
				// must be added. We have to find the model associated with
				// the include location and copy import schemamodelreferences
				// to the current schemareferencelist
				if (location != null) {
					// Locations are resolved against the same file path as above, so this finds
					// the model generated or reused in this pass. Its imports are appended to the
					// list being iterated. Since the loop re-reads size() on each pass, those
					// appended references are handled later in this same loop, which makes imports
					// reach through includes.
					SchemaModel sc = (SchemaModel) schemaModelsByLocation
							.get(getAbsoluteLocation(filePath, location));

					if (sc != null) {
						addSchemaReferenceIfNotExists(schemaReferenceList,
								sc.getImportedSchemaReferences());
					}
				}
			} // end of iteration over schemaReference list

			// let's adjust the mapper (rebuild)
			nsPrefixMapper = new NamespacePrefixMapper(schemaReferenceList);

			// now we have to delete obsolete models from our reference list
			// there are maybe some references to models which are not longer
			// needed ones
			boolean shouldRemove = false;

			// shouldRemove being true means the namespace is still referenced. Unreferenced
			// namespaces leave only schemaModelsByNamespaceName. Their models stay in
			// schemaModelsByLocation and are reused if the location appears again.
			for (int i = 0; i < this.schemaReferenceList.size(); i++) {

				String curNamespace = ((SchemaReference) this.schemaReferenceList
						.elementAt(i)).getNamespaceName();

				shouldRemove = false;

				for (int j = 0; j < schemaReferenceList.size(); j++) {

					if (curNamespace
							.equals(((SchemaReference) schemaReferenceList
									.elementAt(j)).getNamespaceName())) {
						shouldRemove = true;
					}
				}

				if (shouldRemove == false) {

					// no schemaRef for this file used anymore:
					// - delete from hashtable
					schemaModelsByNamespaceName.remove(curNamespace);
				}
			}

			// The caller's Vector is adopted as is, so later changes the caller makes to it reach
			// this model.
			this.schemaReferenceList = schemaReferenceList;
		} else {
			// no information about imports are provided
			// would be quite strange, for a schema, as it
			// describes already by nature the namespace itself

			schemaModelsByNamespaceName.clear();
			nsPrefixMapper = new NamespacePrefixMapper();
			tracer.warning("No schema references specified in the source");
		}

	}

	// get the real path to the current file to be able to determine
	// relative locations
	private String getFilePathByFileName(String curFileName) {

		String path = null;

		// The returned path keeps the trailing separator, e.g. "C:\a\b.xsd" gives "C:\a\". It is
		// null when the name has neither separator.
		if (curFileName.indexOf("\\") > -1) {
			path = curFileName.substring(0, curFileName.lastIndexOf("\\") + 1);
		} else if (curFileName.indexOf("/") > -1) {
			path = curFileName.substring(0, curFileName.lastIndexOf("/") + 1);
		}

		return path;
	}

	// determines the absolute location of a file relative to a
	// baselocation
	private String getAbsoluteLocation(String basePath, String relLoc) {
		String absLoc;

		int lastIndex;
		int dotsIndex;
		String sub;

		// A colon (drive letter or URL scheme) or a leading slash marks the location as absolute;
		// it is taken unchanged.
		if (relLoc.indexOf(":") > -1 || relLoc.startsWith("/")) {
			absLoc = relLoc; // we are already at absolute location
		} else {
			absLoc = basePath + relLoc;

			// the current handled file reference was a relative path,
			// which we should evaluate (../../xyz.xsd)
			while (absLoc.indexOf("..") > -1) {

				dotsIndex = absLoc.indexOf("..");
				sub = absLoc.substring(0, dotsIndex - 1);

				// A backslash is looked for first, so Windows paths win when both separator kinds
				// occur.
				lastIndex = sub.lastIndexOf("\\");

				if (lastIndex == -1) {

					lastIndex = sub.lastIndexOf("/");
					if (lastIndex == -1) {
						// we have a syntax error in the file name
						break;
					}
				}
				absLoc = absLoc.substring(0, lastIndex)
						+ absLoc.substring(dotsIndex + 2, absLoc.length());

			}
		}
		return absLoc;
	}

	// inserts schemaRefs from second list (localList) into first list (targetlist)
	// if not yet in 
	private void addSchemaReferenceIfNotExists(Vector targetList,
			Vector localList) {

		for (int i = 0; i < localList.size(); i++) {
			boolean shouldAdd = true;
			SchemaReference ref = (SchemaReference) localList.elementAt(i);

			for (int j = 0; j < targetList.size(); j++) {

				if (ref.getNamespaceName().equals(((SchemaReference) targetList
						.elementAt(j)).getNamespaceName())) {
					shouldAdd = false;
				}
			}

			if (shouldAdd) {
				targetList.add(ref);
			}
		}

	}

	private Node parseSchemaFile(Document parsedDocument, String location) throws Throwable
		{
		Node rootNode = null;
		rootNode = parsedDocument.getDocumentElement();
		if (modifier instanceof XmlDispatcher) {

			// correction is only applied to foreign models
			String defaultPrefix = null;

			// For XML documents, the first prefix declared in the schema for its own
			// targetNamespace is passed to the modifier as the default prefix; null if there is
			// none.
			Vector e = SchemaModel.createLocationData(rootNode).getPrefixByNamespace(
					SchemaModel.getDOMAttributeValue(rootNode, "targetNamespace"), "element");
			if (e != null && e.size() > 0) {
				defaultPrefix = (String) e.elementAt(0);
			}
			rootNode = modifier.modifyDom(parsedDocument, defaultPrefix);
		}
		// For JSP the location is passed to the modifier instead of a prefix. For any other
		// dispatcher the plain document element is returned.
		if (modifier instanceof JspDispatcher) {
			rootNode = modifier.modifyDom(parsedDocument, location);
		}

		return rootNode;
	}

	private Node parseSchemaFile(InputSource inputSource) throws Throwable
		{

			Document parsedDocument;
			Node theNode;

			// A missing input source yields no root node, which generateModel reports as "Model
			// could not be generated".
			if (inputSource == null) {
				return null;
			}

			parsedDocument = DOMAccess.getDOMParser().parse(inputSource, true);

			theNode = parseSchemaFile(parsedDocument, inputSource.toString());
			return theNode;

	}


	private Node parseSchemaFile(String schemaFileLocation) throws Throwable
		{

			Document parsedDocument;
			Node theNode;

			parsedDocument = DOMAccess.getDOMParser().parse(schemaFileLocation,
					true);

			theNode = parseSchemaFile(parsedDocument, schemaFileLocation);

			return theNode;

	}

	/**
	 * @param tagType String
	 * @param nameSpaceName String
	 * @param tagName String
	 * @param schemaOnly boolean
	 * @return NodeWithAttributes
	 */
	public NodeWithAttributes locateReferencedTagNode(String tagType,
			String nameSpaceName, String tagName, boolean schemaOnly) {

		NodeWithAttributes theNode = null;

		// get the model associated with the namespace

		SchemaModel subModel = (SchemaModel) schemaModelsByNamespaceName
				.get(nameSpaceName);

		// An unknown namespace gets an empty SchemaModel, and it stays cached under that
		// namespace, so later lookups also hit the empty model. It is not put into
		// schemaModelsByLocation.
		if (subModel == null) {
			// if this is the situation, we have a reference,
			// which was resolved to the own model...
			// we will build an empty SchemaModel to satisfy
			// the decision process
			subModel = new SchemaModel(this, null);
			schemaModelsByNamespaceName.put(nameSpaceName, subModel);

		}

		if (schemaOnly) {
			theNode = subModel.locateTagNode(tagType, tagName);
		} else {
			theNode = subModel.locateReferencedTagNode(tagType, tagName);

		}

		return theNode;
	}

	/**
	 * FIXME: no error processing - currently
	 */
	public void reScanKnownModels(String fileName) {

		// The old list is copied before clearing, because adjustSchemaReferences compares against
		// this.schemaReferenceList. With that list now empty, nothing is removed, and every
		// location is parsed again because the location cache was replaced.
		Vector tmp = (Vector) schemaReferenceList.clone();

		schemaModelsByLocation = new Hashtable();
		schemaReferenceList = new Vector();

		// FIXME: errors are not collected
		try {
			adjustSchemaReferences(fileName, tmp);
		} catch (Throwable t) {
			t.printStackTrace();
		}

	}

	private PlainNode getNodeByScannedTag(ScannedTag curTag, String nodeType)
		throws NodeNotUniqueException, NodeNotExistingException {

		String nameSpaceName = null;

		// case that the tag is not qualfied at all, and has therefore no
		// prefix
		// if prefix is present, it has first to be converted to namespace
		// and then the search can start

		NodeWithAttributes aNode = null;

		// Qualified tags resolve their prefix through the mapper. Unqualified tags use the default
		// namespace when one is declared.
		if (curTag.isQualified()) {
			nameSpaceName = nsPrefixMapper.getNamespaceByPrefix(curTag
					.getNameSpacePrefix(), "element");
		} else {
			if (nsPrefixMapper.getDefaultNamespace() != null) {
				nameSpaceName = nsPrefixMapper.getDefaultNamespace();
			}
		}

		// FIXME: we return null if prefix could not be found ...
		// terrible solution

		if ((curTag.getNameSpacePrefix() != null)
				&& (curTag.getNameSpacePrefix().length() > 0)
				&& (nameSpaceName == null)) {
			return null;
		}

		// if no prefix is present, either a referenced element
		// lies in the default namespace, or it lies in one
		// of the referenced namespaces, but comes without any
		// prefix...if it lies in the default one, the
		// search must be performed only in the default namespace

		// WARNING - this works ONLY, if the USER has been
		//           associated already the NODE Type to the node
		//           in question. it is due to the associated model


		if (nameSpaceName == null) {
			// we have an unqualified tag

			// we have to iterate over all possible models
			// and check for the unqualified name, whether it occurs
			// in only one specific; if more occurrence, throw exception
			// if zero occurrences: exception, too
			// if exactly one occurrence, get the namespace name back and handle
			// over to special processing
			int count = 0;
			SchemaModel subModel = null;
			String curNameSpaceName = null;


			for (int i = 0; i < schemaReferenceList.size(); i++) {

				curNameSpaceName = ((SchemaReference) schemaReferenceList
						.elementAt(i)).getNamespaceName();

				subModel = (SchemaModel) schemaModelsByNamespaceName
						.get(curNameSpaceName);
				if (subModel != null) {
					AutomatonNode uNode = null;
					uNode = (AutomatonNode)subModel.locateTagNode(nodeType, curTag
							.getUnQualifiedName());

					// if elem is not null, we store the namespaceName
					if (uNode != null) {
						nameSpaceName = curNameSpaceName;
						aNode = uNode;
						count++;
					}
				}
			}

			// The ambiguity check comes first, so two hits raise NodeNotUniqueException, never
			// NodeNotExistingException.
			if ((count > 1) || ((aNode != null) && (aNode.isAmbiguous()))) {
				// more than one found
				throw new NodeNotUniqueException();
			} else if (count == 0) {
				// nothing found
				throw new NodeNotExistingException();
			}

		} else {

			// we can now search in an upcoming list
			SchemaModel subModel = (SchemaModel) schemaModelsByNamespaceName
					.get(nameSpaceName);

			if (subModel == null) {
				throw new NodeNotExistingException();
			}

			aNode = (TagNode)subModel.locateTagNode(nodeType, curTag
					.getUnQualifiedName());
			if (aNode == null) {
				throw new NodeNotExistingException();
			}

			else if (aNode.isAmbiguous()) {
				throw new NodeNotUniqueException();
			}
		}


		// After having the schemoLocation ...or not(!!),
		// we now put the namespacename back again to the scannedTag

		curTag.setNameSpaceName(nameSpaceName);
		return aNode;
	}

	/**
	 * This method is used to verify the possible ambgiousity of a user
	 * entered name for an element or attribute. We have either no
	 * prefix e.g. cs:aaa or a prefixed name. In the former case, there
	 * can be ambiguity between two imported namespaces, which of course
	 * is undecidable!
	 *<p>For this we determine the namespace name and compare with the
	 * given, passed namespace in the argument
	 * @param uniqueName String
	 * @param targetNameSpaceName String
	 * @return boolean
	 */
	public boolean checkNameInNameSpace(String uniqueName,
			String targetNameSpaceName) {

		ScannedElement se = new ScannedTag(uniqueName, false);

		if (nsPrefixMapper.getNamespaceByPrefix(se.getNameSpacePrefix(),
			"element").equals(targetNameSpaceName)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * @param elementName String
	 * @param unqualifiedName String
	 * @return Vector
	 * @throws NodeNotUniqueException
	 * @throws NodeNotExistingException
	 */
	public Vector getTypeHierarchyForAttribute(String elementName,
			String unqualifiedName) throws NodeNotUniqueException,
			NodeNotExistingException {

		AttributeNode attr = null;
		ScannedTag tmpTag = new ScannedTag(elementName, false);

		// FIXME: not properly checked
		tmpTag.setParent();

		InputWord tmpInputWord = new InputWord();

		tmpInputWord.add(tmpTag);
		// The element alone forms a one-tag input word. Its attributes come back as
		// AttributeNodes, with prohibited ones removed.
		Vector tmp = getPossibleAttributesByInputWord(tmpInputWord, false, true);

		for (int i = 0; i < tmp.size(); i++) {
			// endsWith lets a prefixed name such as "xsi:type" match an attribute whose name as it
			// is is "type"; the first match wins.
			if (unqualifiedName.endsWith(((AttributeNode) tmp.elementAt(i))
					.getNameAsItIs())) {
				attr = ((AttributeNode) tmp.elementAt(i));
				break;
			}
		}

		// now get the Hierarchy back

		if (attr != null) {
			Vector hierarchy = getTypeHierarchyForAttribute(attr);
			Vector vals = new Vector(hierarchy.size());
			Vector retval;
			for (int i = 0; i < hierarchy.size(); i++) {
				ScannedType curType = ScannedType.class
						.cast(hierarchy.elementAt(i));
				retval = nsPrefixMapper.getPrefixByNamespace(curType
						.getNameSpaceName(), "complexType");
				// A type whose namespace has no "complexType" prefix is left out, so the result
				// can be shorter than the hierarchy. It is null when no attribute matches.
				if (retval != null && retval.size() > 0) {
					curType.setNamespacePrefix((String) retval.elementAt(0));
					vals.add(curType.getQualifiedName());
				}
			}

			return vals;
		} else {
			return null;
		}

	}

	private Vector getTypeHierarchyForAttribute(AttributeNode anAttribute) {

		// The first entry is always the attribute's own type, even when that type is not a known
		// complex type.
		String type = anAttribute.getType();
		ScannedElement tmp = new ScannedType(type);

		tmp.setNameSpaceName(anAttribute.getNameSpaceName(tmp
				.getNameSpacePrefix()));

		String typeHierarchy;
		ComplexTypeNode aNode;
		Vector hierarchy = new Vector();

		hierarchy.add(tmp);
		typeHierarchy = null;

		// Base types are followed through schema-only complexType lookups. Each base type's prefix
		// is resolved against the node that declared it. The chain ends at a type that is not
		// found or has no base.
		while ((type != null) && (type.length() > 0)) {

			aNode = (ComplexTypeNode) this.locateReferencedTagNode("complexType", tmp.getNameSpaceName(), tmp
					.getUnQualifiedName(), true);

			if (aNode != null) {
				type = aNode.getBaseType();
				if (type != null) {
					typeHierarchy = type;
					tmp = new ScannedType(typeHierarchy);
					tmp.setNameSpaceName(aNode.getNameSpaceName(tmp
							.getNameSpacePrefix()));

					hierarchy.add(tmp);
				} else {
					typeHierarchy = null;
				}

			} else {
				type = null;
			}
		}

		return hierarchy;

	}

	/**
	 * @param curTag ScannedTag
	 * @return AppInfoData
	 */
	public AppInfoData getAppInfoData(ScannedTag curTag) {
		// verify first, wether we can find the element in the
		// global model

		TagNode n = null;
		// Lookup failures are logged and reported as null app info.
		try {
			n = (TagNode) getNodeByScannedTag(curTag, "element");
		}
		catch (Exception ex) {
			tracer.warning("", ex);
		}

		return (n != null) ? n.getAppInfo() : null;

	}

	// This type relevant information will be computed on the fly
	// in the context of an opening tag.
	private void analyseScannedTagForDerivedTypes(ScannedTag tagToAnalyse) {
		Vector v = tagToAnalyse.getAttributes();
		String nSpace;

		// Only the first xsi:type attribute counts. Its prefix is resolved with the "complexType"
		// mapping and stored as the tag's derived type.
		for (int i = 0; i < v.size(); i++) {
			if (isTypeAttributeInSchemaInstanceNS((ScannedAttribute) v
					.elementAt(i))) {
				ScannedType sType = new ScannedType(
						((ScannedAttribute) v.elementAt(i)).getValue());

				// the unqualified name of the type must be resolved
				// to a namespace, how ever, this must be done on
				// the basis of prefix exclusively of the namespace
				// or ... default namespace
				nSpace = (String)nsPrefixMapper.getNamespaceByPrefix(sType
						.getNameSpacePrefix(), "complexType");

				sType.setNameSpaceName(nSpace);
				tagToAnalyse.setDerivedType(sType);
				return;

			}
		}

	}

	/**
	 * @param anObject Object
	 */
	public void setDispatcher(Object anObject) {
		modifier = (DomModifierI) anObject;
	}


	private Vector getPossibleValuesByInputWordAndAttributeName(
			InputWord theWord, String attributeName) throws NodeNotUniqueException,
			NodeNotExistingException {

		// FIXME: after, for example <ps:cat> entry, no valid
		// attributes can be computed, the insight mechanism tells
		// us there are no possible values....

		Vector tmp = getPossibleAttributesByInputWord(theWord, false, true);

		if (tmp == null || tmp.size() < 1) {
			return null;
		}

		boolean isDefaultInstance = false;
		String typeSpecifier;

		// we distinguish two cases, namely prefixed
		// or non-prefixed attribute
		// if we deal with a prefixed attribute,
		// we can find the values only for
		// named attributes


		if (attributeName.indexOf(':') > -1) {

			String namespaceDef;

			// here we have the interesting case:
			// there may be indistinguishable attributes

			typeSpecifier = attributeName.substring(0, attributeName.indexOf(':'));
			namespaceDef = nsPrefixMapper.getNamespaceByPrefix(typeSpecifier, "attribute");

			if ("http://www.w3.org/2001/XMLSchema-instance".equals(
					namespaceDef) &&
					attributeName.substring(attributeName
					.indexOf(':') + 1, attributeName.length()).equals("type")) {

				isDefaultInstance = true;
			}

			// we have deal with a prefixed attribute
			// name, so the prefix of the attribute
			// should be resolved
			// then, the attribute names must be compared
			// with the namespace and the name...

			// FIXME: first loop is used to compare the fully qualifed
			// attributes provided by the scheme ( attributeFormDefault="qualified"
			// for example

			for (int i = 0; i < tmp.size(); i++) {

				if (((AttributeNode) tmp.elementAt(i))
						.IsToBequalified()) {
					Vector vec = nsPrefixMapper.getPrefixByNamespace(((AttributeNode) tmp.elementAt(i))
							.getNameSpaceName(), "attribute");

					if (vec != null) {
						for (int j = 0; j < vec.size(); j++) {

							if (attributeName.equals((String) vec
									.elementAt(j) + ':' +
													 ((AttributeNode) tmp
													 .elementAt(i)).getNameAsItIs())) {
								// xsi:type values were already prefixed by
								// getPossibleAttributesByInputWord and are returned directly.
								// Other attributes get their values from their type.
								if (isDefaultInstance == false) {
									return resolveUserDefinedValuesForAttributes((AttributeNode) tmp
											.
											elementAt(i));
								} else {
									return (((AttributeNode) tmp
											.elementAt(i)).getValues());
								}
							}
						}
					}
				}
			}

		} else {

			// if we have no prefix (or prefixing should be ignored)
			// the name becomes the input

			for (int i = 0; i < tmp.size(); i++) {

				if ((attributeName.equals(((AttributeNode) tmp.elementAt(i))
						.getNameAsItIs()))) {

					// A fixed value is the only allowed value, returned as a one-element list.
					if (((AttributeNode) tmp.elementAt(i)).getFixedValue() != null) {

						Vector fixedValues = new Vector(1);
						fixedValues.add(((AttributeNode) tmp.elementAt(i))
								.getFixedValue());

						return fixedValues;

					} else {
						return resolveUserDefinedValuesForAttributes
								((AttributeNode) tmp.elementAt(i));
					}

				}
			}
		}

		return null;
	}

	private Vector resolveUserDefinedValuesForAttributes(AttributeNode
			anAttribute) {

		String type = anAttribute.getType();

		if (type == null || type.length() < 1) {
			return null;
		}

		Vector vec = new Vector();

		if (anAttribute.getType() != null) {
			// we will now try to find the type
			ComplexTypeNode aNode = (ComplexTypeNode) anAttribute.locateReferencedTagNode(
					this, 1, true);

			if (aNode != null) {
				vec = aNode.getPossibleValues();
			}
		}

		// An empty value list becomes null, so callers test for a single "no values" result.
		if (vec != null && vec.size() == 0) {
			vec = null;
		}

		return vec;

	}

	/**
	 * @param theWord InputWord
	 * @param attributeName String
	 * @return String
	 * @throws NodeNotUniqueException
	 * @throws NodeNotExistingException
	 */
	public String getDefaultValueForAttributeByInputWordAndAttributeName(InputWord
			theWord,
			String attributeName)
			throws NodeNotUniqueException, NodeNotExistingException {

		// Attributes are matched by unprefixed name only; the first match gives the default.
		Vector tmp = getPossibleAttributesByInputWord(theWord, false, true);
		String defaultVal = null;



		// FIXME: namespace influence...
		// FIXME: attribute distinguishing by prefix isn't possible
		// FIXME: no "disassembling" of prefixes implemented

		for (int i = 0; i < tmp.size(); i++) {
			if ((attributeName.equals(((AttributeNode) tmp.elementAt(i))
					.getNameAsItIs()))) {
				defaultVal = ((AttributeNode) tmp.elementAt(i)).
							 getDefaultValue();
				break;
			}
		}
		return defaultVal;
	}

	private Vector getPossibleAttributesByInputWord(InputWord anInputWord,
			boolean mandatoryOnly, boolean returnOnlyNodes) throws NodeNotUniqueException,
			NodeNotExistingException {
		return getPossibleAttributesByInputWord(anInputWord,
												mandatoryOnly,
												returnOnlyNodes,
												null);
	}

	private Vector getPossibleAttributesByInputWord(InputWord anInputWord,

			boolean mandatoryOnly, boolean returnOnlyNodes,
			Vector filterList) throws
			NodeNotUniqueException, NodeNotExistingException {

		AttributeNode pane;

		Vector nodes = null;
		ScannedElement tmp;

		ScannedTag firstAttr = new ScannedTag();
		SimulationControl sC = new SimulationControl(
				AbstractMachine.SIMULATION_DIRETION_FORWARD, new XmlTarget("attribute"));

		// An empty or null input word gives no attributes without running any automaton.
		if ((anInputWord == null) || (anInputWord.size() <= 0)) {
			nodes = new Vector();
		} else {

			firstAttr = anInputWord.getFirstTag();

			if (anInputWord.size() > 0) {


				// Derived types are taken from the first and the last tag before the automaton
				// runs on the first tag's element.
				analyseScannedTagForDerivedTypes(firstAttr);
				ScannedTag tmpTag = (ScannedTag) anInputWord.elementAt(anInputWord.size() -
					1);
				analyseScannedTagForDerivedTypes(tmpTag);
			}


			TagNode aNode = ((TagNode) this.getNodeByScannedTag(
					firstAttr, "element"));
			if (aNode == null) {
				throw new NodeNotExistingException();
			}
			nodes = (Vector) aNode.getProperAutomaton()
					.propagateInputCompletely(anInputWord, sC);

		}


		// FIXME: in this case we get no derived elements!!!

		Vector finalVector = new Vector();

		for (int i = 0; i < nodes.size(); i++) {
			pane = ((AttributeNode) nodes.elementAt(i));

			if (isTypeAttributeInSchemaInstanceNS(pane)) {

			    // prefix calculation (for derived types)
			    Vector tmpv = new Vector();
			    String xsi = "attribute";

			    // xsi:type values name types, so they take the "element"-kind prefixes of their
			    // namespace. The prefixed list replaces the node's own values, so the change stays
			    // on the node.
			    if (pane.getNameSpaceName().equals(
			    		"http://www.w3.org/2001/XMLSchema-instance") &&
			    		pane.getNameAsItIs().equals("type")) {
			    	xsi = "element";
			    }

			    for (int j=0;j<pane.getValues().size();j++){
			    	tmpv.addAll(prefixing(pane.getValues().elementAt(j),xsi));
			    }
			    pane.setValues(tmpv);
			}


			if ((!pane.isProhibited()) &&
					((!mandatoryOnly) || (pane.isMandatory()))) {

				if (returnOnlyNodes == false) {

					tmp = new ScannedAttribute(pane
							.getUnqualifiedPartName());
					tmp.setNameSpaceName(pane.getNameSpaceName());

					// now we check, wether the attributes must be qualified or
					// not
					if (pane.IsToBequalified()) {
						// single fully qualified attribute
						finalVector.addAll(prefixing(tmp, "attribute"));

					} else {
						finalVector.add(tmp);
					}
				}
			} else {
				// Excluded nodes are removed from the automaton's result only when nodes are
				// returned. Removing shifts the next node into index i.
				if (returnOnlyNodes) {
					nodes.remove(i);
					// the next node has moved to index i
					i--;
				}
			}
		}


		// The filter is applied only to scanned elements. Node results ignore filterList.
		return returnOnlyNodes ? (Vector) nodes : buildScannedElementsDifference
				(finalVector,
				filterList);
	}

	/**
	 * Computes the possible tags, attributes, mandatory attributes or
	 * attribute values for the given request.
	 *
	 * @param theRequest the request describing the input context and search target
	 * @return the possible elements, or null if no schema model is known
	 * @exception NoElementsPossibleException
	 * @exception ContextInsufficientException
	 */
	public Vector getPossibleElements(PossibleElementsRequestI theRequest)
			throws NoElementsPossibleException, ContextInsufficientException {

		Vector v;

		// Before any schema has been parsed by location there is nothing to offer, and null is
		// returned.
		if (schemaModelsByLocation.size() == 0) {
			return null;
		}


		// The request is cast to the request class that matches its target string; an unknown
		// target gives null.
		XmlTarget curSearchTarget = (XmlTarget)theRequest.getSearchTarget();

		if (curSearchTarget.getTarget().equals("tag")) {

			v = (Vector) getPossibleTagNamesByInputWord(((XmlPossibleElementRequest) theRequest).getInputWord(), ((XmlPossibleTagsRequest) theRequest).getSimulationControl());

		} else if (curSearchTarget.getTarget().equals("attribute")) {

			v = (Vector) getPossibleAttributesByInputWord(((XmlPossibleElementRequest) theRequest).getInputWord(), false, false, ((XmlPossibleAttributesRequest) theRequest).getAttributesAlreadyExisting());

		} else if (curSearchTarget.getTarget().
				equals("mandatoryAttribute")) {

			v = (Vector) getPossibleAttributesByInputWord(((XmlPossibleElementRequest) theRequest).getInputWord(), true, false, ((XmlPossibleAttributesRequest) theRequest).getAttributesAlreadyExisting());

		} else if (curSearchTarget.getTarget().equals("value")) {

			v = (Vector) getPossibleValuesByInputWordAndAttributeName(((XmlPossibleElementRequest) theRequest).getInputWord(), ((XmlPossibleValuesRequest) theRequest).getAttributeName());

		} else {
			return null;
		}

		return v;
	}


	// this is the highest interface method to determine the
	// tagnames for the insight mechanism

	private Vector getPossibleTagNamesByInputWord(InputWord anInputWord, SimulationControl simControl)
			throws NodeNotUniqueException, NodeNotExistingException {

		Vector nodes = null;

		// if the inputWord has length 0 there are no possible
		// 1st elements from a single model. Usually, this
		// is the case, if a xsl-fo file is edited. We have to create
		// a list of possible elements here from all imported namespaces
		// to present for example FO elements

		ScannedTag firstTag  = new ScannedTag();

		// With no input, the candidates are collected from every referenced model, in reference
		// order, starting from an empty word. Namespaces without a model are skipped.
		if ((anInputWord == null) || (anInputWord.size() <= 0)) {
			nodes = new Vector();
			String curLocation;
			SchemaModel curModel;
			InputWord initialWord = new InputWord();

			for (int i = 0; i < schemaReferenceList.size(); i++) {
				curLocation = ((SchemaReference) schemaReferenceList
						.elementAt(i)).getNamespaceName();
				curModel = (SchemaModel) schemaModelsByNamespaceName.get(
						curLocation);

				if (curModel != null) {
					nodes.addAll((Vector)((TagNode)curModel.locateTagNode(
				      "element",
				      null)).
						getProperAutomaton().
						propagateInputCompletely(initialWord,simControl));
				}
			}
		} else {
			firstTag = anInputWord.getFirstTag();

			analyseScannedTagForDerivedTypes(firstTag);

			TagNode firstNode = (TagNode) getNodeByScannedTag(firstTag, "element");
			if (firstNode == null) {
				throw new NodeNotExistingException();
			}
			nodes = firstNode.
					getProperAutomaton().
					propagateInputCompletely(anInputWord, simControl);

		}

		if (nodes == null) {
			return null;
		}

		int size = nodes.size();
		ResultTag tmp;

		Vector finalVector = new Vector();


		for (int i = 0; i < size; i++) {

			tmp = (ResultTag) nodes.
							   elementAt(i);

			// this is needed to "pump" information about not to be used
			// tags. that empty elements and leading elements must be
			// distinguished

			if (tmp.isAbstract()) {
				continue;
			}

			// For empty input firstTag is a fresh ScannedTag. Otherwise a result matching the
			// leading tag keeps that tag's prefix and is not expanded to other prefixes.
			if (tmp.tagCorresponds(firstTag)) {
				// this is the case of leading empty element
				// so, there should be no dispatching (on the analysis
				// of derived types.), and the qualifying prefix must be
				// copied

				tmp.setNamespacePrefix(firstTag.getNameSpacePrefix());
				finalVector.add(tmp);
			} else  if (tmp.isToBeQualified()){

				// in this case, we have to calculate the
				// associated prefix and to generate
				// accordingly a vector of ScannedElements

				finalVector.addAll(prefixing(tmp,"element"));

			} else {
				// this is the normal case of non-leading element with
				// only one possible prefix

				finalVector.add(tmp);
			}

		}
		return finalVector;
	}

	// computes from each alternative available prefixed
	// scanned element a vector of objects

	private Vector prefixing(Object el,String type){

		String ns = ((ScannedElement)el).getNameSpaceName();
		Vector retval = new Vector();
		Vector prefixes =  nsPrefixMapper.getPrefixByNamespace(ns,type);

		// An element whose namespace has no prefix of this kind gives an empty list, so it drops
		// out of the results.
		if (prefixes==null){
			return retval;
		} else {

			for (int i=0;i<prefixes.size();i++){
				// Each prefix gets its own clone, so the source element is not changed.
				ScannedElement tmp = (ScannedElement)((ScannedElement)el).clone();
				tmp.setNamespacePrefix((String)prefixes.elementAt(i));
				retval.add(tmp);
			}
		}
		return retval;
	}

	/**
	 * @see NewModelListener
	 * @see GlobalSchemaModel
	 * @param newEvent NewModelEvent
	 * @throws Throwable
	 */
	public void importTagOccured(NewModelEvent newEvent) throws Throwable {

		try {
			// The import location is resolved relative to the importing file. A namespace mismatch
			// is logged, not rethrown.
			this.generateModel(getAbsoluteLocation(newEvent.getFilePath(),
					newEvent.getSchemaLocation()),
					newEvent.getNamespace());
		}

		catch (TargetNamespaceMismatchException tex) {
			tracer.error("Mismatching target namespace", tex);
		}

	}


	// use DOMParser to parse the schema ref'ed
	// the first try is made locally, the second via the
	// URL mapper, the last one via the entity resolver

	/**
	 * @see NewModelListener
	 * @see GlobalSchemaModel
	 * @param newEvent NewModelEvent
	 * @throws Throwable
	 */
	public void includeTagOccured(NewModelEvent newEvent) throws Throwable {

		Node rootNode = null;

		tracer.info("Starting include...");
		tracer.info("Location: " + newEvent.getSchemaLocation());

		// case analysis: first we will determine, wether the
		//                file is existent

		try {

			rootNode = parseSchemaFile(getAbsoluteLocation(newEvent.
					getFilePath(),
					newEvent.
					getSchemaLocation()));
		} catch (Throwable t) {

			// As in generateModel, only an InvocationTargetException leads to the URL mapper and
			// then the entity resolver. Other errors return without analysing the include.
			if (!(t instanceof InvocationTargetException)) {
				t.printStackTrace();
				return;
			}


			// try to map the path, delivered as SystemId
			// to our own URL mapper
			try {
				rootNode = parseSchemaFile(urlSchemaMapper
						.convertLocation(newEvent.getSchemaLocation()));
			} catch (Throwable t2) {

				if (resolver != null) {
					rootNode = parseSchemaFile(resolver.resolveEntity(newEvent.
						getSchemaLocation(),
						null));
				} else {
					throw t2;
				}
			}

		}

		((SchemaModel) newEvent.getSource()).analyseRootNode(rootNode, true,
				newEvent.getFilePath());
		tracer.info("Done!");


	}

	/**
	 * The redefine statement is ignored by the parser
	 * usually, no messgage will be generated
	 * @see NewModelListener
	 * @see GlobalSchemaModel
	 * @param newEvent NewModelEvent
	 */
	public void redefineTagOccured(NewModelEvent newEvent) {

		tracer.info("redefine tag occured");
	}

	// generation and processing of Schema models !!!
	private void generateModel(String location, String namespaceName) throws
			TargetNamespaceMismatchException,
			Throwable {

		// FIXME: success of parser will not be indicated
		/*
		 * The following algorithm will be used / test conditions: 1.
		 * try to use location as filelocation 2. try to use the
		 * location converted by the URL mapper 3. for xml documents
		 * determine the location from the namespace URL, otherwise
		 * map the location to an input source via entity resolver
		 * 4. if step 3 fails, try the entity resolver on the location;
		 * if all these steps fail, error messages
		 */
		Node rootNode;


		// Models are cached by absolute location. A location parsed once is never parsed again,
		// even for another namespace; it only gains one more namespace key in the else branch.
		if (schemaModelsByLocation.containsKey(location) == false) {

			rootNode = null;
			tracer.info("Parsing the schema...");
			tracer.info("Location: " + location);

			// we try now to determine the correct location
			// tries to parse via input
			try {
				// local parsing
				rootNode = parseSchemaFile(location);
			} catch (Throwable th) {
				// Only an InvocationTargetException leads to the next fallback. Any other failure
				// ends generation after logging, with no model stored.
				if (th instanceof InvocationTargetException == false) {
					tracer.error(
							"Error while parsing the schema; conversion, mapping, entity resolving failed, Abort!",
							th);
					return;
				}

				// if first fails (normally), we try to parse
				// the globaly mapped input location

				try {
					th.printStackTrace();
					rootNode = parseSchemaFile(urlSchemaMapper
							.convertLocation(location));
				} catch (Throwable t) {
					if (t instanceof InvocationTargetException == false) {
						tracer.error(
								"Error while parsing the schema; conversion, mapping, entity resolving failed, Abort!",
								t);
						return;
					}

					// the third try is only valid in
					// case of xml-doc
					// we use a different mapping function

					try {

						// The third attempt differs by dispatcher. For XML documents the namespace
						// URL is mapped to a schema location; otherwise the entity resolver is
						// used. The last attempt repeats the resolver on the location.
						if (modifier instanceof XmlDispatcher) {
							rootNode = parseSchemaFile(urlSchemaMapper.findSchemaLocationFromUrl(namespaceName));
						} else {
							rootNode = parseSchemaFile(getInputSourceByEntityResolver(location));
						}

					} catch (Throwable th2) {
						try {
							// last choice: use entity resolver
							InputSource input = getInputSourceByEntityResolver
									(location);
							rootNode = parseSchemaFile(input);
						} catch (Throwable t3) {
							tracer.error(
									"Error while parsing the schema; conversion, mapping, entity resolving failed, Abort!",
									t3);
							return;
						}

					}

				}

			}

			// FIXME: error processing incomplete !!!!
			tracer.info("Schema file could be read and parsed correctly  :-)");

			// Root-node should exist after parsing, othwise nullpointerexception
			// to find out, if parsing was ok

			if (rootNode == null) {
				tracer.warning("Model could not be generated!");
				return;
			}

			SchemaModel curModel = new SchemaModel(this, rootNode);

			// The namespace is checked before anything is stored, so a schema whose
			// targetNamespace differs from the requested one is left out of both tables.
			if (!curModel.getTargetNamespace().equals(namespaceName)){
				throw new TargetNamespaceMismatchException();			}

			// The model is registered under its location before analyseRootNode runs. An import or
			// include found during analysis comes back through this listener, sees the location as
			// known and does not parse it again. Circular imports end here.
			curModel.addNewModelListener(this);
			schemaModelsByNamespaceName.put(namespaceName, curModel);
			schemaModelsByLocation.put(location, curModel);

			curModel.analyseRootNode(rootNode, false, getFilePathByFileName(
					location));
			// Attribute groups are resolved before the type hierarchy is built from the same root
			// node.
			curModel.resolveAttributeGroups();
			curModel.buildTypeHierarchy(rootNode);
			tracer.info("Generation of Model Done!");

		} else {

			// we have to associate the target namespace the already
			// found model ...this is simple
			schemaModelsByNamespaceName.put(namespaceName,
					schemaModelsByLocation.get(location));

		}

	}

    // try to resolve the location according to an
    // available entity resolver

	private InputSource getInputSourceByEntityResolver(String input) throws
			IOException, SAXException {
		if (resolver != null) {
			tracer.info("Entity resolver found...");
			tracer.info("Type: " + resolver.getClass().toString());
			tracer.info("Input: " + input + " used as System Id");
			// The location is passed as system id with a null public id. Without a resolver the
			// result is null.
			return resolver.resolveEntity(null, input);
		} else {
			tracer.info("No entity resolver found");
			return null;
		}

	}

	/**
	 * @param list Vector
	 * @param t SearchTargetI
	 * @return Vector
	 */
	public Vector convertElementListToStringList(Vector list,
			SearchTargetI t) {
		// Null and empty lists both give null.
		if (list == null) return null;
		if (list.size() == 0) return null;

		Vector retVal = new Vector();
		String parsedString = null;
		String searchTarget = ((XmlTarget) t).getTarget();
		for (int i = 0; i < list.size(); i++) {



			// Displayable objects pass through as they are and are not checked for duplicates.
			if ((list.elementAt(i) instanceof DisplayableObjectI) == false) {

				if (searchTarget.equals("tag") == false) {
					// if search target is of no tag, we have
					// an alternative return value
					Object obj = list.elementAt(i);

					if (obj instanceof ScannedElement){
						parsedString = ((ScannedElement) list.elementAt(i)).
								   getQualifiedName();
					} else {
						parsedString = (String) obj;
					}


				} else { // search target is tag, so we need special treatment

					ResultTag plainTag = (ResultTag) list.elementAt(i);
					// we get a ResultTag and must convert
					// it to a String
					int pType = plainTag.getConversionType();

					if (pType == 1) {
						String leftBr = this.addTagBrace(plainTag.
								getQualifiedName(),
								1, 1);
						String rightBr = this.addTagBrace(plainTag.
								getQualifiedName(),
								2, 1);
						parsedString = leftBr + rightBr;
					}
					if (pType == 2) {
						parsedString = this.addTagBrace(plainTag.
								getQualifiedName(),
								2, 1);
					}
					if (pType == 0) {
						parsedString = this.addTagBrace(plainTag.
								getQualifiedName(),
								1, 1);

					}
					if (pType == 3) {
						parsedString = addTagBrace(plainTag.getQualifiedName(),
												   1, 2);
					}

				}

				// Strings are compared by text, so the same name reached through several paths
				// shows once.
				boolean isNew = true;
				for (int j = 0; j < retVal.size(); j++) {
					if (parsedString.equals(retVal.elementAt(j).toString())) {
						isNew = false;
					}

				}

				if (isNew) {
					retVal.add(parsedString);
				}
			} else {
				retVal.add(list.elementAt(i));
			}
		}

		if (retVal.size() > 1) {
			sortStringList(retVal);
		}

		return retVal;
	}



	private String addTagBrace(String currentTag, int leftMode,
							   int rightMode) {

		String retVal;

		if (currentTag == null) {
			return "";
		}

		// to improve robustness, we delete the brackets anyhow
		retVal = deleteTagBrace(currentTag);

		// here, we have a right tag
		// and we add the brackets according the mode
		switch (leftMode) {
		case 0:
			break;
		case 1:
			retVal = "<" + retVal;
			break;
		case 2:
			retVal = "</" + retVal;
			break;

		default:
			tracer.info("Unknown left bracket type!");
			break;
		}

		switch (rightMode) {
		case 0:
			break;
		case 1:
			retVal = retVal + ">";
			break;
		case 2:
			retVal = retVal + "/>";
			break;

		default:
			tracer.info("Unknown right bracket type!");
			break;
		}
		return retVal;

	}

	// this method must be used before sending a string to
	// the specialized tag processing objects, otherwise,
	// malformed xml fragments can be generated if the user
	// copy a full tag into the input line (<a> -> <<a> | <</a>)
	private static String deleteTagBrace(String m) {
		String i;

		if (m == null) {
			return "";
		}
		if (m.length() == 0) {
			return "";
		}

		i = m;

		// At most one bracket is removed from each end: "</a>" and "<a/>" both give "a".
		if (i.startsWith("</")) {
			i = i.substring(2);
		} else if (i.startsWith("<")) {
			i = i.substring(1);
		}

		if (i.endsWith("/>")) {
			i = i.substring(0, i.length() - 2);
		} else if (i.endsWith(">")) {
			i = i.substring(0, i.length() - 1);
		}

		return i;
	}

	/**
	 * @param v Vector
	 */
	public void sortStringList(Vector v) {
		Vector protoObjects;
		Vector objects;

		if (v.size() <= 0) return;

		protoObjects = new Vector();
		objects = new Vector();

		// first, we create a prot-Vector with string values
		// and store all objects petrified as strings to determine the
		// natural order by lexicographical ordering

		for (int i = 0; i < v.size(); i++) {
			if (v.elementAt(i) instanceof String == false) {
				protoObjects.add(v.elementAt(i).toString());
				objects.add(v.elementAt(i));
			} else {
				protoObjects.add(v.elementAt(i));
			}
		}

		// from protoObjects create array of Strings

		String[] tmpArray = (String[]) protoObjects.toArray(new String[0]);
		v.clear();

		// This is the natural String order, so upper case sorts before lower case.
		Arrays.sort(tmpArray);

		// now we put the sorted strings back into the original Vector
		for (int i = 0; i < tmpArray.length; i++) {
			v.add(tmpArray[i]);
		}

		// now we insert the objects in the right order into the vector
		// at the right position

		for (int i = 0; i < objects.size(); i++) {
			Object obj = objects.elementAt(i);

			for (int j = 0; j < v.size(); j++) {
				if (v.elementAt(j) instanceof String) {
					if (((String) v.elementAt(j)).equals(obj.toString())) {
						v.setElementAt(obj, j);
						break;
					}
				}
			}
		   }

	}


	private Vector buildScannedElementsDifference(Vector allVec, Vector subVec) {


		// assuming that allVec contains all elements and
		// subVec those which should be configured out from
		// the results,
		// 1. check first if at least two vectors exist, else
		//    return the vector with existing elements

		if (subVec == null) {
			return allVec;
		}

		Vector tmp = new Vector();

		for (int i = 0; i < allVec.size(); i++) {

			ScannedElement scEl = (ScannedElement) allVec.get(i);

			boolean exists = false;

			// check for an element within the
			// attributes in substraction list
			for (int j = 0; j < subVec.size(); j++) {
				ScannedElement substraction = (ScannedElement) subVec.get(j);

				// get the local names and compare them

				if (!(scEl.getUnQualifiedName().equals(substraction.
						getUnQualifiedName()))) {
					continue;
				} else {
					if (!(substraction.getNameSpacePrefix().equals(scEl.
							getNameSpacePrefix()))) {
						continue;
					} else {
						exists = true;
					}
				}
			}

			if (exists) {
				continue;
			} else {
				tmp.add(allVec.get(i));
			}
		}

		return tmp;


	}

	/**
	 * Decided by the node's namespace name, not by any prefix.
	 */
	private boolean isTypeAttributeInSchemaInstanceNS(AttributeNode att) {

		if (att.getNameSpaceName().equals("http://www.w3.org/2001/XMLSchema-instance")) {
			if (att.getUnqualifiedPartName().equals("type")) {
				return true;
			}
		}

		return false;
	}


	private boolean isTypeAttributeInSchemaInstanceNS(ScannedAttribute att) {

		if (att != null) {


			// Decided through the prefix mapping, so an unprefixed attribute never counts as
			// xsi:type.
			if (att.getNameSpacePrefix() != null &&
					!att.getNameSpacePrefix().equals("")) {
				if (this.nsPrefixMapper.getNamespaceByPrefix(att.getNameSpacePrefix(),"attribute") != null) {
					if (this.nsPrefixMapper.getNamespaceByPrefix(att.getNameSpacePrefix(),"attribute").equals(
							"http://www.w3.org/2001/XMLSchema-instance")) {

						if (att.getUnQualifiedName().equals("type")) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

}
