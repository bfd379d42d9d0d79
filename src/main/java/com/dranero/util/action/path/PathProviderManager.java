package com.dranero.util.action.path;

import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContext;

import java.util.Iterator;
import java.util.Vector;

/**
 * Default implementation of <code>IPathProviderManager</code>. This class is
 * designed as a "single provider" manager, i.e. the path providers are iterated
 * in order to add to this <code>IPathProviderManager</code>, and the path for
 * an <code>ICategory</code> is returned by the <code>IPathProvider</code>
 * whose {@link IPathProvider#getPath(ICategory, IContext)} method returns the
 * first time a non-<code>null</code> <code>IPath</code>.
 */
public class PathProviderManager implements IPathProviderManager
{
  
  /**
   * Created on first use by getPathProviderVector. It keeps insertion order, which is also the
   * query order, and may hold duplicates.
   */
  private Vector pathProviderVector;
  
  /**
   * @see com.dranero.util.action.path.IPathProvider#getPath(com.dranero.util.action.ICategory,
   *      com.dranero.util.ui.IContext)
   */
  public IPath getPath(ICategory category, IContext context)
  {
    IPath ret = null;
    Iterator iter = getPathProviderVector().iterator();
    IPathProvider pathProvider;
    
    // Providers are asked in the order they were added. The first non-null path wins and later
    // providers are not called; with no providers, or none answering, the result is null.
    while (ret == null && iter.hasNext())
    {
      pathProvider = (IPathProvider) iter.next();
      ret = pathProvider.getPath(category, context);
    }
    
    return ret;
  }
  
  /**
   * Adds an <code>IPathProvider</code>.
   * 
   * @param pathProvider
   *          the pathProvider to add.
   */
  public void addPathProvider(IPathProvider pathProvider)
  {
    // No duplicate check is made, so adding a provider twice registers it twice.
    getPathProviderVector().addElement(pathProvider);
  }
  
  /**
   * Returns all the <code>IPathProvider</code>s known by the
   * <code>PathProviderManager</code>.
   * 
   * @return an array of <code>IPathProvider</code>s. Can include duplicates
   *         (if added before) and may be of length 0, but will not be
   *         <code>null</code>.
   */
  public IPathProvider[] getPathProviders()
  {
    IPathProvider[] ret = new IPathProvider[0];
    // Vector.toArray copies the elements, so changing the returned array does not affect the
    // manager.
    ret = (IPathProvider[]) getPathProviderVector().toArray(ret);
    return ret;
  }

  /**
   * @see com.dranero.util.action.path.IPathProviderManager#removePathProvider(com.dranero.util.action.path.IPathProvider)
   */
  public void removePathProvider(IPathProvider pathProvider)
  {
    // Removes only the first occurrence, so a provider added twice stays registered once.
    getPathProviderVector().removeElement(pathProvider);
  }
  /**
   * @return Returns the pathProviderVector.
   */
  private Vector getPathProviderVector()
  {
    if (pathProviderVector == null)
    {
      pathProviderVector = new Vector();
    }
    return pathProviderVector;
  }
}
