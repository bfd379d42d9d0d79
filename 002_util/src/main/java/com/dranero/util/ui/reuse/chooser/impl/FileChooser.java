package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * This simple chooser can provide a FileDialog (through SWT). Following choose types are available:
 * <ul>
 * <li>FILE_CHOOSER</li>
 * <li>DIRECTORY_CHOOSER</li>
 * </ul>
 */
public class FileChooser implements IDisplayableChooser {
    
    /**
     * Used as the starting folder when no path is given, whatever the platform.
     */
    static final String             DEFAULT_PATH = "C:\\";
    
    // Choose types of FileChooser 
    /** SWT dialog to choose files */
    public static final int         FILE_CHOOSER = 0;
    /** SWT dialog to choose directories */
    public static final int         DIRECTORY_CHOOSER = 1;

    /**
     * Replaced by every getSelection call. choosePath uses its shell argument, not this field.
     */
    private Shell	   parentShell;
    private int	   type;
    
    /** Constructor with choose type. 
     * @param type Select whether files or directories should be displayed. 
     */
    public FileChooser (int type) {
this(type,null);
    }

    /** Constructor with choose type and parent Shell. 
     * @param type Select whether files or directories should be displayed. 
     * @param parentShell The Shell in which the dialog is to be rendered. 
     */
    public FileChooser (int type, Shell parentShell) {
        // Only FILE_CHOOSER and DIRECTORY_CHOOSER are accepted, so choosePath needs no default
        // branch.
        if (type == FILE_CHOOSER || type == DIRECTORY_CHOOSER) {
            this.type = type;
            } else {
                throw new IllegalArgumentException(FileChooser.class.getName() + " needs type FileChooser.FILE_CHOOSER or FileChooser.DIRECTORY_CHOOSER");
            }
        this.parentShell = parentShell;
    }

	//@see com.dranero.util.ui.reuse.chooser.IDisplayableChooser#getSelection(java.lang.String, org.eclipse.swt.widgets.Shell)
	public String getSelection(String selection, Shell shell) {
		//set parent shell
		parentShell = shell;
		return choosePath(selection, shell);
	}
	
    /**
     * This will show you the SWT dialog to choose a path
     * @param path initially shown path
     */
    protected String choosePath(String path, Shell shell) {
        String result = null;
        // A null or empty path falls back to DEFAULT_PATH.
        if (path == null || path.length() < 1) {
            path = DEFAULT_PATH;
            }
        // Both SWT dialogs return null when cancelled, and the caller then keeps its current text.
        switch (type) {
            case FILE_CHOOSER :
            	FileDialog fileDlg = new FileDialog(shell, SWT.OPEN);
            	fileDlg.setText("Choose file");
            	fileDlg.setFilterPath(path);
            	result = fileDlg.open();
                break;
            case DIRECTORY_CHOOSER :
		    	DirectoryDialog dirDlg = new DirectoryDialog(shell, SWT.OPEN);
		    	dirDlg.setMessage("Choose path");
		    	dirDlg.setFilterPath(path);
		    	result = dirDlg.open();
                break;
        }
        return result;
    }
}
