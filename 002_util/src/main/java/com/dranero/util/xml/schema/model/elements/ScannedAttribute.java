/*
 * An attribute name with its value. setName splits any prefix off the name; the value is null when
 * no value is passed.
 */
package com.dranero.util.xml.schema.model.elements;

/**
 * A scanned attribute with its name and value.
 */
public class ScannedAttribute extends ScannedElement {
  private String value;

  public ScannedAttribute() {
  }

  public ScannedAttribute(String name, String value) {
    this.setName(name);
    this.value = value;
  }

  public ScannedAttribute(String name) {
    this.setName(name);
  }

  public String getValue() {
    return value;
  }


  public Object clone() {
   // The qualified name is passed so setName splits the prefix again; the namespace name is copied
   // separately.
   ScannedElement e=new ScannedAttribute(super.getQualifiedName(), this.value);
   e.setNameSpaceName(getNameSpaceName());
   return e;

  }

}
