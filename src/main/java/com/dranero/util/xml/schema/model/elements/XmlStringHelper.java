package com.dranero.util.xml.schema.model.elements;

public class XmlStringHelper {

	/**
	 * This is the same set the schemaLocation tokenizer in Helper splits on.
	 */
	private static final String WHITE_SPACES = " \n\t\f\r";

	
	public static String removeForwardslashWhenClosed(String inStr) {
		if (inStr.length() == 0) {
			return inStr;
		}
		// Only the first slash is looked at. "/a" and "a/" both become "a", but "a/b/" stays
		// unchanged because its first slash is not the last character.
		if (inStr.indexOf('/') == 0) {
			// tag is like /<xyz> which means closed tag should be converted to xyz>
			inStr =
				(String) inStr.substring(1, inStr.length());
		} else if (inStr.indexOf('/') == inStr.length() - 1) {
			// tag is like <xyz/> which means closed tag should be converted to xyz>
			inStr =
				(String) inStr.substring(0, inStr.length() - 1);
		}
		return inStr;
	}

	public static boolean isWhiteSpace(char c) {
		return (WHITE_SPACES.indexOf(c) > -1);
	}
	
	/*
	 * Looks for white spaces in the inString 
	 */
	public static boolean hasWhiteSpaces(String inString, int startPos, int endPos) {
		for (int i = startPos; i < endPos; i++) {
			if (isWhiteSpace(inString.charAt(i))) {
				return true;
			}
		}
		return false;
	}

		/*
	 * returns the first index of the whitespace character (" ","\n", \t)
	 */
	public static int firstIndexOfWhiteSpace(String inString) {
		for (int i = 0; i < inString.length(); i++) {
			if (isWhiteSpace(inString.charAt(i))) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * returns the last index of the whitespace character (" ","\n", \t)
	 */
	public static int lastIndexOfWhiteSpace(String inString) {
		for (int i = inString.length() - 1; i >= 0; i--) {
			if (isWhiteSpace(inString.charAt(i))) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * Lookss for the occurrence of a chacter in the inString from startPos up to endPos
	 */
	public static boolean lookForStringInString(
		String inString,
		char c,
		int startPos,
		int endPos) {
		for (int i = startPos; i < endPos; i++) {
			if (inString.charAt(i) == c) {
				return true;
			}
		}
		return false;
	}

	/*
	 * looks back from(fromPos-1) for the occurrence of character c and returns the index
	 */
	public static int previousIndexOf(char c, String inStr, int fromPos) {
		for (int i = fromPos-1; i >= 0; i--) {
			if (inStr.charAt(i) == c) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Works like previousIndexOf, but gives -1 as soon as stoppChar is met first.
	 */
	public static int previousIndexOfUpto(char c, char stoppChar, String inStr, int fromPos) {
		for (int i = fromPos-1; i >= 0; i--) {
			if (inStr.charAt(i) == c) {
				return i;
			} else if (inStr.charAt(i) == stoppChar) {
				return -1;
			}
		}
		return -1;
	}
	/*
	 * looks back from(caretPosition-1) for the occurrence of the first white space character and returns the index
	 */
	public static int previousIndexOfNonWhitespace(String inStr, int caretPosition) {
		for (int i = caretPosition-1; i >= 0; i--) {
			if (isWhiteSpace(inStr.charAt(i))) {
				return i;
			}
		}
		return -1;
	}

  /*
   * this method looks back from the caret position for the preceding "=" 
   * and returns the attribute name in front of it.  
   * 
   */
  public static String findPreviousAttributeNameFromCaretPos(String inStr, int caretPosition) {
  	String attributeName = null;
  	int index = caretPosition - 1;
  	
  	if (( inStr.indexOf('=') > -1) ) {  	
  		// Some '=' lies before the caret, so the backward scan below stops at a '=' or '<' before
  		// it runs off the start. caretPosition must not exceed the string length.
  		if ( inStr.indexOf('=') < caretPosition) {	  			
	  		// we are not in an element name so look back for '=>'
	  		char temp = inStr.charAt(index);
	  		while (temp!='=' && temp != '<') {
	  			index--;
	  			temp = inStr.charAt(index);
	  		}
	  		if (temp == '<') {
	  			return attributeName;
	  		}
	  		int attNameEndIndex;
	  		// take the last letter before the = (maybe there are white-spaces like <xyz abc="sk">
	  		//index is at character '=' hence index - 1
	  		if (isWhiteSpace(inStr.charAt(index-1))) {
	  			attNameEndIndex = XmlStringHelper.previousIndexOfNonWhitespace(inStr,index);	  				
	  		} else {
	  			attNameEndIndex = index;
	  		}
	  		// Example: in "<a abc=\"x\"" the '=' is at 6, so the end index stays 6. The nearest
	  		// whitespace before it is at 2, and substring(2, 6) trims to "abc".
	  		int attNameStartIndex = XmlStringHelper.previousIndexOfNonWhitespace(inStr,attNameEndIndex);
	  		attributeName = inStr.substring(attNameStartIndex,attNameEndIndex).trim(); 				
  		}
  	}
	return attributeName;
  }	

	/*
	 * the method returns the smaller of two indexes.
	 * note , it ignores a negative number
	 */
	public static int getSmallerPositiveIndex(int index1, int index2) {
		int finalIndex = -1;		   			
		if (index1 > -1 &&  index2 > -1) {
			if(index1 > index2) {
				finalIndex = index2;
			} else {
				finalIndex = index1;			 
			}			
		} else if (index1 > -1) {
			finalIndex = index1;
		} else {
			finalIndex = index2;
		} 
				return finalIndex;
	}
}
