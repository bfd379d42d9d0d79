/*
 * Launches the workbench as the platform runnable and wraps it with contributed startup hooks.
 * Order: it describes the arguments for tracing, logs each registered plugin id, calls every
 * runBeforeWBStartup, runs the workbench and blocks until it returns, and then calls every
 * runAfterWBShutdown. An exception from a hook or from the workbench propagates out of run and
 * skips the steps after it.
 */
package com.dranero.util.startup;

import com.dranero.util.UtilPlugin;
import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;

import org.eclipse.core.boot.BootLoader;
import org.eclipse.core.boot.IPlatformRunnable;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IPluginRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.internal.Workbench;

public class WBLauncher implements IPlatformRunnable
{
	/**
	 * Static initializers run in textual order, so this line loads the class and stores it in
	 * wbLauncherClass first; the declaration below has no initializer and keeps that value.
	 */
	static TracerI tracer = TracingManager.getTracer(WBLauncher.wbLauncherClass == null ?
				((WBLauncher.wbLauncherClass = loadClass("com.dranero.util.startup.WBLauncher"))) :
				WBLauncher.wbLauncherClass);

	static Class wbLauncherClass;

	/**
	 * Starts the workbench. Runs the additional extensions before Workbench
	 * start and after shutdown.
	 * @param applicationArgs args for the platform, passed on to the workbench.
	 * @return always null
	 * @throws Exception if an Exception occurs which could not be handled.
	 */
	public Object run(Object applicationArgs) throws Exception
	{
		String args = null;
		// For example {"-data", "ws"} becomes "-data\nws\n"; any other non-String argument is
		// described only by its class name.
		if (applicationArgs instanceof String[])
		{
			String s[] = (String[])applicationArgs;
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < s.length; i++)
			{
				buf.append(s[i]);
				buf.append("\n");
			}
			args = buf.toString();
		}
		else
		if (applicationArgs instanceof String)
		{
			args = (String)applicationArgs;
		}
		else
		{
			args = applicationArgs.getClass().toString();
		}
		if (tracer.info())
		{
			tracer.info("Running SAP_Eclipse_StartUp! Running args: " + args);
		}
		IPluginRegistry plugReg = Platform.getPluginRegistry();
		IPluginDescriptor[] pDescs = plugReg.getPluginDescriptors();
		if (tracer.info())
		{
			tracer.info(pDescs.length + " Plugin's in Registry:");
		}
		for (int i = 0; i < pDescs.length; i++)
		{
			if (tracer.info())
			{
				tracer.info("Plugin:(Id) " +
				pDescs[i].getUniqueIdentifier());
			}
		}
		IStartupRun[] runExtensions = UtilPlugin.getRunExtensions();
		// A null array means no contributions, and both hook loops are skipped.
		if (runExtensions != null)
		{
			for (int i = 0; i < runExtensions.length; i++)
			{
				runExtensions[i].runBeforeWBStartup();
			}
		}
		IPlatformRunnable workbenchbApplication = BootLoader.getRunnable("org.eclipse.ui.workbench");
		if (tracer.info())
		{
			tracer.info("Starting workbench. runClass: " + ((Object) workbenchbApplication).getClass());
		}
		// Only a Workbench instance is run; otherwise the error is logged and the shutdown hooks
		// still run.
		if (workbenchbApplication instanceof Workbench)
			workbenchbApplication.run(applicationArgs);
		else
		{
			tracer.error ("Unable to find the Workbench 'org.eclipse.ui.workbench'. ");
		}
		if (runExtensions != null)
		{
			for (int i = 0; i < runExtensions.length; i++)
			{
				runExtensions[i].runAfterWBShutdown();
			}
		}
		if (tracer.info())
		{
			tracer.info("The Workbench was shut down. Good bye and thank you for the fish!");
		}
		return null;
	}

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked exception into an Error so the method can be called from a static
			// field initializer.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
