/*
 * Turns vectors of scanned XML elements into lists for display: either the docu strings of result
 * tags, or tag text with angle brackets, with duplicates removed and the result sorted.
 * convertElementListToStringList reads the target token to choose how each element becomes a
 * string. For "tag" and "root" it builds tag text through addTagBrace, which first strips any
 * brackets with deleteTagBrace and then adds new ones. Elements that implement DisplayableObjectI
 * skip that conversion and are kept as objects. sortStringList then orders strings and objects
 * together by their string form.
 */
package com.dranero.util.xml.schema.model;

import com.dranero.util.insight.interfaces.DisplayableObjectI;
import com.dranero.util.insight.interfaces.SearchTargetI;
import com.dranero.util.insight.interfaces.VectorConverterI;
import com.dranero.util.xml.schema.model.elements.ResultTag;
import com.dranero.util.xml.schema.model.elements.ScannedElement;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlTarget;

import java.util.Arrays;
import java.util.Vector;

public class StringConverter implements VectorConverterI {
	
	/**
	 * These values pick the brackets in addTagBrace: NONE adds nothing, SIMPLE adds "<" on the
	 * left or ">" on the right, and CLOSING adds "</" on the left or "/>" on the right.
	 */
	public static final int BRACKET_TYPE_NONE 		= 0;
	public static final int BRACKET_TYPE_SIMPLE		= 1;
	public static final int BRACKET_TYPE_CLOSING 	= 2;
	
	public StringConverter(){
	
	}
	
	
	/**
	 * Gives null for a null or empty list. Otherwise it keeps, in order, the docu of each
	 * ResultTag and skips any other element, so the result can be an empty vector.
	 */
	public Vector convertElementListToDocuList(Vector elementList){
		
		if (elementList == null || elementList.size() == 0)
			return null;
		
		Vector docuList = new Vector();
		
		for (int i = 0; i < elementList.size(); i++) {
			if (elementList.elementAt(i) instanceof ResultTag){
				docuList.add(((ResultTag)elementList.elementAt(i)).getDocu());
			}
		}
	
		return docuList;
	}
	
	
	
	/**
	 * tokenTarget must be an XmlTarget because of the cast below. Each DisplayableObjectI element
	 * is added as it is, with no duplicate check. Every other element becomes a string and is
	 * added only if no earlier entry has the same string form.
	 */
	public Vector convertElementListToStringList(Vector elementList, SearchTargetI tokenTarget) {
		
		if (elementList == null || elementList.size() == 0)
			return null;
		
		Vector stringList = new Vector();
		
		boolean addToList = false;
		String stringContent = null;
		String histToken = ((XmlTarget)tokenTarget).getTarget();
		
		for (int i = 0; i < elementList.size(); i++) {
			
			/* per default set true, indicating that the element
			 * to be added will be added to the list because there will not be any
			 *   duplicates
			 */
			addToList = true;
			
			if ( !(elementList.elementAt(i) instanceof DisplayableObjectI) ){
				
	
				if (histToken.equals("tag") 
					|| histToken.equals("root")){
					
					ResultTag resultTag = (ResultTag)elementList.elementAt(i);
				
					// conversion types: 0 opening tag, 1 opening and closing tag, 2 closing tag, 3 single tag
					if (resultTag.getConversionType() == 1 ){
						
						// Type 1 gives an opening and closing pair, so "a" becomes "<a></a>". The
						// chain below tests only types 2, 0 and 3, so this value is kept.
						String placeHolder = addTagBrace(resultTag.getQualifiedName(), BRACKET_TYPE_SIMPLE, BRACKET_TYPE_SIMPLE);
						String placeHolderClosing = addTagBrace(resultTag.getQualifiedName(), BRACKET_TYPE_CLOSING, BRACKET_TYPE_SIMPLE);
						stringContent = placeHolder + placeHolderClosing;
						
					}
					
					if (resultTag.getConversionType() == 2 )
						stringContent = addTagBrace(resultTag.getQualifiedName(), BRACKET_TYPE_CLOSING, BRACKET_TYPE_SIMPLE);
					
					else if (resultTag.getConversionType() == 0){
						stringContent = addTagBrace(resultTag.getQualifiedName(), BRACKET_TYPE_SIMPLE, BRACKET_TYPE_SIMPLE);
						
					}	
					else if (resultTag.getConversionType() == 3){
						stringContent = addTagBrace(resultTag.getQualifiedName(), BRACKET_TYPE_SIMPLE, BRACKET_TYPE_CLOSING);
					}
				}
				else {
					
					Object element = elementList.elementAt(i);
					if (element instanceof ScannedElement)
						stringContent = ((ScannedElement)elementList.elementAt(i)).getQualifiedName();
					else stringContent = (String)elementList.elementAt(i);
				}
		
				// The check compares against the toString of each entry so far, including
				// displayable objects. It is a linear scan for each element.
				for (int j = 0; j < stringList.size(); j++) {
					if (stringContent.equals(stringList.elementAt(j).toString()))
						addToList = false;
				}
								
				if (addToList)
					stringList.add(stringContent);
			}
			else {
				stringList.add(elementList.elementAt(i));
			}
		}	// for
		
		// Lists with one entry are already in order.
		if (stringList.size() > 1)
			sortStringList(stringList);
		
		return stringList;	
	}
	
	
		
