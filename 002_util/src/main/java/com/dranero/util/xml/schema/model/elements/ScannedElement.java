package com.dranero.util.xml.schema.model.elements;

/**
 *  A {@link ScannedElement} represents either a tag or an attribute.
 *
 */
public abstract class ScannedElement {
  private String unQualifiedName = "";
  private String nameSpacePrefix = "";
  private String nameSpaceName = null;

  public void setNamespacePrefix(String nameSpace) {
    nameSpacePrefix = nameSpace;
  }

  public abstract Object clone();
  
  public String toString() {
    return unQualifiedName;
  }

  public String getUnQualifiedName() {
    return unQualifiedName;
  }

  public String getQualifiedName() {
    // A null or empty prefix gives the bare name; prefix "xs" with name "int" gives "xs:int".
    if (nameSpacePrefix == null || nameSpacePrefix.length() == 0)
      return unQualifiedName;

    return nameSpacePrefix + ":" + unQualifiedName;
  }

  public String getNameSpacePrefix() {
    return nameSpacePrefix;
  }

  public String getNameSpaceName() {
    return nameSpaceName;
  }

  public void setNameSpaceName(String n) {
    nameSpaceName = n;
  }

  /**
   *  Reads the given Token and extract the Name
   */
  public void setName(String s) {
    if (s.indexOf(':') > -1) {
      // For "xmlns:p" the roles swap: the name becomes "xmlns" and the prefix becomes "p", so
      // getQualifiedName gives "p:xmlns".
      if (s.startsWith("xmlns")) {
        // special treatment for xmlns tags
        unQualifiedName = s.substring(0, s.indexOf(':'));
        setNamespacePrefix(
          s.substring(
            s.indexOf(':') + 1,
            s.length()));
      } else {
        // Only the first colon splits, so "a:b:c" gives prefix "a" and name "b:c".
        setNamespacePrefix(s.substring(0, s.indexOf(':')));
        unQualifiedName =
          s.substring(s.indexOf(':') + 1, s.length());
      }
    } else {
      unQualifiedName = s;
    }
  }

    public String getNameSpace(){
      return nameSpaceName;
    }


  /**
   * Returns true if tag is prefixed with a nameSpace.
   */
  public boolean isQualified() {
    return !"".equals(nameSpacePrefix);
  }


  /**
   * Returns true if a tag has the same namespace AND if the names match.
   */
  public boolean equalsQualified(ScannedElement e2) {
      boolean areNSEqual = true;
      // A null namespace name on either side counts as a match, so only the unqualified names
      // decide.
      if (e2.getNameSpaceName() != null && this.getNameSpaceName() != null) {
      areNSEqual =  e2.getNameSpaceName().equals(this.getNameSpaceName());
      }
    return this.equalsUnqualified(e2) && areNSEqual;
  }


  /**
   * True if  the names match. NameSpaces are ignored.
   */
  public boolean equalsUnqualified(ScannedElement e2) {
    return e2.getUnQualifiedName().equals(this.getUnQualifiedName());
  }



}
