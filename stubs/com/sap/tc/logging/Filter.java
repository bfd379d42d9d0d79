/*
 * Stand-in for SAP's logging API (com.sap.tc.logging.Filter), which is not served by any registry.
 */
package com.sap.tc.logging;

/**
 * Decides whether a log writes a record.
 */
public interface Filter {

  boolean beLogged(LogRecord pRecord);
}
