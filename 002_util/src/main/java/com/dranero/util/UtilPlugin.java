package com.dranero.util;

import com.sap.tc.logging.PropertiesConfigurator;
import com.dranero.util.help.ContextHelp;
import com.dranero.util.startup.IStartupRun;
import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;
import com.dranero.util.trace.internal.BendedStream;
import com.dranero.util.trace.internal.PlatformLogListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 * 
 */
@SuppressWarnings("deprecation")
public final class UtilPlugin extends AbstractUIPlugin implements IStartup {

    /*
     * the log properties file for configuring the Eclipse log contains the settings for the loggers
     */
    private static final String DEFAULT_CONFIG_RESOURCE = "com/dranero/util/trace/internal/defaultTraceConfig.properties";

    /**
     * The constant defining the startup extension point.
     */
    private static final String STARTUP_RUN_EXTENSION_POINT = "Startup";

    /**
     * The constant defining the class attribute of the extension. This name is used as key in ExtensionsPoints (see in
     * plugin.xml)
     This attribute defines the startup module
     */
    private static final String STARTUP_EXTENSION_CLASS_NAME = "class";

    /**
     * The constant defining the interface by which each startup extension point must be implemented. During plugin
     * intitialization the activator loads this instances.
     */
    private static final String STARTUP_IMPL_INTERFACE = "com.dranero.util.startup.IStartupRun";
    
    /**
     * The constant defining the context help extension point.
     */
    private static final String CONTEXT_HELP_EXTENSION = "ContextHelpMapping";

    /**
     * contains all custom tracing properties.
     */
    public static final String TRACE_CONFIG_DEFINITION_FILENAME = "traceconfig.dat";

    // tracer for own plug-in
    private static TracerI tracer;

    // maximum size of the log file
    private static long MAX_LOGFILE_SIZE = 500000L;

    //list of registered startup extension
    private static IStartupRun[] runExtensions = null;

    // The singleton instance of this plugin.
    private static UtilPlugin instance;

    static Class utilPluginClass;

    /**
     * Create an activator.
     *
     * @param descriptor
     */
    public UtilPlugin(final IPluginDescriptor descriptor) {
        super(descriptor);
        // The constructor stores the instance that getInstance and getPluginId return. Until it
        // runs, both have nothing to work on.
        instance = this;
    }

    /**
     * Return the singleton instance of this activator.
     *
     * @return the singleton instance of this activator.
     */
    public static UtilPlugin getInstance() {
        return instance;
    }

    // tracer for own plug-in
    public static TracerI getTracer() {
        if (tracer == null) {
            // The class object is resolved once and cached in utilPluginClass, which the other
            // lookups of this class share.
            tracer = TracingManager.getTracer((utilPluginClass != null) ? utilPluginClass
                    : (utilPluginClass = classForName("com.dranero.util.UtilPlugin")));
        }
        return tracer;
    }

    /**
     * Return the ID of this plugin.
     *
     * @return the ID of this plugin.
     */
    public static String getPluginId() {
        // getPluginId needs the activator to have been constructed, because it dereferences the
        // singleton.
        return ((Plugin) getInstance()).getDescriptor().getUniqueIdentifier();
    }

    /**
     * Logs the specified status with this plug-in's log.
     *
     * @param status
     *            status to log
     */
    public static void log(final IStatus status) {
        ((Plugin) ResourcesPlugin.getPlugin()).getLog().log(status);
    }

    /**
     * Logs an internal error with the specified message.
     *
     * @param message
     *            the error message to log
     */
    public static void logErrorMessage(final String message) {
        // IStatus.ERROR is used both as severity and as status code.
        log(new Status(IStatus.ERROR, getPluginId(), IStatus.ERROR, message, null));
    }

    /**
     * Logs the specified exception with this plug-in's log.
     *
     * @param e
     *            exception to log
     */
    public static void logException(final Throwable e, final String title, String message) {
        Throwable ex = e;
        // Only one level of InvocationTargetException is unwrapped. Its target is what gets logged
        // and shown.
        if (ex instanceof InvocationTargetException) {
            ex = ((InvocationTargetException) ex).getTargetException();
        }

        final IStatus status;
        // A CoreException keeps its own status, so the message argument is ignored for it.
        if (ex instanceof CoreException)
            status = ((CoreException) ex).getStatus();
        else {
            // The message falls back first to the exception message and then to toString. This
            // means the status never gets a null message from this branch.
            if (message == null)
                message = ex.getMessage();
            if (message == null)
                message = ex.toString();
            status = new Status(IStatus.ERROR, getPluginId(), 0, message, ex);
        }

        ((Plugin) ResourcesPlugin.getPlugin()).getLog().log(status);

        // getCurrent returns null when the calling thread is not a UI thread. In that case the
        // default display is used instead.
        Display display = Display.getCurrent();

        if (display == null)
            display = Display.getDefault();

        // asyncExec queues the dialog on the UI thread and returns at once, so this method can be
        // called from any thread. The status is already logged before the dialog opens.
        display.asyncExec(new Runnable() {
            public void run() {
                ErrorDialog.openError(null, title, null, status);
            }
        });
    }

