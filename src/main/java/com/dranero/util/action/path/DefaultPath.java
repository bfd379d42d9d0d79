/*
 * Holds an ordered array of path elements, root first at IPath.ROOT_INDEX and leaf last. Every
 * indexed accessor goes through getPathElement, so an empty path yields null instead of throwing.
 * Both equals and hashCode walk the array in order.
 */
package com.dranero.util.action.path;

/**
 * Default implementation of <code>IPath</code> which is constructed with an
 * array of <code>IPathElement</code> objects.
 */
public class DefaultPath implements IPath
{
  private IPathElement[] pathElements = new IPathElement[0];
  
  /**
   * Constructor
   * 
   * @param pathElements
   */
  public DefaultPath(IPathElement[] pathElements)
  {
    // The array reference is stored as given, not copied.
    setPathElements(pathElements);
  }
  
  /**
   * @see com.dranero.util.action.path.IPath#getPathTexts()
   */
  public String[] getPathTexts()
  {
    String[] ret = new String[getPathElements().length];
    for (int i = 0; i < ret.length; i++)
    {
      ret[i] = getPathElements()[i].getText();
    }
    return ret;
  }
  
  public IPathElement getLeafElement()
  {
    // On an empty path this asks for index -1, which getPathElement turns into null.
    return getPathElement(getPathElements().length - 1);
  }
  
  /**
   * @return Returns the pathElements.
   */
  public IPathElement[] getPathElements()
  {
    return pathElements;
  }
  
  public IPathElement getRootElement()
  {
    return getPathElement(ROOT_INDEX);
  }
  
  /**
   * @param pathElements
   *          The pathElements to set.
   */
  private void setPathElements(IPathElement[] pathElements)
  {
    this.pathElements = pathElements;
  }
  
  public IPathElement getPathElement(int index)
  {
    IPathElement ret = null;
    
    if (index >= 0 && index < getPathElements().length)
    {
      ret = getPathElements()[index];
    }
    
    return ret;
  }
  
  public int hashCode()
  {
    int ret = 0;
    
    for (int i = 0; i< pathElements.length; i++)
    {
      // Adds 17*ret on top of ret, so each step is ret = 18*ret + hash; element hashes 2 then 3
      // give 2, then 39.
      ret += 17*ret + pathElements[i].hashCode();
    }
    
    return ret;
  }
  
  public boolean equals(Object obj)
  {
    boolean ret = false;
    
    if (obj instanceof IPath)
    {
      IPath otherPath = (IPath) obj;
      IPathElement[] thisPathElements= getPathElements();
      IPathElement[] otherPathElements= otherPath.getPathElements();
      
      if (thisPathElements.length == otherPathElements.length)
      {
        ret = true;
        
        // Stops at the first unequal pair; any IPath implementation with equal elements in the
        // same order counts as equal.
        for (int i = 0; ret == true && i < thisPathElements.length; i++)
        {
          if (!thisPathElements[i].equals(otherPathElements[i]))
          {
            ret = false;
          }
        }
      }
    }
    
    return ret;
  }
}
