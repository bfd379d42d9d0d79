/*
 * Builds an XML Schema-style meta schema from a parsed tag library descriptor and collects taglib
 * references from JSP editor text. The constructor fills an alias table from a plugin file that
 * maps taglib URIs to replacement locations, and getMetaDataReferences rewrites matching
 * references through it. modifyDom takes the descriptor's shortname as prefix, creates a new
 * document rooted at xsd:schema, and hands each top-level element to analyseChildNode, which emits
 * one xsd:element with a complexType per tag. The alias table is the only state kept between
 * calls.
 */
package com.dranero.util.xml.schema.model.dispatchers;

import com.sap.engine.lib.jaxp.DocumentBuilderFactoryImpl;
import com.dranero.util.xml.DOMAccess;
import com.dranero.util.xml.DOMParserI;
import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.util.PathManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JspDispatcher implements DomModifierI, ReferenceGetterI {

	/* Builds a meta schema from a tag library descriptor: every <tag> becomes an
	 * xsd:element with an anonymous complex type, its <attribute> children become
	 * xsd:attribute entries. */
 
	 private Hashtable aliasTable = new Hashtable();
	 private static final String PATH_TO_ALIASFILE = "insight/jsp/TagLibAlias.xml";
	 private static final String PATH_TO_JSPTLD = "insight/jsp/taglib11/jsp.tld";
	 
	public JspDispatcher() {
		super();		
		initialiseAliasTable();
	}
	 
	private void initialiseAliasTable() {
		Node rootNode = null;
		DOMParserI lParser = DOMAccess.getDOMParser();
		Document lDocument;
		try {
			lDocument = lParser.parse(PathManager.getAbsolutePluginPath() + PATH_TO_ALIASFILE, true);
			rootNode = lDocument.getDocumentElement();
		} catch (Throwable t) {
			System.out.println("TagLibAlias file not available, no support for taglib aliases for Jsp Insight.");
			return;
		}
			
		NodeList nl = rootNode.getChildNodes();
		for (int i=0; i<nl.getLength(); i++) {
			//search for <taglib>-nodes
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE && "taglib".equals(nl.item(i).getNodeName().toLowerCase())) {
				//found taglib node, get the alias value
				NamedNodeMap attribs = nl.item(i).getAttributes();
				for (int j=0; j<attribs.getLength(); j++) {
					//get the alias value
					if (attribs.item(j).getNodeValue() != null && "alias".equals(attribs.item(j).getNodeName().toLowerCase())) {
						//put alias into the hashtable
						aliasTable.put(attribs.item(j).getNodeValue(), nl.item(i).getFirstChild().getNodeValue());
					}
				}	
			}
		}
				
	}
	
	public Node modifyDom(Document xmlDoc, String locationUri) {
		Document metaSchema = null;
		String prefix= null;
		Node rootNode = xmlDoc.getDocumentElement();
		NodeList childNodes = rootNode.getChildNodes();
		
		//get prefix name:
		for (int i=0; i<childNodes.getLength(); i++) {
			// Matching is case-insensitive and stops at the first shortname; its text, lowercased,
			// becomes the prefix, so <ShortName>Core</ShortName> gives "core".
			if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE && "shortname".equals(childNodes.item(i).getNodeName().toLowerCase())) {
				prefix = childNodes.item(i).getFirstChild().getNodeValue().toLowerCase();
				System.out.println("Prefix: " + prefix);
				break;
			}
		}
				
		// Without a usable prefix no meta schema is built and the caller gets null instead of a
		// root node.
		if (prefix == null || prefix.length()< 1) {
			System.out.println("No shortname specified in tld, so a prefix cannot be determinted, Abort");
			return null;
		}
		
		metaSchema = newEmptyDocument();	
		
		// The xsd:schema root has to exist before the loop, because inertNewTagLibElement appends
		// each generated element to the document element.
		writeDocumentRootNode(metaSchema, prefix,locationUri);
		for (int i=0; i<childNodes.getLength(); i++) {
			if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				analyseChildNode(childNodes.item(i),metaSchema);
			}
		}
		return metaSchema.getDocumentElement();
	}
	
		
	
	public Vector getMetaDataReferences(String editorText) {
		//do not use createAttributeTableFromString()
		//check if tlds are referenced that contain an alias in the aliastable
		Vector tagLibReferences = new Vector();
		String temp;		
		String loc, pre;
		
		boolean foundJspDirective = false;
		String text = editorText;
		// Directives are handled from the last "<%@" backwards; cutting the text off at each
		// directive's start shrinks it on every pass, which is what ends the loop.
		while (text.lastIndexOf("<%@") > -1) {
			// A directive runs to the first '>' after its start, or to the end of the text when
			// none follows. Example: for <%@ taglib uri="/t" prefix="x" %> loc becomes "/t" and
			// pre becomes "x".
			int end = text.indexOf(">", text.lastIndexOf("<%@"));
			temp = text.substring(text.lastIndexOf("<%@"), end > -1 ? end + 1 : text.length());
			// A directive counts only if it mentions taglib and has both uri=" and prefix=" each
			// followed by a closing quote; any other directive is skipped.
			if (temp.indexOf("taglib") > -1 && temp.indexOf("uri=\"") > -1 && temp.indexOf("prefix=\"") > -1
					&& temp.indexOf("\"",(temp.indexOf("uri=\"")+"uri=\"".length())) > -1
					&& temp.indexOf("\"",(temp.indexOf("prefix=\"")+"prefix=\"".length())) > -1) {
				loc = temp.substring(temp.indexOf("uri=\"")+"uri=\"".length(), temp.indexOf("\"",(temp.indexOf("uri=\"")+"uri=\"".length())));
				//get rid of blanks in the end
				loc = loc.trim();	
				pre= temp.substring(temp.indexOf("prefix=\"")+"prefix=\"".length(), temp.indexOf("\"",(temp.indexOf("prefix=\"")+"prefix=\"".length())));
				//get rid of blanks in the end
				pre = pre.trim();
				if (pre.equals("jsp")) {
					foundJspDirective = true;
				}		
				tagLibReferences.add(new SchemaReference(loc,pre,loc));
			}
			//to avoid endless loops
			text = text.substring(0, text.lastIndexOf("<%@"));
		}
		// When no directive used the prefix jsp, the bundled jsp.tld is added under that prefix,
		// so the result always holds a jsp reference.
		if (! foundJspDirective) {
			//add JSP-taglib.tld
			tagLibReferences.add(new SchemaReference(PathManager.getAbsolutePluginPath() + PATH_TO_JSPTLD, "jsp", PathManager.getAbsolutePluginPath() + PATH_TO_JSPTLD));
		}
		// Runs after the default jsp.tld is added, so that entry can be redirected too; a location
		// must equal an alias key exactly, and then both location and namespace name take the
		// mapped value.
		for (int i=0; i<tagLibReferences.size(); i++) {
			if (aliasTable.containsKey(((SchemaReference)tagLibReferences.elementAt(i)).getLocation())) {
				//get alias
				String alias = (String) aliasTable.get(((SchemaReference)tagLibReferences.elementAt(i)).getLocation());
				//write alias into vector
				((SchemaReference)tagLibReferences.elementAt(i)).setLocation(alias);
				((SchemaReference)tagLibReferences.elementAt(i)).setNamespaceName(alias);
			}
		}
		return tagLibReferences;
	}
	
	private Document newEmptyDocument(){
		try {
		    DocumentBuilderFactory docBuilderFac= new DocumentBuilderFactoryImpl(); 
			DocumentBuilder doc= docBuilderFac.newDocumentBuilder();
			
			return doc.newDocument();
		} catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}
	
	private void writeDocumentRootNode(Document metaSchema, String prefix, String locationUri){
		
		// Element names carry a literal xsd: prefix and namespaces are declared as ordinary
		// attributes. Example: prefix "c" with locationUri U gives targetNamespace=U, xmlns:c=U
		// and xmlns=U.
		Element docRoot = metaSchema.createElement("xsd:schema");
		
		docRoot.setAttribute("targetNamespace", locationUri);
		docRoot.setAttribute("xmlns:xsd", JspConstantsI.SCHEMA_NAMESPACE);
		docRoot.setAttribute("xmlns:"+ prefix, locationUri);
		docRoot.setAttribute("xmlns", locationUri);
		metaSchema.appendChild(docRoot);
	}
	
	private Element getNewNode(String nodeName, Document doc){
		return doc.createElement(nodeName);
	}
	
	private void addAttributeToElement(Element elem, String attributeName, String value){
		elem.setAttribute(attributeName, value);
	}
	
	private void addAttributesToElement(Hashtable table, Element elem){
		Enumeration enumeration = table.keys();
		while (enumeration.hasMoreElements()){
			String attributeName = (String) enumeration.nextElement();
			String attribtueValue = (String) table.get(attributeName);
			addAttributeToElement(elem, attributeName, attribtueValue);
		}
	}
	
	/**
	 * Appends a new xsd:element with form="qualified", the given attribute and an empty
	 * xsd:complexType to the schema root, and returns it so later bodycontent and attribute
	 * entries can find that complexType.
	 */
	private Node inertNewTagLibElement(Document doc, String attributeName, String attributeValue){
			//make the element node and add name attribute and value
			Element elem = doc.createElement("xsd:element");
			addAttributeToElement(elem, "form", "qualified");
			addAttributeToElement(elem,attributeName,attributeValue);
			
			//add the complex type
			elem.appendChild(getNewNode("xsd:complexType",doc));

			//insert node as child of document node
			doc.getDocumentElement().appendChild(elem);
			return elem;
		}
		
	public void analyseChildNode(Node child, Document doc){
		// Only elements named exactly "tag" produce output; other top-level entries are ignored,
		// and unlike shortname this match is case-sensitive.
		if (child.getNodeName().equals("tag")){
			String value = null;
			Node generatedChild = null;
			NodeList nl = child.getChildNodes();
			for (int i= 0; i<nl.getLength(); i++){
				Node childOfTag = nl.item(i);
				//only parse Element nodes
				if (child.getNodeType() == Node.ELEMENT_NODE){
					// The bodycontent and attribute branches work on generatedChild, so within a
					// tag the name entry has to come before them; a second name entry starts
					// another xsd:element.
					if (childOfTag.getNodeName().equals("name")){
						value = (String)childOfTag.getFirstChild().getNodeValue();
						generatedChild = inertNewTagLibElement(doc,"name",value);
					} else if(childOfTag.getNodeName().equals("bodycontent")){
						//JSP body content allows nested elements
						if (childOfTag.getFirstChild() != null) {
							// A JSP body, in any letter case, adds an empty xsd:sequence to the
							// complexType; any other value or an empty bodycontent leaves it
							// empty.
							if (childOfTag.getFirstChild().getNodeValue().toLowerCase().equals("jsp")){
								//get the xsd:complexType node and add an xsd:sequence node below.
								NodeList list = generatedChild.getChildNodes();
								for (int j = 0; j< list.getLength(); j++){
									if ((list.item(j).getNodeType()== Node.ELEMENT_NODE) && (list.item(j).getNodeName().equals("xsd:complexType"))){
										list.item(j).appendChild(getNewNode("xsd:sequence",doc));
									}
								}
							}
						}
					} else if (childOfTag.getNodeName().equals("attribute")){
						//get the xsd:complexType nodes
						NodeList list = generatedChild.getChildNodes();
						// Each attribute entry adds one xsd:attribute to the tag's complexType, in
						// descriptor order.
						for (int j = 0; j< list.getLength(); j++){
							Node childN = list.item(j); 
							if (childN.getNodeType() == Node.ELEMENT_NODE && childN.getNodeName().equals("xsd:complexType")){
								//collect all the attributes for the attribute child node
								Element newAtt=getNewNode("xsd:attribute",doc);
								Hashtable table = getValuesForAttributeChild(childOfTag);
								addAttributesToElement(table,newAtt);
								//add attributes to complexType Node
								childN.appendChild(newAtt);
							 }
						}			
					}
				}
			}
						
		}
	}
	
	/**
	 * Translates one descriptor attribute entry into xsd:attribute settings. Example:
	 * <name>id</name><required>true</required> gives name=id, use=required, type=xsd:string; with
	 * no required entry no use attribute is written.
	 */
	private Hashtable getValuesForAttributeChild(Node attributeChild){
		Hashtable table = new Hashtable(); 
		NodeList nl = attributeChild.getChildNodes();
		for (int i=0; i< nl.getLength(); i++){
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE){
				if (nl.item(i).getNodeName().equals("name")) {
					table.put("name", (String)nl.item(i).getFirstChild().getNodeValue());
				}
				if (nl.item(i).getNodeName().equals("required")) {
					if (nl.item(i).getFirstChild() != null){
						// Only the exact text "true" makes the attribute required; "TRUE", "yes"
						// or an empty element all give optional.
						if (((String)nl.item(i).getFirstChild().getNodeValue()).equals("true")) {
							table.put("use","required");
						} else {
							table.put("use", "optional");
						}
					} else {
						table.put("use", "optional");
					} 
				}
			}
		}
		//all attributes are strings
		table.put("type", "xsd:string");
		return table;
	}
	
	
}
