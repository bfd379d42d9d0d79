package com.dranero.util.file;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * This is an implementation of the FileFilter class according to the given
 * extensions, for which a file has to be accepted or not. A description which
 * is used by the JFileChoosers to denote the current file filter can also be
 * set.
 */
public class ExtensionFileFilter extends FileFilter {

  /** The vector which contains the extensions */
  private Vector extensionVector = new Vector();

  /** The description of this filter */
  private String description = "";

  /**
   * Creates an empty ExtensionFileFilter.
   */
  public ExtensionFileFilter() {
  }

  /**
   * Creates an empty ExtensionFileFilter with the given description.
   * 
   * @param description
   *          The description to set
   */
  public ExtensionFileFilter(String description) {
    setDescription(description);
  }

  /**
   * Creates a ExtensionFileFilter with via the given extension. Every file will
   * be accepted, which has the given extension.
   * 
   * @param description
   *          The description to set
   * @param extension
   *          The extension to use
   */
  public ExtensionFileFilter(String description, String extension) {
    this(description);
    addExtension(extension);
  }

  /**
   * Creates a ExtensionFileFilter with via the given description and the given
   * extensions. Every file will be accepted, which has one of the given
   * extensions.
   * 
   * @param description
   *          The description to set
   * @param extensions
   *          The extensions to use
   */
  public ExtensionFileFilter(String description, String[] extensions) {
    this(description);
    // A null array leaves the filter with no extensions, so only directories are accepted.
    if (extensions == null) { return; }

    for (int i = 0; i < extensions.length; i++) {
      addExtension(extensions[i]);
    }

  }

  // ************************************************************************************************
  // *
  // METHODEN VON FILEFILTER
  // *
  // ************************************************************************************************

  /**
   * Returns true, if the given <code>file</code> has one of the extensions
   * which were previously added to the extensionVector.
   * 
   * @param file
   *          The file to be checked. This is not allowed to be null.
   * @return true, if the given <code>file</code> has one of the extensions
   *         which were previously added to the extensionVector false otherwise
   */
  public boolean accept(File file) {
    // Directories are always accepted so the chooser can still move through folders.
    if (file.isDirectory()) { return true; }

    String fileName = file.getName();
    boolean match = false;

    // Stops at the first match. With no extensions, every plain file is rejected.
    for (int i = 0; i < extensionVector.size() && !match; i++) {
      String extension = ((String) (extensionVector.get(i)));

      // Extensions are stored without the dot: "txt" matches "a.txt" but not "atxt". The check is
      // case-sensitive, so "a.TXT" does not match "txt".
      if (fileName.endsWith("." + extension)) {
        match = true;
      }
    }

    return match;
  }

  // ************************************************************************************************
  // *
  // PUBLIC METHODEN
  // *
  // ************************************************************************************************

  /**
   * Adds a new extension to the extensionVector
   * 
   * @param extension
   *          The extension to add. This is not allowed to be null.
   */
  public void addExtension(String extension) {
    // Duplicates are ignored, so each extension is held once, in the order it was first added.
    if (!extensionVector.contains(extension)) {
      extensionVector.add(extension);
    }
  }

  /**
   * Removes an extensions from the extensionVector
   * 
   * @param extension
   *          The extension to remove. This is not allowed to be null + should
   *          not be empty.
   */
  public void removeExtension(String extension) {
    if (extensionVector.contains(extension)) {
      // Vector.remove takes out only the first match, which is enough because duplicates are never
      // stored.
      extensionVector.remove(extension);
    }
  }

  /**
   * Indicates if the extension is in the extensionVector
   * 
   * @param extension
   *          This is not allowed to be null.
   * @return Returns true if and only if this vector contains the specified
   *         element; false otherwise
   */
  public boolean containsExtension(String extension) {
    return (extensionVector.contains(extension));
  }

  /**
   * @return Returns the extensions
   */
  public String[] getExtensions() {
    int nmbExt = extensionVector.size();
    String result[] = new String[nmbExt];
    // The returned array is a new copy, so changing it does not change the filter.
    for (int i = 0; i < result.length; i++) {
      result[i] = ((String) (extensionVector.get(i)));
    }
    return result;
  }

  /**
   * Sets the description of this filter that can be used by users to
   * determine the current FileFilter object.
   * 
   * @param description
   *          The description to set
   */
  public void setDescription(String description) {
    // No null check is done here, so a null description is passed on to the chooser as it is.
    this.description = description;
  }

  /**
   * @return Returns the description of this filter that can be used by users to
   *         determine the current FileFilter object.
   */
  public String getDescription() {
    return description;
  }
}
