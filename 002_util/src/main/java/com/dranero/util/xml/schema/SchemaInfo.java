/*
 * Wraps a GlobalSchemaModel built from schema references and answers editor-style questions about
 * an XML schema: which child tags a tag allows, which attributes, values and default values apply,
 * and whether a tag may be inserted between given siblings. Each query builds an InputWord of
 * ScannedTag entries as context and an XmlTarget naming what is wanted ("tag", "attribute" or
 * "value"). It wraps both in a request object and hands it to the model's getPossibleElements.
 * Every constructor creates the model with an optional EntityResolver, attaches an XmlDispatcher
 * and only then adjusts the schema references. Most queries catch exceptions, print the message
 * and return an empty vector or null; getAttributeNamesForTag lets them propagate.
 */
package com.dranero.util.xml.schema;

import com.dranero.util.insight.exceptions.ContextInsufficientException;
import com.dranero.util.insight.exceptions.NoElementsPossibleException;
import com.dranero.util.insight.interfaces.MultipleContextDirectionsI;
import com.dranero.util.xml.schema.model.GlobalSchemaModel;
import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.appinfo.AppInfoData;
import com.dranero.util.xml.schema.model.dispatchers.XmlDispatcher;
import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.elements.ScannedElement;
import com.dranero.util.xml.schema.model.elements.ScannedTag;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlPossibleAttributesRequest;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlPossibleTagsRequest;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlPossibleValuesRequest;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlTarget;
import com.dranero.util.xml.schema.model.util.Helper;

import java.util.Vector;

import org.xml.sax.EntityResolver;

public class SchemaInfo {
    /**
     * Built once in a constructor and shared by every query method; all lookups go through it.
     */
    private GlobalSchemaModel modelManager;

    /**
     * The first argument is passed on as the standard schema location; no entity resolver is used.
     */
    public SchemaInfo(String shortName, Vector referencesToAnalyze) throws Throwable
    {
        this(shortName, referencesToAnalyze, null);
    }
    
    public SchemaInfo(String standardSchemaLocation, SchemaReference reference) throws Throwable {
    	this(standardSchemaLocation, reference, null);
    }
    
    /**
     * The dispatcher is set before adjustSchemaReferences is called, and the two-argument
     * constructors keep the same order.
     */
    public SchemaInfo(String standardSchemaLocation, Vector referencesToAnalyze, EntityResolver resolverToUse) throws Throwable
    {
    	// This is the Entry point to schema introspection 
      modelManager = new GlobalSchemaModel(resolverToUse);
    

      // set Dispatcher
      XmlDispatcher dispatcher = new XmlDispatcher();
      modelManager.setDispatcher(dispatcher);
      modelManager.adjustSchemaReferences(standardSchemaLocation, referencesToAnalyze);
    }
    
    /**
     * Wraps the single reference in a one-element Vector and repeats the list constructor's steps
     * instead of delegating to it.
     */
    public SchemaInfo(String standardSchemaLocation, SchemaReference reference, EntityResolver entityResolver) throws Throwable {
    	Vector v = new Vector(1);
    	v.add(reference);
    	
    	modelManager = new GlobalSchemaModel(entityResolver);

        // set Dispatcher
        XmlDispatcher dispatcher = new XmlDispatcher();
        modelManager.setDispatcher(dispatcher);
        modelManager.adjustSchemaReferences(standardSchemaLocation, v);
    }

