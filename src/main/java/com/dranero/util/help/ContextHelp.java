/*
 * Keeps, per plugin ID, a map from lower-cased help keys to help resource paths read from XML
 * files, and shows the mapped resource through workbench help. addFile must run for a plugin
 * before show can find anything for it. Repeated addFile calls merge into that plugin's existing
 * map, with later keys overwriting earlier ones.
 */
package com.dranero.util.help;

import com.dranero.util.xml.DOMAccess;
import com.dranero.util.xml.DOMParserI;

import java.util.HashMap;

import org.eclipse.help.IHelp;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContextHelp {

    private static HashMap mappingKeys = new HashMap ();
    private static DOMParserI parser = DOMAccess.getDOMParser ();
    
    public static void addFile (String pluginID, String file) {
        try {
            Document doc = parser.parse(file, true);
            NodeList list = doc.getElementsByTagName("key");
            HashMap keyMap = (HashMap) mappingKeys.get(pluginID);
            if (keyMap == null) {
                keyMap = new HashMap ();
            }
            
            for (int i=0; i<list.getLength(); i++) {
                Element node = (Element) list.item(i);
                String key = node.getAttribute("id");
                String href = node.getAttribute("href");
                // Keys are stored lower-cased and show lowers its lookup key the same way, so
                // lookup ignores case and "Help" and "help" share one entry.
                keyMap.put (key.toLowerCase(), href);
            }
            mappingKeys.put (pluginID, keyMap);
        } catch (Throwable e) {
            // a mapping file that cannot be read is ignored
        }
    }
    
    public static void show (String pluginID, String key) {
       
        HashMap keyMap = (HashMap) mappingKeys.get(pluginID);
        
        if (keyMap == null) {
            return;
        }
        
        String href = (String) keyMap.get (key.toLowerCase());  
        
        if ((href == null) || (href.equals(""))) {
            return;
        }
                
        IHelp help = WorkbenchHelp.getHelpSupport();
        // For plugin "p" and href "doc/a.html" the displayed path is "/p/doc/a.html".
        help.displayHelpResource ("/" +  pluginID + "/" + href); 
    }
}
