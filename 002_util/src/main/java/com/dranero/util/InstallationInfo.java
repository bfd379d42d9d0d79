package com.dranero.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.boot.BootLoader;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Installation information this class gives following additional information
 * about installation <li>build version of installation <li>type of installation
 */
public class InstallationInfo
{

	/**
	 * Checked against the property value's String.hashCode() times 17; int multiplication wraps on
	 * overflow, so the match depends on Java's defined hash and 32-bit wraparound.
	 */
	private static final int VALIDATION_VAL = -546282239;

	private static final String INSTTYPE_KEY = "SAPInstallation";

	private static final String TYPE_FILE_PATH = "installation.type";

	private static final String CONFIG_PLUGIN_ID = "com.dranero.config";

	public static final int TYPE_SAP_INTERNAL = 1;

	public static final int TYPE_EXTERNAL = 2;

	private static final String FILENAME_BUILDVERSION = "buildnum.txt";

	/**
	 * Returns the build version of installation
	 */
	public static String getBuildVersion()
	{
		String buildVers = getInstFolderRelativeFileContent(FILENAME_BUILDVERSION);
		if (buildVers != null) { return buildVers; }
		// Returned when the file is missing, unreadable or its URL cannot be built.
		return "Unknown";
	}

	/**
	 * -1 means not yet determined; checkInstType never returns it, so after the first call the
	 * cached result is reused and the file is not read again.
	 */
	private static int instType = -1;

	/**
	 * Returns type of installation, it can be one of: <ul> <li>SAP internal
	 * <li> external for other; external is returned if it is not
	 * specified otherwise or anything goes wrong
	 */
	public static int getInstallationType()
	{
		if (instType == -1)
		{
			instType = checkInstType();
		}
		return instType;
	}

	private static int checkInstType()
	{
		// Stays external unless a valid value is found; every failure path keeps this default.
		int type = TYPE_EXTERNAL;
		IPluginDescriptor configPlugin = Platform.getPluginRegistry().getPluginDescriptor(CONFIG_PLUGIN_ID);
		if (configPlugin != null)
		{
			IPath typFile = new Path(TYPE_FILE_PATH);
			InputStream propStream = null;
			try
			{
				Properties keyValueMap = new Properties();
				propStream = configPlugin.getPlugin().openStream(typFile);
				// A null stream leaves the map empty, so the lookup returns null and the type
				// stays external.
				if (propStream != null) keyValueMap.load(propStream);

				//store read value
				String val = keyValueMap.getProperty(INSTTYPE_KEY);
				//VALIDATION_VAL is compared with a value derived from the hash
				// of the INSTTYPE_KEY value
				//if value is not the defined one, the installation is
				// treated as external
				if (val != null && (val.hashCode() * 17) == VALIDATION_VAL)
				{
					type = TYPE_SAP_INTERNAL;
				}
				else
				{
					UtilPlugin.getTracer().log(4, InstallationInfo.class, "checkInstType()",
							"Invalid installation type value");
				}
			}
			catch (CoreException e)
			{
				// A missing plugin instance or type file is logged and the type stays external.
				UtilPlugin.getTracer().log(6, InstallationInfo.class, "checkInstType()",
						"No installation type file availible", e);
			}
			catch (IOException e)
			{
				UtilPlugin.getTracer().log(4, InstallationInfo.class, "checkInstType()",
						"Error reading installation type file", e);
			}
			finally
			{
				if (propStream != null)
				{
					try
					{
						propStream.close();
					}
					catch (IOException e1)
					{
						UtilPlugin.getTracer().log(3, InstallationInfo.class, "checkInstType()",
								"Unable to close installation file stream", e1);
					}
				}
			}
		}
		else
		{
			UtilPlugin.getTracer().log(4, InstallationInfo.class, "checkInstType()",
					"Configuration plugin not availible");
		}
		return type;
	}

	/**
	 * Returns null instead of throwing when the URL cannot be opened, so callers must check for
	 * null.
	 */
	private static InputStream getUrlStream(URL url)
	{
		InputStream fileStream = null;
		try
		{
			fileStream = new BufferedInputStream(url.openStream());
		}
		catch (IOException e)
		{
			UtilPlugin.getTracer().log(4, InstallationInfo.class,
					"getInstFolderRelativeFileStream(String relFileName)",
					"File does not exsist", e);
		}

		return fileStream;
	}

	private static String getInstFolderRelativeFileContent(String relFileName)
	{
		InputStream bufStream = null;
		String fileContent = null;

		try
		{
			// file is resolved relative to the installation folder
			bufStream = getUrlStream(new URL(BootLoader.getInstallURL(), relFileName));

			if (bufStream != null)
			{
				// The buffer is sized from available() and a single read; the bytes are decoded
				// with the platform default charset.
				byte[] b = new byte[bufStream.available()];
				bufStream.read(b);
				fileContent = new String(b);
			}
		}
		catch (MalformedURLException e)
		{
			UtilPlugin.getTracer()
					.error(InstallationInfo.class, "getInstFolderRelativeFileContent(String relFileName)",
					"Unable to construct URL", e);
		}
		catch (IOException e)
		{
			UtilPlugin.getTracer().log(3, InstallationInfo.class,
					"getInstFolderRelativeFileContent(String relFileName)",
					"Error reading file content", e);
		}
		finally
		{
			try
			{
				if (bufStream != null) bufStream.close();
			}
			catch (IOException e)
			{
				UtilPlugin.getTracer().log(4, InstallationInfo.class,
						"getInstFolderRelativeFileContent(String relFileName)", "Unable to close stream", e);
			}
		}
		return fileContent;
	}

}
