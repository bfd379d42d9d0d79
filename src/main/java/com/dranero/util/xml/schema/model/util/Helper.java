package com.dranero.util.xml.schema.model.util;

import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.TargetNamespaceMismatchException;
import com.dranero.util.xml.schema.model.elements.ResultTag;
import com.dranero.util.xml.schema.model.elements.ScannedAttribute;
import com.dranero.util.xml.schema.model.elements.ScannedTag;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Helper class which includes a set of auxiliary methods
 * used to support parsing of schema files 
 *   
 */
public class Helper { 

    private static String STRING_XMLNS_PLUS_PREFIX = "xmlns:";
    private static String STRING_XMLNS_ONLY = "xmlns";
    private static String STRING_SCHEMA_LOCATION = "schemaLocation";
    private static String STRING_NO_NAMESPACE_SCHEMA_LOCATION =
        "noNamespaceSchemaLocation";

    /**
     * deleteTagBrace()
     * 
     * This method deletes the ending and closing braces from a tag
     * of the canonical XML code.
     * For example, <xsd:element> or </xsd:element> or <xsd:element/>
	
	@param inputTag - a tag with its corresponding
                      leading or trailing brace or braces
    @return returns the tag without the leading or trailing braces
    * 
    * 
     */
    public static String deleteTagBrace(String inputTag) {

        //initialize output tag with input tag
		if (inputTag == null || inputTag.length() == 0)
	        return "";
		 
  
       	// Removes at most one opening and one closing brace. "</a>", "<a>" and "<a/>" all become
       	// "a", and "<a b='c'>" becomes "a b='c'". Null or empty input gives "".
       	String lTag = inputTag;

 		//delete leading and trailing braces from output tag
			if (lTag.startsWith("</")) { lTag = lTag.substring(2); }
			else if (lTag.startsWith("<")) { lTag = lTag.substring(1); }
 			if (lTag.endsWith("/>")) { lTag = lTag.substring(0, lTag.length() - 2); }
			else if (lTag.endsWith(">")) { lTag = lTag.substring(0, lTag.length() - 1); }

        // return output tag	
        return lTag;
    } //deleteTagBrace

    /**
     * getSchemaReferencesFromNode()
     * 
     * This method returns a vector which includes the schema
     * references obtained from a given node of an xml document
     * 
     * @param n - Node
     * 
     * @return a Vector containing
     *         all references (Class SchemaReference)
     *         
     */

    public static Vector getSchemaReferencesFromNode(Node n) {

        Vector refs = new Vector(); //stores the information provided by the node
        // n must be an element node, because DOM returns null attributes for other node kinds.
        NamedNodeMap nnm = n.getAttributes();

        // Obtain schema references from the attributes contained in the nodemap
        refs = getSchemaReferencesInNodeMap(nnm);

        return refs;
    }

    /**
     * getSchemaReferencesInNodeMap()
     * 
     * This method extracts all information of a given nodeMap
     * about schema information and inserts it into a vector of schema references
     * 
     * @param nnm - nodemap, e.g. Attributes of a node
     * 
     * @result Vector contains all schema references that
     *         are involved for this nodeMap. (Class SchemaReference)
     *         
     */

    private static Vector getSchemaReferencesInNodeMap(NamedNodeMap nnm) {

        Vector refs = new Vector();
        Vector temp = new Vector();

        // get attributes from nodeMap
        for (int i = 0; i < nnm.getLength(); i++) {
            Node n = nnm.item(i);
            // Copied into ScannedAttribute so the prefix and the local name can be read apart.
            temp.add(new ScannedAttribute(n.getNodeName(), n.getNodeValue()));
        }

        refs = getSchemaReferencesInAttributeTable(temp);
        return refs;
    }

    /**
     * getSchemaReferencesInAttributeTable()
     * 
     * This method extracts all information of a given
     * AttributeTable and inserts it into a vector of schema references
     * 
     * @param attributes - vector which stores all attributes
     * 
     * @return vector containing the information about all involved schemas,
     *         or null if a schemaLocation attribute has an invalid format
     * 
     */

