/*
 * Stand-in for SAP's logging API (com.sap.tc.logging.LogRecord), which is not served by any registry.
 */
package com.sap.tc.logging;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One message written through a location or a category.
 */
public class LogRecord {

  private final int mSeverity;
  private final String mSourceName;
  private final String mLocation;
  private final String mMessage;
  private final List mArgs;
  private final Date mTime = new Date();
  private final String mThreadName = Thread.currentThread().getName();

  LogRecord(int pSeverity, String pSourceName, String pLocation, String pMessage, Object[] pArgs) {
    mSeverity = pSeverity;
    mSourceName = pSourceName;
    mLocation = pLocation == null ? "" : pLocation;
    mMessage = pMessage;
    mArgs = pArgs == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(Arrays.asList(pArgs));
  }

  public int getSeverity() {
    return mSeverity;
  }

  /** The message as it was written, without its arguments filled in. */
  public String getMsgClear() {
    return mMessage;
  }

  public List getArgObjs() {
    return mArgs;
  }

  public Date getTime() {
    return mTime;
  }

  public String getThreadName() {
    return mThreadName;
  }

  /** The name of the location or category the record was written through. */
  public String getSourceName() {
    return mSourceName;
  }

  /** The name of the location the record was written from. */
  public String getLocation() {
    return mLocation;
  }
}
