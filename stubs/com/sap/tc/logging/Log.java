/*
 * Stand-in for SAP's logging API (com.sap.tc.logging.Log), which is not served by any registry.
 */
package com.sap.tc.logging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A destination of records: it checks its own severity and filters,
 * formats the record and writes the text.
 */
public abstract class Log {

  private Formatter mFormatter = new TraceFormatter();
  private final List mFilters = new ArrayList();
  private int mSeverity = LogController.ALL;

  public Log() {
  }

  public LogRecord write(LogRecord pRecord) {
    if (beLogged(pRecord.getSeverity()) && isFiltersAgreeing(pRecord)) {
      writeInt(pRecord);
    }
    return pRecord;
  }

  /** Formats the record and writes the text. */
  protected String writeInt(LogRecord pRecord) {
    try {
      writeInt(getFormatter().format(pRecord));
    } catch (IOException e) {
      // a log that cannot write loses the record
    }
    return pRecord.getMsgClear();
  }

  /** Writes a formatted record; logs that keep records instead of text leave it empty. */
  protected void writeInt(String pText) throws IOException {
  }

  public abstract String getEncoding();

  public abstract void setEncoding(String pEncoding);

  public boolean beLogged(int pSeverity) {
    return pSeverity >= mSeverity && pSeverity < LogController.NONE;
  }

  public void setEffectiveSeverity(int pSeverity) {
    mSeverity = pSeverity;
  }

  public boolean isFiltersAgreeing(LogRecord pRecord) {
    for (Iterator i = mFilters.iterator(); i.hasNext();) {
      if (!((Filter) i.next()).beLogged(pRecord)) {
        return false;
      }
    }
    return true;
  }

  public void addFilter(Filter pFilter) {
    mFilters.add(pFilter);
  }

  public Formatter getFormatter() {
    return mFormatter;
  }

  public void setFormatter(Formatter pFormatter) {
    mFormatter = pFormatter;
  }
}
