/*
 * Chooser that derives a new value from the current one, given a parent Shell for any dialog.
 */
package com.dranero.util.ui.reuse.chooser;

import org.eclipse.swt.widgets.Shell;

public interface IDisplayableChooser extends IChooser {

    public String getSelection(String currentPath, Shell parentShell);
}
