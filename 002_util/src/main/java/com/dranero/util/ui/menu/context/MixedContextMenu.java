package com.dranero.util.ui.menu.context;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.menu.IMenu;
import com.dranero.util.ui.menu.MenuFactory;

import java.util.Iterator;
import java.util.Vector;

/** Instances of this class represent a mixed context menu which can hold instances of various context menu construction units.
  * Building the menu and performing the default action are delegated to the attached context menu parts.
  */
public class MixedContextMenu extends ContextMenu implements IContextMenuPartContainer {
    
    /**
     * Stays null until the first call to getMenuPartsVector(), so always reach the parts through
     * that method.
     */
    private Vector menuPartsVector;
        
    /** The mixed context menu calls the {@link IContextMenuPart#getMenu(IContext)} method of each attached menu part
      * and adds the resulting menus to one menu.
      * 
      * @return The menu built from all attached menu parts for the given context */
    public IMenu getMenu(IContext context) {
        // Each part adds its menu in the order it was attached. With no parts, the result is an
        // empty menu.
        IMenu menu = MenuFactory.createMenu();
        Iterator iterator = getMenuPartsVector().iterator();
        while (iterator.hasNext()) {
            IContextMenuPart menuPart = (IContextMenuPart) iterator.next();
            menu.addExistingMenuPart(menuPart.getMenu(context));  
        }
        return menu;
    }
    
    /**
     * Creates the vector lazily, so this never returns null. Subclasses should use this method
     * rather than the field.
     */
    protected Vector getMenuPartsVector() {
        if (menuPartsVector == null) {
            menuPartsVector = new Vector();
        }
        return menuPartsVector;
    }
    
    public void addContextMenuPart(IContextMenuPart menuPart) {
        getMenuPartsVector().addElement(menuPart);
    }
    
    /**
     * Never returns null. With no parts attached, a zero-length array is returned.
     */
    public IContextMenuPart[] getContextMenuParts() {
        IContextMenuPart[] parts = new IContextMenuPart[0];
        if (getMenuPartsVector() != null && getMenuPartsVector().size() > 0) {
            parts = (IContextMenuPart[]) getMenuPartsVector().toArray(parts);
        }
        return parts;
    }
    
    /* (non-Javadoc)
     * @see com.dranero.util.ui.menu.context.ContextMenu#performDefault(com.dranero.util.ui.IContext)
     */
    public void performDefault(IContext context) {
        // The inherited default action runs first. Then each gathered context menu runs its own
        // default action, in attachment order.
        super.performDefault(context);
        
        // Nested containers are already flattened here, so each contained context menu runs once,
        // and no container runs its own.
        IContextMenu[] contextMenus = getAllContextMenus();
        for (int i = 0; i < contextMenus.length; i++) {
            contextMenus[i].performDefault(context);  
        }
    }
    
    /** Gathers all of stiched context menus
     * @return An array of the constructing macro units of this mixed context menu
     */
    public IContextMenu[] getAllContextMenus() {
        // Nested containers are flattened recursively. A part that is both a container and an
        // IContextMenu contributes only its contents, not itself. Parts that are neither are
        // skipped.
        Vector contextMenusVector = new Vector();
        IContextMenu[] stichedContextMenus = new IContextMenu[0];
        IContextMenuPart[] parts = getContextMenuParts();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof IContextMenuPartContainer) {
                IContextMenu[] partContainers = ((IContextMenuPartContainer) parts[i]).getAllContextMenus();
                for (int j = 0; j < partContainers.length; j++) {
                    contextMenusVector.add(partContainers[j]);  
                }
            } else if (parts[i] instanceof IContextMenu) {
                contextMenusVector.add((IContextMenu) parts[i]);
            }
            // The array is rebuilt after every part, so the last pass holds every collected menu.
            // With nothing collected, a zero-length array is returned.
            if (contextMenusVector.size() > 0) {
                stichedContextMenus = (IContextMenu[]) contextMenusVector.toArray(stichedContextMenus);
            }
        }
        return stichedContextMenus;
    }
}
