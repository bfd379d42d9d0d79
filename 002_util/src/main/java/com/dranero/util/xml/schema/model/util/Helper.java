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
 * Contains various helper functions.
 *
 */
public class Helper {
	private static String STRING_XMLNS_PLUS_PREFIX =    "xmlns:";
	private static String STRING_XMLNS_ONLY =           "xmlns";
	private static String STRING_SCHEMA_LOCATION=       "schemaLocation";
	private static String STRING_NO_NAMESPACE_SCHEMA_LOCATION= "noNamespaceSchemaLocation";

	/**
	 * Deletes the leading "&lt;" and the trailing "/&gt;" or "&gt;"
	 * from a XML-tag in String representation.
	 * If a tag starts with the sequence "&lt;/", then the complete sequence is removed.
	 * @param tagName
	 * @return
	 */
	public static String deleteTagBrace(String tagName) {
		// Null or empty input gives "", never null.
		if (tagName == null || tagName.length() == 0) {
			return "";
		}
		String word = tagName;
		/*
		 * Cut leading braces.
		 */
	    if ( word.startsWith("</")) {
	        // "</" is checked before "<" so closing tags lose both characters: "</a>" gives "a".
	        word = word.substring(2);
	    } else if ( word.startsWith("<")) {
	        word = word.substring(1);
	    }
	    /*
	     * Cut trailing braces. If an unfinished tag is set, no first cut will appear!
	     */
	    if ( word.endsWith("/>")) {
	        // "/>" is checked before ">": "<a/>" gives "a", and an unterminated "<a" gives "a".
	        word = word.substring(0, word.length()-2);
	    } else if ( word.endsWith(">")) {
	        word = word.substring( 0,  word.length() - 1 );
	    }
	    return word;
	}


	/* ***************************************************************************************************************** */
	/*                                                                                                                   */
	/* Helper methods to fetch all schema reference from an input-DOM-Tree.                                               */
	/*                                                                                                                   */
	/* ***************************************************************************************************************** */
	/**
	 * Scans the attributes of the given node for referenced schema objects. All known schema references will
	 * be returned as a Vector with one to several entries 
	 * @param documentRoot The input root node to the parsed document.
	 * @return A vector with found schemaReference items.
	 */
	public static Vector getSchemaReferencesFromNode(Node documentRoot) {
		Vector result = new Vector();
		// This replaces the empty vector above. The result is null when a schemaLocation value is
		// malformed.
		result = getSchemaReferencesInNodeMap(documentRoot.getAttributes());
		
		return result;
	}

	/**
	 * Fetches all attributes of this node.
	 * @param nodeMap
	 * @return The schema references found in the attributes.
	 */
    private static Vector getSchemaReferencesInNodeMap( NamedNodeMap nodeMap ) {
		Vector result = new Vector();
		Vector attributes = new Vector();
    	for (int i = 0; i < nodeMap.getLength(); i++) {
			Node currItem = nodeMap.item(i);
			attributes.add( new ScannedAttribute(currItem.getNodeName(), currItem.getNodeValue()));
		}
		result = getSchemaReferencesInAttributeTable(attributes);
    	return result;
    }
    
