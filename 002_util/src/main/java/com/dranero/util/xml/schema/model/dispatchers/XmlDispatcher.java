/*
 * Prepares schema-related XML in two independent ways. modifyDom works on a parsed DOM: unless the
 * dispatcher is an XsdDispatcher, it appends an import of the XML Schema namespace to the document
 * element. It then walks the tree post-order, gives each unnamed complexType or simpleType whose
 * subtree reports an extension or restriction a generated name, moves it under the document
 * element, and points the enclosing element or attribute at it through a type attribute.
 * getMetaDataReferences works on raw text instead: it cuts out the first real start tag, parses
 * its attributes and turns xmlns, schemaLocation and noNamespaceSchemaLocation declarations into
 * SchemaReference objects.
 */
package com.dranero.util.xml.schema.model.dispatchers;

import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.TargetNamespaceMismatchException;
import com.dranero.util.xml.schema.model.elements.ScannedAttribute;
import com.dranero.util.xml.schema.model.elements.ScannedTag;
import com.dranero.util.xml.schema.model.util.PathManager;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Dispatcher for XML documents. Builds the namespace definitions and provides the documentelement.
 * Documents other than Xsd documents get an import of the XMLSchema datatypes schema.
 * Within the document all anonymous complex types and simple types gained from the document namespace will be
 * substituted by non-anonymous types
 */

public class XmlDispatcher implements DomModifierI, ReferenceGetterI {

    /**
     * Prefix of generated type names; the counter value is appended, giving anonymousType0,
     * anonymousType1 and so on.
     */
    private final String TYPE="anonymousType";

    /**
     * Static, so it is shared by every instance and by successive modifyDom calls; nothing in this
     * class resets it, which keeps generated names distinct across documents in the same run.
     */
    private static int nameCounter = 0;

    private static String STRING_XMLNS_PLUS_PREFIX = "xmlns:";
    private static String STRING_XMLNS_ONLY = "xmlns";
    private static String STRING_SCHEMA_LOCATION = "schemaLocation";
    private static String STRING_NO_NAMESPACE_SCHEMA_LOCATION = "noNamespaceSchemaLocation";


    /**
     * @see com.dranero.util.xml.schema.model.dispatchers.DomModifierI#modifyDom(Document,String)
     * Adds an import statement reference to be able to use Xml Schema types to metadata files
     */
    public Node modifyDom(Document document, String filePath) {
        if (document != null) {
            Element docElement = null;
            docElement = document.getDocumentElement();
            // Subclasses that are XsdDispatcher skip the datatypes import, but every dispatcher
            // still gets the anonymous-type rewrite.
            if (!(this instanceof XsdDispatcher))    {
                insertDatatypesImport(document);
            }
            // The document element serves as both the tree to walk and the destination for hoisted
            // types; the initial null means no extension or restriction has been seen yet.
            dfsForAnonymousTypes(docElement, docElement, document, targetNamespacePrefix(docElement), null);
            return document.getDocumentElement();
        }
        return null;
    }

    public Vector getMetaDataReferences(String xmlContent) {
        Vector attributeTable = createAttributeTableFromString(xmlContent);
        return getSchemaReferencesInAttributeTable(attributeTable);
    }

