/*
 * Base for context menus that are opened on a right mouse click or Shift+F10 and that run a
 * default action on double-click in a structured viewer. The static setters attach a mouse
 * listener and a key listener to a control. Each listener fetches a fresh context from its
 * provider and calls the menu's show under a busy cursor. show builds the menu with getMenu and
 * hands it to MenuEngine together with this menu's description indicators. The listeners are kept
 * in static tables keyed by control, so registering a control again replaces its earlier
 * listeners.
 */
package com.dranero.util.ui.menu.context;

import com.dranero.util.action.StructuredViewerSelectionContext;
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

/**
 * A default implementation of the interface {@link IContextMenu}.
 * This implementation uses the {@link MenuFactory}.
 */
public abstract class ContextMenu implements IContextMenu, IContextMenuPart {

  /**
   * Created on first access; its order is the order the indicators are passed to MenuEngine.
   */
  private Vector                     descriptionIndicatorVector; 
  /**
   * Static, so shared by all ContextMenu instances and subclasses; holds the last mouse listener
   * per control. Hashtable rejects null keys, so a null control fails at lookup.
   */
  private static Hashtable           mouseListenerHash = new Hashtable();
  /**
   * Same role as mouseListenerHash for the Shift+F10 key listeners.
   */
  private static Hashtable           keyListenerHash = new Hashtable();


	//----------------------------------------------------------------------------
	/**
	 * @see IContextMenu#show(Control, IContext)
	 */

