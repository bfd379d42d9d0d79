package com.dranero.util.ui.glpc.section;

import org.eclipse.swt.widgets.Menu;

/**
 * Provides the contents of a context menu on runtime. 
 */
public interface IMenuProvider {
    /**
     * Appends sub menu entries to the parent menu
     * 
     * @param parent The parent menu to append sub items to
     */
    void addItems(Menu parent);
}
