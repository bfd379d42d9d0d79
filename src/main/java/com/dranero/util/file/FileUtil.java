package com.dranero.util.file;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Utility class containing static methods regarding java.io.File.
 * 
 */
public class FileUtil {

	/**
	 * Does nothing because this class holds only static methods.
	 */
	private FileUtil() {}

	/**
	 * Method to get a file from a FileChooser. The FileChooser can be specified through the filter.
	 * The file chooser starts at <code>startPath</code>. It is allowed to select
	 * files which are not accepted by <code>filter</code> iff <code>acceptAll</code> is true. 
	 *
	 * @param filter filter Used filter in the JFileChooser
	 * @param title title Title of the JFileChooser-Dialog
	 * @param startPath startPath Path where the JFileChooser starts at.
	 * @param acceptAll If true, the user can select every file, regardless of the state of the filter.
	 * @param parentComponent The parent component of the FileChooser. Used as reference for it's
	 * extent and position.
	 * @return <code>File</code>Selected file if normal exit. Null otherwise (if user cancels etc)
	 */
	public static File chooseFile(final ExtensionFileFilter filter, final String title, final String startPath,
	                              final boolean acceptAll, final Component parentComponent) {
		// Returns null without showing a dialog if startPath or filter is null.
		if (startPath==null  ||  filter==null) {
			return null;
		}
		File ret = null;

		File startFile = new File(startPath);
		final JFileChooser fileChooser = new JFileChooser(startFile);

		fileChooser.setFileFilter(filter);
		// The accept-all filter is offered only if acceptAll is set.
		fileChooser.setAcceptAllFileFilterUsed(acceptAll);

		// Allow only one selected file
		fileChooser.setMultiSelectionEnabled(false);

		boolean accepted = true;
		// Shows the dialog again whenever an approved file is rejected by the filter. Cancel
		// leaves accepted true, so the loop ends and returns null.
		do {
			// Wait until the file chosen is accepted by the given filter. This is necessary to
			// make the manually chosen files pass like those filtered.
			accepted = true;
			final int retValue = fileChooser.showDialog(parentComponent, title);
			if (retValue == JFileChooser.APPROVE_OPTION) {
				// The selected file may be a name typed by the user that does not exist.
				ret = fileChooser.getSelectedFile();
				if (!acceptAll) {
					// The filter accepts every directory, so a selected directory always passes.
					accepted = filter.accept(ret);
				}
			}
			if(!accepted) {
				ret = null;
			}
		} while(!accepted);
		return ret;
	}

}
