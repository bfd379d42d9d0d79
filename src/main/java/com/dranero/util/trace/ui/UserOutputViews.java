/*
 * Brings one of two workbench views to the front by id, using the active page of the active
 * workbench window. Both public methods go through activateView, which logs any failure through
 * the plugin tracer instead of throwing it to the caller.
 */
package com.dranero.util.trace.ui;

import com.dranero.util.UtilPlugin;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class UserOutputViews {

	public static final String VIEWID_MEMORY_LOG = "com.dranero.tools.ui.views.MemoryLogView";
	public static final String VIEWID_GENERAL_USER_OUT = "com.dranero.tools.ui.views.UserOutView";

	public static void activateGeneralUserOut() {
		activateView(VIEWID_GENERAL_USER_OUT);
	}

	public static void activateMemoryLog() {
		activateView(VIEWID_MEMORY_LOG);
	}

	private static void activateView(String viewId) {
		try {
			IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			if (activePage != null) {
				try {
					activePage.showView(viewId);
				}
				catch (PartInitException e) {
					// A view that cannot be created is logged with its id; the class argument is
					// loaded once and then reused from the static field.
					UtilPlugin.getTracer().error(userOutputViewsClass != null ? userOutputViewsClass : (userOutputViewsClass = loadClass("com.dranero.util.trace.ui.UserOutputViews")), "activateView(String viewId)", "Could not show view " + viewId, e);
				}
			}
		}
		catch (Throwable t) {
			// Catches every other throwable, such as one from a null active workbench window, and
			// logs it with the same message.
			UtilPlugin.getTracer().error(userOutputViewsClass != null ? userOutputViewsClass : (userOutputViewsClass = loadClass("com.dranero.util.trace.ui.UserOutputViews")), "activateView(String viewId)", "Could not show view " + viewId, t);
		}
	}
	static Class userOutputViewsClass;

	/**
	 * Turns a missing class into the unchecked NoClassDefFoundError, so callers need no throws
	 * clause.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}
}
