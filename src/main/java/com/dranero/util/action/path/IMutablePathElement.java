package com.dranero.util.action.path;

/**
 * Extension of <code>IPathElement</code> which provides methods which make
 * changes to the current
 */
public interface IMutablePathElement extends IPathElement
{
  /**
   * Whether this element is a subelement in a menu hierarchy.
   * 
   * @param subElement
   *          whether this element is a subelement in a menu hierarchy, else it
   *          is the root element.
   */
  void setSubElement(boolean subElement);
}
