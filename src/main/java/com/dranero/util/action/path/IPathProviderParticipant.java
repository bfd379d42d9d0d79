package com.dranero.util.action.path;

/**
 * Participant interface which is used e.g. by wizards and pages, so that they can have
 * their own classes implementing <code>IPathProvider</code>s. 
 * When implemented by e.g. pages, the <code>addPathProvider</code> methods
 * is called by the wizard context to attach the path providers at the pages 
 * they belong to.
 * 
 */
public interface IPathProviderParticipant
{
    /**
     * Adds an <code>IPathProvider</code>.
     */
    void addPathProvider(IPathProvider pathProvider);
    
    /**
    * Removes an <code>IPathProvider</code>.
    */
    void removePathProvider(IPathProvider pathProvider);
    
    /**
   * Creates and returns an array of <code>IPathProvider</code> objects
   * (may be of length 0) which cannot be <code>null</code>.
   */
    IPathProvider[] getPathProviders();
}
