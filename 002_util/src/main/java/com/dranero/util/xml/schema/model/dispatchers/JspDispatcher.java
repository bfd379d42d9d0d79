/*
 * Generates an XML Schema DOM from a JSP tag library descriptor and lists the taglib references
 * declared in JSP source text. The constructor fills an alias table once, and
 * getMetaDataReferences uses it to rewrite matching reference locations. modifyDom reads the
 * descriptor's shortname, builds a new document with an xsd:schema root, and passes each element
 * child of the descriptor root to analyseChildNode. That method turns every tag into an
 * xsd:element whose complexType holds the tag's attributes and, for JSP body content, an
 * xsd:sequence.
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

/**
 *Dispatcher class for JSP documents. Takes taglibs included in xml document and translates them 
 * into a schemaelement.
 */

public class JspDispatcher implements DomModifierI, ReferenceGetterI {

    /**
     * Maps each alias attribute value from the alias file to the text content of its taglib
     * element. Only the constructor fills it and only getMetaDataReferences reads it; it stays
     * empty when the alias file cannot be loaded.
     */
    private Hashtable aliasTable = new Hashtable();

    private static final String PATH_TO_ALIASFILE = "insight/jsp/TagLibAlias.xml";
    private static final String PATH_TO_JSPTLD = "insight/jsp/taglib11/jsp.tld";

    public JspDispatcher() {
        initialiseAliasTable();
    }

    private void initialiseAliasTable() {
        Node aliasFileRootNode = null;
        DOMParserI parser = DOMAccess.getDOMParser();
        NodeList childList;
        Document doc;
        try {
            // Throwable is caught, so any parse failure or Error leaves the table empty and is
            // only reported on stdout; aliasing then has no effect.
            doc = parser.parse(PathManager.getAbsolutePluginPath()+PATH_TO_ALIASFILE, true);
            aliasFileRootNode=doc.getDocumentElement();
        }
        catch(Throwable t)   {
            System.out.println("TagLibAlias file not available, no support for taglib aliases for Jsp Insight.");
            return;
        }
        childList = aliasFileRootNode.getChildNodes();

        for (int i = 0; i < childList.getLength(); i++) {
            // Node type 1 is Node.ELEMENT_NODE, so whitespace text and comments between entries
            // are skipped; the element name is matched case-insensitively.
            if(childList.item(i).getNodeType()==1)    {
                if(("taglib").equals(childList.item(i).getNodeName().toLowerCase())) {
                    NamedNodeMap nm = childList.item(i).getAttributes();
                    for(int j=0;j<nm.getLength();j++)    {
                        if(nm.item(j).getNodeValue()!=null)    {
                            if(("alias").equals(nm.item(j).getNodeName().toLowerCase()))   {
                                // Each taglib element needs text content: alias "a" with text
                                // "/t/a.tld" maps "a" to "/t/a.tld". A repeated alias overwrites
                                // the earlier entry.
                                aliasTable.put(nm.item(j).getNodeValue(),childList.item(i).getFirstChild().getNodeValue());
                            }
                        }
                    }
                }
            }    
        }
    }

    /**
    *@see com.dranero.util.xml.schema.model.dispatchers.DomModifierI#modifyDom(Document,String)
    */

    public Node modifyDom(Document doc, String filePath) {
        String shortName = null;
        // Only direct children of the descriptor root are searched. The first shortname element
        // found, in any case, is used, and its text is lowercased before it serves as the schema
        // prefix.
        NodeList taglibChilds = doc.getDocumentElement().getChildNodes();
        for (int i = 0; i < taglibChilds.getLength(); i++) {
            if(taglibChilds.item(i).getNodeType()==1)    {
                if (("shortname").equals(taglibChilds.item(i).getNodeName().toLowerCase())) {
                    shortName = taglibChilds.item(i).getFirstChild().getNodeValue();
                    shortName = shortName.toLowerCase();
                    System.out.println("Prefix: " + shortName);
                    break;
                }
            }
        }
        // Without a shortname no prefix can be declared, so null is returned and no schema is
        // produced; callers must handle the null result.
        if (shortName == null || shortName.length() < 1) {
            System.out.println("No shortname specified in tld, so a prefix cannot be determinted, Abort");
            return null;
        }
        Document newDoc = newEmptyDocument();
        writeDocumentRootNode(newDoc, shortName, filePath);

        for (int i = 0; i < taglibChilds.getLength(); i++) {
            if (taglibChilds.item(i).getNodeType() == 1) {
                analyseChildNode(taglibChilds.item(i),newDoc);
            }
        }
        return newDoc.getDocumentElement();
    }

