package com.dranero.util.xml.schema.model;

/**
 * One callback per tag kind. Only include and import may throw, so callers of those two must
 * handle Throwable.
 */
public interface NewModelListener {

  /**
   * redefine occured
   * @param nie not null
   */
  public void redefineTagOccured(NewModelEvent nie);

  /**
   * include occured
   * @param nie not null
   */
  public void includeTagOccured(NewModelEvent nie) throws Throwable;

  /**
   * import occured
   * @param nie not null
   */
  public void importTagOccured(NewModelEvent nie) throws Throwable;

}