    private static Vector getSchemaReferencesInAttributeTable(Vector attributes) {

        Vector references = new Vector();
        //list of schema references
        String namespace = null;
        String prefix = null;
        String location = null;

        //iterate the attribute vector and add all attributes that
        //are relevant for schema matching
        for (int i = 0; i < attributes.size(); i++) {
            ScannedAttribute attrib =
                (ScannedAttribute) attributes.elementAt(i);
            if (attrib.getUnQualifiedName().equals(STRING_XMLNS_ONLY)) {
                // only an attribute with unqualifiedName = xmlns 
                //is relevant
                if (attrib.getNameSpacePrefix() != null)
                    prefix = attrib.getNameSpacePrefix();
                else
                    prefix = "";
                // the default namespace(local tagname without prefix)
                // carries no prefix!	
                namespace = attrib.getValue();
                //does namespace already exists in vector?
                SchemaReference srLookedUp =
                    lookupNamespace(namespace, references);
                // A namespace declared under several prefixes keeps a single reference that holds
                // all of those prefixes.
                if (srLookedUp == null)
                    references.add(new SchemaReference(namespace, prefix));
                else //namespace  already exists adding prefixname
                    srLookedUp.addPrefix(prefix);
            }
        }

        //search for attribute "xsi:schemaLocation"
        //if found then write location to the schema references
        for (int i = 0; i < attributes.size(); i++) {
            ScannedAttribute attrib =
                (ScannedAttribute) attributes.elementAt(i);
            if (attrib.getUnQualifiedName().equals(STRING_SCHEMA_LOCATION)) {
                // The value holds whitespace-separated namespace/location pairs. "ns1 a.xsd ns2
                // b.xsd" sets a.xsd on ns1 and b.xsd on ns2.
                String completeLoc = attrib.getValue();
                StringTokenizer compLoc =
                    new StringTokenizer(completeLoc, " \t\n\r\f", false);
                // The do-while runs at least once, so an empty or blank value is also treated as
                // malformed.
                do {
                if (compLoc.hasMoreElements()) { //correct format?
                    namespace = (String) compLoc.nextElement();
                } else {
                    System.out.println(
                        "Error in xsi:schemaLocationAttribute: Invalid format");
                    // Returning null drops every reference gathered so far, not only those from
                    // this attribute.
                    return null;
                }
                if (compLoc.hasMoreElements()) { //correct format?
                    location = (String) compLoc.nextElement();
                } else {
                    System.out.println(
                        "Error in xsi:schemaLocationAttribute: Invalid format");
                    return null;
                }
                try {
                    setLocationByNamespaceName(
                        references,
                        namespace,
                        location);
                } catch (TargetNamespaceMismatchException tme) {
                    // A namespace not declared through xmlns is reported and skipped, and the
                    // remaining pairs are still read.
                    System.out.println(tme.getMessage());
                }
                } while (compLoc.hasMoreElements());
            } else if (
                attrib.getUnQualifiedName().equals(
                    STRING_NO_NAMESPACE_SCHEMA_LOCATION)) {
                namespace = "";
                // The reference is added unconditionally, so the lookup below always finds a
                // match. The location is also set on any earlier reference with namespace "", such
                // as one from xmlns="".
                references.add(new SchemaReference(namespace, ""));
                location = attrib.getValue();
                try {
                    setLocationByNamespaceName(
                        references,
                        namespace,
                        location);
                } catch (TargetNamespaceMismatchException tme) {
                    System.out.println(tme.getMessage());
                }
            }
        }
        return references;
    }

    /**
     * lookupNamespace()
     * 
     * looks up a schemareference in a vector with schemareferences
     * 
     * @param namespaceName
     * @param references
     * @return null if no reference according to the namespace name is found
     */

    private static SchemaReference lookupNamespace(
        String namespaceName,
        Vector references) {
        // Returns the first match. Namespace names are compared with equals, which is
        // case-sensitive.
        for (int i = 0; i < references.size(); i++) {
            if (((SchemaReference) references.elementAt(i))
                .getNamespaceName()
                .equals(namespaceName)) {
                return (SchemaReference) references.elementAt(i);
            }
        }
        return null;
    }

    /**
     * setLocationByNamespaceName()
     * 
     * For a given namespaceName, the method sets the location
     * in the corresponding SchemaReference.
     * 
     * @param references - 		   vector which stores all schema references that are involved
     * @param namespaceName - 	   namespace name which is used as key for the search
     * @param loc - location value that is set into the corresponding schemareference object
     * @throws TargetNamespaceMismatchException if no reference has the given namespace name
     * 
     */
    private static void setLocationByNamespaceName(
        Vector references,
        String namespaceName,
        String loc)
        throws TargetNamespaceMismatchException {
        boolean flag = false;
        //used to check if any reference exist with the given
        //namespace name

        for (int j = 0; j < references.size(); j++) {
            if (((SchemaReference) references.get(j))
                .getNamespaceName()
                .equals(namespaceName)) {
                ((SchemaReference) references.get(j)).setLocation(loc);
                flag = true;
            }
        }
        if (!flag) {
            throw new TargetNamespaceMismatchException();
        }
    }

