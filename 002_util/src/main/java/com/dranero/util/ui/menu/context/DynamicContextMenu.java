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

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The default implementation for the interface {@link IContextMenu}.
 * This implementation uses the {@link MenuFactory} as factory for
 * the default construction of the menu shown.
 * 
 * @see MenuFactory
 * @see IContextMenu
 */
public class DynamicContextMenu extends ContextMenu {
  
  /**
   * This map is separate from the private map in ContextMenu, so a control can carry both the
   * Shift+F10 listener and this Delete listener. Each is replaced only by its own kind of
   * registration.
   */
  private static Hashtable           keyListenerHash             = new Hashtable();

	private IActionFilter actionFilter = null;
	private IMenuFactory    menuFactory;
	/**
	 * This is the category that performDefault runs, which means it runs on a double click in a
	 * viewer registered through ContextMenu.
	 */
	private ICategory  defaultCategory = Category.OPEN;
	/**
	 * This stays -1 unless set, and is passed unchanged to the menu factory in getMenu.
	 */
	private int                minimumSubmenuEntryCount = -1;

	//----------------------------------------------------------------------------
	/**
	 * Opens a new <code>DynamicContextMenu</code> with the given action filter.
	 * @param menuFactory
   * @param minimumSubmenuEntryCount
   * @param actionFilter
	 */

	public DynamicContextMenu(IMenuFactory menuFactory, int minimumSubmenuEntryCount,
	                            IActionFilter actionFilter) {
	  // The factory and count are set by the chained constructors before the filter is applied.
	  this(menuFactory, minimumSubmenuEntryCount);
    setActionFilter(actionFilter);
	}

	//----------------------------------------------------------------------------
	/**
	 * Opens a new <code>DynamicContextMenu</code> with the given action filter.
	 * @param menuFactory
	 * @param actionFilter
	 */

	public DynamicContextMenu(IMenuFactory menuFactory, IActionFilter actionFilter) {
    this(menuFactory);
    setActionFilter(actionFilter);
	}

	//----------------------------------------------------------------------------
	/**
	 * Opens a new <code>DynamicContextMenu</code>.
	 * @param menuFactory
	 * @param minimumSubmenuEntryCount
	 */

	public DynamicContextMenu(IMenuFactory menuFactory, int minimumSubmenuEntryCount) {
	  this(menuFactory);
		setMinimumSubmenuEntryCount(minimumSubmenuEntryCount);
	}

	//----------------------------------------------------------------------------
	/**
	 * Opens a new <code>DynamicContextMenu</code>.
	 * @param menuFactory
	 */

	public DynamicContextMenu(IMenuFactory menuFactory) {
		setMenuFactory(menuFactory);
	}

	//----------------------------------------------------------------------------
	/**
	 * Gets the new {@link IMenu} from the factory object set
	 * @see MenuFactory
	 * @param context      The context for the new menu
	 * @return IMenu
	 */

	public IMenu getMenu(IContext context) {
		return getMenuFactory().createContextMenu(context, getMinimumSubmenuEntryCount(),
		                                          getActionFilter());
	}

	//----------------------------------------------------------------------------
	/**
	 * @return IMenuFactory
	 */

	public IMenuFactory getMenuFactory() { return menuFactory; }

	//----------------------------------------------------------------------------
	/**
	 * Sets the {@link IMenuFactory}.
	 * @param menuFactory IMenuFactory
	 */

	public void setMenuFactory(IMenuFactory menuFactory) {
		this.menuFactory = menuFactory;
	}

	//----------------------------------------------------------------------------
	/**
	 * Performs all actions found in the set {@link IMenuFactory} for the {@link ICategory}
	 * named by {@link #getDefaultCategory()}.
	 * @see IContextMenuPart#performDefault(IContext)
	 */
	
	public void performDefault(IContext context) {
	  // This uses the static MenuFactory method, not getMenuFactory(), so a custom factory set on
	  // this menu does not change what the default action runs.
	  MenuFactory.performActionsForContext(  getDefaultCategory(), context,
	                                         getActionFilter() );
	}

	//----------------------------------------------------------------------------
	/**
	 * Sets the {@link ICategory} which is searched to be performed.
   * @see #performDefault(IContext)
	 * @param defaultCategory The default category to set
	 */

	public void setDefaultCategory(ICategory defaultCategory) {
		this.defaultCategory = defaultCategory;
	}

	//----------------------------------------------------------------------------
	/**
	 * Gets the default {@link ICategory}.
   * @see #performDefault(IContext)
	 * @return ICategory
	 */

	public ICategory getDefaultCategory() { return defaultCategory; }

	//----------------------------------------------------------------------------
	/**
	 * Gets the minimum number of entrys the submenu must have.
	 * If the minimum entrys isn't reached, no submenu gets shown but the items directly.
	 * @return int
	 */

