package com.dranero.util.xml.schema.model.util;

import com.dranero.util.UtilPlugin;

import java.net.URL;

import org.eclipse.core.runtime.Plugin;

/**
 * Retrieves the absolute path for the Plugin.
 */
public class PathManager {
	/* The project name. */
	public static final String PROJECT_NAME = "com.dranero.util"; //$NON-NLS-1$
	
	private String pluginPath;

	/**
	 * @return The path up to and including the plugin directory, or null if this class cannot be located.
	 */
	public static String getAbsolutePluginPath() {
		String pluginPath = null;
		//get the path to this class
		if (pathManagerClass == null) {
			// The loaded class is cached in pathManagerClass for later calls.
			pathManagerClass = loadClass("com.dranero.util.xml.schema.model.util.PathManager"); //$NON-NLS-1$
		}
		URL url = pathManagerClass.getResource("PathManager.class"); //$NON-NLS-1$
		if (url != null) {
			String path = url.getPath();
			String newPath = null;
			// cut away jars
			if (path.indexOf("!") > -1) { //$NON-NLS-1$
				newPath = path.substring(0, path.indexOf("!")); //$NON-NLS-1$
			} else {
				newPath = path;
			}
			//cut up to project_name/
			int indexOfProjectName = newPath.indexOf(getPluginName());
			// Example: ".../plugins/ID/bin/com/..." is cut to ".../plugins/ID/", keeping the first
			// "/" after the plugin name.
			int pathUptoProjectName = 
				newPath.substring(indexOfProjectName).indexOf("/")+1;  //$NON-NLS-1$
			newPath = newPath.substring(0, indexOfProjectName+pathUptoProjectName);
			pluginPath = newPath;
		}
		return pluginPath;
	}
	
	
	
	public static String getPluginName() {
		return ((Plugin) UtilPlugin.getInstance()).getDescriptor().getUniqueIdentifier();
	}

	/**
	 * Loads the class with the given name.
	 * @param name Fully qualified class name.
	 * @return The loaded class.
	 */
	static Class loadClass(String name){
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error, so callers handle no checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class pathManagerClass = null;
}