    /**
     * intersection()
     * 
     * This method calculates the result set between the two given Vectors
     * "foward" and "reverse". If a tag occurs in both vectors a copy of the
     * reverse tag is added to the returned vector, carrying a conversion type:
     *
     *  empty tag in reverse:  3 if found as closed empty tag,
     *                         0 if found as non-closed non-empty tag
     *  opened tag in reverse: 0 if found as non-closed non-empty tag,
     *                         1 if found as closed non-empty tag
     *  closed tag in reverse: 2 if found as closed tag (empty or not)
     *
     * If one of the vectors is null or empty, the other one is returned.
     *          
     * @param foward: Vector containing the pure XML-code. (Class ScannedTag)
     * @param reverse: Vector containing the converted vector. (Class ResultTag)
     * 
     * @return Vector containing all intresting tags. (Class ResultTag)
     */

    public static Vector intersection(Vector foward, Vector reverse) {

        // The argument itself is returned, not a copy, and it carries no conversion types. When
        // both vectors are null or empty the result is reverse, which may be null.
        if (foward == null || foward.size() == 0)
            return reverse;
        if (reverse == null || reverse.size() == 0)
            return foward;
        //new vector which stores the tags of the reverse converted vector that
        //should be added to the original XML-document
        Vector resultVector = new Vector();
        ResultTag currentTag;

        if (reverse != null) {
 			 // iterate reverse converted vector to search for the tags

             for (int i = 0; i < reverse.size(); i++) {
                // One reverse tag can yield several result entries, one for each kind of match
                // found, each with its own conversion type.
                currentTag = (ResultTag) reverse.elementAt(i);

	 				//Look for S AS or AS semicolon of original vector
                if (currentTag.isEmptyTag()) {
	 						//search for S semicolon in original vector
                    if (lookForTag(true, true, foward, currentTag))
                        addTagToResultVector(resultVector, currentTag, 3);
	 						//search for AS in original vector
                    if (lookForTag(false, false, foward, currentTag))
                        addTagToResultVector(resultVector, currentTag, 0);
                } else
	 					//Look for S or S semicolon in original vector
                if (currentTag.isOpenedTag()) {
	 						// search for AS in original vector
                    if (lookForTag(false, false, foward, currentTag))
                        addTagToResultVector(resultVector, currentTag, 0);
	 						//search for S semicolon in original vector
                    if (lookForTag(true, false, foward, currentTag))
                        addTagToResultVector(resultVector, currentTag, 1);
                } else
	 					// Look for AS semicolon close or S close in original vector
                if (currentTag.isClosedTag()) {
	 						//search for S close in original vector
                    if (lookForTag(true, false, foward, currentTag))
                        addTagToResultVector(resultVector, currentTag, 2);
	 						//search for AS semicolon close in original vector
                    if (lookForTag(true, true, foward, currentTag))
                        addTagToResultVector(resultVector, currentTag, 2);
                }
            }
            return resultVector;
        }
        return resultVector;
    }



    /**
     * addTagToResultVector()
     * 
     * Creates a new tag and inserts this tag with the conversion type
     * into the given Vector
     * 
     * @param resultVector: Vector to insert the new tag (Class ResultTag)
     * @param currentTag: Tag that is used as prototype for the new tag
     * @param conversionType: Type that the new tag carries
     * 
     */

    private static void addTagToResultVector(
        Vector resultVector,
        ResultTag currentTag,
        int conversionType) {
        ResultTag resTag = (ResultTag) currentTag.clone();
        resTag.setConversionType(conversionType);
        resultVector.add(resTag);
    }

    /**
     * lookForTag()
     * 
     * This method searches for a given tag in the vector.
     * 
     * @param closed: tag is closed
     * @param emptyTag: tag is empty
     * @param tags: search space
     * @param singleTag: search term singleTag
     * 
     * @return true if tag exists in vector
     * 
     */
    private static boolean lookForTag(
		boolean closed,
		boolean emptyTag,
		Vector tags,
		ScannedTag singleTag)
	{

			// Qualified names must match and the empty flags must be equal. isClosedTag is true
			// for every empty tag, so closed=false with emptyTag=true never matches, and
			// closed=false finds only opened non-empty tags.
			for( int i=0; i < tags.size(); i++) {
            ScannedTag currentTag = (ScannedTag) tags.elementAt(i);
				
				if ((singleTag.equalsQualified(currentTag)) &&
					(emptyTag == currentTag.isEmptyTag()) &&
                	(closed == currentTag.isClosedTag())) {
                return true;
            }
        }
        return false;
    }

}
