package com.dranero.util.xml.schema.model.elements;

import java.util.Vector;

/**
 *  A {@link ScannedTag} represent the tags so far scanned
 */
public class ScannedTag extends ScannedElement {
  /**
   * The raw flags are stored as given. An empty tag reports true from both isOpenedTag and
   * isClosedTag.
   */
  private boolean isClosed, isEmpty, isSisterTag;

  private boolean isParent = false;

  private ScannedType derivedType = null;
  private Vector attributes = new Vector();

  /**
   * calls this("", false)
   */
  public ScannedTag() {
    this("", false);
  }

  /**
   * calls this(nameNamespace, closed, false, false)
   */
  public ScannedTag(String nameNamespace, boolean closed) {
    this(nameNamespace, closed, false, false);
  }

  /**
   * calls this(nameNamespace, closed, empty, false)
   */
  public ScannedTag(String nameNamespace, boolean closed, boolean empty) {
    this(nameNamespace, closed, empty, false);
  }

  /**
   *  Constructor, calls setName (to distinguish name and namespace);
   *  scans attributes if requested
   */
  public ScannedTag(
    String firstLine,
    boolean closedTag,
    boolean emptyTag,
    boolean handleAttributes) {

    // handle emtpy-tags
    firstLine = XmlStringHelper.removeForwardslashWhenClosed(firstLine);
    // cut off attributes, scanning them only if requested
    int idxFirstWhitespace =
      XmlStringHelper.firstIndexOfWhiteSpace(firstLine);
    // Everything after the first whitespace is attribute text. Attributes are scanned before the
    // name is cut, so "a:b x=\"1\"" keeps "a:b" as the name. A leading or trailing slash was
    // already stripped.
    if (idxFirstWhitespace > -1) {
      if (handleAttributes) {
        scanAttributesString(
          firstLine.substring(idxFirstWhitespace, firstLine.length()).trim());
      }
      firstLine = firstLine.substring(0, idxFirstWhitespace).trim();
    }
    setName(firstLine);
    isClosed = closedTag;
    isEmpty = emptyTag;
  }

  /**
   *  clone() for {@link ScannedTag}
   */
  public Object clone() {
    // With handleAttributes false, the copy starts with no attributes. The parent, sister and
    // derived type flags are not carried over.
    ScannedElement e =
      new ScannedTag(
        getQualifiedName(),
        isClosed,
        isEmpty,
        false);
    e.setNameSpaceName(super.getNameSpaceName());
    return e;
  }

  /**
   *  returns the (potential) corresponding (closing) tag
   */
  public ScannedTag getCorrespondingTag() {
    // Only the closed flag flips. For a non-empty tag the result passes tagCorresponds, because
    // its null namespace name matches any other.
    ScannedTag t = new ScannedTag(getQualifiedName(), !isClosed, isEmpty);

    if (isParent)
      t.setParent();

    return t;
  }

  /**
   *  Strips a leading and a trailing double quote from the given value.
   */
  private String attributeValueTrim(String value) {
    if (value.charAt(value.length() - 1) == '"') {
      value = value.substring(0, value.length() - 1);
    }
    if (value.charAt(0) == '"') {
      value = value.substring(1);
    }
    return value;
  }

  private void scanAttributesString(String rest) {
    if (rest == null) return;
    if (rest.length() <= 0) return;

    // there are attributes
    // parse attributes: until only whitespaces remain
    int idxEqSign = rest.indexOf('=');
    // classical attribute handling
    // e.g. AttributeName="AttributeValue"
    while (idxEqSign != -1) {
      String  attrVal = "";
      String attrName = rest.substring(0, idxEqSign).trim();
      rest = rest.substring(idxEqSign + 1, rest.length()).trim();

      // An unquoted value is left empty and rest is not moved past it. For example, a=1 b="2"
      // yields a with "" and then the name "1 b" with value "2".
      if (rest.length() != 0
        && (rest.charAt(0) == '"' || rest.charAt(0) == '\'')) {
        // the value has to start with either a single quote or a double quote
        String valDelimiter = null;
        int posQuote = 1;
        // The closing quote must be the same character as the opening one, so a="it's" keeps the
        // apostrophe.
        int idxValEnd = rest.indexOf(rest.charAt(0), posQuote);
        // With no closing quote, the attribute is recorded with an empty value and scanning stops.
        if (idxValEnd == -1) {
          // string wrongly terminated
          attributes.add(new ScannedAttribute(attrName, attrVal));
          break;
        }
        attrVal = rest.substring(1, idxValEnd);
        if (valDelimiter != null) {
          rest =
            rest.substring(
              rest.indexOf(valDelimiter, attrVal.length()) + 1,
              rest.length()).trim();
        } else {
          rest = rest.substring(idxValEnd + 1, rest.length()).trim();
        }
      }
      attributes.add(new ScannedAttribute(attrName, attrVal));
      idxEqSign = rest.indexOf('=');
    } // end while

  }

  public Vector getAttributes() {
    return attributes;
  }

  /**
   *  This method returns true, if parameter tag corresponds to
   *  the object on which it was called
   *
   */
  public boolean tagCorresponds(ScannedTag otherTag) {
    boolean areNSEqual = true;
    if (otherTag.getNameSpaceName() != null
      && this.getNameSpaceName() != null) {
      areNSEqual = otherTag.getNameSpaceName().equals(this.getNameSpaceName());
    }
    // The names must match, emptiness must be equal and the closed states must differ. A null
    // namespace name on either side is ignored.
    return otherTag.getUnQualifiedName().equals(this.getUnQualifiedName())
      && otherTag.isEmpty == isEmpty
      && isClosed != otherTag.isClosedTag()
      && areNSEqual;
  }

  public void setParent() {
    isParent = true;
  }

  public void setSisterTag() {
    isSisterTag = true;
  }

  public boolean isParent() {
    return isParent;
  }
  public boolean isSisterTag() {
    return isSisterTag;
  }

  public boolean isOpenedTag() {
    return isClosed ? isEmpty : true;
  }

  public boolean isClosedTag() {
    return (isClosed ? true : isEmpty);
  }

  public boolean isEmptyTag() {
    return isEmpty;
  }

  public void setDerivedType(ScannedType st) {
    derivedType = st;
  }

  public ScannedType getDerivedType() {
    return derivedType;
  }

  public void print() {
    if (getNameSpacePrefix() != null) {
    System.out.print(" Scanned Tag: " + getQualifiedName());
    }
    else {
    System.out.print(" Scanned Tag: " + getUnQualifiedName());
    }

    if (isParent) {
      System.out.print(" parent");
      System.out.print(" attributes: "+getAttributes());
      System.out.print(" namespacePrefix: "+ getNameSpacePrefix());
    }

    if (isClosedTag())
      System.out.print(" closed");
    else
      System.out.print(" opened");

    if (isSisterTag())
      System.out.print(" sister");

    if (isEmptyTag())
      System.out.print(" empty");

    System.out.print("   derived Type: " + getDerivedType());
    System.out.println();
  }

  
}