	public void show(Control control, IContext context) {
	  // The menu is rebuilt from the given context on every call; the indicator array is null when
	  // none are registered.
	  MenuEngine.show(getMenu(context), control, context, getDescriptionIndicators());
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IContextMenu#getMenu(IContext)
	 */

	public IMenu getMenu(IContext context) {
		// Base behavior returns a new menu from MenuFactory.createMenu; subclasses such as
		// DynamicContextMenu build it from the context.
		return MenuFactory.createMenu();
	}

	//----------------------------------------------------------------------------
	/**
	 * Set a default context menu for the <code>structuredViewer</code> which uses 
	 * <code>IMenuFactory.createContextMenu</code> to obtain all actions which
	 * are valid for the given <code>IContext</code>.
   * @param structuredViewer
	 */
	
	public static void setDefaultDynamicContextMenuToStructuredViewer(StructuredViewer structuredViewer) {
	  // Uses a DynamicContextMenu backed by a new MenuFactory, so menu entries are worked out from
	  // the viewer selection each time the menu opens.
	  setContextMenuToStructuredViewer(structuredViewer,
	                                   new DynamicContextMenu(new MenuFactory()));
	}

	//----------------------------------------------------------------------------
	/**
	 * Shows the <code>contextMenu</code> on the <code>control</code> on a right mouse
	 * click or on Shift+F10, replacing listeners registered before for that control.
	 */

	public static void setContextMenuToControl(Control control, IContextMenu contextMenu,
	                                           IContextProvider contextProvider) {
    
    // Removing the previous listener first keeps one mouse listener from these calls per control,
    // even when the control is set up again with another menu or provider.
    MouseListener mouseListener = (MouseListener)mouseListenerHash.get(control);
    if ( mouseListener != null )
      control.removeMouseListener(mouseListener);
    mouseListener = new MouseListener(control, contextMenu, contextProvider);
    control.addMouseListener(mouseListener);
    mouseListenerHash.put(control, mouseListener);

    KeyListener keyListener = (KeyListener)keyListenerHash.get(control);
    if ( keyListener != null )
      control.removeKeyListener(keyListener);
    // The same replacement is done for the key listener, tracked separately in keyListenerHash.
    keyListener = new CMKeyListener(control, contextMenu, contextProvider);
    control.addKeyListener(keyListener);
    keyListenerHash.put(control, keyListener);
	}

	//----------------------------------------------------------------------------
	/**
	 * Set the <code>contextMenu</code> to the <code>structuredViewer</code>.
	 * @param structuredViewer
	 * @param contextMenu
	 */

	public static void setContextMenuToStructuredViewer(StructuredViewer structuredViewer, IContextMenu contextMenu) {
		// The provider and the double-click context are two separate
		// StructuredViewerSelectionContext instances on the same viewer.
		setContextMenuToControl(structuredViewer.getControl(),contextMenu,
                            new StructuredViewerSelectionContext(structuredViewer));
    // This double-click listener is not recorded in a table, so each call adds another one
    // alongside any already present.
    structuredViewer.addDoubleClickListener(
        new DoubleClickListener(contextMenu, new StructuredViewerSelectionContext(structuredViewer)));
	}
	
	//----------------------------------------------------------------------------
	/*
	 * @see IContextMenuPart#performDefault(IContext)
	 */

	public void performDefault(IContext context) {}

	//----------------------------------------------------------------------------
	/**
	 * Holds {@link IDescriptionIndicator}s
	 */

	private Vector getDescriptionIndicatorVector() {
	  // Lazy creation lets a subclass run without setting up the vector in a constructor.
	  if ( descriptionIndicatorVector == null )
	    descriptionIndicatorVector = new Vector();
		return descriptionIndicatorVector;
	}

	//----------------------------------------------------------------------------
	/**
	 * Holds the descriptionIndicators that get shown at the bottom of the status line
	 * while the mouse cursor moves over an entry of the menu
	 */

	private void setDescriptionIndicatorVector(Vector descriptionIndicatorVector) {
		this.descriptionIndicatorVector = descriptionIndicatorVector;
	}

	//----------------------------------------------------------------------------
	/**
	 * Returns the registered descriptionIndicators, or <code>null</code> if there are none.
	 */

	private IDescriptionIndicator[] getDescriptionIndicators() {
	  // Callers get null, not an empty array, when no indicator is registered.
	  IDescriptionIndicator[] indicators = null;
	  Vector descriptionIndicatorVector = getDescriptionIndicatorVector();
	  if ( ! descriptionIndicatorVector.isEmpty() )
		  indicators = (IDescriptionIndicator[])descriptionIndicatorVector.
		               toArray( new IDescriptionIndicator[0] );
		return indicators;
	}

	//----------------------------------------------------------------------------
	/**
	 * Add descriptionIndicator which is shown at the bottom of the screen when this
	 * <code>ContextMenu</code> is shown
	 * @param descriptionIndicator
	 * @return boolean
	 */

	public boolean addDescriptionIndicator(IDescriptionIndicator descriptionIndicator) {
		// Vector.add always returns true; the same indicator can be added more than once.
		return getDescriptionIndicatorVector().add(descriptionIndicator);
	}

	//----------------------------------------------------------------------------
	/**
	 * Remove descriptionIndicator which is shown at the bottom of the screen when this
	 * <code>ContextMenu</code> is shown
	 * @param descriptionIndicator
	 * @return boolean
	 */

	public boolean removeDescriptionIndicator(IDescriptionIndicator descriptionIndicator) {
		// Removes the first matching occurrence only and returns false if the indicator was not
		// registered.
		return getDescriptionIndicatorVector().remove(descriptionIndicator);
	}
	
	//----------------------------------------------------------------------------
	
  private static class MouseListener extends MouseAdapter {

    private IContextProvider contextProvider;
    private Control          control;
    private IContextMenu     contextMenu;

    public MouseListener(Control control, IContextMenu contextMenu,
                         IContextProvider contextProvider) {
      setControl(control);
      setContextProvider(contextProvider);
      setContextMenu(contextMenu);
    }
    
    public void mouseDown(MouseEvent e) {
			// Button 3 is the right button in SWT; the menu opens on press, not on release.
			if (e.button == 3) {
			  // With a null display, BusyIndicator uses the current thread's display and runs the
			  // task synchronously.
			  BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
					  mouseDownInternal();
					}
				});
			}
    }
		
		private void mouseDownInternal() {
      // The context is fetched at click time, so it reflects the selection current at that moment.
      getContextMenu().show(getControl(), getContextProvider().getContext());
		}

    /**
     * Overridden to do nothing on a double-click.
     */
    public void mouseDoubleClick(MouseEvent e) {
    }
    
    private IContextProvider getContextProvider() { return contextProvider; }
    private void setContextProvider(IContextProvider contextProvider) { this.contextProvider = contextProvider; }

    private Control getControl() { return control; }
    private void setControl(Control control) { this.control = control; }

    private IContextMenu getContextMenu() { return contextMenu; }
    private void setContextMenu(IContextMenu contextMenu) { this.contextMenu = contextMenu; }

  }

  //----------------------------------------------------------------------------

  private static class CMKeyListener extends KeyAdapter {

    private IContextProvider contextProvider;
    private Control          control;
    private IContextMenu     contextMenu;

    public CMKeyListener(Control control, IContextMenu contextMenu,
                         IContextProvider contextProvider) {
      setControl(control);
      setContextProvider(contextProvider);
      setContextMenu(contextMenu);
    }
    
    public void keyPressed(KeyEvent e) {
      super.keyPressed(e);
      // stateMask is compared for equality, so only plain Shift+F10 matches; with Ctrl also held
      // the mask is SHIFT|CTRL and nothing happens.
      int keyCode = e.keyCode;
      int stateMask = e.stateMask;
      //Shift+F10 opens the context menu
      if ( keyCode == SWT.F10 && stateMask == SWT.SHIFT ) {
			  BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
					  // As with the mouse listener, the context is requested when the key is
					  // pressed.
					  getContextMenu().show(getControl(), getContextProvider().getContext());
					}
				});
      }
    }

    private IContextProvider getContextProvider() { return contextProvider; }
    private void setContextProvider(IContextProvider contextProvider) { this.contextProvider = contextProvider; }

    private Control getControl() { return control; }
    private void setControl(Control control) { this.control = control; }

    private IContextMenu getContextMenu() { return contextMenu; }
    private void setContextMenu(IContextMenu contextMenu) { this.contextMenu = contextMenu; }

  }

  //----------------------------------------------------------------------------
  
  private static class DoubleClickListener implements IDoubleClickListener {
    
    private IContext              context;
    private IContextMenu          contextMenu;

    public DoubleClickListener(IContextMenu contextMenu, IContext context) {
      setContext(context);
      setContextMenu(contextMenu);
    }

    public void doubleClick(DoubleClickEvent doubleClickEvent) {
      // Uses the context object given at registration; in the base class performDefault does
      // nothing, while DynamicContextMenu runs the actions of its default category.
      getContextMenu().performDefault(getContext());
    }

    private IContext getContext() { return context; }
    private void setContext(IContext context) { this.context = context; }

    private IContextMenu getContextMenu() { return contextMenu; }
    private void setContextMenu(IContextMenu contextMenu) { this.contextMenu = contextMenu; }

  }
}
