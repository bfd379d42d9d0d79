package com.dranero.util.xml.schema.model.util;

import com.dranero.util.UtilPlugin;

import java.net.URL;

/**
 * Loads project path and Plugin name.
 * 
 */
public class PathManager {
    static Class pathManagerClass;

	/**
	The name of the project
	*/
	public static final String PROJECT_NAME="com.dranero.util"; 
	private String pluginPath;

	
	/**
	*	finds the described plugin location on the harddrive
	*/

	public static String getAbsolutePluginPath()
	{	
		String absolutePath=null;
		// Looked up once and kept in the static field for later calls.
		if (pathManagerClass == null) {
		    pathManagerClass =
		        loadClass("com.dranero.util.xml.schema.model.util.PathManager");
		}
		URL the_url =
			(pathManagerClass.getResource("PathManager.class")); 
		if(the_url != null )
		{
			// For a class inside a jar the path reads "file:/p/x.jar!/a/b/PathManager.class", and
			// only the part before "!" names the jar.
			String location = the_url.getPath();
			// strip the entry part of a jar URL
			if(location.indexOf("!") > -1 ) {
				absolutePath = location.substring(0, location.indexOf("!"));
			} else {
				absolutePath = location;
			}
			// Cuts after the first "/" following the plugin name: ".../plugins/p.id_1.0/bin/..."
			// becomes ".../plugins/p.id_1.0/". With no "/" after the name, index2 is -1 and only
			// the folder before the name is kept.
			int index1 = absolutePath.indexOf(getPluginName());
			
			if (index1 > -1) {
				int index2 = absolutePath.substring(index1).indexOf("/");
				
				absolutePath = absolutePath.substring(0,(index1 + index2+1) );
			}
		} 
		
		// Null when the class file is not found as a resource.
		return absolutePath;
	}
	
	/**
	 * Method to get Plugin name
	 * @return Name of the plugin
	 */
	
	public static String getPluginName()
	{
		return UtilPlugin.getInstance().getDescriptor().getUniqueIdentifier();
	}
	
	static Class loadClass(String clazzName)
	{
		try {
			return Class.forName(clazzName);
		} catch (ClassNotFoundException cnfE) {
			throw new NoClassDefFoundError(cnfE.getMessage());
		}
	}
}
