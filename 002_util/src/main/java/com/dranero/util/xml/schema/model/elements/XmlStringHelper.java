package com.dranero.util.xml.schema.model.elements;

/**
 * String helper methods for scanning XML text.
 */
public class XmlStringHelper {
  /**
   * A string which represents all valid white space chars
   * (for character encoding see: http://www.w3.org/TR/REC-xml#charsets
   * N.B. vertical tab is not allowed.
   */
  private static final String WHITE_SPACES = " \n\t\f\r";

  /**
   * Removes the slash if it is located at the very beginning of the given string or
   * if it is located at the very end. If it is located somewhere in between operating system names,
   * URIs or other instances, nothing is changed.
   */
  public static String removeForwardslashWhenClosed(String string) {
    // At most one slash is removed, a leading one first, else a trailing one. Because indexOf
    // finds the first slash, "a x=\"p/q\"/" is returned unchanged.
    int len = string.length();
    if(len == 0){
      return string;
    } else if (string.indexOf('/') == 0) {
      return string.substring(1, string.length());

    } else if (string.indexOf('/') == (string.length() - 1)) {
      return string.substring(0, string.length() - 1);
    }else{
      return string;
    }
  }

  /**
   * Vertical tab and other Unicode spaces are not counted as white space.
   */
  public static boolean isWhiteSpace(char character) {
    return XmlStringHelper.WHITE_SPACES.indexOf(character) > -1;
  }

  /**
   * Checks if there is a white space char in the given srring within the given range.
   */
  public static boolean hasWhiteSpaces(String string, int startIdxIncl, int endIdxExcl) {
    // endIdxExcl beyond the string length throws StringIndexOutOfBoundsException.
    for (int i = startIdxIncl; i < endIdxExcl; i++) {
      if (isWhiteSpace(string.charAt(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Finds first occurence of a white space char in a given string.
   */
  public static int firstIndexOfWhiteSpace(String string) {
    for (int i = 0; i < string.length(); i++) {
      if (isWhiteSpace(string.charAt(i))) {
        return i;
      }
    }
    return -1;
  }

  public static int lastIndexOfWhiteSpace(String string) {
    for (int i = string.length() - 1; i >= 0; i--) {
      if (isWhiteSpace(string.charAt(i))) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Looks for the character "delimiter" in "string" within the given range.
   * @return true if the character is found in the range.
   */
  public static boolean lookForStringInString(
    String string,
    char delimiter,
    int startIdxIncl,
    int endIdxExcl) {

    for (int i = startIdxIncl; i < endIdxExcl; i++) {
      if (string.charAt(i) == delimiter) {
        return true;
      }
    }
    return false;
  }

  /**
   * Find the previous index of a specified character in a given string.
   * @param delimiter character to be searched for
   * @param string String in which delimiter is searched for
   * @param curIdxPos index for string from which on previous have to be searched
   * @return -1 if delimiter is not found between curIdxPos and 0.
   */
  public static int previousIndexOf(char delimiter, String string, int curIdxPos) {
    // The search starts one before curIdxPos, so a delimiter at curIdxPos itself is not found.
    for (int i = curIdxPos - 1; i >= 0; i--) {
      if (string.charAt(i) == delimiter) {
        return i;
      }
    }
    return -1;
  }

  public static int previousIndexOfUpto(
    char delimiter,
    char breakString,
    String string,
    int curIdxPos) {

    // Scans backwards and gives up with -1 once breakString is met first. ('=', '<', "<a x=", 5)
    // gives 4, while ('=', '<', "a=<b", 4) gives -1.
    for (int i = curIdxPos - 1; i >= 0; i--) {
      if (string.charAt(i) == delimiter) {
        return i;
      }
      if (string.charAt(i) == breakString) {
        return -1;
      }
    }
    return -1;
  }

  /**
   * Returns the index of the last white space char before curIdxPos, or -1 if there is none.
   */
  public static int previousIndexOfNonWhitespace(String string, int curIdxPos) {
    for (int i = curIdxPos - 1; i >= 0; i--) {
      if (isWhiteSpace(string.charAt(i))) {
        return i;
      }
    }
    return -1;
  }

  public static String findPreviousAttributeNameFromCaretPos(
    String string,
    int currentPosInString) {

    // look for name of attribute
    String attributeName = null;
    int i = currentPosInString;
    // Returns null unless an '=' occurs before the caret. "a key=x" with caret 7 gives "key".
    if (string.indexOf('=') > -1
      && string.indexOf('=') < currentPosInString) {
      char value = string.charAt(currentPosInString - 1);
      while (value != '=' || value == '<') {
        i--;
        value = string.charAt(i);
      }
      // now, attribute name starts; if single whitespace
      // before '=', go one further back to find more precise name
      int nameEnd;
      if (isWhiteSpace(string.charAt(i - 1))) // single white space before '='
        {
        nameEnd = previousIndexOfNonWhitespace(string, i);
      } else {
        nameEnd = i;
      }
      // find next white space
      return string.substring(previousIndexOfNonWhitespace(string, nameEnd), nameEnd).trim();
    }
    return attributeName;
  }


  /**
   * Returns the smaller of two indexes, ignoring negative ones; -1 if both are negative.
   */
  public static int getSmallerPositiveIndex(int index1, int index2) {
    // (5, 2) gives 2 and (-1, 3) gives 3.
    int exitIdx = -1;
    if (index1 > -1 && index2 > -1) {
      exitIdx = (index1 > index2) ? index2 : index1;
    } else if (index1 > -1) {
      exitIdx = index1;
    } else {
      exitIdx = index2;
    }
    return exitIdx;
  }

}
