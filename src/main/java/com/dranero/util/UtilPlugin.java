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
import java.util.Properties;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.ILog;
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
 * <p>
 * Die Klasse, um einige Utilities anzuwenden.
 * </p>
 */
public final class UtilPlugin extends AbstractUIPlugin implements IStartup {

    /** Default logging configuration file name */
    private static final String DEFAULT_CONFIG_RESOURCE = "com/dranero/util/trace/internal/defaultTraceConfig.properties";

    private static final String STARTUP_RUN_EXTENSION_POINT = "Startup";

    private static final String STARTUP_EXTENSION_CLASS_NAME = "class";

    private static final String STARTUP_IMPL_INTERFACE = "com.dranero.util.startup.IStartupRun";

    private static final String CONTEXT_HELP_EXTENSION = "ContextHelpMapping";

    /**
     * the TraceConfig definition File name
     */
    public static final String TRACE_CONFIG_DEFINITION_FILENAME = "traceconfig.dat";

    /** Tracer */
    private static TracerI tracer;

    /** logging limitation of the log file */
    private static long MAX_LOGFILE_SIZE = 500000L; // max log size = 500k

    /**
     * contains all extensions that should be run during startup.
     */
    private static IStartupRun[] runExtensions = null;

    /**
     * <p>
     * Instanz der <code>UtilPlugin</code>-Klasse.
     * </p>
     * 
     */
    private static UtilPlugin instance;

    /**
     * Eine Instanz der <code>UtilPlugin</code> Klasse erzeugen.
     * 
     * @param descriptor
     *            Objekt der <code>IPluginDescriptor</code>-Klasse.
     */
    public UtilPlugin(IPluginDescriptor descriptor) {
        super(descriptor);
        // getInstance() returns null until the platform has created this plugin, and getPluginId()
        // and the configurators dereference it.
        instance = this;
    }

    /**
     * Aktive Instanz der <code>UtilPlugin</code>-Klasse abholen.
     * 
     * @return Liefert Instanz der <code>UtilPlugin</code>-Klasse.
     */
    public static UtilPlugin getInstance() {
        return instance;
    }

    /**
     * Generische Tracer-Instanz erfragen.
     * 
     * @return Liefert Tracer-Instanz.
     */
    public static TracerI getTracer() {
        // The tracer is created on first use. The class object is cached in utilPluginClass, which
        // is shared with the trace setup.
        if (tracer == null)
            tracer = TracingManager.getTracer(utilPluginClass == null ? utilPluginClass = classForName("com.dranero.util.UtilPlugin")
                        : utilPluginClass);
        return tracer;
    }

    //
    // statische Methoden für Log-Eintraege
    //

    /**
     * Plugin-Id des UtilPlugin-Plugin liefern
     * 
     * @return Plugin-Id des UtilPlugin.
     * 
     */
    public static String getPluginId() {
        return (getInstance()).getDescriptor().getUniqueIdentifier();
    }

    /**
     * Status ins Log schreiben
     * 
     * @param status
     *            Status, der geloggt weden soll.
     */
    public static void log(IStatus status) {
        ((Plugin) ResourcesPlugin.getPlugin()).getLog().log(status);
    }

    /**
     * Fehler-Status mit entsprechender Nachricht, Plugin des UtilPlugins und ohne Exception loggen.
     * 
     * @param message
     *            Fehler-Nachricht
     */
    public static void logErrorMessage(String message) {
        // No exception is attached; severity and code are both ERROR.
        log(new Status(IStatus.ERROR, getPluginId(), IStatus.ERROR, message, null));
    }

    /**
     * 
     * @param e
     *            Exception die einen fehler symbolisiert.
     * @param title
     *            Titel des Fehlerdialogs.
     * @param message
     *            Nachricht des Fehlerdialogs.
     */
    public static void logException(Throwable e, final String title, String message) {
        // bei InvocationException verpacktes Target nutzen
        if (e instanceof InvocationTargetException)
            e = ((InvocationTargetException) e).getTargetException();

        // IStatus aus Exception ermitteln
        IStatus status = null;
        // A CoreException already carries its own status, so the message argument is ignored in
        // that case.
        if (e instanceof CoreException) {
            status = ((CoreException) e).getStatus();

        } else {
            // The message falls back to the argument, then the exception message, then toString().
            if (message == null)
                message = e.getMessage();
            if (message == null)
                message = e.toString();
            // unbehandelte Exception
            status = new Status(IStatus.ERROR, getPluginId(), IStatus.OK, message, e);
        }

        // Log-Eintrag
        (ResourcesPlugin.getPlugin()).getLog().log(status);

        // und Ausgabe auf der GUI

        Display display = Display.getCurrent();
        // getCurrent() is null off the UI thread, so the default display is used to schedule the
        // dialog.
        if (display == null)
            display = Display.getDefault();

        // A final copy is needed because the anonymous Runnable can only capture final locals.
        final IStatus fstatus = status;
        // The dialog is queued onto the UI thread and this method returns at once without waiting
        // for it. A null shell means the dialog has no parent.
        display.asyncExec(new Runnable() {
            public void run() {
                ErrorDialog.openError(null, title, null, fstatus);
            }
        });
    }

