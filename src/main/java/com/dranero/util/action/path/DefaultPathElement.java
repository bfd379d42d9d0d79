package com.dranero.util.action.path;

/**
 * Default implementation of <code>IPathElement</code> which is constructed
 * with a text at least.
 */
public class DefaultPathElement implements IMutablePathElement
{
  /**
   * The sort key, which stays 0 unless set by a constructor or setOrder.
   */
  private int order = 0;
  
  private String text;
  
  /**
   * True by default, so an element is a subelement unless stated otherwise.
   */
  private boolean subElement = true;
  
  /**
   * Constructor
   * 
   * @param text
   */
  public DefaultPathElement(String text)
  {
    setText(text);
  }
   
  /**
   * Constructor
   * 
   * @param text text of the path element
   * @param subElement whether this element is a subelement or root element of a menu.
   */
  public DefaultPathElement(String text, boolean subElement)
  {
    this(text);
    setSubElement(subElement);
  }
 
  /**
  * Constructor
   * 
   * @param text text of the path element
  * @param order order number of this path element, used for sorting.
   */
  public DefaultPathElement(String text, int order)
  {
    this(text);
    setOrder(order);
  }

  /**
   * Constructor
   * 
   * @param text text of the path element
   * @param order order number of this path element, used for sorting.
   * @param subElement whether this element is a subelement or root element of a menu.
   */
  public DefaultPathElement(String text, int order, boolean subElement)
  {
    this(text);
    setOrder(order);
    setSubElement(subElement);
  }
  
  /**
   * @return Returns the subElement.
   */
  public boolean isSubElement()
  {
    return subElement;
  }
  
  /**
   * @return Returns the text.
   */
  public String getText()
  {
    return text;
  }
  
  /**
   * @param subElement
   *          The subElement to set.
   */
  public void setSubElement(boolean subElement)
  {
    this.subElement = subElement;
  }
  
  /**
   * @param text
   *          The text to set.
   */
  private void setText(String text)
  {
    this.text = text;
  }
  
  public int hashCode()
  {
    int ret = 0;

    // A null text contributes 0. Example: text hash 100, order 2 and subElement true give 100 + 2
    // + 31 = 133.
    if (text != null)
      ret = text.hashCode();
    
    ret += order;
    ret += 31 * (subElement ? 1 : 0);
    
    return ret;
  }
  
  public boolean equals(Object obj)
  {
    boolean ret = false;
    
    // Compares through the IPathElement interface, so an element of another implementation with
    // the same flag, order and text is equal. Two null texts also match.
    if (obj instanceof IPathElement)
    {
      IPathElement otherPathElement = (IPathElement) obj;
      if (isSubElement() == otherPathElement.isSubElement()
          && getOrder() == otherPathElement.getOrder())
      {
        if (getText() == null && otherPathElement.getText() == null)
          ret = true;
        else if ((getText() != null && otherPathElement.getText() != null)
            && getText().equals(otherPathElement.getText()))
          ret = true;
      }
    }
    
    return ret;
  }

  /**
   * @return Returns the order.
   */
  public int getOrder()
  {
    return order;
  }

  /**
   * @param order The order to set.
   */
  public void setOrder(int order)
  {
    // Order and subElement can change and are part of hashCode. Changing them while the element
    // sits in a hashed collection leaves it under its old hash.
    this.order = order;
  }
  
  
}
