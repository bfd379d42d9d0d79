/*
 * Stand-in for SAP's logging API (com.sap.tc.logging.Formatter), which is not served by any registry.
 */
package com.sap.tc.logging;

/**
 * Turns a record into the text that a log writes.
 */
public abstract class Formatter {

  public Formatter() {
  }

  public abstract String format(LogRecord pRecord);
}
