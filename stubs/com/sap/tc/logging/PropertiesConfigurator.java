/*
 * Stand-in for SAP's logging API (com.sap.tc.logging.PropertiesConfigurator), which is not served by any registry.
 */
package com.sap.tc.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Configures formatters, logs and controllers from properties:
 * <pre>
 * formatter[ID]=TraceFormatter|class       formatter[ID].pattern=...
 * log[ID]=class                            log[ID].formatter=formatter[ID]
 * log[ID].effSeverity=NAME (or .severity)  log[ID].filters=class,...
 * controller.severity=NAME                 controller.logs|localLogs=[+]log[ID],...
 * </pre>
 * The controller "" is the root location, names starting with '/' are categories.
 */
public class PropertiesConfigurator {

  private static final String FORMATTER = "formatter[";
  private static final String LOG = "log[";

  private File mFile;
  private Properties mProperties;
  private ClassLoader mClassLoader = PropertiesConfigurator.class.getClassLoader();

  public PropertiesConfigurator(File pFile) {
    mFile = pFile;
  }

  public PropertiesConfigurator(Properties pProperties) {
    mProperties = pProperties;
  }

  public void setClassLoader(ClassLoader pClassLoader) {
    if (pClassLoader != null) {
      mClassLoader = pClassLoader;
    }
  }

  public void configure() {
    Properties lProperties = mProperties;
    if (lProperties == null) {
      lProperties = new Properties();
      try {
        InputStream lIn = new FileInputStream(mFile);
        try {
          lProperties.load(lIn);
        } finally {
          lIn.close();
        }
      } catch (IOException e) {
        throw new IllegalArgumentException("Cannot read logging configuration " + mFile + ": " + e);
      }
    }
    Map lFormatters = new HashMap();
    Map lLogs = new HashMap();
    for (Iterator i = lProperties.keySet().iterator(); i.hasNext();) {
      String lKey = ((String) i.next()).trim();
      if (lKey.startsWith(FORMATTER) && lKey.endsWith("]")) {
        String lClass = lProperties.getProperty(lKey).trim();
        Formatter lFormatter = (Formatter) newInstance("TraceFormatter".equals(lClass)
          ? TraceFormatter.class.getName() : lClass);
        String lPattern = lProperties.getProperty(lKey + ".pattern");
        if (lPattern != null && lFormatter instanceof TraceFormatter) {
          ((TraceFormatter) lFormatter).setPattern(lPattern);
        }
        lFormatters.put(lKey, lFormatter);
      }
    }
    for (Iterator i = lProperties.keySet().iterator(); i.hasNext();) {
      String lKey = ((String) i.next()).trim();
      if (lKey.startsWith(LOG) && lKey.endsWith("]")) {
        Log lLog = (Log) newInstance(lProperties.getProperty(lKey).trim());
        String lFormatter = lProperties.getProperty(lKey + ".formatter");
        if (lFormatter != null && lFormatters.containsKey(lFormatter.trim())) {
          lLog.setFormatter((Formatter) lFormatters.get(lFormatter.trim()));
        }
        String lSeverity = lProperties.getProperty(lKey + ".effSeverity", lProperties.getProperty(lKey + ".severity"));
        if (lSeverity != null) {
          lLog.setEffectiveSeverity(LogController.parseSeverity(lSeverity));
        }
        String lFilters = lProperties.getProperty(lKey + ".filters");
        if (lFilters != null) {
          for (StringTokenizer t = new StringTokenizer(lFilters, ","); t.hasMoreTokens();) {
            lLog.addFilter((Filter) newInstance(t.nextToken().trim()));
          }
        }
        lLogs.put(lKey, lLog);
      }
    }
    for (Iterator i = lProperties.keySet().iterator(); i.hasNext();) {
      String lKey = ((String) i.next()).trim();
      if (lKey.startsWith(FORMATTER) || lKey.startsWith(LOG)) {
        continue;
      }
      String lValue = lProperties.getProperty(lKey).trim();
      if (lKey.endsWith(".severity")) {
        controller(lKey, ".severity").setEffectiveSeverity(LogController.parseSeverity(lValue));
      } else if (lKey.endsWith(".logs")) {
        LogController lController = controller(lKey, ".logs");
        if (!lValue.startsWith("+")) {
          lController.removeLogs();
        }
        for (Iterator j = logs(lValue, lLogs).iterator(); j.hasNext();) {
          lController.addLog((Log) j.next());
        }
      } else if (lKey.endsWith(".localLogs")) {
        LogController lController = controller(lKey, ".localLogs");
        if (!lValue.startsWith("+")) {
          lController.removeLocalLogs();
        }
        for (Iterator j = logs(lValue, lLogs).iterator(); j.hasNext();) {
          lController.addLocalLog((Log) j.next());
        }
      }
    }
  }

  private LogController controller(String pKey, String pSuffix) {
    String lName = pKey.substring(0, pKey.length() - pSuffix.length());
    if (lName.startsWith("/")) {
      return Category.getCategory(lName);
    }
    return Location.getLocation(lName);
  }

  private List logs(String pValue, Map pLogs) {
    List lList = new ArrayList();
    String lValue = pValue.startsWith("+") ? pValue.substring(1) : pValue;
    for (StringTokenizer t = new StringTokenizer(lValue, ","); t.hasMoreTokens();) {
      Log lLog = (Log) pLogs.get(t.nextToken().trim());
      if (lLog != null) {
        lList.add(lLog);
      }
    }
    return lList;
  }

  private Object newInstance(String pClassName) {
    try {
      return Class.forName(pClassName, true, mClassLoader).getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot create " + pClassName + ": " + e);
    }
  }
}
