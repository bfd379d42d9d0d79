package com.dranero.util.action.path;

import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContext;

import java.util.Iterator;
import java.util.Vector;

/**
 * Manages a collection of path providers; lets the passed context go through all stored providers 
 * until a path is retrieved. Therefore, the providers are questioned in the order they were added.
 * The manager itself can be used as a path provider by invoking 'getPath'.
 */
public class PathProviderManager implements IPathProviderManager
{
  //-----------------------------------------------------------------------------
  //		class members
  //-----------------------------------------------------------------------------
  private Vector pathProviderVector;

  //-----------------------------------------------------------------------------
  //		interface methods of IPathProviderManager
  //-----------------------------------------------------------------------------

  /**
   * @see com.dranero.util.action.path.IPathProviderManager#addPathProvider(com.dranero.util.action.path.IPathProvider)
   */
  public void addPathProvider(IPathProvider provider)
  {
    // Duplicates are not rejected, so a provider added twice is asked twice.
    getPathProviderVector().addElement(provider);
  }

  /**
   * @see com.dranero.util.action.path.IPathProviderManager#getPathProviders()
   */
  public IPathProvider[] getPathProviders()
  {
    IPathProvider[] pathProviderArray = new IPathProvider[0];
    // A fresh array is returned each time, so changing it does not alter the registered providers.
    pathProviderArray = (IPathProvider[]) getPathProviderVector().toArray(pathProviderArray);
    return pathProviderArray;
  }

  /**
   * @see com.dranero.util.action.path.IPathProviderManager#getPath(com.dranero.util.action.ICategory,
   *      com.dranero.util.ui.IContext)
   */
  public IPath getPath(ICategory category, IContext context)
  {
    IPath myresult = null;

    // Call all known PathProviders in same order they were added to the manager,
    // and return result from first PathProvider not returning null.
    Iterator iter = getPathProviderVector().iterator();
    // The first provider returning non-null wins and later ones are never asked. With no
    // providers, or when all return null, the result is null.
    while ( (myresult == null) && iter.hasNext())
    {
      myresult = ( (IPathProvider) iter.next()).getPath(category, context);
    }

    return myresult;
  }

  /**
   * @see com.dranero.util.action.path.IPathProviderManager#removePathProvider(com.dranero.util.action.path.IPathProvider)
   */
  public void removePathProvider(IPathProvider provider)
  {
    // Vector removes only the first occurrence, so a provider added twice stays registered once.
    getPathProviderVector().removeElement(provider);
  }

  //-----------------------------------------------------------------------------
  //		accessors
  //-----------------------------------------------------------------------------

  private Vector getPathProviderVector()
  {
    // Created lazily, so every access must go through this getter rather than the field.
    if (pathProviderVector == null)
    {
      pathProviderVector = new Vector();
    }
    return pathProviderVector;
  }
}
