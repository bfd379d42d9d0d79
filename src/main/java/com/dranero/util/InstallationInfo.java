package com.dranero.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.boot.BootLoader;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Class to expose information about the installation
 */
public class InstallationInfo {
	/**
	 * Value to check if the installation file is valid
	 */
	private static final int VALIDATION_VAL = -546282239;
	/**
	 * Value of key in internal installation file
	 */
	private static final String INSTTYPE_KEY = "SAPInstallation";
	/**
	 * Path of installation type file
	 */
	private static final String TYPE_FILE_PATH = "installation.type";
	/**
	 * ID of the configuration plugin
	 */
	private static final String CONFIG_PLUGIN_ID = "com.dranero.config";
	/**
	 * Value returned in case of an internal installation
	 */
	public static final int TYPE_SAP_INTERNAL = 1;
	/**
	 * Value returned in case of an external installation
	 */
	public static final int TYPE_EXTERNAL = 2;
	/**
	 * File with the build version
	 */
	private static final String FILENAME_BUILDVERSION = "buildnum.txt";
	/*
	 * Chached value of install type
	 */
	private static int instType = -1;
	/**
	 * Filled by classForName the first time a log call needs it, then reused by every later log
	 * call in this class.
	 */
	static Class installationInfoClass;
	
	/**
	 * Returns the build version of the current installation
	 * 
	 * @return the build version
	 */
	public static String getBuildVersion() {
		// A missing or unreadable build file yields "Unknown" rather than null.
		String ret = getInstFolderRelativeFileContent(InstallationInfo.FILENAME_BUILDVERSION);
		return (ret != null ? ret : "Unknown");
	}

	/**
	 * Returns which installation type the current installation is according to
	 * the constants TYPE_SAP_INTERNAL and TYPE_EXTERNAL. They are cached the
	 * first time the method is being called.
	 * 
	 * @return value of {TYPE_SAP_INTERNAL, TYPE_EXTERNAL}
	 */
	public static int getInstallationType() {
		// -1 means "not yet determined". checkInstType never returns -1, so after the first call
		// the stored result is returned without reading the file again.
		if (instType == -1)
			instType = checkInstType();

		return instType;
	}

	private static int checkInstType() {
		// Every failure path below leaves the result at TYPE_EXTERNAL: missing plugin, missing
		// file, unreadable file or an unaccepted value.
		int ret = TYPE_EXTERNAL;
		IPluginDescriptor plugin = Platform.getPluginRegistry().getPluginDescriptor(InstallationInfo.CONFIG_PLUGIN_ID);

		if (plugin != null) {
			InputStream in = null;

			try {
				Properties pro = new Properties();
				in = plugin.getPlugin().openStream(new Path(InstallationInfo.TYPE_FILE_PATH));

				// Without a stream the Properties stay empty, so the lookup below yields null and
				// ends in the invalid-value branch.
				if (in != null)
					pro.load(in);

				String instVal = pro.getProperty(InstallationInfo.INSTTYPE_KEY);
				// Only String.hashCode() of the value is checked, multiplied by 17 with int
				// overflow wrapping. Any string whose product equals VALIDATION_VAL is accepted.
				if ((instVal != null) && (instVal.hashCode() * 17 == 
						InstallationInfo.VALIDATION_VAL))
					ret = TYPE_SAP_INTERNAL;
				else
					UtilPlugin.getTracer().log(4, installationInfoClass == null ? (installationInfoClass = classForName("com.dranero.util.InstallationInfo")) : installationInfoClass, "checkInstType()", "Invalid installation type value");
			} catch (CoreException e1) {
				// getPlugin() reports failure with CoreException. The result stays TYPE_EXTERNAL.
				UtilPlugin.getTracer().log(6, installationInfoClass == null ? (installationInfoClass = classForName("com.dranero.util.InstallationInfo")) : installationInfoClass, "checkInstType()", "No installation type file availible", e1);
			} catch (IOException e) {
				UtilPlugin.getTracer().log(4, installationInfoClass == null ? (installationInfoClass = classForName("com.dranero.util.InstallationInfo")) : installationInfoClass, "checkInstType()", "Error reading installation type file", e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e2) {
						UtilPlugin.getTracer().log(3, installationInfoClass == null ? (installationInfoClass = classForName("com.dranero.util.InstallationInfo")) : installationInfoClass, "checkInstType()", "Unable to close installation file stream",	e2);
					}
				}
			}
		} else {
			UtilPlugin.getTracer().log(4, installationInfoClass == null ? (installationInfoClass = classForName("com.dranero.util.InstallationInfo")) : installationInfoClass, "checkInstType()", "Configuration plugin not availible");
		}

		return ret;
	}

	/**
	 * Returns null instead of throwing when the URL cannot be opened, so callers must check for
	 * null.
	 */
	private static InputStream getUrlStream(URL url) {
		InputStream ret = null;

		try {
			ret = new BufferedInputStream(url.openStream());
		} catch (IOException e) {
			UtilPlugin.getTracer().log(4, installationInfoClass == null ? (installationInfoClass = classForName("com.dranero.util.InstallationInfo")) : installationInfoClass, "getInstFolderRelativeFileStream(String relFileName)", "File does not exsist", e);
		}

		return ret;
	}

	private static String getInstFolderRelativeFileContent(String relFileName) {
		String ret = null;
		InputStream in = null;

		try {
			// relFileName is resolved against the installation URL. For example, "buildnum.txt"
			// under file:/opt/app/ gives file:/opt/app/buildnum.txt.
			URL url = new URL(BootLoader.getInstallURL(), relFileName);
			in = getUrlStream(url);

			if (in != null) {
				int length = in.available();
				byte[] bytes = new byte[length];
				in.read(bytes);
				// The bytes are decoded with the platform default charset.
				ret = new String(bytes);
			}
		} catch (MalformedURLException e) {
			UtilPlugin.getTracer().error(installationInfoClass == null ? (installationInfoClass = classForName("com.dranero.util.InstallationInfo")) : installationInfoClass, "getInstFolderRelativeFileContent(String relFileName)", "Unable to construct URL", e);
		} catch (IOException e) {
			UtilPlugin.getTracer().log(3, installationInfoClass == null ? (installationInfoClass = classForName("com.dranero.util.InstallationInfo")) : installationInfoClass, "getInstFolderRelativeFileContent(String relFileName)", "Error reading file content", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					UtilPlugin.getTracer().log(4, installationInfoClass == null ? (installationInfoClass = classForName("com.dranero.util.InstallationInfo")) : installationInfoClass, "getInstFolderRelativeFileContent(String relFileName)", "Unable to close stream", e);
				}
			}
		}

		return ret;
	}
/**
 * Loads the class with the given name, reporting a missing class
 * as NoClassDefFoundError.
 */
static Class classForName(String name) {
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
	}
}
}
