/*
 * Attaches context menus to SWT controls and JFace structured viewers, and shows them on a right
 * mouse button press or on Shift+F10. show asks getMenu for a menu and passes it, with this
 * instance's description indicators, to MenuEngine. getMenu can be overridden; here it returns an
 * empty menu from MenuFactory. Listeners are kept in two static tables keyed by control and shared
 * by every ContextMenu, so attaching a new menu to a control first removes the listener registered
 * earlier for it. A structured viewer also gets a double-click listener that calls performDefault
 * with the viewer's selection context.
 */
package com.dranero.util.ui.menu.context;

import com.dranero.util.action.StructuredViewerSelectionContext;
import com.dranero.util.action.path.DefaultPathProvider;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IContextProvider;
import com.dranero.util.ui.IDescriptionIndicator;
import com.dranero.util.ui.menu.IMenu;
import com.dranero.util.ui.menu.MenuFactory;
import com.dranero.util.ui.menu.internal.MenuEngine;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Control;

public abstract class ContextMenu implements IContextMenu, IContextMenuPart {
	/**
	 * Created lazily in getDescriptionIndicatorVector. It keeps insertion order and may hold
	 * duplicates, since add does not check for them; its contents are handed to MenuEngine on
	 * every show.
	 */
	private Vector descriptionIndicatorVector;
	/**
	 * Static, so one control-to-listener map spans all ContextMenu instances;
	 * setContextMenuToControl only puts and replaces entries here.
	 */
	private static Hashtable mouseListenerHash = new Hashtable();
	private static Hashtable keyListenerHash = new Hashtable();

	public void show(Control parent, IContext context) {

		// getMenu is called on every show, so a subclass can return a menu that matches the
		// context at the moment of the event.
		IMenu menu = getMenu(context);
		// The indicator array is null when none were added, not an empty array.
		MenuEngine.show(menu, parent, context,getDescriptionIndicators());

	}

	/**
	 * Returns an <code>IMenu</code> that is suitable for the given context.
	 * This method is called by show(Control, IContext) and the default
	 * implementation returns an empty Menu.
	 * 
	 * @param context
	 *            The current context.
	 * @return com.dranero.util.ui.menu.IMenu - Menu object.
	 */
	public IMenu getMenu(IContext context) {
		return MenuFactory.createMenu();
	}

	/**
	 * For every <code>StructuredViewer</code> a new instance of a
	 * <code>DynamicContextMenu</code> instance with a default
	 * <code>MenuFactory</code> instance.
	 * 
	 * @param viewer
	 */
	public static void setDefaultDynamicContextMenuToStructuredViewer(StructuredViewer viewer) {

		// A fresh factory per viewer, given the default path provider before any menu is requested
		// from it.
		MenuFactory menuFactory = new MenuFactory();
		menuFactory.getPathProviderManager().addPathProvider(new DefaultPathProvider());
		IContextMenu contextMenu = new DynamicContextMenu(menuFactory);
		setContextMenuToStructuredViewer(viewer, contextMenu);

	}

	/**
	 * The given <code>IContextMenu</code> will be used to handle the context
	 * menu events.
	 * 
	 * @param control
	 * @param contextMenu
	 * @param contextProvider
	 * 
	 * @see com.dranero.util.ui.menu.context.IContextMenuParticipant#setContextMenu(com.dranero.util.ui.menu.context.IContextMenu)
	 */
	public static void setContextMenuToControl(Control control, IContextMenu contextMenu,
			IContextProvider contextProvider) {

		// An earlier call may already have installed a listener on this control; it is looked up
		// and detached, so repeated calls leave one ContextMenu mouse listener instead of stacking
		// several.
		MouseListener listener;
		// alte MouseListener auf dem Control splatt machen (man stelle sich
		// vor, ein Control hat schon einen MouseListener, dann w\u00fcrden es
		// sonst mindestens 2, wenn nicht sogar mehr Exemplare werden.
		listener = (MouseListener) mouseListenerHash.get(control);

		if (listener != null) {

			control.removeMouseListener(listener);

		}

		// The listener stores the provider, not a context, so the context is fetched only when the
		// button is pressed.
		listener = new MouseListener(control, contextMenu, contextProvider);

		control.addMouseListener(listener);

		mouseListenerHash.put(control, listener);

		// ContentHandlerKey Listener
		KeyListener keyListener = (KeyListener) keyListenerHash.get(control);

		if (keyListener != null) {

			control.removeKeyListener(keyListener);

		}

		// Same replace-then-register scheme as the mouse listener, using the key table.
		keyListener = new CMKeyListener(control, contextMenu, contextProvider);

		control.addKeyListener(keyListener);

		keyListenerHash.put(control, keyListener);

	}

	/**
	 * The given <code>IContextMenu</code> will be used to handle the context
	 * menu events.
	 * 
	 * @param viewer
	 * @param contextMenu
	 * 
	 * @see com.dranero.util.ui.menu.context.IContextMenuParticipant#setContextMenu(com.dranero.util.ui.menu.context.IContextMenu)
	 */
	public static void setContextMenuToStructuredViewer(StructuredViewer viewer, IContextMenu contextMenu) {

		// The selection context also serves as the context provider, so right-click and Shift+F10
		// read the viewer's selection when the event fires.
		setContextMenuToControl(viewer.getControl(), contextMenu, new StructuredViewerSelectionContext(viewer));

		// Unlike the mouse and key listeners, this listener is not stored in a table, so a later
		// call adds another one without removing it.
		viewer.addDoubleClickListener(new DoubleClickListener(contextMenu, new StructuredViewerSelectionContext(
				viewer)));

	}

