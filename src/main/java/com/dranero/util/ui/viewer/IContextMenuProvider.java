/*
 * Supplies an SWT context menu for a given array of selected objects.
 */
package com.dranero.util.ui.viewer;

import org.eclipse.swt.widgets.Menu;

public interface IContextMenuProvider {
    public boolean hasContextMenu(Object[] selection);

    public Menu getContextMenu(Object[] selection);
}
