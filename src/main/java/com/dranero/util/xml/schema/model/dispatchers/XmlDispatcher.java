package com.dranero.util.xml.schema.model.dispatchers;

import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.TargetNamespaceMismatchException;
import com.dranero.util.xml.schema.model.elements.ScannedAttribute;
import com.dranero.util.xml.schema.model.elements.ScannedTag;
import com.dranero.util.xml.schema.model.util.PathManager;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides the insight functionality to a *.xml document
 * by defining a modifyDOM method. 
 *
**/
public class XmlDispatcher implements DomModifierI,ReferenceGetterI
{

	private final String TYPE = "anonymousType";
	/**
	 * Static and never reset, so generated names such as anonymousType0 and anonymousType1 stay
	 * distinct across all instances and documents in the process.
	 */
	private static int nameCounter = 0;
	private static String STRING_XMLNS_PLUS_PREFIX = "xmlns:";
	private static String STRING_XMLNS_ONLY = "xmlns";
	private static String STRING_SCHEMA_LOCATION = "schemaLocation";
	private static String STRING_NO_NAMESPACE_SCHEMA_LOCATION = "noNamespaceSchemaLocation";
	
	public XmlDispatcher() {
		super();
	}
	
	/**
	 * Accesses the xml DOM and returns an enhanced version
	 * @param xmlDoc
	 * @param locationUri prefix used when referencing anonymous types
	 * @return the document element of the modified DOM
	 */
	public Node modifyDom(Document xmlDoc, String locationUri){ 
		if (xmlDoc!= null) {
			Node rootNode = xmlDoc.getDocumentElement();
			
			// XsdDispatcher documents do not get the xsd import. All other documents get it
			// appended to the root.
			if (! (this instanceof XsdDispatcher)){
				insertDatatypesImport(xmlDoc);
			}
			dfsForAnonymousTypes(rootNode,rootNode,xmlDoc,locationUri,null);
		}
		return xmlDoc != null ? xmlDoc.getDocumentElement() : null;
	}
	
	/**
	 * return the meta Schema references as a Vector of SchemaReference elements
	 * @param editorText text of the edited document
	 * @return returns the Meta Schema references as a Vector of SchemaReference elements
	 */
	public Vector getMetaDataReferences(String editorText){
		Vector refs = createAttributeTableFromString(editorText);
		return getSchemaReferencesInAttributeTable(refs);
	}
	
	private void incrementCounter(){
		nameCounter = nameCounter+1;
	}
	
	/**
	 * A document whose targetNamespace is the schema namespace itself would otherwise import
	 * itself, so it is skipped.
	 */
	private void insertDatatypesImport(Document schemaDoc){
		//is this the schema namespace itself?
		NamedNodeMap attributeList=schemaDoc.getDocumentElement().getAttributes();
		for (int i=0; i<attributeList.getLength(); i++){
			if (attributeList.item(i).getNodeName().equals("targetNamespace") && attributeList.item(i).getNodeValue().equals(JspConstantsI.SCHEMA_NAMESPACE)){
				return;
			}
		}
		
		//auto-import of xsd schema
		String path = PathManager.getAbsolutePluginPath();		
		appendImportNodeAsChild(schemaDoc, JspConstantsI.SCHEMA_NAMESPACE, path+"insight/xml/metaSchemas/schema.xsd");
	}
	
	/**
	 * The import reuses the root's prefix, so it lands in the same namespace. For example, a root
	 * xs:schema gets an xs:import child.
	 */
	private void appendImportNodeAsChild(Document schemaDoc, String namespaceName, String path){
		Node root= schemaDoc.getDocumentElement();
		Node importNode= null;
		if (root.getPrefix() != null) { //schemas with prefix denoting them as schema namespace		
			importNode=schemaDoc.createElement(root.getPrefix()+":"+"import");
		} else { //schemas without prefix 
			importNode = schemaDoc.createElement("import");
		}
		Attr namespaceAttribute= schemaDoc.createAttribute("namespace");
		namespaceAttribute.setNodeValue(namespaceName);
		Attr schemaLocationAttribute = schemaDoc.createAttribute(STRING_SCHEMA_LOCATION);
		schemaLocationAttribute.setNodeValue(path);
		
		NamedNodeMap attList=importNode.getAttributes();
		attList.setNamedItem(namespaceAttribute);
		attList.setNamedItem(schemaLocationAttribute);	
		root.appendChild(importNode);
	}
		
	/**
	 * The traversal is post-order, and the returned name is threaded through siblings as well as
	 * upward. An extension or restriction reports its own node name. An unnamed complexType or
	 * simpleType above it is renamed anonymousTypeN, moved to the root, and reports that name. The
	 * enclosing element or attribute then receives it as its type. A union or list stops the chain
	 * by returning null.
	 */
	private String dfsForAnonymousTypes(Node rootNode, Node node, Document schemaDoc, String prefix,
		String inNodeName){
		String nodeName= inNodeName;
		
		NodeList childNodes=node.getChildNodes();
		for (int i=0; i<childNodes.getLength(); i=i+1){
			if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) { 
				nodeName = dfsForAnonymousTypes(rootNode, childNodes.item(i),schemaDoc, prefix, nodeName);
			}
		}
		
