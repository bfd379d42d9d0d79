package com.dranero.util.action.path;

/**
 * Interface which provides methods for getting and setting
 * <code>IPathProviderManager</code>.
 */
public interface IPathProviderManagerParticipant
{
  /**
   * Returns the <code>IPathProviderManager</code> associated with this
   * <code>IPathProviderManagerParticipant</code> (that is an implementation
   * of the interface).
   * 
   * @return the current <code>IPathProviderManager</code> maybe
   *         <code>null</code>.
   */
  IPathProviderManager getPathProviderManager();
  
  /**
   * Sets the <code>IPathProviderManager</code> this
   * <code>IPathProviderManagerParticipant</code> should use.
   * 
   * @param pathProviderManager
   *          a <code>IPathProviderManager</code> object. maybe
   *          <code>null</code>.
   */
  void setPathProviderManager(IPathProviderManager pathProviderManager);
}