    /**
     * Needs non-null text. Each round cuts out the last "<%@" directive up to the next ">" (or to
     * the end of the text) and truncates the text before it, so references come out in reverse
     * document order. With taglib uri a, prefix x, followed by uri b, prefix y, the list starts
     * with b/y.
     */
    public Vector getMetaDataReferences(String xmlContent) {
        Vector schema = new Vector();
        boolean jsp=false;
        String line=xmlContent;
        while(line.lastIndexOf("<%@")>-1)    {
            String uri="";
            String taglib= line.substring(line.lastIndexOf("<%@"),line.indexOf(">",line.lastIndexOf("<%@"))>-1 ? line.indexOf(">",line.lastIndexOf("<%@"))+1 : line.length());
            line=line.substring(0,line.lastIndexOf("<%@"));
            // Any directive containing the word taglib qualifies, but only double-quoted uri and
            // prefix values are recognised; a directive lacking either is dropped.
            int uriIndex=taglib.indexOf("taglib");
            if(uriIndex>-1)    {
                int URIstart=taglib.indexOf("uri=\"");
                if(URIstart >-1)    {
                    int namespaceStart=taglib.indexOf("prefix=\"");
                    if(namespaceStart >-1)    {
                        uri=taglib.substring(taglib.indexOf("uri=\"")+"uri=\"".length(),taglib.indexOf("\"",taglib.indexOf("uri=\"")+"uri=\"".length())).trim();
                        String namespace=taglib.substring(taglib.indexOf("prefix=\"")+"prefix=\"".length(),taglib.indexOf("\"",taglib.indexOf("prefix=\"")+"prefix=\"".length())).trim();
                        // An exact, case-sensitive prefix of jsp marks the standard tags as
                        // already declared, which suppresses the default reference below.
                        if(namespace.equals("jsp"))    {
                            jsp=true;
                        }
                        // The URI is passed as both the first and the last argument, which is why
                        // the alias step later rewrites both location and namespace name.
                        schema.add(new SchemaReference(uri,namespace,uri));
                    }
                }
            }
         }
        // When no directive binds the jsp prefix, the bundled jsp.tld is added under that prefix,
        // so the result is never empty.
        if(!jsp)    {
            schema.add(new SchemaReference (PathManager.getAbsolutePluginPath()+PATH_TO_JSPTLD,"jsp",PathManager.getAbsolutePluginPath()+PATH_TO_JSPTLD));
        }
        for(int i=0;i<schema.size();i++)    {
            // A reference whose location equals an alias key gets the table's value as its new
            // location and namespace name; the default jsp reference is checked the same way.
            if(aliasTable.containsKey(((SchemaReference)schema.elementAt(i)).getLocation()))  {
                String aliased=(String) aliasTable.get(((SchemaReference)schema.elementAt(i)).getLocation());
                ((SchemaReference)schema.elementAt(i)).setLocation(aliased);
                ((SchemaReference)schema.elementAt(i)).setNamespaceName(aliased);
            }
        }

        return schema;
    }

