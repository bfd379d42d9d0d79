package com.dranero.util.file;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * This class offers some utility methods to people who work with files.
 *
 * An instance of this class is not possible. All methods of the
 * FileUtil class are static.
 */
public class FileUtil {

  /**
   * Constructor for FileUtil
   *
   * It is not possibe to create an instance of this class.
   * All methods are static.
   */
  private FileUtil() {
  }


  /**
   * Creates a JFileChooser object with the given <code>extensionFileFilter</code>
   * and returns the <code>File</code> object which was selected by the user.
   * If the <code>acceptAllFileFilterUsed</code> parameter was set to true, the user
   * can choose every file. Otherwise the dialog is shown again until
   * a file is selected which is accepted by the given extensionFileFilter
   * or the dialog is cancelled.
   *
   * If no file was selected, or one of the parameters <code>startPath</code>
   * or <code>extensionFileFilter</code> is null
   * the result is also null.
   *
   * @param extensionFileFilter A ExtensionFileFilter to set. If this value
   *        is null or startPath is null the result of this method is null
   *        as well.
   * @param fileChooserTitle The text of the approve button of the dialog
   * @param startPath The path where the file chooser should start.
   *        If this value is null the result of this method is null as well.
   * @param acceptAllFileFilterUsed
   * @param parent The parent of the file chooser dialog to be used
   * @return The File object which was selected by the user, or null if no
   * file was selected, or one of the parameters <code>startPath</code>
   * or <code>extensionFileFilter</code> is null
   */
  public static File chooseFile(ExtensionFileFilter extensionFileFilter, String fileChooserTitle, String startPath, boolean acceptAllFileFilterUsed, Component parent) {

    // Check the input parameters, to avoid unnecessary operations
    if (startPath == null || extensionFileFilter == null) {
      // The filter is required even when acceptAllFileFilterUsed is true, because it is still
      // installed and used.
      return null;
    }
      File file = null;
      
      File tmpFile = new File(startPath);
      
      // Tell the File chooser, where to start
      JFileChooser fileChooser = new JFileChooser(tmpFile);
  
      // Add the file extension filter, to ensure that only files with the
      // specified extension can be selected
      fileChooser.setFileFilter(extensionFileFilter);
      
      // Check if the previously added filter is the only one which can be used to
      // filter files
      fileChooser.setAcceptAllFileFilterUsed(acceptAllFileFilterUsed);

      // Only one file can be returned, so multiple selection is turned off.
      fileChooser.setMultiSelectionEnabled(false);
      
      boolean acceptet = false;
      do {
        // Reset on each pass so a cancelled dialog ends the loop. Only an approved file that the
        // filter rejects makes the dialog appear again.
        acceptet = true;
        if (fileChooser.showDialog(parent, fileChooserTitle) == JFileChooser.APPROVE_OPTION) {
          file = fileChooser.getSelectedFile();
          if (!acceptAllFileFilterUsed) {
            // Needed because the user can type a name that the selected filter would hide. With
            // the accept-all filter allowed, any approved file is returned.
            acceptet = extensionFileFilter.accept(file);
          }
        }
        if (!acceptet) {
          file = null;
        }
      } while (!acceptet);
    // Null when the dialog was cancelled or closed without approval.
    return file;
  }

}
