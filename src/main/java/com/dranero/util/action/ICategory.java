package com.dranero.util.action;

/**
 * Category for an {@link IAction}. Categories may define for example the position and appearance of a menu item.
 */
public interface ICategory {
  /**
   * Description identifying the category, compared together with the parent chain.
   */
  public String getDescription();

  /**
   * @return Parent category. If this category has a parent where <code>getParent()</code> is <code>null</code>
   *         it is the category with parent <code>null</code> as standard category.
   */
  public ICategory getParent();
}