    private Document newEmptyDocument() {
        try {
            DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
            DocumentBuilder docBuilder = factory.newDocumentBuilder();

            return docBuilder.newDocument();

        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void writeDocumentRootNode(Document doc, String shortName, String filePath) {
        Element rootNode = doc.createElement("xsd:schema");
        rootNode.setAttribute("targetNamespace", filePath); // the Filepath is the namespace !!
        rootNode.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");// a static string
        // Shortname "c" and path "/t/c.tld" give xmlns:c, xmlns and targetNamespace all equal to
        // "/t/c.tld", so prefixed and unprefixed tags both resolve to this schema.
        rootNode.setAttribute("xmlns:" + shortName, filePath);
        rootNode.setAttribute("xmlns", filePath);
        doc.appendChild(rootNode);
    }

    private Element getNewNode(String nodeName, Document doc) {
        return doc.createElement(nodeName);
    }

    private void addAttributeToElement(Element element, String name, String value) {
        element.setAttribute(name, value);
    }

    private void addAttributesToElement(Hashtable attributes, Element element) {
        Enumeration keys = attributes.keys();

        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            addAttributeToElement(element, key, (String) attributes.get(key));
        }
    }

    /**
     * Appends to the schema root an xsd:element with form="qualified", the given attribute and an
     * empty xsd:complexType child. The returned element is what analyseChildNode later fills
     * through that complexType.
     */
    private Node inertNewTagLibElement(Document doc, String elementName, String elementValue) {
        Element element = doc.createElement("xsd:element");

        addAttributeToElement(element, "form", "qualified");
        addAttributeToElement(element, elementName, elementValue);
        element.appendChild(getNewNode("xsd:complexType", doc));
        doc.getDocumentElement().appendChild(element);

        return element;
    }

    /**
     * Handles only elements named exactly tag. The name child must come before any bodycontent and
     * attribute children, since both of those branches work on the element created from the name.
     */
    public void analyseChildNode(Node inNode, Document doc) {
        if (inNode.getNodeName().equals("tag")) {
            Node tag = null;
            Node actNode;
            NodeList tagChilds = inNode.getChildNodes();
            for (int j = 0; j < tagChilds.getLength(); j++) {
                actNode = (Node) tagChilds.item(j);
                if (inNode.getNodeType() == 1) {
                    if (actNode.getNodeName().equals("name")) {
                        tag = inertNewTagLibElement(doc, "name", actNode.getFirstChild().getNodeValue());
                    }
                    // elements should have their children in there content type (at least the container ones)
                    else if (actNode.getNodeName().equals("bodycontent")) {
                        if (actNode.getFirstChild() != null) {
                            // Only a body content of jsp, in any case, adds an xsd:sequence; an
                            // empty bodycontent element or any other value leaves the complexType
                            // without one.
                            if (actNode.getFirstChild().getNodeValue().toLowerCase().equals("jsp")) {
                                NodeList tagData = tag.getChildNodes();
                                for (int k = 0; k < tagData.getLength(); k++) {
                                    if (tagData.item(k).getNodeType() == 1) {
                                        if (tagData.item(k).getNodeName().equals("xsd:complexType")) {
                                            // add a sequence element which should take its children
                                            tagData.item(k).appendChild(getNewNode("xsd:sequence", doc));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else if (actNode.getNodeName().equals("attribute")) {
                        NodeList tagData = tag.getChildNodes();
                        for (int k = 0; k < tagData.getLength(); k++) {
                            Node actNodeTagData = tagData.item(k);
                            if (actNodeTagData.getNodeType() == 1) {
                                if (actNodeTagData.getNodeName().equals("xsd:complexType")) {
                                    Element element = getNewNode("xsd:attribute", doc);
                                    addAttributesToElement(getValuesForAttributeChild(actNode), element);
                                    actNodeTagData.appendChild(element);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Builds the attribute's name, use and type. use is "required" only for the exact text true,
     * "optional" for any other or empty text, and missing when no required child exists. For name
     * id and required true the result is name=id, use=required, type=xsd:string.
     */
    private Hashtable getValuesForAttributeChild(Node inNode) {
        Hashtable rv = new Hashtable();
        NodeList childNodes = inNode.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            if (childNodes.item(i).getNodeType() == 1) {
                if (childNodes.item(i).getNodeName().equals("name")) {
                    rv.put("name", childNodes.item(i).getFirstChild().getNodeValue());
                }

                if (childNodes.item(i).getNodeName().equals("required")) {
                    if(childNodes.item(i).getFirstChild()!=null)    {
                        if (childNodes.item(i).getFirstChild().getNodeValue().equals("true")) {
                            rv.put("use", "required");
                        }
                        else {
                            rv.put("use", "optional");
                        }
                     }
                     else    {
                         rv.put("use", "optional");
                     }
                }
            }
        }
        rv.put("type", "xsd:string");// we really cant parse all this in the TLD so we set it to
        // string
        return rv;
    }
}
