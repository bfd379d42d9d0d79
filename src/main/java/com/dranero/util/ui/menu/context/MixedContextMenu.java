/*
 * Combines several context-menu parts into one context menu. getMenu asks each registered part, in
 * registration order, for its menu in the given context and merges the results into a fresh menu.
 * getAllContextMenus flattens nested containers into a plain list of context menus, and
 * performDefault forwards to that list. The part list is created lazily and shared by all these
 * methods.
 */
package com.dranero.util.ui.menu.context;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.menu.IMenu;
import com.dranero.util.ui.menu.MenuFactory;

import java.util.Iterator;
import java.util.Vector;

/**
 * <code>MixedContextMenu</code> provides an implementation of
 * <code>IContextMenu</code> which allows to mix <code>IMenu</code> and
 * <code>IContextMenuPart</code> parts within one <code>IContextMenu</code>.
 * 
 * A context independet service will be offered by the <code>getAll...</code>
 * methods.
 */
public class MixedContextMenu extends ContextMenu implements IContextMenuPartContainer {
    /**
     * Holds the registered parts in insertion order; it stays null until getMenuPartsVector first
     * runs, so it is always read through that getter.
     */
    private Vector menuPartsVector;

    /**
     * Constructor of MixedContextMenu.
     */
    public MixedContextMenu() {
        super();
    }

    /**
     * Builds a new menu on each call and passes each part's menu for the same context to
     * addExistingMenuPart, in registration order.
     */
    public IMenu getMenu(IContext context) {
        IMenu ret = MenuFactory.createMenu();
        Iterator iter = getMenuPartsVector().iterator();
        while (iter.hasNext()) {
            IContextMenuPart part = (IContextMenuPart) iter.next();
            ret.addExistingMenuPart(part.getMenu(context));
        }
        return ret;
    }

    protected Vector getMenuPartsVector() {
        if (menuPartsVector == null) {
            menuPartsVector = new Vector();
        }
        return menuPartsVector;
    }

    /**
     * adds <code>contextMenupart</code> to the set of sub parts.
     */
    public void addContextMenuPart(IContextMenuPart contextMenuPart) {
        getMenuPartsVector().addElement(contextMenuPart);
    }

    /**
     * Returns a zero-length array rather than null when nothing is registered; otherwise toArray
     * fills a new array of the exact size.
     */
    public IContextMenuPart[] getContextMenuParts() {
        IContextMenuPart[] ret = new IContextMenuPart[0];
        if (getMenuPartsVector() != null && getMenuPartsVector().size() > 0) {
            ret = (IContextMenuPart[]) getMenuPartsVector().toArray(ret);
        }
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    public void performDefault(IContext context) {
        // The menu's own default runs first, then the default of every context menu found by
        // flattening the parts.
        super.performDefault(context);
        IContextMenu[] menus = getAllContextMenus();
        for (int i = 0; i < menus.length; i++) {
            IContextMenu iContextMenu = menus[i];
            iContextMenu.performDefault(context);
        }
    }

    /**
     * Flattens depth-first: a container contributes its own flattened list and is not added
     * itself, even if it is also a context menu; a plain context menu is added; other parts are
     * skipped. Parts [C holding X and Y, M, P] give [X, Y, M].
     */
    public IContextMenu[] getAllContextMenus() {
        Vector retVector = new Vector();
        IContextMenu[] ret = new IContextMenu[0];
        IContextMenuPart[] parts = getContextMenuParts();
        for (int i = 0; i < parts.length; i++) {
            IContextMenuPart iContextMenuPart = parts[i];
            if (iContextMenuPart instanceof IContextMenuPartContainer) {
                IContextMenuPartContainer container = (IContextMenuPartContainer) iContextMenuPart;
                IContextMenu[] menus = container.getAllContextMenus();
                for (int j = 0; j < menus.length; j++) {
                    IContextMenu iContextMenu = menus[j];
                    retVector.add(iContextMenu);
                }
            }
            else if (iContextMenuPart instanceof IContextMenu) {
                IContextMenu iContextMenu = (IContextMenu) iContextMenuPart;
                retVector.add(iContextMenu);
            }
            if (retVector.size() > 0) {
                ret = (IContextMenu[]) retVector.toArray(ret);
            }
        }
        return ret;
    }
}