    /**
     * Analyzes this single tag... may be qualified or unqualified.
     * @param attributes
     * @return
     */
    private static Vector getSchemaReferencesInAttributeTable(Vector attributes) {
    	Vector result = new Vector();
    	String namespacePrefixName = null;
    	String namespaceName = null;
    	String location = null;
    	SchemaReference currentSchema = null;
    	
    	for (int i=0; i<attributes.size(); i++) {
    		/* 
    		 * Collect all pairs of XMLNS attribute sets.
    		 */
    		ScannedAttribute currentAttribute = (ScannedAttribute)attributes.elementAt(i);
    		if (currentAttribute.getUnQualifiedName().equals(STRING_XMLNS_ONLY)) {
    			/* 
    			 * The default namespace gets an empty prefix.
    			 */
    			if (currentAttribute.getNameSpacePrefix()!= null) {
    				namespacePrefixName = currentAttribute.getNameSpacePrefix();
    			} else {
    				namespacePrefixName = "";
    			}
    			namespaceName = currentAttribute.getValue();
    			
    			/*
    			 * Set previous schema reference, and create, if necessary.
    			 */
    			currentSchema = lookupNamespace(namespaceName, result);
    			if (currentSchema == null) {
    				result.add(new SchemaReference(namespaceName, namespacePrefixName));
    			} else {
    				currentSchema.addPrefix(namespacePrefixName);
    			}
    			
    		}
    	}
		/*
		 * After finding all referenced namespaces, check for found schema-location
		 * attributes. This is the reason, why the list of namespaces (xmlns-xxx-attributes)
		 * have to be complete.
		 */
    	for (int i=0; i<attributes.size(); i++) {
    		ScannedAttribute currentAttribute = (ScannedAttribute)attributes.elementAt(i);
    		if (currentAttribute.getUnQualifiedName().equals(STRING_SCHEMA_LOCATION)) {
    			String wert = currentAttribute.getValue();
    			// The value holds whitespace-separated pairs of namespace and location. Example:
    			// "urn:a a.xsd urn:b b.xsd" sets two locations.
    			StringTokenizer st = new StringTokenizer ( wert, " \t\n\r\f", false);
    			if (st.hasMoreElements()) {
    			  do {
    				namespaceName = (String)st.nextElement();
    			    if (st.hasMoreElements()) {
    			    	location = (String)st.nextElement();
            			try {
    						// A namespace without a matching declaration only prints a message,
    						// and the remaining pairs are still processed.
    						setLocationByNamespaceName(result, namespaceName, location);
    					} catch (TargetNamespaceMismatchException ex) {
                        	System.out.println(ex.getMessage());
    					}
    			    } else {
    			    	System.out.println( "Error in xsi:schemaLocationAttribute: Invalid format" );
						// An odd token count discards everything and returns null, including
						// references found earlier.
						return null;
    			    }
    			  } while (st.hasMoreElements());
    			}				
    			else {
			    	// An empty or whitespace-only value also returns null.
			    	System.out.println( "Error in xsi:schemaLocationAttribute: Invalid format" );
					return null;    			
    			}
    		} else if (currentAttribute.getUnQualifiedName().equals(STRING_NO_NAMESPACE_SCHEMA_LOCATION)) {
    			/*
    			 * The location is set for the reference without a namespace name.
    			 */
    			namespaceName = null;
    			String wert = currentAttribute.getValue();
    			// This creates the no-namespace reference if it is missing, so the following
    			// setLocationByNamespaceName finds a match.
    			if (lookupNamespace(namespaceName, result) == null) {
    				result.add(new SchemaReference(namespaceName, ""));
    			}
    			try {
					setLocationByNamespaceName(result, namespaceName, wert );
				} catch (TargetNamespaceMismatchException ex) {
                	System.out.println(ex.getMessage());
				}

    		}
       	}
    	return result;
    }
    
    /**
     * Looks in the list, if the given namespace is in.   
     * If it's not, a null reference will be returned!
     * @param namespaceName
     * @param schemaReferences
     * @return The found reference to the namespace.
     */
    private static SchemaReference lookupNamespace(String namespaceName, Vector schemaReferences) {
    	// The first match wins, and null namespace names are compared safely.
    	for (int i=0; i<schemaReferences.size(); i++) {
    		if ( sameNamespace(((SchemaReference)schemaReferences.elementAt(i)).getNamespaceName(), namespaceName)) {
    			return (SchemaReference)schemaReferences.elementAt(i);
    		}
    	}
    	return null;
    }
    