	/**
	 * A null tag gives "". Existing brackets are stripped first, so "<a>" with CLOSING and SIMPLE
	 * gives "</a>" and not "</<a>>". An unknown bracket type prints a message and leaves that side
	 * bare.
	 */
	private String addTagBrace(String tag, int leftBracket, int rightBracket){
	
		if (tag == null)
			return "";
	
		String taString = deleteTagBrace(tag);
	
		switch ( leftBracket ){
			case BRACKET_TYPE_NONE 		: break;
			case BRACKET_TYPE_SIMPLE	: taString = "<" + taString; break;
			case BRACKET_TYPE_CLOSING	: taString = "</" + taString; break;
			default : System.out.println("Unknown left bracket type!");
		}
	
		switch ( rightBracket ){
			case BRACKET_TYPE_NONE 		: break;
			case BRACKET_TYPE_SIMPLE	: taString = taString + ">"; break;
			case BRACKET_TYPE_CLOSING	: taString = taString + "/>"; break;
			default : System.out.println("Unknown right bracket type!");
		}
	
		return taString;
	}
	
	/**
	 * Removes at most one bracket at each end. "</" is tested before "<" and "/>" before ">", so
	 * "</a/>" becomes "a".
	 */
	private static String deleteTagBrace(String tag){
	
		if (tag == null || tag.length() == 0 )
			return "";
	
		String taString = tag;
	
		// delete LEFT bracket(s)
		if (taString.startsWith("</")){
			taString = taString.substring(2);
		}	
		else if (taString.startsWith("<")){
			taString = taString.substring(1);
		}	
	
		// delete RIGHT bracket(s)
		if (taString.endsWith("/>")){
			taString = taString.substring(0, taString.length() - 2);
		}	
		else if (taString.endsWith(">")){
			taString = taString.substring(0, taString.length() - 1);
		}	
	
		return taString;
	}
	
	/**
	 * Sorts in place in natural String order by each element's toString. Each non-string element
	 * then goes back into the first slot that still holds an equal String. For example, [obj "b",
	 * "a"] gives the strings ["b","a"], which sort to ["a","b"], and obj then replaces "b" to give
	 * ["a", obj].
	 */
	public void sortStringList(Vector list) {
		
		if (list.size() <= 0) return;
		
		Vector stringList = new Vector();
		Vector objectList = new Vector();
		
		
		for (int i=0; i<list.size(); i++) {
			if (! (list.elementAt(i) instanceof String) ) {
				stringList.add(list.elementAt(i).toString());
				objectList.add(list.elementAt(i));
			} else {
				stringList.add(list.elementAt(i));
			}
		}
		
		String[] toSort = (String [])stringList.toArray(new String[0]);
		
		// The list is cleared only after its contents are copied, so it can be refilled in sorted
		// order.
		list.clear();
				
		Arrays.sort(toSort);
		
		for (int i=0; i<toSort.length; i++) {
			list.add(toSort[i]);
		}
		
		// put the non-string objects back in place of their string representations
		for (int i=0; i<objectList.size(); i++) {
			Object object = objectList.elementAt(i);
			for (int j=0; j<list.size(); j++ ){
				if ( list.elementAt(j) instanceof String
						&& ((String)list.elementAt(j)).equals(object.toString())) {
					list.setElementAt(object,j);
					// The break lets each object fill only one slot. A second object with the same
					// string form then takes the next matching slot, because the first slot no
					// longer holds a String.
					break;
				}
			}
		}
	}
	// sortList
}// class
