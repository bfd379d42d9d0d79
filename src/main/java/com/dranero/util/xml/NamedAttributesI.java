/*
 * Contract for a named set of string attributes, readable one at a time or as a whole table.
 */
package com.dranero.util.xml;

import java.util.Hashtable;

public interface NamedAttributesI {
  void setAttribute(String iAttName, String iAttValue);

  String getName();

  Hashtable getAttributes();

  String getAttributeValue(String iAtt);
	
}
