package com.dranero.util.action.path;

/**
 * Default implementation of the path element interface. In addition to text and subelement flag,
 * the default path elements have an order; if two path elements are to be sorted, then the element
 * with the lower order is placed before the one with the higher order.
 */
public class DefaultPathElement implements IMutablePathElement
{
  //-----------------------------------------------------------------------------
  //		class members
  //-----------------------------------------------------------------------------

  /**
   * The set order of the instance per default is 0. This has the consequence that by default no
   * order is defined for the path element (which means that path elements need otherwise to be
   * considered like unsorted). <br>
   * By default, path elements are sub elements (i.e. they create nested menus).
   */
  private int order = 0;

  /** The text for the path element. */
  private String text;

  /** Indicates whether the element is to be placed in a sub menu. By default (yes) */
  private boolean subElement = true;

  //-----------------------------------------------------------------------------
  //		constructor and protected methods
  //-----------------------------------------------------------------------------

  /**
   * Creates new instance of path element with given text.
   * @param text the text to set for this path element
   */
  public DefaultPathElement(String text)
  {
    setText(text);
  }

  /**
   * Creates new instance of path element with given text and sub element flag.
   * @param text the text for this path element
   * @param subElement indicates whether the element is a sub element (in other words, whether to
   *          place it in a direct parent's sub menu)
   */
  public DefaultPathElement(String text, boolean subElement)
  {
    // Each constructor goes through the text constructor and then overrides the defaults, which
    // are order 0 and sub element true.
    this(text);
    setSubElement(subElement);
  }

  /**
   * Creates new instance of default path element with the given text and order.
   * @param text the text for this path element
   * @param order an Integer defining the order of elements, lower elements are in front
   */
  public DefaultPathElement(String text, int order)
  {
    this(text);
    setOrder(order);
  }

  /**
   * Creates new instance of default path element with the given text and order.
   * @param text the text for this path element
   * @param order an Integer defining the order of elements, lower elements are in front
   * @param subElement indicates whether the element is a sub element (in other words, whether to
   *          place it in a direct parent's sub menu)
   */
  public DefaultPathElement(String text, int order, boolean subElement)
  {
    this(text);
    setOrder(order);
    setSubElement(subElement);
  }

  //-----------------------------------------------------------------------------
  //		interface methods of IPathElement
  //-----------------------------------------------------------------------------

  /**
   * @see com.dranero.util.action.path.IPathElement#isSubElement()
   */
  public boolean isSubElement()
  {
    return subElement;
  }

  /**
   * @see com.dranero.util.action.path.IPathElement#getText()
   */
  public String getText()
  {
    return text;
  }

  //-----------------------------------------------------------------------------
  //		accessors
  //-----------------------------------------------------------------------------

  /**
   * Marks the path element as sub element.
   * @see com.dranero.util.action.path.IMutablePathElement#setSubElement(boolean)
   */
  public void setSubElement(boolean subElement)
  {
    // The flag takes part in equals and hashCode, so changing it alters how this element compares.
    this.subElement = subElement;
  }

  /** Setter for the member variable 'text'. */
  private void setText(String text)
  {
    this.text = text;
  }


  /**
   * Gets a hash code for this path element, calculated from the text, the order and the sub
   * element flag.
   */
  public int hashCode()
  {
    int textHashCode = 0;
    if (text != null)
    {
      textHashCode = text.hashCode();
    }
    // Text hash, order and flag are summed, and a null text counts as 0. For example, text "a"
    // (hash 97), order 3 and sub element give 97+3+31 = 131.
    return textHashCode + order + 31 * (subElement ? 1 : 0);
  }

  /**
   * Compares the object given with this one and returns true if equal and false otherwise. <br>
   * Two path elements are treated equal, if they have the same sub element flag and order and
   * either both have no text (null) or they have equal texts.
   * @see java.lang.Object#equals(Object)
   */
  public boolean equals(Object pathElement)
  {
    boolean retval = false;
    if (pathElement instanceof IPathElement)
    {
      IPathElement iPathElement = (IPathElement) pathElement;
      // Any IPathElement is compared by flag, order and text only, so an element of another class
      // can equal this one.
      if (isSubElement() == iPathElement.isSubElement() &&  getOrder() == iPathElement.getOrder())
      {
        // Two null texts count as equal; a null and a non-null text are never equal.
        if (getText() == null && iPathElement.getText() == null)
        {
          retval = true;
        }
        else if (getText() != null && iPathElement.getText() != null)
        {
          if (getText().equals(iPathElement.getText()))
          {
            retval = true;
          }
        }
      }
    }
    return retval;
  }

  public int getOrder()
  {
    return order;
  }

  /**
   * Order takes part in equals and hashCode, so changing it on an element held in a hash-based
   * collection leaves it filed under its old hash.
   */
  public void setOrder(int order)
  {
    this.order = order;
  }
}
