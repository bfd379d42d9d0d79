package com.dranero.util.trace;

import com.dranero.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Loads the configurable trace elements from a properties file in the installation directory of
 * the plugin that owns the concrete subclass.
 */
public class ConvenienceTraceParticipant extends TraceParticipant
{
	private static final TracerI tracer = TracingManager.getTracer(ConvenienceTraceParticipant.convenienceTraceParticipantClass == null ?
				((ConvenienceTraceParticipant.convenienceTraceParticipantClass = loadClass("com.dranero.util.trace.ConvenienceTraceParticipant"))) :
				ConvenienceTraceParticipant.convenienceTraceParticipantClass);

	/** 
	 * get the configurable elements of a trace
	 * @return the elements, never null
	 */
	public Properties getConfigurableElements()
	{
		// Stays empty when the plugin is not found or the file cannot be read, so the result is
		// never null.
		Properties ret = new Properties();
		String myPluginID = Util.getPluginID(this.getClass());
		Plugin myPlugin = Platform.getPlugin(myPluginID);
		if (myPlugin != null)
		{
			URL myUrl = null;
			try
			{
				myUrl = myPlugin.getDescriptor().getInstallURL();
				// The file name is resolved against the install URL. For example, a base ending in
				// "plugin/" plus "traceParticipant.properties" gives
				// ".../plugin/traceParticipant.properties".
				myUrl = new URL(myUrl, getPropFileName());
				// Converts to a local file URL so that getFile yields a path usable by
				// java.io.File.
				myUrl = Platform.asLocalURL(myUrl);
				File propFile = new File(myUrl.getFile());
				ret.load(new FileInputStream(propFile));
			}
			catch(FileNotFoundException e)
			{
				// no property file found
				String fileName = myUrl != null ? myUrl.getFile()
												: "";
				tracer.warning("Unable to load property file:" + fileName, e);
			} catch (IOException e)
			{ 
				// property file could not be read
				String fileName = myUrl != null ? myUrl.getFile()
												: "";
				tracer.warning("Unable to load property file:" + fileName, e);
			}
		}
		return ret;
	}
	
	/**
	 * allow child classes to change only the file name, not the location
	 * @return the name of the property file, default is: traceParticipant.properties
	 */
	protected String getPropFileName()
	{
		return "traceParticipant.properties";
	}
	
	static Class convenienceTraceParticipantClass;
	/**
	 * Turns ClassNotFoundException into an Error so the method can be used in the static
	 * initializer.
	 */
	static Class loadClass(java.lang.String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