		if (node.getNodeName().endsWith("extension")||node.getNodeName().endsWith("restriction")) {
			return node.getNodeName();
		} else {	
			//only set type anonymousXY if this complexType is a child of a complexType like *:Restriction
			if (nodeName!=null){	
				if (node.getNodeName().endsWith("union") || node.getNodeName().endsWith("list")){
					//exit here!, content of the union will be reworked, but union does not get an anonymous type,
					//that name must be assigned to the union's members
					return null;
				}
				 else if (( nodeName.endsWith("extension")|| nodeName.endsWith("restriction")) && (node.getNodeName().endsWith("complexType") || node.getNodeName().endsWith("simpleType"))){	
					//check for name attribute
					boolean validFlag = true;
					NamedNodeMap atts = node.getAttributes();
					for (int i = 0; i< atts.getLength(); i=i+1){
						Node n = atts.item(i);
						//check if node has name attribute
						if (n.getNodeName() != null && n.getNodeName().equals("name")){
							//node has name, do nothing
							nodeName = null;
							validFlag = false;
							break;
						}
					}
					if (validFlag==true){
						//insert anonymous type name (prefix added during registration)
						String name = TYPE+nameCounter;
						incrementCounter();
						Attr nameAtt = schemaDoc.createAttribute("name");
						nameAtt.setNodeValue(name);
						atts.setNamedItem(nameAtt);
						
						// move the anonymous type to the schema root
						Node copy = node.cloneNode(true);
						Node parent = node.getParentNode();
						//remove the node
						parent.removeChild(node);
						//append copy to rootNode
						rootNode.appendChild(copy);
						return name; 
					} else {
						return null;
					}
				} else if (node.getNodeName().endsWith("element") || node.getNodeName().endsWith("attribute")) {
					//set type attribute of the element to be anonymous, see child or element
					NamedNodeMap atts = node.getAttributes();
					Attr typeAtt = schemaDoc.createAttribute("type");
					// For example, prefix "tns" and generated name "anonymousType3" give
					// type="tns:anonymousType3".
					if (prefix != null){
						typeAtt.setNodeValue(prefix+":"+nodeName);
					} else {
						typeAtt.setNodeValue(nodeName);
					}
					atts.setNamedItem(typeAtt);
					nodeName = null;
				}
			}
			return nodeName;
		}
	}
	
	//this method is used in calculating schem references of schema files
	private static void setLocationByNamespaceName(Vector references, String namespaceName, String loc) throws TargetNamespaceMismatchException {
		boolean flag = false;
		for (int j=0 ;j< ((Vector)references).size(); j++)
		{
			if (((SchemaReference)references.get(j)).getNamespaceName().equals(namespaceName)){
				((SchemaReference)references.get(j)).setLocation(loc);
				flag = true;
			}
		}
		if (flag == false ) {
				throw new TargetNamespaceMismatchException();
		} else {
			return;
		}
	}
	
	/**
	 * Parse the xml sting input and build an attribute table. The XML string 
	 * needs to have the format of a XML fragment; it does not matter whether
	 * the start or end tags are included or not. 
	 * Invalid or problematic sub-strings are simply skipped.
	 * This table needs to be computed  everytime an 
	 * Attribute in an editor is modified, because the facts about the current
	 * attributes have to be reevaluated.
	 * @param lXmlText xml data as string to derive attribute table from
	 * @return a vector containing the attributes of the first tag
	 */
	private Vector createAttributeTableFromString(String lXmlText)  {
		// The text is split on '<', and tokens starting with '?' or '!' are skipped. Only the
		// first remaining tag, cut at its first '>', is scanned. Empty text, or text with no such
		// tag, gives null.
		if( null == lXmlText || 0 == lXmlText.length()) {
			return null;
		}
		java.util.StringTokenizer lTokenizer =  new java.util.StringTokenizer(lXmlText, "<", false);
		
		String lToken = null;
		boolean found = false;
		//skip processing instructions, comments and declarations
		while( lTokenizer.hasMoreTokens()) {
			lToken = (lTokenizer.nextToken()).trim();
			if( lToken.length() > 0 ) {
				if (lToken.charAt(0) != '?' && lToken.charAt(0) != '!' ){
					found = true;
					break;
				}
			}
		}
		if ( !found ) {
			return null; 
		}
		//Cut app data away to prevent the parser to simply cut off <appinfo> and display a warning.
		if (lToken.indexOf('>') >= 0) {
			lToken = lToken.substring(0, lToken.indexOf('>'));
		}

		ScannedTag st = new ScannedTag(lToken,false, false, true);
		return st.getAttributes();
	}

	/**
	 * Return a list of all schema references. This method makes use of the specification of
	 * references using attributes in <b>xml</b> and <b>xsd</b> kind of documents.
	 * The referenced schemas are those belonging to namespaces specified using the attribute
	 * <br>
	 * <i>xmlns:prefix</i>
	 * <br>
	 * and which have schemalocation specified using 
	 * <br>
	 * <i>xsi:schemaLocation</i>
	 * <br>
	 * is case of an xml document or using
	 * <br>
	 * <i>xs:schemaLocation</i>
	 * <br>
	 * is case of an <i>.xsd</i> schema document.
	 * <br>
	 * The root element should have the <i>schemaLocation</i> Attribute for all attachments with no namespaces.
	 * 
	 * @param attributes all currently defined attributes of the XML instance.
	 * @return instances of SchemaReference representing all referenced schema files in an XML instance document or an XMSchema document
	 */
	private Vector getSchemaReferencesInAttributeTable(Vector attributes) {	
		// Namespace declarations are collected first so that schemaLocation pairs in the second
		// pass can find them. A repeated namespace URI only gains another prefix. A default xmlns
		// declaration gets prefix "".
		if(attributes == null) {
			return null;
		}
		Vector references = new Vector();
		
		int i = 0;
		
		String namespace	= null;
		String prefix		= null;
		String location		= null;
		
		 
		//First look for namespaces with no attached schema
		for(i = 0; i < attributes.size(); i++) {
			ScannedAttribute attrib = (ScannedAttribute)attributes.elementAt(i);
			// only get namespace defined using 'xmlns' or 'xmlns:' 
			if( attrib.getUnQualifiedName().equals(STRING_XMLNS_ONLY)) {
				//Check whether this is an xmlns attribute or locally defined Prefix - namespace
				//mapping.
				if(attrib.getNameSpacePrefix() != null){
					prefix = attrib.getNameSpacePrefix();
				}	
				else {
					prefix = "";
				}	
				namespace = (String)attrib.getValue();
				SchemaReference srLookedUp = lookupNamespace(namespace,references);
				if(srLookedUp == null)
					references.add(new SchemaReference((String)namespace, (String)prefix));
				else
					srLookedUp.addPrefix(prefix);
			}
		}
		String lAttribValue;

		for(i = 0; i < attributes.size(); i++) {
		    ScannedAttribute lAttribute = (ScannedAttribute) attributes.elementAt(i);
		    //Second, we look for schemaLocation references
			if( lAttribute.getUnQualifiedName().equals(STRING_SCHEMA_LOCATION)) {
				lAttribValue = lAttribute.getValue();
				// The value is whitespace-separated namespace/location pairs, for example "urn:a
				// a.xsd urn:b b.xsd". An odd token count or an empty value makes the whole result
				// null.
				java.util.StringTokenizer compLoc =  new java.util.StringTokenizer(lAttribValue, "\t\n\f ", false);
				if(compLoc.hasMoreElements()) { 
					do {
					namespace  = ((String)compLoc.nextElement()).trim();
					if(!(compLoc.hasMoreElements())){//this means that no location is specified, 
						System.out.println("Error in xsi:schemaLocationAttribute: Invalid format");
						return null;
					}	
					else {
						location = (String)compLoc.nextElement();
					}
					location = location.trim();
					// A namespace with no declaration is only logged, and the remaining pairs are
					// still processed.
					try {
						setLocationByNamespaceName(references, namespace, location);
					}
					catch(TargetNamespaceMismatchException tme) {
						System.out.println(tme.getMessage());
					}
					} while(compLoc.hasMoreElements());
					
				}
				else {
					System.out.println("Error in xsi:schemaLocationAttribute: Invalid format");
					return null;
				}	
			}
			//<!--handle cases where no namespace is declared, but schemaloaction is-->
			else if( lAttribute.getUnQualifiedName().equals(STRING_NO_NAMESPACE_SCHEMA_LOCATION)) {
					namespace = "";
					// The reference with an empty namespace is added just before the lookup, so
					// the mismatch exception cannot occur here.
					references.add(new SchemaReference(namespace, ""));
					location = (String)lAttribute.getValue();
					try {
						setLocationByNamespaceName(references, namespace, location);
					}
				catch(TargetNamespaceMismatchException tme) {
						System.out.println(tme.getMessage());
				}
			}
		}
		return references;
	}
	
	private SchemaReference lookupNamespace(String namespace, Vector references){
		for(int i = 0; i < references.size(); i++) {
			if(((SchemaReference)references.elementAt(i)).getNamespaceName().equals(namespace)){
				return (SchemaReference)references.elementAt(i);
			}
		}
		return null;
	}
}
