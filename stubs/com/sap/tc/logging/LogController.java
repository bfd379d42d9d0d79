/*
 * Stand-in for SAP's logging API (com.sap.tc.logging), which is not served by any registry.
 * Written from the callers in this project: controllers in a tree, effective severities
 * inherited from the nearest configured ancestor, records handed to the attached logs.
 */
package com.sap.tc.logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Common base of locations and categories: a node in a tree of controllers
 * with a severity and the logs attached to it.
 */
public abstract class LogController {

  public static final int ALL = 0;
  public static final int DEBUG = 100;
  public static final int PATH = 200;
  public static final int INFO = 300;
  public static final int WARNING = 400;
  public static final int ERROR = 500;
  public static final int FATAL = 600;
  public static final int MAX = 700;
  public static final int NONE = 701;

  private static final String[] SEVERITY_NAMES =
    {"ALL", "DEBUG", "PATH", "INFO", "WARNING", "ERROR", "FATAL", "MAX", "NONE"};
  private static final int[] SEVERITIES = {ALL, DEBUG, PATH, INFO, WARNING, ERROR, FATAL, MAX, NONE};

  private static final int UNSET = -1;

  private final String mName;
  private final LogController mParent;
  private final char mSeparator;
  private final Map mChildren = new HashMap();
  private int mSeverity = UNSET;
  private final List mLogs = new ArrayList();
  private final List mLocalLogs = new ArrayList();

  LogController(String pName, LogController pParent, char pSeparator) {
    mName = pName;
    mParent = pParent;
    mSeparator = pSeparator;
  }

  public String getName() {
    return mName;
  }

  /**
   * Returns the controller below this one with the given full name,
   * creating the missing ones on the way.
   */
  synchronized LogController getDescendant(String pFullName) {
    LogController lController = this;
    int lStart = mName.length();
    while (lStart < pFullName.length()) {
      if (pFullName.charAt(lStart) == mSeparator) {
        lStart++;
      }
      int lEnd = pFullName.indexOf(mSeparator, lStart);
      if (lEnd < 0) {
        lEnd = pFullName.length();
      }
      String lName = pFullName.substring(0, lEnd);
      LogController lChild = (LogController) lController.mChildren.get(lName);
      if (lChild == null) {
        lChild = lController.createChild(lName);
        lController.mChildren.put(lName, lChild);
      }
      lController = lChild;
      lStart = lEnd;
    }
    return lController;
  }

  abstract LogController createChild(String pFullName);

  public void setEffectiveSeverity(int pSeverity) {
    mSeverity = pSeverity;
  }

  /** The severity of this controller or of its nearest configured ancestor. */
  public int getEffectiveSeverity() {
    for (LogController lController = this; lController != null; lController = lController.mParent) {
      if (lController.mSeverity != UNSET) {
        return lController.mSeverity;
      }
    }
    return NONE;
  }

  public boolean beLogged(int pSeverity) {
    return pSeverity >= getEffectiveSeverity() && pSeverity < NONE;
  }

  public boolean beFatal() {
    return beLogged(FATAL);
  }

  public boolean beError() {
    return beLogged(ERROR);
  }

  public boolean beWarning() {
    return beLogged(WARNING);
  }

  public boolean beInfo() {
    return beLogged(INFO);
  }

  public boolean bePath() {
    return beLogged(PATH);
  }

  public boolean beDebug() {
    return beLogged(DEBUG);
  }

  public synchronized void addLog(Log pLog) {
    if (!mLogs.contains(pLog)) {
      mLogs.add(pLog);
    }
  }

  public synchronized void addLocalLog(Log pLog) {
    if (!mLocalLogs.contains(pLog)) {
      mLocalLogs.add(pLog);
    }
  }

  public synchronized void removeLogs() {
    mLogs.clear();
  }

  public synchronized void removeLocalLogs() {
    mLocalLogs.clear();
  }

  /** Hands the record to every log attached to this controller or an ancestor. */
  void dispatch(LogRecord pRecord) {
    List lSeen = new ArrayList();
    for (LogController lController = this; lController != null; lController = lController.mParent) {
      List lLogs = new ArrayList();
      synchronized (lController) {
        lLogs.addAll(lController.mLogs);
        lLogs.addAll(lController.mLocalLogs);
      }
      for (Iterator i = lLogs.iterator(); i.hasNext();) {
        Log lLog = (Log) i.next();
        if (!lSeen.contains(lLog)) {
          lSeen.add(lLog);
          lLog.write(pRecord);
        }
      }
    }
  }

  /** Writes a record from the given location if this controller's severity allows it. */
  void log(int pSeverity, String pSourceName, String pLocationName, String pMessage, Object[] pArgs) {
    if (beLogged(pSeverity)) {
      dispatch(new LogRecord(pSeverity, pSourceName, pLocationName, pMessage, pArgs));
    }
  }

  static int parseSeverity(String pName) {
    for (int i = 0; i < SEVERITY_NAMES.length; i++) {
      if (SEVERITY_NAMES[i].equalsIgnoreCase(pName.trim())) {
        return SEVERITIES[i];
      }
    }
    return Integer.parseInt(pName.trim());
  }

  static String severityName(int pSeverity) {
    for (int i = 0; i < SEVERITIES.length; i++) {
      if (SEVERITIES[i] == pSeverity) {
        return SEVERITY_NAMES[i];
      }
    }
    return String.valueOf(pSeverity);
  }
}
