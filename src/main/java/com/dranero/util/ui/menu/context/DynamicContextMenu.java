/*
 * Builds each context menu on demand from an IMenuFactory, passing the configured minimum submenu
 * entry count and action filter. performDefault runs the actions of a default category,
 * Category.OPEN unless changed. registerShortcuts binds open, cut, copy, paste and properties
 * actions to a view's global action handlers. It also adds a key listener that runs
 * Category.DELETE actions when Delete is pressed. That listener is tracked in this class's own
 * static table, so repeated calls leave at most one such listener per control.
 */
package com.dranero.util.ui.menu.context;

import com.dranero.util.action.Category;
import com.dranero.util.action.DefaultActionFilter;
import com.dranero.util.action.IActionFilter;
import com.dranero.util.action.ICategory;
import com.dranero.util.action.eclipse.CopyAction;
import com.dranero.util.action.eclipse.CutAction;
import com.dranero.util.action.eclipse.OpenAction;
import com.dranero.util.action.eclipse.PasteAction;
import com.dranero.util.action.eclipse.PropertiesAction;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IContextProvider;
import com.dranero.util.ui.menu.IMenu;
import com.dranero.util.ui.menu.IMenuFactory;
import com.dranero.util.ui.menu.MenuFactory;

import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;

public class DynamicContextMenu extends ContextMenu {

	/**
	 * Separate from ContextMenu's private key table, so a Shift+F10 listener and a Delete listener
	 * can both sit on one control.
	 */
	private static Hashtable keyListenerHash = new Hashtable();

	/**
	 * Null means none chosen yet; getActionFilter then creates a DefaultActionFilter.
	 */
	private IActionFilter actionFilter = null;

	private IMenuFactory menuFactory;

	private ICategory defaultCategory = Category.OPEN;

	/**
	 * Passed unchanged to createContextMenu; -1 stays in effect unless a constructor or the setter
	 * changes it.
	 */
	private int minimumSubmenuEntryCount = -1;

	/**
	 * Chains through the two-argument constructor, which itself chains to the one that sets the
	 * factory; then it stores the filter.
	 */
	public DynamicContextMenu(IMenuFactory menuFactory, int minimumSubmenuEntryCount, IActionFilter actionFilter) {

		this(menuFactory, minimumSubmenuEntryCount);

		this.setActionFilter(actionFilter);

	}

	public DynamicContextMenu(IMenuFactory menuFactory, IActionFilter actionFilter) {
		this(menuFactory);
		this.setActionFilter(actionFilter);

	}

	public DynamicContextMenu(IMenuFactory menuFactory, int minimumSubmenuEntryCount) {
		this(menuFactory);
		this.setMinimumSubmenuEntryCount(minimumSubmenuEntryCount);

	}

	public DynamicContextMenu(IMenuFactory menuFactory) {

		this.setMenuFactory(menuFactory);

	}

	public IMenu getMenu(IContext context) {

		// Each call asks the factory for a new menu for the given context, overriding
		// ContextMenu's empty menu.
		IMenu menu = getMenuFactory().createContextMenu(context, getMinimumSubmenuEntryCount(), getActionFilter());

		return menu;

	}

	public IMenuFactory getMenuFactory() {
		return menuFactory;
	}

	public void setMenuFactory(IMenuFactory menuFactory) {
		this.menuFactory = menuFactory;
	}

	public void performDefault(IContext context) {

		// Reached by double-click on a viewer. Hands defaultCategory, the context and the same
		// filter used for menus to MenuFactory.performActionsForContext.
		MenuFactory.performActionsForContext(getDefaultCategory(), context, getActionFilter());

	}

	public ICategory getDefaultCategory() {
		return defaultCategory;
	}

	public void setDefaultCategory(ICategory defaultCategory) {
		this.defaultCategory = defaultCategory;
	}

	public int getMinimumSubmenuEntryCount() {
		return minimumSubmenuEntryCount;
	}

	public void setMinimumSubmenuEntryCount(int minimumSubmenuEntryCount) {
		this.minimumSubmenuEntryCount = minimumSubmenuEntryCount;
	}

	public IActionFilter getActionFilter() {

		// The lazy default also applies after setActionFilter(null), because the next call
		// replaces the null again.
		if (actionFilter == null) {

			actionFilter = new DefaultActionFilter();

		}

		return actionFilter;
	}

	public void setActionFilter(IActionFilter actionFilter) {
		this.actionFilter = actionFilter;
	}

	/**
	 * Only for accelerator
	 * 
	 * @param control
	 * @param workbenchPart
	 * @param contextProvider
	 */

	public void registerShortcuts(Control control, IWorkbenchPart workbenchPart, IContextProvider contextProvider) {

		IActionBars actionBars = null;
		// Global handlers are registered only for view parts. For any other part, including null,
		// only the Delete key listener below is installed.
		if (workbenchPart instanceof IViewPart) {
			IViewPart viewPart = (IViewPart) workbenchPart;
			actionBars = viewPart.getViewSite().getActionBars();
		}

		if (actionBars != null) {
			actionBars.setGlobalActionHandler("open.ext", new OpenAction(this, contextProvider));
			actionBars.setGlobalActionHandler("cut", new CutAction(this, contextProvider));
			actionBars.setGlobalActionHandler("copy", new CopyAction(this, contextProvider));
			actionBars.setGlobalActionHandler("paste", new PasteAction(this, contextProvider));
			actionBars.setGlobalActionHandler("properties", new PropertiesAction(this,
					contextProvider));
		}

		// ContentHandlerKey Listener
		KeyListener keyListener = (KeyListener) keyListenerHash.get(control);

		if (keyListener != null) {

			control.removeKeyListener(keyListener);

		}

		// The listener keeps a reference to this menu, so it uses the action filter in effect at
		// key-press time rather than at registration.
		keyListener = new CMKeyListener(this, this, contextProvider);

		control.addKeyListener(keyListener);

		keyListenerHash.put(control, keyListener);

	}

	private static class CMKeyListener extends KeyAdapter {

		
		private IContextProvider contextProvider;

		
		private IContextMenu contextMenu;
		
		private final DynamicContextMenu dynamicContextMenu;

		public CMKeyListener(DynamicContextMenu dynamicContextMenu, IContextMenu contextMenu, IContextProvider contextProvider) {

			this.dynamicContextMenu = dynamicContextMenu;
			
			this.setContextProvider(contextProvider);
			this.setContextMenu(contextMenu);

		}

		/**
		 * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
		 */
		public void keyPressed(KeyEvent e) {
			super.keyPressed(e);
			char currentCharacter = e.character;
			// Compares the typed character with SWT.DEL; other keys are ignored.
			if (currentCharacter == SWT.DEL) {

 				MenuFactory.performActionsForContext(Category.DELETE, getContext(), dynamicContextMenu.getActionFilter());
 
			}

		}

		private IContextProvider getContextProvider() {
			return contextProvider;
		}
		
		/**
		 * Returns null when no provider was given, and that null is then passed on to
		 * performActionsForContext.
		 */
		private IContext getContext() {
			
			IContext ret = null;
			
			if ( getContextProvider() != null ) {
				ret = getContextProvider().getContext();
			}
			
			return ret;
			
		}

		private void setContextProvider(IContextProvider contextProvider) {
			this.contextProvider = contextProvider;
		}

		private IContextMenu getContextMenu() {
			return contextMenu;
		}

		private void setContextMenu(IContextMenu contextMenu) {
			this.contextMenu = contextMenu;
		}
	}

}