    /**
     * Logs an exception and shows an Error Dialog
     */
    public static void logException(final Throwable e) {
        logException(e, null, null);
    }

    /**
     * Unlike logException, this only writes to the log and opens no dialog. A null exception
     * message passes through unchanged.
     */
    public static void log(Throwable e) {
        if (e instanceof InvocationTargetException) {
            e = ((InvocationTargetException) e).getTargetException();
        }

        IStatus status = null;
        if (e instanceof CoreException)
            status = ((CoreException) e).getStatus();
        else
            status = new Status(IStatus.ERROR, getPluginId(), 0, e.getMessage(), e);

        log(status);

    }

    /**
     * Determine all registered startup implementations
     * @return Collection of extension
     */
    private Collection getStartupExtensions() {

        Collection startupResultCollection = new ArrayList();
        IExtensionPoint extensionPoint = getDescriptor().getExtensionPoint(STARTUP_RUN_EXTENSION_POINT);
        // A missing extension point yields an empty collection, not null.
        if (extensionPoint == null)
            return startupResultCollection;

        IExtension[] extensions = extensionPoint.getExtensions();

        for (int i = 0; i < extensions.length; ++i) {

            IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
            for (int j = 0; j < configurationElements.length; ++j) {

                IConfigurationElement startupExtension = configurationElements[j];
                // only handle if the wanted class attribute exists
                if (startupExtension.getAttribute(STARTUP_EXTENSION_CLASS_NAME) != null) {
                    // Only the configuration element is collected here. Instantiation happens in
                    // initStartupExtensions.
                    startupResultCollection.add(startupExtension);
                }
            }
        }

        return startupResultCollection;
    }

    /**
     * Hold registered IStartupRun implementation
     * @param	extensions
     */
    public static void setRunExtensions(final IStartupRun[] extensions) {
        // The array is held statically and replaced on each call. It is not copied.
        runExtensions = extensions;
    }

    /**
     * Return all runnable startup extensions
     * @return	IStartupRun[]
     */
    public static IStartupRun[] getRunExtensions() {
        return runExtensions;
    }

    /**
     * Initializes all startup dependent extensions declared for all plugins
     *
     * @throws CoreException if the plugin startup fails
     */
    private void initStartupExtensions() throws CoreException {

        // super.startup() runs a second time here, after startup() has already called it.
        super.startup();

        List startupList = new ArrayList();
        Collection collection = getStartupExtensions();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object current = it.next();
            if (current instanceof IConfigurationElement) {
                IConfigurationElement startupConfigData = (IConfigurationElement) current;
                String implClassName = startupConfigData.getAttribute(STARTUP_EXTENSION_CLASS_NAME);
                try {
                    // The class is loaded through the contributing plugin's class loader, because
                    // the implementation lives in that plugin, not in this one.
                    ClassLoader classLoader = startupConfigData.getDeclaringExtension()
                            .getDeclaringPluginDescriptor().getPluginClassLoader();
                    Class startupClass = classLoader.loadClass(implClassName);
                    Object runnableObject = startupClass.newInstance();

                    if (runnableObject instanceof IStartupRun) {
                        startupList.add((IStartupRun) runnableObject);
                    } else
                        logErrorMessage("startup Extensionpoint user must implement "
                                + STARTUP_IMPL_INTERFACE);
                } catch (Exception ex) {
                    // A failing extension is logged and skipped, so the remaining startup
                    // extensions are still loaded.
                    logException(ex);
                }
            }
        }