    /**
     * Inserts the location into the schema reference with matching namespace name. 
     * @param namespaceName
     * @param location
     * @throws TargetNamespaceMismatchException If no reference has the namespace name.
     */
    private static void setLocationByNamespaceName(Vector schemaReferences, String namespaceName, String location) throws TargetNamespaceMismatchException {
    	boolean setFlag = false;
    	// The location is set on every reference with a matching namespace, not only the first
    	// one.
    	for (int i=0; i<schemaReferences.size(); i++) {
    		if ( sameNamespace(((SchemaReference)schemaReferences.get(i)).getNamespaceName(), namespaceName)) {
    			((SchemaReference)schemaReferences.get(i)).setLocation(location);
    			setFlag = true;
    		}
    	}
    	if (setFlag == false) {
    		throw new TargetNamespaceMismatchException();
    	}
    }

    private static boolean sameNamespace(String name1, String name2) {
    	// Two null names count as equal, which is how the no-namespace reference is found.
    	return name1 == null ? name2 == null : name1.equals(name2);
    }

	/* ***************************************************************************************************************** */
	/*                                                                                                                   */
	/* Vector manipulation.                                                                                              */
	/*                                                                                                                   */
	/* ***************************************************************************************************************** */
    /**
     * Delivers the intersection of vector1 and vector2.
     * For every ResultTag of vector2 a marked copy is added to the result for each
     * matching tag form in vector1. Tags without a match in vector1 do not appear in the result.
     * If one of the vectors is null or empty, the other one is returned.
     * @param vector1
     * @param vector2
     * @return The intersection of vector1 and vector2.
     */
	public static Vector intersection(Vector vector1, Vector vector2) {
		// A null or empty operand returns the other vector itself, neither copied nor marked. Only
		// the path below produces marked clones.
		if (vector1 == null || vector1.size() == 0) {
			return vector2;
		}
		if (vector2 == null || vector2.size() == 0) {
			return vector1;
		}
		Vector result  = new Vector();
		
		if (vector2 != null) {
			for (int i=0; i<vector2.size(); i++) {
				ResultTag resultTag = ((ResultTag)vector2.elementAt(i));
				/*
				 * Each tag form of vector2 is checked against the matching
				 * empty, opened and closed forms in vector1.
				 */
				if (resultTag.isEmptyTag() == true) {
					// For each vector2 tag form, the vector1 match and resulting conversion type
					// are: empty with closed-empty gives 3, empty with opened gives 0, opened with
					// opened gives 0, opened with closed gives 1, closed with closed or
					// closed-empty gives 2. One tag can be added twice.
					if (lookForTag(true, true, vector1, resultTag)) {
						addTagToResultVector(result, resultTag, 3);
					}
					if (lookForTag(false, false, vector1, resultTag)) {
						addTagToResultVector(result, resultTag, 0);
					}
				} else if (resultTag.isOpenedTag()==true) {
					if (lookForTag(false, false, vector1, resultTag)) {
						addTagToResultVector(result, resultTag, 0);
					}
					if (lookForTag(true, false, vector1, resultTag)) {
						addTagToResultVector(result, resultTag, 1);
					}
				} else if (resultTag.isClosedTag() == true) {
					if (lookForTag(true, false, vector1, resultTag)) {
						addTagToResultVector(result, resultTag, 2);
					}
					if (lookForTag(true, true, vector1, resultTag)) {
						addTagToResultVector(result, resultTag, 2);
					}
				} 
			}
		}
		return result;
	}
	private static void addTagToResultVector(Vector result, ResultTag foundResultTag, int convertType) {
		// The conversion type is set on a clone, so the tags in vector2 stay unchanged.
		ResultTag marked = (ResultTag)((ResultTag)foundResultTag).clone();
		marked.setConversionType(convertType);
		result.add(marked);
	}
	private static boolean lookForTag(boolean isClosed, boolean isEmpty, Vector vector, ScannedTag tag) {
		for (int i=0; i<vector.size(); i++) {
			ScannedTag curr = (ScannedTag)vector.elementAt(i);
			// A match needs an equal qualified name and the same empty and closed flags. (false,
			// false) selects opened tags.
			if (tag.equalsQualified(curr) && isEmpty == curr.isEmptyTag() && isClosed == curr.isClosedTag()) {
				return true;
			}
		}
		return false;
	}

}
