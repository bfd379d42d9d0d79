package com.dranero.util.action.path;

import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContext;

/**
 * Common interface for all "path providers", i.e. classes which retrieve
 * <code>IPath</code> objects for {@link ICategory}s. An <code>IPath</code>
 * object is used by menu factories for placing the items representing the
 * actions in the appropriate spot in the menu/button/toolbar.
 */
public interface IPathProvider
{
  /**
   * Computes the path (as <code>IPath</code> object) for the
   * <code>ICategory</code>, and the context <code>IContext</code> instance.
   * The returned path must not be <code>null</code>.
   * <p>
   * Implementors may decide themselves to cache the returned paths or not.
   * </p>
   * 
   * @param category
   *          the category, must not be <code>null</code>.
   * @param context the context for which the path is calculated.
   * @return the path for the <code>ICategory</code>, must not be
   *         <code>null</code>.
   */
  IPath getPath(ICategory category, IContext context);
}
