/*
 * A tag that adds to ScannedTag an abstract flag, a qualify flag, documentation text and a
 * conversion code from the CONVERT_TO constants. The simple constructor derives that code from the
 * empty and closed flags. The full constructor chains to it, then fills the extra fields. clone
 * rebuilds the tag from its qualified name and flags, then restores the conversion code.
 */
package com.dranero.util.xml.schema.model.elements;

/**
 *  A {@link ResultTag} represents a resulting tag of the schema editor. It is more complex than a {@link ScannedTag} as it also contains
 *  information like abstract, documentation, etc.
 */
public class ResultTag extends ScannedTag {
  
  /**
   * In the shown code, CONVERT_TO_TAG_PAIR is only set through setConversionType; the constructors
   * never pick it.
   */
  public static final int CONVERT_TO_OPEN_TAG = 0;
  public static final int CONVERT_TO_TAG_PAIR = 1;
  public static final int CONVERT_TO_CLOSED_TAG = 2;
  public static final int CONVERT_TO_EMPTY_TAG = 3;
  
  private boolean isAbstract;
  private boolean isToBeQualified;
  private int conversionTo;
  
  private String documentation = null;

  public ResultTag() {
    super();
  }

  public ResultTag(
    String tagString,
    boolean isClosedTag,
    boolean isEmpty) {

    super(tagString, isClosedTag, isEmpty);
      
    // Empty is tested before closed, so (name, true, true) yields CONVERT_TO_EMPTY_TAG (3), not
    // CONVERT_TO_CLOSED_TAG (2).
    if (isEmpty) {
      conversionTo = CONVERT_TO_EMPTY_TAG;
    } else if (isClosedTag) {
      conversionTo = CONVERT_TO_CLOSED_TAG;
    } else {
      conversionTo = CONVERT_TO_OPEN_TAG;
    }
  }

  public ResultTag(
    String tagString,
    boolean isClosedTag,
    boolean isEmpty,
    String nameSpaceName,
    boolean isToBeQualified,
    boolean isAbstract,
    String documentation) {

    this (tagString, isClosedTag, isEmpty);
    setNameSpaceName(nameSpaceName);
    this.isToBeQualified=isToBeQualified;
    this.isAbstract=isAbstract;
    this.documentation=documentation;
  }

  public void setConversionType(int convType) {
    this.conversionTo = convType;
  }
  
  public int getConversionType() {
    return this.conversionTo;
  }
  
  public String getDocu() {
    return this.documentation;
  }
  
  public Object clone() {
    ResultTag copy = new ResultTag(getQualifiedName(), isClosedTag(), isEmptyTag(), super.getNameSpaceName(), isToBeQualified, isAbstract, documentation);
    // The constructor recomputes the code from the flags, so a value set through setConversionType
    // would otherwise be lost.
    copy.setConversionType(conversionTo);
    return copy;
  }
  
  public boolean isAbstract() {
    return isAbstract;
  }
  
  public boolean isToBeQualified() {
    return isToBeQualified;
  }
}