    /**
     * Logging einer Exception
     * 
     * @param e
     *            Throwable mit den Exception Infos
     * 
     */
    public static void logException(Throwable e) {
        // With a null title and message, the dialog text comes from the exception.
        logException(e, null, null);
    }

    /**
     * Logging einer Exception
     * 
     * @param e
     *            Throwable mit den Exception Infos
     * 
     */
    public static void log(Throwable e) {

        // bei InvocationExpetion verpacktes Target nutzen
        if (e instanceof InvocationTargetException)
            e = ((InvocationTargetException) e).getTargetException();

        // IStatus aus Exception ermitteln
        IStatus status = null;
        // Unlike logException, no dialog is shown, and the status message is null if the exception
        // has none.
        if (e instanceof CoreException) {
            status = ((CoreException) e).getStatus();

        } else {
            // unbehandelte Exception
            status = new Status(IStatus.ERROR, getPluginId(), IStatus.OK, e.getMessage(), e);
        }

        // Log-Eintrag
        log(status);
    }

    /**
     * Liefert die aus dem <code>Extension-Point</code> ermittelten Konfigurations-Elemente.
     * 
     * @return Collection von <code>IConfigurationElement</code> Elementen, jeweils ein Element pro
     *         Konfigurationselement mit 'class'-Attribut.
     * 
     */
    private Collection getStartupExtensions() {

        // The result is empty, never null, when the extension point is not declared.
        Collection ext = new ArrayList();

        // Es wird immer die 'class' des Extension-Points 'Startup' bearbeitet.
        IExtensionPoint extensionPoint = getDescriptor().getExtensionPoint(STARTUP_RUN_EXTENSION_POINT);

        // nicht definiert ?
        if (extensionPoint == null)
            return ext;

        IExtension[] extensions = extensionPoint.getExtensions();

        // alle extensions holen
        for (int i = 0; i < extensions.length; i++) {

            // zugehoerige Konfigurationselemente ermitteln
            IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
            for (int j = 0; j < configurationElements.length; j++) {
                // Elements without a 'class' attribute are dropped silently.
                if (configurationElements[j].getAttribute(STARTUP_EXTENSION_CLASS_NAME) != null)
                    ext.add(configurationElements[j]);
            }
        }
        return ext;
    }

    /**
     * @param ext
     *            The extensions to set.
     */
    public static void setRunExtensions(IStartupRun[] ext) {
        runExtensions = ext;
    }

    /**
     * @return Returns the extensions.
     */
    public static IStartupRun[] getRunExtensions() {
        return runExtensions;
    }

    /**
     * Instanziiert die Klassen der Startup-Extensions und merkt sie als Run-Extensions vor.
     */
    private void initStartupExtensions() throws CoreException {

        super.startup();
        ArrayList extensions = new ArrayList();
        Collection ext = getStartupExtensions();

        for (Iterator iterator = ext.iterator(); iterator.hasNext();) {

            Object nextEl = iterator.next();

            // The collection is raw, so this check guards the cast below.
            if (nextEl instanceof IConfigurationElement) {

                IConfigurationElement confEl = (IConfigurationElement) nextEl;
                String className = confEl.getAttribute(STARTUP_EXTENSION_CLASS_NAME);

                try {

                    IExtension declExt = confEl.getDeclaringExtension();

                    // Each class is loaded through the class loader of the plugin that declares
                    // the extension, so the class only has to be visible to that plugin.
                    ClassLoader loader = declExt.getDeclaringPluginDescriptor().getPluginClassLoader();

                    // The class needs a public no-argument constructor. Any failure is logged,
                    // which also opens an error dialog, and only that extension is skipped; the
                    // others still load.
                    Object classInst = loader.loadClass(className).newInstance();

                    // Interface State wird geprueft
                    if (classInst instanceof IStartupRun)
                        extensions.add((IStartupRun) classInst);
                    else
                        logErrorMessage("startup Extensionpoint user must implement " + STARTUP_IMPL_INTERFACE);

                } catch (Exception e) {
                    logException(e);
                }
            }
        }

        // The array is always replaced, and is empty if no extension could be created. Its order
        // follows the extension registry order.
        setRunExtensions((IStartupRun[]) extensions.toArray(new IStartupRun[0]));
    }