    /**
     * The name must not be null. An empty name adds no context tag, so the request runs on an
     * empty InputWord. Exceptions from the model are printed and leave the result list empty.
     */
    public Vector getInnerTags(String unQualifiedName) 
    {
        Vector suggestabletag_list= new Vector();
        InputWord inputword = new InputWord();
        if (unQualifiedName.length() != 0) {
            ScannedTag actualtag = new ScannedTag(unQualifiedName, false);
            actualtag.setParent();
            inputword.add(actualtag);
        }

        XmlTarget xmltarget = new XmlTarget("tag");
        // Context direction "diffuse" is used here, whereas isInsertable asks separately for
        // "backward" and "forward".
        MultipleContextDirectionsI inherited = new MultipleContextDirectionsI() {
            public String getContextDirection() {
                return "diffuse";
            }
        };
        XmlPossibleTagsRequest possibletagsrequest =
            new XmlPossibleTagsRequest(xmltarget, inherited, inputword);
        try {
            suggestabletag_list =
                modelManager.getPossibleElements(possibletagsrequest); //the suggested tags
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        // The suggestions are collected as qualified names, even though the list variable speaks
        // of unqualified names.
        Vector unqualifiedSuggestionNames= new Vector();
        for (int i= 0; i < suggestabletag_list.size(); i++) {
            ScannedElement temp = (ScannedElement)suggestabletag_list.elementAt(i);
            unqualifiedSuggestionNames.add(temp.getQualifiedName());
        }

        // returnValue is the same vector, so the removal is done in place. Only the first exact
        // match is removed: input "item" with suggestions ["a:b", "item"] yields ["a:b"], but a
        // suggestion "ns:item" would be kept.
        Vector returnValue= unqualifiedSuggestionNames;
        for(int i= 0; i < returnValue.size(); i++) {
        	String temp= (String)returnValue.elementAt(i);
        	if (temp.equals(unQualifiedName)) {
        		returnValue.remove(i);
        		break; // grep out the input tag itself
             }
        }
        return returnValue;
    }

    /**
     * Returns null when the model throws, rather than an empty vector.
     */
    public Vector getTypeHierarchyForAttribute(String tagName, String attributeName) {
    	Vector result= null;
    	try {
    		result= modelManager.getTypeHierarchyForAttribute(tagName, attributeName);
    	} catch (Exception e) {
    		System.out.println(e.getMessage());
    	}
    	return result;
    }
    
    /**
     * The tag is marked as parent and no context direction is passed. An exception leaves the
     * empty vector as the result.
     */
    public Vector getValuesForAttribute(String unqualifiedTagName, String attribute_unqualified_name) 
    {
		XmlTarget aXmlTarget = new XmlTarget("value");
		ScannedTag actualTag = new ScannedTag(unqualifiedTagName, false);
		actualTag.setParent();
		InputWord inputWord = new InputWord(actualTag);
		Vector values_list = new Vector();
		try {
			values_list = modelManager.getPossibleElements(new XmlPossibleValuesRequest(aXmlTarget, null, inputWord, attribute_unqualified_name));
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return values_list;
    }
    
    /**
     * Returns null when the model throws or finds no default.
     */
    public String getDefaultValueForAttribute(String unqualifiedTagName, String attributeName) {
    	ScannedTag actualTag= new ScannedTag(unqualifiedTagName, false);
    	actualTag.setParent();
    	InputWord inputWord= new InputWord(actualTag);
    	String defaultValue= null;
		try {
			defaultValue= modelManager.getDefaultValueForAttributeByInputWordAndAttributeName(inputWord, attributeName);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	
    	return defaultValue;
    }
    
    /**
     * Unlike the other queries, the tag is not marked as parent, and model exceptions reach the
     * caller. The element list is turned into a list of names with a fresh "attribute" target.
     */
    public Vector getAttributeNamesForTag(String tag_name) throws NoElementsPossibleException, ContextInsufficientException
    {
		Vector attribName_list = new Vector();
		InputWord iw_lsike = new InputWord();
		iw_lsike.add(new ScannedTag(tag_name, false));
		XmlTarget targ_attribute = new XmlTarget("attribute");
		XmlPossibleAttributesRequest attr_request = new XmlPossibleAttributesRequest(targ_attribute, null, iw_lsike);
		attribName_list = modelManager.getPossibleElements(attr_request);
		attribName_list = modelManager.convertElementListToStringList(attribName_list, new XmlTarget("attribute"));
		return attribName_list;
    }
    
    /**
     * The type name goes straight into an unmarked ScannedTag; no exception handling is done here.
     */
    public AppInfoData getAppInfoData(final String fullyQualifiedTypeName) {
    	ScannedTag scannedTag = new ScannedTag(fullyQualifiedTypeName, false);
    	
    	AppInfoData aid = modelManager.getAppInfoData(scannedTag);

    	return aid;
    }
    
    /**
     * Puts the parent tag first, with the forward flag true only for direction "forward". Each
     * sibling name is then added twice as a sister tag, once with that flag and once with its
     * opposite. Example: direction backward and siblings ["a"] give parent(false), a(false),
     * a(true). A null sibling vector leaves only the parent.
     */
    private InputWord makeInputWord(String parentTag, Vector precedingTags, MultipleContextDirectionsI direction) {
        InputWord inputword = new InputWord();
		boolean isDirectionForward = direction.getContextDirection().equals("forward");
        ScannedTag temp = new ScannedTag(parentTag, isDirectionForward);
        temp.setParent();
        inputword.add(temp);
        
		if (precedingTags != null) {
			for (int i = 0; i < precedingTags.size(); i++) {
				temp = new ScannedTag((String) precedingTags.elementAt(i), isDirectionForward);
				temp.setSisterTag();
				inputword.add(temp);
				temp = new ScannedTag((String) precedingTags.elementAt(i), !isDirectionForward);
				temp.setSisterTag();
				inputword.add(temp);
			}
		}
		return inputword;
    }

    /**
     * Asks the model which tags may follow the preceding siblings (backward) and which may precede
     * the following siblings (forward), both under the same parent. The proposed tag is accepted
     * only if its unqualified name matches an entry of Helper.intersection of the two answers.
     */
    public boolean isInsertable(String proposedTag, String parentTag, Vector precedingTags, Vector followingTags) {
       
        MultipleContextDirectionsI backward= new MultipleContextDirectionsI() {
            public String getContextDirection() {
               return "backward";
            }
        };
    
		MultipleContextDirectionsI forward= new MultipleContextDirectionsI() {
            public String getContextDirection() {
               return "forward";
            }
        };
		
        Vector backwardPossibleTags= null;
        Vector forwardPossibleTags= null;
        try {    		
            XmlPossibleTagsRequest backwardTagsRequest= new XmlPossibleTagsRequest(new XmlTarget("tag"), backward, makeInputWord(parentTag, precedingTags, backward));
            backwardPossibleTags= modelManager.getPossibleElements(backwardTagsRequest);
            
            XmlPossibleTagsRequest forwardTagsRequest= new XmlPossibleTagsRequest(new XmlTarget("tag"), forward, makeInputWord(parentTag, followingTags, forward));
            forwardPossibleTags= modelManager.getPossibleElements(forwardTagsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

		// Both lists keep their null start values if the model throws before assigning them.
		Vector commonTagList= Helper.intersection(backwardPossibleTags, forwardPossibleTags);
        // Wrapping the proposed name in a ScannedTag makes its unqualified name come from the same
        // code as the candidates' names.
        ScannedElement proposedTagToScannedTag= new ScannedTag(proposedTag, false);
        for (int i= 0; i < commonTagList.size(); i++) {
        	if (((ScannedTag)commonTagList.elementAt(i)).getUnQualifiedName().equals(proposedTagToScannedTag.getUnQualifiedName())) {
                return true;
        	}
        }
        return false;	
    }
}