	public int getMinimumSubmenuEntryCount() { return minimumSubmenuEntryCount; }

	//----------------------------------------------------------------------------
	/**
	 * Set the minimum number of entrys the submenu must have.
	 * If the minimum entrys isn't reached, no submenu gets shown but the items directly.
	 * @param minimumSubmenuEntryCount The minimum number to set
	 */

	public void setMinimumSubmenuEntryCount(int minimumSubmenuEntryCount) {
		this.minimumSubmenuEntryCount = minimumSubmenuEntryCount;
	}

	//----------------------------------------------------------------------------
	/**
	 * Returns the filter to be applied to the context menus.
	 * If no filter has been set, a {@link DefaultActionFilter} is used.
	 * @returns IActionFilter 
	 */

	public IActionFilter getActionFilter() {
		// Created lazily, so calling setActionFilter(null) makes the next call create a fresh
		// DefaultActionFilter.
		if (actionFilter == null) {
			actionFilter = new DefaultActionFilter();
		}
		return actionFilter;	
	}

	//----------------------------------------------------------------------------
	/**
	 * Sets the filter to be applied to the context menus.
	 * @param actionFilter the filter to set
	 */

	public void setActionFilter(IActionFilter actionFilter) {
		this.actionFilter = actionFilter;
	}

	//----------------------------------------------------------------------------
  /**
   * Registers global eclipse workbench actions (open, cut, copy, paste, properties)
   * in the view's <code>IActionBars</code> and a key listener performing the
   * delete actions on the del key.
   * @param control the control for which contextMenu and actionBar are active
   * @param workbenchPart the part on which to register the actions
   * @param contextProvider the context to register to
   */

  public void registerShortcuts(Control control, IWorkbenchPart workbenchPart, IContextProvider contextProvider) {
      IActionBars actionBars = null;
    
    // Only view parts have their action bars looked up here. For any other part no global handlers
    // are set, but the Delete key listener is still registered.
    if ( workbenchPart instanceof IViewPart )
      actionBars = ((IViewPart) workbenchPart).getViewSite().getActionBars();
      
    if (actionBars != null) {
      // Each global action gets this menu and the provider, so the actions work on the same
      // context that the menu uses.
      actionBars.setGlobalActionHandler("open.ext",
      new OpenAction(this, contextProvider));
      actionBars.setGlobalActionHandler("cut",
      new CutAction(this, contextProvider));
      actionBars.setGlobalActionHandler("copy",
      new CopyAction(this, contextProvider));
      actionBars.setGlobalActionHandler("paste",
      new PasteAction(this, contextProvider));
      actionBars.setGlobalActionHandler("properties",
      new PropertiesAction(this, contextProvider));
    }

    //register keyactions
    KeyListener listener = (KeyListener)keyListenerHash.get(control);
    // The previous listener for this control is removed, so the Delete key runs the delete actions
    // only once after repeated registration.
    if (listener != null)
      control.removeKeyListener(listener);
    // This menu is passed as both arguments. The listener reads the action filter at key time, so
    // a filter set later still applies.
    listener = new CMKeyListener(this, this, contextProvider);
    control.addKeyListener(listener);
    keyListenerHash.put(control, listener);
  }



	//----------------------------------------------------------------------------
  
  private static class CMKeyListener extends KeyAdapter {

    private IContextProvider contextProvider;
    private IContextMenu     contextMenu;
    
    private final DynamicContextMenu dynamicContextMenu;

    public CMKeyListener(DynamicContextMenu dynmCtxtMenu, IContextMenu contextMenu,
                         IContextProvider contextProvider) {
       dynamicContextMenu   = dynmCtxtMenu;
      setContextProvider(contextProvider);
      setContextMenu(contextMenu);
    }
    
    public void keyPressed(KeyEvent e) {
      super.keyPressed(e);
      // SWT reports the Delete key as character 0x7F (SWT.DEL). Actions in Category.DELETE run
      // without a menu being shown.
      if ( e.character == 0x7f ) {
        MenuFactory.performActionsForContext( Category.DELETE,
                                              getContext(),
                                              dynamicContextMenu.getActionFilter() );
      }
    }

    private IContextProvider getContextProvider() { return contextProvider; }

    private IContext getContext() {
      // With no provider, a null context is passed on to performActionsForContext.
      IContext result = null;
      if ( getContextProvider() != null )
        result = getContextProvider().getContext(); 
      return result;
    }


    private void setContextProvider(IContextProvider contextProvider) { this.contextProvider = contextProvider; }

    private IContextMenu getContextMenu() { return contextMenu; }
    private void setContextMenu(IContextMenu contextMenu) { this.contextMenu = contextMenu; }

  }


}