    private void initContextHelpExtension() {

        // Es wird nur die 'file' des Extension-Points 'ContextHelpMapping' bearbeitet.
        IExtensionPoint extensionPoint = getDescriptor().getExtensionPoint(CONTEXT_HELP_EXTENSION);

        // nicht definiert ?
        if (extensionPoint == null)
            return;

        IExtension[] extensions = extensionPoint.getExtensions();

        // alle extensions holen
        for (int i = 0; i < extensions.length; i++) {

            // zugehoerige Konfigurationselemente ermitteln
            IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();

            // Plugin ID ermitteln, in dem der Context Help definiert wurde
            String id = extensions[i].getDeclaringPluginDescriptor().getUniqueIdentifier();

            for (int j = 0; j < configurationElements.length; j++) {

                // The file value is appended as-is to the resolved install URL. For example, a URL
                // ending in "plugin/" plus "help/map.xml" gives ".../plugin/help/map.xml".
                if (configurationElements[j].getAttribute("file") != null) {

                    // Dateibezeichnung
                    String file = configurationElements[j].getAttribute("file");

                    //  Plugin Instanz
                    Plugin p = Platform.getPlugin(id);

                    //  Plugin Install URL
                    URL url = p.getDescriptor().getInstallURL();

                    //  URL resolven
                    try {
                        // If resolving fails, only a warning is traced and that file is skipped.
                        url = Platform.resolve(url);

                        // Dateiname zusammensetzen
                        ContextHelp.addFile(id, url.toExternalForm() + file);
                    } catch (IOException e) {
                        getTracer().warning("initContextHelpExtension()", e);
                    }
                }
            }
        }
    }

    /**
     * initialisiert die logging Konfiguration.
     */
    private void initTraceConfig() {

        // If no plugin id is found, the whole trace setup is skipped, but the log size check below
        // still runs.
        String utilPluginID = Util.getPluginID(utilPluginClass == null ? utilPluginClass = classForName("com.dranero.util.UtilPlugin")
                    : utilPluginClass);

        if (utilPluginID != null) {

            Plugin utilPlugin = Platform.getPlugin(utilPluginID);

            IPath metaPath = Platform.getPluginStateLocation(utilPlugin);

            // traceconfig.dat lives in this plugin's state location. If it is missing or
            // unreadable, prop stays empty and the default configuration is used.
            String traceConfFileName = metaPath.toOSString() + "/" + TRACE_CONFIG_DEFINITION_FILENAME;
            Properties prop = new Properties();
            try {
                prop.load(new FileInputStream(traceConfFileName));
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }

            String confFileName = prop.getProperty("TraceConfigFile");

            // Verwaltungsinformationen im Metadaten Bereich
            // nicht vorhanden ==> Default Config laden.
            boolean confFileConfigured = false;
            // The configured file is only used if it exists; otherwise the defaults apply.
            if (confFileName != null) {

                File confFile = new File(confFileName);
                if (confFile.exists()) {
                    confFileConfigured = true;
                    configureTraceFromFile(confFile);
                }
            }

            if (!confFileConfigured) {
                addActiveLogProperties(getDefaultLogProperties());
            }
        }

        // Prüfen, ob .log-File schon zu groß ist und ggf. Backup erzeugen
        controlLogFileSize();
    }

    /**
     * Prüfen, ob .log File zu groß ist und ggf. Backup erzeugen.
     */
    private static void controlLogFileSize() {
        File logFile = new File(Platform.getLogFileLocation().toOSString());
        // The limit is in bytes (500000) and is only checked when this plugin starts. If the
        // rename fails, nothing is logged and the file keeps growing.
        if (logFile.exists() && (logFile.length() > MAX_LOGFILE_SIZE)) {
            File backupFile = createBackupLogFile(logFile);
            boolean renOk = logFile.renameTo(backupFile);
            if (renOk) {
                // After the rename, this entry goes into a new, empty log file.
                ILog eclLog = Platform.getPlugin(getPluginId()).getLog();
                eclLog.log(new Status(IStatus.INFO, getPluginId(), IStatus.OK, ".log file backup. Backup file: "
                            + backupFile.getName(), null));
            }
        }
    }

