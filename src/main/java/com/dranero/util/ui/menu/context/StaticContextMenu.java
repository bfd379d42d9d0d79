package com.dranero.util.ui.menu.context;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.menu.IMenu;
import com.dranero.util.ui.menu.internal.MenuEngine;

import org.eclipse.swt.widgets.Control;

/**
 * Displays on demand only one fixed <code>IMenu</code>.
 */
public class StaticContextMenu extends ContextMenu {
    private IMenu menu;

    /**
     * Constructor of <code>StaticContextMenu</code>.
     * <p>
     * pre: menu!= null
     * </p>
     * 
     * @param menu the <code>Menu</code> the <code>ContextMenu</code> displays.
     */
    public StaticContextMenu(IMenu menu) {
        setMenu(menu);
    }

    /**
     * Displays the <code>StaticContextMenu</code>.
     * 
     * @param parent
     *            The <code>Control</code> the menu will be attached to
     * @param context
     *            The <code>IContext</code> the menu displays for, e.g. the
     *            content under the cursor
     * 
     * @see com.dranero.util.ui.menu.context.IContextMenu#show(Control, IContext)
     */
    public void show(Control parent, IContext context) {
        // Uses the menu current at call time, so a later setMenu changes what is shown.
        MenuEngine.show(getMenu(), parent, context);
    }

    /**
     * Returns the content of the associated <code>Menu</code> attribute.
     * @return the <code>Menu</code> the <code>ContextMenu</code> displays.
     */
    public IMenu getMenu() {
        return menu;
    }

    /**
     * Sets the associated <code>Menu</code> attribute the <code>ContextMenu</code> displays.
     * @param menu the <code>Menu</code> the <code>ContextMenu</code> displays.
     */
    public void setMenu(IMenu menu) {
        // No null check here; the constructor's non-null rule is up to the caller.
        this.menu = menu;
    }

    /**
     * The context is ignored, so every context gets the same menu instance.
     */
    public IMenu getMenu(IContext context) {
        return getMenu();
    }
}
