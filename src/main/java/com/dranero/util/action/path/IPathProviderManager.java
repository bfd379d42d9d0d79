package com.dranero.util.action.path;

/**
 * Manager of <code>IPathProvider</code> instances, which allows to add/remove
 * <code>IPathProvider</code>, and also implements all methods of
 * <code>IPathProvider</code>.
 */
public interface IPathProviderManager extends IPathProvider
{
  /**
   * Adds (an implementation) of <code>IPathProvider</code> to this path
   * provider manager.
   * 
   * @param pathProvider
   *          a path provider.
   */
  void addPathProvider(IPathProvider pathProvider);
  
  /**
   * Removes (an implementation) of <code>IPathProvider</code> from this path
   * provider manager.
   * 
   * @param pathProvider
   *          a path provider.
   */
  void removePathProvider(IPathProvider pathProvider);
  
  /**
   * Returns all the IPathProviders known by the IPathProviderManager.
   * 
   * @return an array of <code>IPathProvider</code>s. Can include duplicates
   *         (if added before) and must not be <code>null</code>.
   */
  IPathProvider[] getPathProviders();
}
