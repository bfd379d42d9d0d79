package com.dranero.util.example;

import com.dranero.util.UtilPlugin;

import java.lang.reflect.Field;
import java.util.Locale;

import org.eclipse.core.internal.boot.InternalBootLoader;
import org.eclipse.core.internal.plugins.PluginDescriptor;

/**
 * Does the Eclipse 2.1 host's part of activating this plug-in, as far as the code
 * that needs only the active plug-in asks for it: the locale that the boot loader
 * sets at start, the plug-in's descriptor with the id and class of plugin.xml, and
 * the plug-in object created with it. The plug-in's folder is the build's class
 * folder (target/com.dranero.util). startup() is not called: it needs the workspace.
 */
public class PluginHost {

  private static UtilPlugin plugin;

  /**
   * Activates the plug-in once.
   * @return the active plug-in
   */
  public static synchronized UtilPlugin activate() throws Exception {
    if (plugin == null) {
      Field lLocale = InternalBootLoader.class.getDeclaredField("nl");
      lLocale.setAccessible(true);
      lLocale.set(null, Locale.getDefault().toString());
      PluginDescriptor lDescriptor = new PluginDescriptor();
      lDescriptor.setId("com.dranero.util");
      lDescriptor.setPluginClass("com.dranero.util.UtilPlugin");
      plugin = new UtilPlugin(lDescriptor);
    }
    return plugin;
  }
}
