/*
 * Wraps one fixed menu model as a context menu: getMenu(context) ignores the context and returns
 * the stored model, and show hands that same model to MenuEngine to build and pop it up on an SWT
 * control.
 */
package com.dranero.util.ui.menu.context;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.menu.IMenu;
import com.dranero.util.ui.menu.internal.MenuEngine;

import org.eclipse.swt.widgets.Control;

public class StaticContextMenu extends ContextMenu {
    
    private IMenu menu;
    
    public StaticContextMenu(IMenu _menu) {
        setMenu(_menu);
    }
            
    public void show(Control control, IContext context) {
        MenuEngine.show(getMenu(), control, context);
    }
    
    public IMenu getMenu() {
        return menu;
    }

    public void setMenu(IMenu _menu) {
        menu = _menu;
    }

    /** Returns the static menu, independent of the given context. */
    public IMenu getMenu(IContext context) {
        return getMenu();
    }
}
