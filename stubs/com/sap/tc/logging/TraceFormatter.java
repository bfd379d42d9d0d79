/*
 * Stand-in for SAP's logging API (com.sap.tc.logging.TraceFormatter), which is not served by any registry.
 */
package com.sap.tc.logging;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;

/**
 * Formats a record by a pattern. A token is '%', an optional '-' (left-justified),
 * an optional width, an optional '-' (a longer text is cut from the left) and one of
 * d (date), l (location), c (source name), t (thread), s (severity), m (message), n (line separator).
 */
public class TraceFormatter extends Formatter {

  private static final String DEFAULT_PATTERN = "%24d %-40l [%t] %s: %m";

  private String mPattern;

  public TraceFormatter() {
    this(DEFAULT_PATTERN);
  }

  public TraceFormatter(String pPattern) {
    mPattern = pPattern;
  }

  public void setPattern(String pPattern) {
    mPattern = pPattern;
  }

  public String format(LogRecord pRecord) {
    StringBuffer lBuffer = new StringBuffer();
    int i = 0;
    while (i < mPattern.length()) {
      char c = mPattern.charAt(i++);
      if (c != '%' || i >= mPattern.length()) {
        lBuffer.append(c);
        continue;
      }
      boolean lLeft = false;
      boolean lCutLeft = false;
      int lWidth = 0;
      if (mPattern.charAt(i) == '-') {
        lLeft = true;
        i++;
      }
      while (i < mPattern.length() && Character.isDigit(mPattern.charAt(i))) {
        lWidth = lWidth * 10 + (mPattern.charAt(i++) - '0');
      }
      if (i < mPattern.length() && mPattern.charAt(i) == '-') {
        lCutLeft = true;
        i++;
      }
      if (i >= mPattern.length()) {
        break;
      }
      String lText = field(mPattern.charAt(i++), pRecord);
      if (lCutLeft && lWidth > 0 && lText.length() > lWidth) {
        lText = lText.substring(lText.length() - lWidth);
      }
      StringBuffer lPad = new StringBuffer();
      for (int j = lText.length(); j < lWidth; j++) {
        lPad.append(' ');
      }
      lBuffer.append(lLeft ? lText + lPad : lPad + lText);
    }
    return lBuffer.toString();
  }

  private String field(char pToken, LogRecord pRecord) {
    switch (pToken) {
      case 'd' :
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(pRecord.getTime());
      case 'l' :
        return pRecord.getLocation();
      case 'c' :
        return pRecord.getSourceName();
      case 't' :
        return pRecord.getThreadName();
      case 's' :
        return LogController.severityName(pRecord.getSeverity());
      case 'm' :
        return message(pRecord);
      case 'n' :
        return System.getProperty("line.separator");
      case '%' :
        return "%";
      default :
        return "%" + pToken;
    }
  }

  private String message(LogRecord pRecord) {
    String lMessage = String.valueOf(pRecord.getMsgClear());
    if (pRecord.getArgObjs().isEmpty()) {
      return lMessage;
    }
    return MessageFormat.format(lMessage, pRecord.getArgObjs().toArray());
  }
}