        // After startup the array is empty rather than null when no extension qualifies. Entries
        // keep the order in which the registry returned them.
        setRunExtensions((IStartupRun[]) startupList.toArray(new IStartupRun[0]));

    }

    /**
     * Initialize each ContextHelpMapping extension
     */
    private void initContextHelpExtension() {
        IExtensionPoint extensionPoint = getDescriptor().getExtensionPoint(CONTEXT_HELP_EXTENSION);

        if (extensionPoint == null)
            return;

        IExtension[] extensions = extensionPoint.getExtensions();

        for (int i = 0; i < extensions.length; ++i) {
            IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
            String pluginID = extensions[i].getDeclaringPluginDescriptor().getUniqueIdentifier();
            for (int j = 0; j < configurationElements.length; ++j) {
                // only handle if the wanted file attribute exists
                if (configurationElements[j].getAttribute("file") != null) {
                    String relativePath = configurationElements[j].getAttribute("file");
                    Plugin p = Platform.getPlugin(pluginID);
                    URL baseURL = p.getDescriptor().getInstallURL();

                    URL pathToFile;
                    try {
                        pathToFile = Platform.resolve(baseURL);
                        // The attribute is appended to the resolved install URL with no separator
                        // added. For example, "file:/x/p/" plus "help/map.xml" gives
                        // "file:/x/p/help/map.xml".
                        ContextHelp.addFile(pluginID, pathToFile.toExternalForm() + relativePath);
                    } catch (IOException e) {
                        // A URL that cannot be resolved only produces a warning. The loop
                        // continues with the next element.
                        getTracer().warning("initContextHelpExtension()", e);
                    }
                }
            }
        }
    }

    /**
     * check if TraceConfig user service has defined a custom configuration. If yes read, parse and activate configuration
     */
    private void initTraceConfig() {
        String pluginId = Util.getPluginID((utilPluginClass != null) ? utilPluginClass
                : (utilPluginClass = classForName("com.dranero.util.UtilPlugin")));
        if (pluginId != null) {
            // traceconfig.dat is read from this plugin's state location. Its "TraceConfigFile"
            // entry names the logging configuration to use.
            IPath path = Platform.getPluginStateLocation(Platform.getPlugin(pluginId));
            String pathDirectory = path.toOSString();
            String filePath = pathDirectory + "/" + TRACE_CONFIG_DEFINITION_FILENAME;
            boolean fileExists = false;
            // read file containing configured Log Manager config file
            Properties props = new Properties();
            // a missing or unreadable file leaves the properties empty
            try {
                props.load(new FileInputStream(filePath));
            } catch (FileNotFoundException ex) {
            } catch (IOException ex) {
            }
            // get log configuration file path
            String logConfigFile = props.getProperty("TraceConfigFile");

            // if log configuration file path is defined, test if file exists and start configuration
            if (logConfigFile != null) {
                File configFile = new File(logConfigFile);
                if (configFile.exists()) {
                    fileExists = true;
                    configureTraceFromFile(configFile);
                }
            }

            // The built-in defaults apply when the state file is missing, has no "TraceConfigFile"
            // key, or names a file that does not exist.
            if (!fileExists) {
                addActiveLogProperties(getDefaultLogProperties());
            }
        }

        // check if log file size exceeds maximum value 
        controlLogFileSize();
    }

    /**
     * Check if currently used log file exceeds maximum size. If yes create backup file and create new log file.
     */
    private static void controlLogFileSize() {
        // This check runs even when no plugin id is found.
        File logFile = new File(Platform.getLogFileLocation().toOSString());

        if (logFile.exists()) {
            // Rotation happens only when the file is strictly larger than 500000 bytes.
            if (logFile.length() > MAX_LOGFILE_SIZE) {
                File backupFile = createBackupLogFile(logFile);
                // If the rename fails, the current log file stays in place and nothing is logged.
                // The info entry is written after the rename, so it lands in the new log file.
                if (logFile.renameTo(backupFile)) {
                    Platform.getPlugin(getPluginId()).getLog().log(
                            new Status(IStatus.INFO, getPluginId(), 0,
                                    ".log file backup. Backup file: " + backupFile.getName(), null));
                }
            }
        }
    }

    /**
     * Create valid backup file
     * @return backup file
     */
    private static File createBackupLogFile(File logFile) {
        StringBuffer buffer = new StringBuffer();
        Calendar cal = Calendar.getInstance();
        buffer.append("backup");
        buffer.append(cal.get(Calendar.YEAR));
        // Calendar months are zero-based, hence the +1.
        buffer.append(cal.get(Calendar.MONTH) + 1);
        buffer.append(cal.get(Calendar.DAY_OF_MONTH));
        buffer.append("_");
        // Fields are appended without zero padding. For example, hour 9, minute 5 and second 7
        // give "_957".
        buffer.append(cal.get(Calendar.HOUR_OF_DAY));
        buffer.append(cal.get(Calendar.MINUTE));
        buffer.append(cal.get(Calendar.SECOND));
        buffer.append(".log");
        return new File(logFile.getParentFile(), buffer.toString());
    }

    /**
     * Get default log properties from resource file
     */
    public Properties getDefaultLogProperties() {
        // A missing or unreadable resource falls back to the properties built in code.
        Properties defaultLogProperties = loadDefaultLogProperties();
        if (defaultLogProperties == null) {
            defaultLogProperties = getFallbackDefaultLogProperties();
        }
        return defaultLogProperties;
    }

    /**
     * Create fallback content of default logging file
     */
    public Properties getFallbackDefaultLogProperties() {
        // Both the root category "/" and the default location "." log at ERROR through a single
        // Eclipse log with one formatter.
        Properties props = new Properties();
        props.put("formatter[DefaultLog_Formatter]", "TraceFormatter");
        props.put("formatter[DefaultLog_Formatter].pattern", "%24d %-60-l [%t] %s: %m");
        props.put("log[Default_Eclipse_Log]", "com.dranero.util.trace.internal.EclipseLog");
        props.put("log[Default_Eclipse_Log].formatter", "formatter[DefaultLog_Formatter]");
        props.put(".localLogs", "log[Default_Eclipse_Log]");
        props.put("/.localLogs", "log[Default_Eclipse_Log]");
        props.put("log[Default_Eclipse_Log].effSeverity", "ERROR");
        props.put(".severity", "ERROR");
        props.put("/.severity", "ERROR");

        return props;
    }

    /**
     * Load default log properties from the resource file "defaultTraceConfig.properties" in the
     * com/dranero/util/trace/internal package.
     */
    private Properties loadDefaultLogProperties() {
        Properties props = null;
        InputStream is = null;
        try {
            is = getClass().getClassLoader().getResourceAsStream(DEFAULT_CONFIG_RESOURCE);
            // An absent resource returns null without logging anything. Only an IOException while
            // reading is logged.
            if (is != null) {
                props = new Properties();
                props.load(is);
            }
        } catch (final IOException e) {
            log(new Status(IStatus.ERROR, Util.getPluginID((utilPluginClass != null) ? utilPluginClass
                    : (utilPluginClass = classForName("com.dranero.util.UtilPlugin"))), 0,
                    "Error loading default logging properties", e));
            props = null;
        } finally {
            // The stream is closed in every case. A failure during close is ignored, so it cannot
            // replace the result.
            try {
                if (is != null)
                    is.close();
            } catch (final IOException e) {
                //ignore
            }
        }
        return props;
    }

    /**
     * Tell log manager to write messages to custom target as define in the Configuration File.
     * @param configurationFile configuration file
     */
    private void configureTraceFromFile(File configurationFile) {
        PropertiesConfigurator configurator = new PropertiesConfigurator(configurationFile);
        // This plugin's class loader lets the configurator find the log and formatter classes
        // named in the configuration, such as EclipseLog.
        configurator.setClassLoader(((((Plugin) getInstance()).getDescriptor()).getPluginClassLoader()));
        configurator.configure();
        // The listener is activated only after the configuration has been applied.
        PlatformLogListener.activate(true);
    }

    /**
     * Tell log manager to write messages to custom target as defined in the given log properties.
     */
    private static void addActiveLogProperties(Properties config) {
        PropertiesConfigurator configurator = new PropertiesConfigurator(config);
        configurator.setClassLoader(((((Plugin) getInstance()).getDescriptor()).getPluginClassLoader()));
        configurator.configure();
        PlatformLogListener.activate(true);
    }

    /**
     * Run Startup Extension. An extension point "Startup" enables modules to run startup routines. Plugins writing to
     * extension must implement IStartupRun interface. Each loaded Class will be executed.
     */
    public void startup() throws CoreException {
        // Trace configuration runs first, so the version entry and every later step log through
        // the configured loggers.
        super.startup();
        initTraceConfig();
        String versage = (InstallationInfo.getInstallationType() == 1) ? "Sap Internal Installation"
                : "";
        log(new Status(IStatus.INFO, STARTUP_RUN_EXTENSION_POINT, 0, "Sap NetWeaver Developer Studio - "
                + InstallationInfo.getBuildVersion() + " " + versage, null));
        // Standard output is redirected before startup extensions run, so their output passes
        // through the bended stream.
        bendSystemStreams();
        // Startup extensions are loaded before context help mappings are registered.
        initStartupExtensions();
        initContextHelpExtension();
    }

    /**
     * Redirect the standard output through a BendedStream
     *
     */
    private void bendSystemStreams() {
        // bend standard out
        PrintStream stream = System.out;
        BendedStream bendedStream = new BendedStream(stream, 0);
        // Only System.out is replaced. System.err is left as it is.
        System.setOut(bendedStream);
    }

    /**
     * Does nothing at the moment
     *
     * @see org.eclipse.ui.IStartup#earlyStartup()
     */
    public void earlyStartup() {
        // do nothing
    }

    static Class classForName(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes an Error carrying the same message, so
            // callers need no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
