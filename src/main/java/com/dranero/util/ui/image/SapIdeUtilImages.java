package com.dranero.util.ui.image;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * Access to the images of the icons directories of the plugins and to the
 * shared images of the workbench. Created images are cached by their id.
 */
public class SapIdeUtilImages {

  /**
   * Keyed by image id. Entries are never removed or disposed, so the images are shared and callers
   * must not dispose them.
   */
  private static final Map imageCache = new HashMap();

  private SapIdeUtilImages() {}

  /**
   * Returns the image of the given SAP icon, loaded from the icons directory of its plugin.
   */
  public static Image getSapImage(SapImage pSapImage) {
    // The lock makes the lookup and the put one step, so each id gets exactly one image.
    synchronized (imageCache) {
      Image ret = (Image) imageCache.get(pSapImage.getImageId());
      if (ret == null) {
        // A file that cannot be located yields the missing-image descriptor. That image is created
        // and cached like any other.
        ret = getImageDescriptor(pSapImage.getPluginId(), pSapImage.getFilePath()).createImage();
        imageCache.put(pSapImage.getImageId(), ret);
      }
      return ret;
    }
  }

  /**
   * Returns the descriptor of an image file in the default icons directory of the given plugin.
   */
  public static ImageDescriptor getImageDescriptorFromIconsDirectory(String pPluginId, String pFile) {
    return getImageDescriptor(pPluginId, SapImage.DEFAULT_ICONS_DIRECTORY + pFile);
  }

  /**
   * Creates the image of a file in the default icons directory of the given plugin.
   */
  public static Image createImageFromIconsDirectory(IPluginDescriptor pPluginDescriptor, String pFile) {
    // Creates a new image on every call. The caller owns it and must dispose it.
    return getImageDescriptorFromIconsDirectory(pPluginDescriptor.getUniqueIdentifier(), pFile).createImage();
  }

  /**
   * Returns a shared image of the workbench, <code>null</code> where no workbench runs.
   * @param pKey the key of the image, see <code>org.eclipse.ui.ISharedImages</code>
   */
  public static Image getWorkbenchImage(String pKey) {
    // PlatformUI.getWorkbench throws when no workbench exists, so this check comes first.
    if (WorkbenchPlugin.getDefault() == null) {
      return null;
    }
    return PlatformUI.getWorkbench().getSharedImages().getImage(pKey);
  }

  private static ImageDescriptor getImageDescriptor(String pPluginId, String pFilePath) {
    URL url = null;
    if (SapImage.PLUGIN_ID.equals(pPluginId)) {
      // the icons of this plugin ship in its jar
      url = SapIdeUtilImages.class.getClassLoader().getResource(pFilePath);
    } else {
      IPluginDescriptor descriptor = Platform.getPluginRegistry().getPluginDescriptor(pPluginId);
      try {
        // A malformed path falls back to the missing-image descriptor below.
        url = new URL(descriptor.getInstallURL(), pFilePath);
      } catch (MalformedURLException e) {
        url = null;
      }
    }
    return url != null ? ImageDescriptor.createFromURL(url) : ImageDescriptor.getMissingImageDescriptor();
  }
}
