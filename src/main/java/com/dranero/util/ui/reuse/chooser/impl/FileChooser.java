/*
 * Opens an SWT file or directory dialog, chosen by the type fixed at construction, and returns the
 * picked path or null on cancel. DropDownSelector calls getSelection with the widget's text and
 * shell; getSelection records that shell and delegates to choosePath, which subclasses may
 * override.
 */
package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class FileChooser implements IDisplayableChooser {

    // Defaults
    static final String DEFAULT_PATH = "C:\\";

    public static final int FILE_CHOOSER = 0;

    public static final int DIRECTORY_CHOOSER = 1;

    private Shell parentShell;

    private int type;

    public FileChooser(int type) {

        this(type, null);
    }

    public FileChooser(int type, Shell parentShell) {

        // Only the two type constants are accepted, so the switch in choosePath always matches a
        // case.
        if (!(type == FILE_CHOOSER || type == DIRECTORY_CHOOSER)) throw new IllegalArgumentException(
                FileChooser.class.getName()
                        + " needs type FileChooser.FILE_CHOOSER or FileChooser.DIRECTORY_CHOOSER");
        this.type = type;
        this.parentShell = parentShell;
    }

    public String getSelection(String currentPath, Shell parentShell) {

        // The shell passed per call replaces the one given to the constructor.
        this.parentShell = parentShell;
        String selectedPath = choosePath(currentPath, parentShell);
        return selectedPath;
    }

    protected String choosePath(String currentPath, Shell parentShell) {

        String ret = null;

        // A null or empty current path falls back to DEFAULT_PATH as the dialog's starting folder.
        if (currentPath == null || currentPath.length() < 1) currentPath = DEFAULT_PATH;

        switch (type) {

        case FILE_CHOOSER:

            FileDialog dialog = new FileDialog(parentShell, SWT.OPEN);
            dialog.setText("Choose file");
            dialog.setFilterPath(currentPath);
            // open() blocks until the user closes the dialog and returns null if it was cancelled.
            ret = dialog.open();
            break;

        case DIRECTORY_CHOOSER:

            DirectoryDialog dDialog = new DirectoryDialog(parentShell, SWT.OPEN);
            dDialog.setMessage("Choose path");
            dDialog.setFilterPath(currentPath);
            ret = dDialog.open();
            break;
        }
        return ret;
    }
}