    /**
     * Returns the prefix bound to the target namespace of the document element, or null if none is bound
     */
    private static String targetNamespacePrefix(Element docElement) {
        // getAttribute yields an empty string, not null, when the attribute is absent, so the
        // equals call below cannot fail on a missing targetNamespace.
        String target = docElement.getAttribute("targetNamespace");
        NamedNodeMap attributes = docElement.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attr = attributes.item(i);
            // Only prefixed declarations are examined; a default xmlns bound to the target
            // namespace yields no prefix, and generated type references then go unqualified. The
            // first matching attribute in map order wins.
            if (attr.getNodeName().startsWith(STRING_XMLNS_PLUS_PREFIX) && target.equals(attr.getNodeValue())) {
                return attr.getNodeName().substring(STRING_XMLNS_PLUS_PREFIX.length());
            }
        }
        return null;
    }

    /**
     * Increments the counter for new local names
     */
    private void incrementCounter() {
        nameCounter++;
    }

    /**
     * Inserts reference to the standard Xml Schema data types into the document
     */

    private void insertDatatypesImport(Document document) {
        NamedNodeMap typeMap = document.getDocumentElement().getAttributes();
        for (int i = 0; i < typeMap.getLength(); i++) {
            // A document whose own target namespace is the XML Schema namespace already defines
            // those types, so no import is added.
            if (typeMap.item(i).getNodeName().equals("targetNamespace")) {
                if (typeMap.item(i).getNodeValue().equals("http://www.w3.org/2001/XMLSchema")) {
                    return;
                }
            }
        }
        /*
         * When the namespace datatype was not found, we have to add an import statement
         */
        String absolutePath= PathManager.getAbsolutePluginPath();
        // The plugin path is concatenated directly with the relative location, with no separator
        // inserted between them.
        appendImportNodeAsChild(document,"http://www.w3.org/2001/XMLSchema",absolutePath+"insight\\xml\\metaSchemas\\schema.xsd");
    }
    
    private void appendImportNodeAsChild(Document document,String namespace, String schematLocation)   {
        Node importNode = null;
        // Reusing the document element's prefix makes the import match the schema vocabulary in
        // use, e.g. a root named xs:schema gives xs:import, while an unprefixed root gives import.
        Node first=document.getDocumentElement();
        if(first.getPrefix()!=null)    {
            importNode = document.createElement(first.getPrefix()+":"+"import");
        }
        else    {
            importNode = document.createElement("import");
        }
        Node namespaceNode = document.createAttribute("namespace");
        namespaceNode.setNodeValue(namespace);
        Node locationNode = document.createAttribute(STRING_SCHEMA_LOCATION);
        locationNode.setNodeValue(schematLocation);
        NamedNodeMap nodeMap = importNode.getAttributes();
        nodeMap.setNamedItem(namespaceNode);
        nodeMap.setNamedItem(locationNode);
        // Appended as the last child of the document element, after any existing declarations.
        document.getDocumentElement().appendChild(importNode);
    }

    /**
     * Depth first search leading to a substitution of all anonymous complex types to corresponding non-anonymous types chaged
     * with a unique name (uniqueness is determined by an increasing counter).
     * @param root
     * @param child
     * @param document
     * @param prefix
     * @param rv
     * @return <code>String</code>
     */
    private String dfsForAnonymousTypes(Node root, Node child, Document document, String prefix, String rv) {
        String newTypeName;

        NodeList children = null;
        children = child.getChildNodes();

        for (int i = 0; i < children.getLength(); i++) {
            // Type 1 is the DOM ELEMENT_NODE constant, so text, comment and other nodes are not
            // descended into.
            if (children.item(i).getNodeType() == 1) {
                rv = dfsForAnonymousTypes(root, children.item(i), document, prefix, rv);
            }

        }
        if (!child.getNodeName().endsWith("extension") && !child.getNodeName().endsWith("restriction")) {
            if (rv != null) {
                // A union or list above a derivation stops propagation, so no type is hoisted from
                // inside it.
                if ((child.getNodeName().endsWith("union"))|| (child.getNodeName().endsWith("list")) )    {
                        return null;
                    }
                // Example: element a containing complexType, complexContent and extension. The
                // extension returns xs:extension, complexContent passes it through unchanged, and
                // the unnamed complexType then matches here.
                if ((rv.endsWith("extension") || rv.endsWith("restriction"))
                        && ((child.getNodeName().endsWith("complexType")) || (child.getNodeName().endsWith("simpleType")))) {
                    boolean anonymous = true;
                    NamedNodeMap attributeList = child.getAttributes();
                    for (int j = 0; j < attributeList.getLength(); j++) {
                        Node currentAttr = attributeList.item(j);
                        if (currentAttr.getNodeName() != null) {
                            if (currentAttr.getNodeName().equals("name")) {
                                anonymous = false;
                            }
                        }
                    }
                    if (anonymous) {
                        newTypeName = new StringBuffer(TYPE).append(nameCounter).toString();
                        incrementCounter();
                        Node newDefinedTypeName = document.createAttribute("name");
                        newDefinedTypeName.setNodeValue(newTypeName);
                        attributeList.setNamedItem(newDefinedTypeName);
                        // A deep clone of the now-named type is appended to the root after the
                        // original is removed from its parent, so the definition moves to the top
                        // level with all its content.
                        Node importedNode = child.cloneNode(true);
                        child.getParentNode().removeChild(child);
                        root.appendChild(importedNode);
                        return newTypeName;
                    }
                    return null;
                }
                // Continuing the example, the element receives a type attribute such as
                // tns:anonymousType0 when the target namespace is bound to prefix tns, replacing
                // any existing type attribute.
                if ((child.getNodeName().endsWith("element")) || (child.getNodeName().endsWith("attribute"))) {
                    NamedNodeMap attributeList = child.getAttributes();
                    Node newType = document.createAttribute("type");
                    if (prefix != null) {
                        newType.setNodeValue(prefix + ":" + rv);
                    }
                    else {
                        newType.setNodeValue(rv);
                    }
                    attributeList.setNamedItem(newType);
                    // Cleared so that a later sibling does not reuse the same type name.
                    rv=null;
                }
            }
            return rv;
        }

        // Extension and restriction nodes report their own qualified name, e.g. xs:restriction,
        // which is why the checks above use endsWith.
        return child.getNodeName();

    }

    /**
     * Every reference with the given namespace receives the location, not only the first; the
     * exception is raised only when none matches.
     */
    private static void setLocationByNamespaceName(Vector v, String name, String location)
        throws TargetNamespaceMismatchException {
        boolean matchFound = false;
        for (int i = 0; i < v.size(); i++) {
            if (((SchemaReference) v.get(i)).getNamespaceName().equals(name)) {
                ((SchemaReference) v.get(i)).setLocation(location);
                matchFound = true;
            }
        }
        if (!matchFound) {
            throw new TargetNamespaceMismatchException();
        }
    }

    /**
     * @param xmlContent
     * @return <code>Vector</code>
     */
    private Vector createAttributeTableFromString(String xmlContent) {
        // Cancelation criteria
        if (xmlContent == null) {
            return null;
        }
        else {
            if (xmlContent.length() == 0) {
                return null;
            }
        }
        // Splitting on the opening bracket makes each token begin with tag content; tokens
        // starting with a question mark or exclamation mark, such as the XML declaration, comments
        // or a DOCTYPE, are skipped until the first real tag.
        StringTokenizer st = new StringTokenizer(xmlContent, "<", false);
        String token = null;
        boolean tagFound = false;
        do {
            if (st.hasMoreTokens()) {
                token = st.nextToken().trim();
                if (token.length() > 0) {
                    if ((token.charAt(0) != '?') && (token.charAt(0) != '!')) {
                        tagFound = true;
                    }
                }
            }
            else {
                return null;
            }
        }
        while (!tagFound);
        // 62 is the character code of the closing angle bracket; a first tag without one yields
        // null.
        if (token.indexOf(62) < 0) {
            return null;
        }
        // Example: for input starting with an XML declaration followed by root with attributes,
        // the token kept is the root name and its attribute text up to the bracket.
        token = token.substring(0, token.indexOf(62));
        ScannedTag scannedTag = new ScannedTag(token, false, false, true);
        return scannedTag.getAttributes();
    }

    /**
     * @param inAttributes
     * @return <code>Vector</code>
     */
    private Vector getSchemaReferencesInAttributeTable(Vector inAttributes) {
        // cancellation cirterion
        if (inAttributes == null) {
            return null;
        }

        Vector references = new Vector();
        ScannedAttribute currentAttr;
        String value = null;
        String location = null;
        String Namespace;

        // Namespace declarations are collected in a first pass so the schemaLocation pass can
        // match against them whatever order the attributes appear in.
        for (int i = 0; i < inAttributes.size(); i++) {
            currentAttr = ((ScannedAttribute) inAttributes.elementAt(i));
            if (currentAttr.getUnQualifiedName().equals(STRING_XMLNS_ONLY)) {
                String prefixOnly;
                if (currentAttr.getNameSpacePrefix() != null) {
                    prefixOnly = currentAttr.getNameSpacePrefix();
                }
                else {
                    // A declaration without a namespace prefix is recorded with an empty prefix.
                    prefixOnly = "";
                }
                String namespace = currentAttr.getValue();
                SchemaReference sRef = lookupNamespace(namespace, references);
                // Several prefixes bound to the same URI share one SchemaReference instead of
                // creating duplicates.
                if (sRef == null) {
                    references.add(new SchemaReference(namespace, prefixOnly));
                }
                else {
                    sRef.addPrefix(prefixOnly);
                }
            }
        }

        for (int i = 0; i < inAttributes.size(); i++) {
            currentAttr = ((ScannedAttribute) inAttributes.elementAt(i));
            if (currentAttr.getUnQualifiedName().equals(STRING_SCHEMA_LOCATION)) {
                value = currentAttr.getValue();
                // The value is read as whitespace-separated pairs, e.g. urn:a a.xsd urn:b b.xsd
                // sets a.xsd on urn:a and b.xsd on urn:b.
                StringTokenizer st = new StringTokenizer(value, "\t\n\f ", false);
                if (st.hasMoreElements()) {
                    while (st.hasMoreElements()) {
                        Namespace = (String) st.nextElement();
                        Namespace = Namespace.trim();
                        if (st.hasMoreElements()) {
                            location = (String) st.nextElement();
                            location=location.trim();
                            try {
                                XmlDispatcher.setLocationByNamespaceName(references, Namespace, location);
                            }
                            catch (TargetNamespaceMismatchException f) {
                                // A namespace with no matching declaration is reported on the
                                // console and skipped; the remaining pairs are still processed.
                                System.out.println(f.getMessage());
                            }
                        }
                        else {
                            // An odd number of tokens leaves a namespace without a location; the
                            // whole result is discarded, not only that pair.
                            System.out.println("Error in xsi:schemaLocationAttribute: Invalid format");
                            return null;
                        }
                    }

                }
                else {
                    System.out.println("Error in xsi:schemaLocationAttribute: Invalid format");
                    return null;
                }

            }
            else if (currentAttr.getUnQualifiedName().equals(STRING_NO_NAMESPACE_SCHEMA_LOCATION)) {
                // This attribute names no namespace, so a reference for the empty namespace with
                // an empty prefix is added and then given the attribute value as its location
                // through the same lookup.
                Namespace = "";
                references.add(new SchemaReference(Namespace, ""));
                location = currentAttr.getValue();
                try {
                    XmlDispatcher.setLocationByNamespaceName(references, Namespace, location);
                }
                catch (TargetNamespaceMismatchException f) {
                    System.out.println(f.getMessage());
                }
            }

        }
        return references;
    }

    /**
     * Linear search returning the first reference whose namespace name equals the argument, or
     * null when the vector holds none.
     */
    private SchemaReference lookupNamespace(String namespace, Vector schemaReferences) {
        for (int i = 0; i < schemaReferences.size(); i++) {
            if (((SchemaReference) schemaReferences.elementAt(i)).getNamespaceName().equals(namespace)) {
                return (SchemaReference) schemaReferences.elementAt(i);
            }
        }
        return null;
    }
}