	/**
	 * Does nothing here, so a double-click on a viewer has no effect unless a subclass overrides
	 * this, as DynamicContextMenu does.
	 */
	public void performDefault(IContext context) {
		// no default action
	}

	/**
	 * Holds the context fixed when the listener is attached; for a viewer this is a selection
	 * context that reads the viewer.
	 */
	private static class DoubleClickListener implements IDoubleClickListener {
		private IContext context;

		private IContextMenu contextMenu;

		public DoubleClickListener(IContextMenu contextMenu, IContext context) {

			this.setContext(context);
			this.setContextMenu(contextMenu);

		}

		/**
		 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
		 */
		public void doubleClick(DoubleClickEvent event) {
			getContextMenu().performDefault(getContext());

		}

		private IContext getContext() {
			return context;
		}

		private void setContext(IContext context) {
			this.context = context;
		}

		private IContextMenu getContextMenu() {
			return contextMenu;
		}

		private void setContextMenu(IContextMenu contextMenu) {
			this.contextMenu = contextMenu;
		}
	}

	/**
	 * Extends MouseAdapter despite sharing the SWT interface's name; only mouseDown reacts.
	 */
	private static class MouseListener extends MouseAdapter {
		private IContextProvider contextProvider;

		private Control control;

		private IContextMenu contextMenu;

		public MouseListener(Control control, IContextMenu contextMenu, IContextProvider contextProvider) {
			super();

			this.setControl(control);
			this.setContextProvider(contextProvider);
			this.setContextMenu(contextMenu);

		}

		/**
		 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
		 */
		public void mouseDoubleClick(MouseEvent e) {

			// do nothing
		}

		/**
		 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
		 */
		public void mouseDown(MouseEvent e) {

			// right mouse button
			if (e.button == 3) {

				// SWT reports the right button as 3. The menu is built and shown inside
				// BusyIndicator.showWhile, so a busy cursor is shown while a slow menu factory
				// runs.
				BusyIndicator.showWhile(null, new Runnable() {

					public void run() {
						mouseDownInternal();
					}

				});

			}

		}

		private void mouseDownInternal() {
			// The provider is asked for the context at click time, so the menu reflects the
			// current selection.
			getContextMenu().show(getControl(), getContextProvider().getContext());

		}

		private IContextProvider getContextProvider() {
			return contextProvider;
		}

		private void setContextProvider(IContextProvider contextProvider) {
			this.contextProvider = contextProvider;
		}

		private Control getControl() {
			return control;
		}

		private void setControl(Control control) {
			this.control = control;
		}

		private IContextMenu getContextMenu() {
			return contextMenu;
		}

		private void setContextMenu(IContextMenu contextMenu) {
			this.contextMenu = contextMenu;
		}
	}

	/**
	 * Opens the menu only for Shift+F10. stateMask must equal SWT.SHIFT exactly, so Ctrl+Shift+F10
	 * does not match.
	 */
	private static class CMKeyListener extends KeyAdapter {
		private IContextProvider contextProvider;

		private Control control;

		private IContextMenu contextMenu;

		public CMKeyListener(Control control, IContextMenu contextMenu, IContextProvider contextProvider) {

			this.setControl(control);
			this.setContextProvider(contextProvider);
			this.setContextMenu(contextMenu);

		}

		/**
		 * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
		 */
		public void keyPressed(KeyEvent e) {
			super.keyPressed(e);

			int currentKeyCode = e.keyCode;
			int currentStateMask = e.stateMask;

			// Shift+F10 opens the context menu
			if (currentKeyCode == SWT.F10 && currentStateMask == SWT.SHIFT) {

				// Shows the menu the same way as the right-click path, under a busy cursor.
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						getContextMenu().show(getControl(), getContextProvider().getContext());

					}

				});

			}

		}

		private IContextProvider getContextProvider() {
			return contextProvider;
		}

		private void setContextProvider(IContextProvider contextProvider) {
			this.contextProvider = contextProvider;
		}

		private Control getControl() {
			return control;
		}

		private void setControl(Control control) {
			this.control = control;
		}

		private IContextMenu getContextMenu() {
			return contextMenu;
		}

		private void setContextMenu(IContextMenu contextMenu) {
			this.contextMenu = contextMenu;
		}
	}

	private Vector getDescriptionIndicatorVector() {
		if (descriptionIndicatorVector == null) {
			descriptionIndicatorVector = new Vector();
		}

		return descriptionIndicatorVector;
	}

	private void setDescriptionIndicatorVector(final Vector v) {

		descriptionIndicatorVector = v;

	}

	/**
	 * If no indicators exist this returns null. Otherwise toArray with a typed zero-length array
	 * returns a correctly typed array of the right size; for example, two indicators give a
	 * length-2 array.
	 */
	private IDescriptionIndicator[] getDescriptionIndicators() {

		IDescriptionIndicator[] ret = null;

		Vector vec = getDescriptionIndicatorVector();

		if (!vec.isEmpty()) {

			ret = new IDescriptionIndicator[0];

			ret = (IDescriptionIndicator[]) vec.toArray(ret);
		}

		return ret;

	}

	/**
	 * Returns the result of Vector.add, which is true for every call; duplicates are kept.
	 */
	public boolean addDescriptionIndicator(IDescriptionIndicator descriptionIndicator) {
		return getDescriptionIndicatorVector().add(descriptionIndicator);

	}

	public boolean removeDescriptionIndicator(IDescriptionIndicator descriptionIndicator) {

		// Returns false if the indicator was not present; if it was added twice, only its first
		// occurrence is removed.
		return getDescriptionIndicatorVector().remove(descriptionIndicator);
	}

}
