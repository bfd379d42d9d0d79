package com.dranero.util.action.path;

/**
 * Models a path which is a (path to a specific object, action, feature) in a
 * tree like structure. The path is defined by {@link IPathElement} objects
 * which can be retrieved by several convenience methods provided by
 * {@link IPath}. For example <code>IPath</code> is used to model the path of
 * an action in the root menu (Eclipse menu or contextmenu) as well as to model
 * the path or feature in a preferences page.
 * <p>
 * Clients may implement this interface within the {@link IPathProvider} which
 * provides {@link IPath}s for actions. The package
 * {@link com.dranero.util.action.path} contains a default implementation for an
 * <code>IPath</code>. A new instance of <code>IPath</code> can also be
 * constructed with the <code>pathElements</code> of an older path (received
 * with {@link #getPathElements()}).
 */
public interface IPath
{
  /**
   * Index of the root element in the {@link IPath} instance
   */
  int ROOT_INDEX = 0;
  
  /**
   * Returns all elements of the underlying path.
   * 
   * @return all elements of the underlying path, which must never be null. If
   *         the returned array is empty, there is no path element. The first
   *         path element is the root element.
   */
  IPathElement[] getPathElements();
  
  /**
   * Returns the element at the specified index. The range of index values is
   * 0..n where n equals the number of path elements - 1. The root element has
   * index 0 (and is returned by {@link #getRootElement()}).
   * 
   * @param index
   *          the index of the element to return, must be positive.
   * @return the path element at the specified index, or <code>null</code> if
   *         the given <code>index</code> is not in the allowed range.
   */
  IPathElement getPathElement(int index);
  
  /**
   * Returns the root element of the underlying path. Equivalent to calling
   * {@link #getPathElement(int) getPathElement(IPath.ROOT_INDEX)}.
   * 
   * @return the root element of the underlying path, or <code>null</code> if
   *         there is no root element in this path.
   */
  IPathElement getRootElement();
  
  /**
   * Returns the leaf element of the underlying path. Equivalent to calling
   * <code>getPathElement(getPathElements().length - 1)</code>.
   * 
   * @return the leaf element of the underlying path, or <code>null</code> if
   *         there is no leaf element in this path.
   */
  IPathElement getLeafElement();
  
  /**
   * Returns all path texts of the underlying path elements.
   * 
   * @return all path texts which are not <code>null</code> but may be empty.
   */
  String[] getPathTexts();
}
