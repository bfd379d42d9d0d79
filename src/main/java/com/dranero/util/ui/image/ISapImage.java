package com.dranero.util.ui.image;

/**
 * An image file in the icons directory of a plugin.
 */
public interface ISapImage {

  public String getFilePath();

  public String getFileName();

  public String getShortText();

  public String getFileDirectory();

  /**
   * The plugin whose icons directory holds the file.
   */
  public String getPluginId();

  public String getImageId();
}
