/*
 * Stand-in for SAP's logging API (com.sap.tc.logging.Category), which is not served by any registry.
 * Categories form a tree of '/'-separated names under the root category "/".
 */
package com.sap.tc.logging;

/**
 * A subject area (such as "/userOut") that messages are written to.
 */
public class Category extends LogController {

  private static final Category ROOT = new Category("/", null);

  private Category(String pName, LogController pParent) {
    super(pName, pParent, '/');
  }

  public static Category getCategory(String pName) {
    return (Category) ROOT.getDescendant(pName);
  }

  public static Category getCategory(Category pParent, String pName) {
    return getCategory(pParent.getName() + "/" + pName);
  }

  LogController createChild(String pFullName) {
    return new Category(pFullName, this);
  }

  /** Writes a message of this category from the given location. */
  public void logT(int pSeverity, Location pLocation, String pMessage) {
    log(pSeverity, getName(), pLocation == null ? "" : pLocation.getName(), pMessage, null);
  }
}
