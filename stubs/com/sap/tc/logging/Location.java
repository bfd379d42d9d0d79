/*
 * Stand-in for SAP's logging API (com.sap.tc.logging.Location), which is not served by any registry.
 * Locations form a tree of '.'-separated names under the root location "".
 */
package com.sap.tc.logging;

/**
 * A source code location (package, class) that traces are written from.
 */
public class Location extends LogController {

  private static final Location ROOT = new Location("", null);

  private Location(String pName, LogController pParent) {
    super(pName, pParent, '.');
  }

  public static Location getLocation(String pName) {
    return (Location) ROOT.getDescendant(pName == null ? "" : pName);
  }

  LogController createChild(String pFullName) {
    return new Location(pFullName, this);
  }

  public void logT(int pSeverity, String pMessage) {
    logT(pSeverity, pMessage, null);
  }

  public void logT(int pSeverity, String pMessage, Object[] pArgs) {
    log(pSeverity, getName(), getName(), pMessage, pArgs);
  }

  public void entering(String pMethod) {
    logT(PATH, "Entering method " + pMethod);
  }

  public void errorT(String pMessage) {
    logT(ERROR, pMessage);
  }

  public void infoT(String pMessage) {
    logT(INFO, pMessage);
  }
}