    private static File createBackupLogFile(File logFile) {
        StringBuffer ret = new StringBuffer();
        Calendar cal = Calendar.getInstance();
        ret.append("backup");
        ret.append(cal.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1. The fields are not zero-padded, so month 3
        // and day 5 give "35", and 9:07:03 gives "973".
        ret.append(cal.get(Calendar.MONTH) + 1);
        ret.append(cal.get(Calendar.DAY_OF_MONTH));
        ret.append("_");
        ret.append(cal.get(Calendar.HOUR_OF_DAY));
        ret.append(cal.get(Calendar.MINUTE));
        ret.append(cal.get(Calendar.SECOND));
        ret.append(".log");
        return new File(logFile.getParentFile(), ret.toString());
    }

    public Properties getDefaultLogProperties() {
        // A missing or unreadable bundled resource yields null here, and the hard-coded fallback
        // is used instead, so this method never returns null.
        Properties p = loadDefaultLogProperties();
        if (p == null) {
            p = getFallbackDefaultLogProperties();
        }
        return p;
    }

    public Properties getFallbackDefaultLogProperties() {
        Properties p = new Properties();
        // This is the minimal configuration used when the bundled resource cannot be loaded: a
        // single EclipseLog log with ERROR severity for both root entries.
        p.put("formatter[DefaultLog_Formatter]", "TraceFormatter");
        p.put("formatter[DefaultLog_Formatter].pattern", "%24d %-60-l [%t] %s: %m");
        p.put("log[Default_Eclipse_Log]", "com.dranero.util.trace.internal.EclipseLog");
        p.put("log[Default_Eclipse_Log].formatter", "formatter[DefaultLog_Formatter]");
        p.put(".localLogs", "log[Default_Eclipse_Log]");
        p.put("/.localLogs", "log[Default_Eclipse_Log]");
        p.put("log[Default_Eclipse_Log].effSeverity", "ERROR");
        p.put(".severity", "ERROR");
        p.put("/.severity", "ERROR");
        return p;
    }

    private Properties loadDefaultLogProperties() {
        Properties p = null;
        InputStream in = null;
        try {
            in = getClass().getClassLoader().getResourceAsStream(DEFAULT_CONFIG_RESOURCE);
            if (in != null) {
                p = new Properties();
                p.load(in);
            }
        } catch (IOException e) {
            log(new Status(IStatus.ERROR, Util.getPluginID(utilPluginClass == null ? utilPluginClass = classForName("com.dranero.util.UtilPlugin")
                        : utilPluginClass), IStatus.OK, "Error loading default logging properties", e));
            // Partly loaded properties are discarded so the caller falls back to the hard-coded
            // defaults.
            p = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return p;
    }

    /**
     * Konfiguriert die logging Infrastruktur anhand einer Konfigurationsdatei.
     * 
     * @param f
     *            Datei mit der logging Konfiguration.
     */
    private void configureTraceFromFile(File f) {
        PropertiesConfigurator pc = new PropertiesConfigurator(f);
        // Classes named in the configuration are resolved through this plugin's class loader.
        pc.setClassLoader(getInstance().getDescriptor().getPluginClassLoader());
        pc.configure();
        // The platform log listener is switched on after every configuration, whether it comes
        // from a file or from properties.
        PlatformLogListener.activate(true);
    }

    /**
     * Konfiguriert die logging Infrastruktur anhand der properties.
     * 
     * @param configProps
     *            Properties mit der logging Konfiguration.
     */
    private static void addActiveLogProperties(Properties configProps) {
        PropertiesConfigurator pc = new PropertiesConfigurator(configProps);
        pc.setClassLoader(getInstance().getDescriptor().getPluginClassLoader());
        pc.configure();
        PlatformLogListener.activate(true);
    }

    /**
     * Aktivierung des <code>UtilPlugin</code>-Plugins
     * 
     * @throws CoreException
     */
    public void startup() throws CoreException {

        // Trace configuration comes first so the startup status below already uses it. System.out
        // is redirected before the startup extensions run, so their console output also goes
        // through the BendedStream.
        super.startup();

        initTraceConfig();
        String instType = InstallationInfo.getInstallationType() == 1 ? "Sap Internal Installation"
                    : "";
        log(new Status(Status.INFO, "Startup", Status.OK, "Sap NetWeaver Developer Studio - "
                    + InstallationInfo.getBuildVersion() + " " + instType, null));

        // System.out umleiten
        bendSystemStreams();

        initStartupExtensions();

        initContextHelpExtension();
    }

    /**
     * Leitet System.out auf einen <code>BendedStream</code> um.
     */
    private void bendSystemStreams() {
        PrintStream orgSysOutStream = System.out;
        // Only System.out is redirected; System.err stays unchanged.
        System.setOut(new BendedStream(orgSysOutStream, 0));
    }

    /* (non-Javadoc)
     * 
     * @see org.eclipse.ui.IStartup#earlyStartup() */
    public void earlyStartup() {
    }

    /**
     * Filled on first use by the conditional expressions that call classForName.
     */
    static Class utilPluginClass; /* replaceable by com.dranero.util.UtilPlugin.class */

    static Class classForName(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked exception is turned into an Error so the call can sit inside an
            // expression.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
