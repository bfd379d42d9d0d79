package com.dranero.util.trace.internal;

import com.sap.tc.logging.Filter;
import com.sap.tc.logging.LogRecord;
import com.dranero.util.UtilPlugin;
import com.dranero.util.trace.UserOutputCategory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;

/**
 * Filters out any message whose {@link LogRecord} has a source name which was specified
 * to be filtered out.<br></br>
 * <br></br>
 * All sources that have to be filtered for a specific plugin have to be added with the value
 * "OFF" to a file logFilter.properties located in the plugin's install directory.<br></br>
 * The user output category is always filtered out.
 */
public class DefaultEclipseLogFilter implements Filter {
	
	private static final String LOCATION_FILTER_FILENAME = "logFilter.properties";
	
	/**
	 * Static and shared by all instances. It is loaded once and never reloaded, so plugins
	 * registered later are not seen.
	 */
	private static String[] filteredSources;

    /**
     * Public constructor.  Simply calls {@link #init()}.
     */
    public DefaultEclipseLogFilter() {
        super();
        
        // Every constructor calls init, but only the first call loads the sources.
        init();
    }
    
// ------------------------- api methods -------------------------

	/**
	 * All log items will be filtered out for the specified sources.
	 * @param logRec the log record.
	 * @return <code>true</code> it should be logged, <code>false</code> otherwise.  
	 */
	public boolean beLogged(final LogRecord logRec) {
		return !isSourceFiltered(logRec.getSourceName());
	}
	
// --------------------- locations management -------------------

	private boolean isSourceFiltered(final String scrName) {
		for (int i = 0; i < filteredSources.length; i++) {
			// A prefix matches only at a boundary. "a.b" filters "a.b", "a.b.c" and "a.b/x", but
			// not "a.bc". charAt is reached only when the name is longer than the prefix.
			if (scrName.startsWith(filteredSources[i]) &&
					(scrName.length() == filteredSources[i].length() || 
					 scrName.charAt(filteredSources[i].length()) == '.' ||
					 scrName.charAt(filteredSources[i].length()) == '/')) {
				// matches one of the specified names
				return true;
			}
		}
		
		return false;
	}

// ------------------ loading the filtered sources --------------

    /**
     * This method loads all of the properties files specified in the ACTUALLY REGISTERED
     * plugins.
     */
	public static void init() {
		
		// The sources load lazily on the first call; later calls return immediately.
		if (filteredSources == null) {
			long time = System.currentTimeMillis();
			filteredSources = initializeSourceNames();
			time = System.currentTimeMillis() - time;
		}
	}
	
	private static String[] initializeSourceNames() {
		ArrayList locList = new ArrayList();
		
		// filter out the user output category 
		locList.add(UserOutputCategory.getUserOutputCategoryName());
		
		// Every registered plugin is checked for a filter file in its install directory.
		final IPluginDescriptor[] pds = Platform.getPluginRegistry().getPluginDescriptors();
		for (int i = 0; i < pds.length; i++) {
			final URL pInstUrl = pds[i].getInstallURL();
			try {
				final URL fUrl = new URL(pInstUrl, LOCATION_FILTER_FILENAME);
				
				final Properties p = new Properties();
				final InputStream fInStream = fUrl.openStream();
				p.load(fInStream);
				
				final Enumeration enumeration = p.keys();
				while (enumeration.hasMoreElements()) {
					// Only keys whose value is "OFF", in any case, are added. A key listed by
					// several plugins is added more than once, which does not change matching.
					String key = (String)enumeration.nextElement();
					
					// only sources switched OFF are filtered
					if ("OFF".equalsIgnoreCase(p.getProperty(key))) {
						// add to locList
						locList.add(key);
					}
				}
			} catch (MalformedURLException e) {
				// A bad URL is reported, and the remaining plugins are still processed.
				UtilPlugin.logErrorMessage(DefaultEclipseLogFilter.class.getName() +
										   ".getFilteredSourceNames() - Problem creating URL to location filter file: " +
									       e.getMessage());
			} catch (IOException e) {
				// plugins without a filter file are skipped
			}
			
		}
		
		// The user output category is always the first element.
		return (String[])locList.toArray(new String[locList.size()]);
	}

    /**
     * This method retrieves the names of the sources that are filtered out by the Filter.
     * Specifically, this call will make sure that this Filter is loaded, and then return a
     * String array (as a separate <code>Array</code> object) containing the source names.
     * 
     * @return <code>String[]</code> the <code>Array</code> of filtered source names.
     * @see #init() 
     */
    public static String[] getFilteredSourceNames() {
        DefaultEclipseLogFilter.init();
        
        // Create a duplicate array (to pass by value)
        String [] ret = new String[filteredSources.length];
        // A copy is returned so callers cannot change the shared array.
        System.arraycopy(filteredSources, 0, ret, 0, filteredSources.length);
        
        return ret;
    }
    
}
