package com.dranero.util.action.path;

/** Default implementation of the path interface. */
public class DefaultPath implements IPath
{
  //-----------------------------------------------------------------------------
  //		class members
  //-----------------------------------------------------------------------------

  /**
   * Member variable containing the path elements.
   */
  private IPathElement[] pathElements = new IPathElement[0];

  //-----------------------------------------------------------------------------
  //		constructor and protected methods
  //-----------------------------------------------------------------------------

  /**
   * Creates new instance of default path.
   * @param pathElements the path elements for this path
   */
  public DefaultPath(IPathElement[] pathElements)
  {
    setPathElements(pathElements);
  }

  //-----------------------------------------------------------------------------
  //		interface methods of IPath
  //-----------------------------------------------------------------------------

  /**
   * @see com.dranero.util.action.path.IPath#getPathTexts()
   */
  public String[] getPathTexts()
  {
    // Texts are returned in path order, root first and leaf last.
    String[] pathTexts = new String[getPathElements().length];
    for (int i = 0; i < pathTexts.length; ++i)
    {
      pathTexts[i] = getPathElements()[i].getText();
    }
    return pathTexts;
  }

  /**
   * @see com.dranero.util.action.path.IPath#getLeafElement()
   */
  public IPathElement getLeafElement()
  {
    // The leaf is the last element; for an empty path the position -1 is out of range, so null is
    // returned.
    IPathElement leafElement = getPathElement(getPathElements().length - 1);

    return leafElement;
  }

  //-----------------------------------------------------------------------------
  //		accessors
  //-----------------------------------------------------------------------------

  /** Accessor for the member variable 'pathElements'. */
  public IPathElement[] getPathElements()
  {
    return pathElements;
  }

  /**
   * @see com.dranero.util.action.path.IPath#getRootElement()
   */
  public IPathElement getRootElement()
  {
    // The root is the first element, or null for an empty path.
    IPathElement rootElement = getPathElement(0);

    return rootElement;
  }

  /** Accessor for the member variable 'pathElements'. */
  private void setPathElements(IPathElement[] pathElements)
  {
    // The array is stored as given, not copied, so later changes made by the caller show through.
    this.pathElements = pathElements;
  }

  /**
   * Gets the path element at the given position.
   * @param position the 0-based position of the path element to get
   * @return the path element at the given position or null if no element can be found at this
   *         position
   */
  public IPathElement getPathElement(int position)
  {
    IPathElement pathElement = null;

    // Out-of-range positions, including negative ones, yield null instead of throwing.
    if ( (position >= 0) && (position < getPathElements().length))
    {
      pathElement = getPathElements()[position];
    }
    return pathElement;
  }

  /**
   * Computes the hash code from the hash codes of the path elements.
   */
  public int hashCode()
  {
    int hashCode = 0;
    for (int i = 0; i < pathElements.length; i++)
    {
      // Each step multiplies the running value by 18 and adds the element hash, so element order
      // matters. For example, hashes 2 then 5 give 2, then 18*2+5 = 41.
      hashCode = hashCode + 17 * hashCode + pathElements[i].hashCode();
    }

    return hashCode;
  }

  /**
   * Checks whether this DefaultPath is equal to the passed object.
   * @param pathObject IPath to be compared
   * @return true, when the passed object is an IPath and the path elements are equal, false
   *         otherwise
   */
  public boolean equals(Object pathObject)
  {
    boolean isEqual = false;
    // Any IPath qualifies, not only DefaultPath. Elements are compared pairwise with their own
    // equals, so the same elements in a different order are unequal.
    if (pathObject instanceof IPath)
    {
      IPath thatPath = (IPath) pathObject;
      IPathElement[] thisPathElements = getPathElements();
      IPathElement[] thatPathElements = thatPath.getPathElements();

      if (thisPathElements.length == thatPathElements.length)
      {
        isEqual = true;

        // compare all path elements until all are processed or a difference is found
        for (int i = 0; (isEqual == true) && (i < thisPathElements.length); i++)
        {
          if (!thisPathElements[i].equals(thatPathElements[i]))
          {
            isEqual = false;
          }
        }
      }
    }
    return isEqual;
  }
}
