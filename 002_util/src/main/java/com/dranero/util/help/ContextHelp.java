package com.dranero.util.help;

import com.dranero.util.xml.DOMAccess;
import com.dranero.util.xml.DOMParserI;

import java.util.HashMap;

import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class offers possibility to manage project context help
 * One ContextHelp is one location in project
 */

public class ContextHelp {

  /** Stores keys to this context help */
  private static HashMap mappingKeys = new HashMap();

  /** DOMParser to use for xml parsing */
  private static DOMParserI parser = DOMAccess.getDOMParser();

  /**
   * Method to add XML mapping file
   * You can have several mapping files for one context help
   * @param location
   * @param file
   */
  public static void addFile(String location, String file) {
    try {
      Document doc = parser.parse(file, true);
      NodeList keysList = doc.getElementsByTagName("key");
      // Maps for one location are merged, so several files add up. A later file replaces an href
      // whose id is already there.
      HashMap keys = (HashMap) mappingKeys.get(location);
      if (keys == null)
        keys = new HashMap();
      for (int i = 0; i < keysList.getLength(); i++) {
        Element key = (Element) keysList.item(i);
        // Ids are stored in lower case and show() lowers the key as well, so lookups ignore case.
        String key_id = key.getAttribute("id").toLowerCase();
        String key_href = key.getAttribute("href");
        keys.put(key_id,key_href);
      }
      mappingKeys.put(location, keys);
    }
    catch (Throwable th) {}
  }

  /**
   * Method to show context help
   * @param location
   * @param key
   */
  public static void show(String location, String key) {
    HashMap keys = (HashMap) mappingKeys.get(location);
    if (keys == null)
      return;
    String href = (String) keys.get(key.toLowerCase());
    // An unknown key, or one mapped to an empty href, shows nothing.
    if (href == null || href.equals(""))
      return;
    // The resource path is built as "/" + location + "/" + href.
    WorkbenchHelp.getHelpSupport().displayHelpResource("/" + location + "/" + href);
  }
}
