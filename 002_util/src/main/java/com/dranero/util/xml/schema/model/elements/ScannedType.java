package com.dranero.util.xml.schema.model.elements;

/**
 *  A {@link ScannedType} represents a Type.
 */
public class ScannedType extends ScannedElement {
  public ScannedType(String textualRepresentation) {
    super();
    setName(textualRepresentation);
  }

  public Object clone() {
    return new ScannedType(getQualifiedName());
  }

  /**
   * Two types are equal if their names and namespaces match.
   */
  public boolean equals(Object obj) {
    // Two types are equal when their unqualified names match and their namespace names match, with
    // null matching anything. The prefix takes no part.
    return this.equalsQualified((ScannedType) obj);
  }

  /**
   * Needs to be returned as equals was redefined.
   */
  public int hashCode() {
    String name = this.getUnQualifiedName();

    if (this.getNameSpace() != null && this.getNameSpace().length() > 0) {
      name = name + this.getNameSpaceName();
    }

    return name.hashCode();
  }
}
