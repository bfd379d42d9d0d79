package com.dranero.util.action.path;

/**
 * Models an element which is part of an {@link IPath} object.
 */
public interface IPathElement
{
  /**
   * Returns the text of the current path element.
   * 
   * @return the text of the current path element, can be empty but never must
   *         be <code>null</code>.
   */
  String getText();
  
  /**
   * Whether this path element corresponds to a subelement in the underlying
   * path, i.e. this path element has an parent element.
   * 
   * @return whether this path element corresponds to a subelement in the
   *         underlying path.
   */
  boolean isSubElement();
  
  /**
   * Returns the order number of this path element
   * 
   * @return order number
   */
  int getOrder();
}
