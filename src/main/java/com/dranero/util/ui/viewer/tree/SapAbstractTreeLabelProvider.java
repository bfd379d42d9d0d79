package com.dranero.util.ui.viewer.tree;

import com.dranero.util.ui.image.SapIdeUtilImages;
import com.dranero.util.ui.viewer.SapLabelProvider;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

public abstract class SapAbstractTreeLabelProvider extends SapLabelProvider implements ILabelProvider {

  /**
   * Icon type codes accepted by getIcon. Any other value makes it return null.
   */
  public static final int FOLDER_ICON = 1;
  public static final int LEAF_ICON = 2;

  /**
   * Returns an icon from the workbench images according to the selected <code>iconType</code>. 
   * Valid values of type are</br> <code>FOLDER_ICON</code> and <code>LEAF_ICON</code>.
   * 
   * @param iconType type of icon to return
   * @return workbench image of the selected type, or <code>null</code> for any other type.
   */  
  public static Image getIcon(int iconType) {
    Image ret = null;
    switch (iconType) {
      case (FOLDER_ICON):
        ret = SapIdeUtilImages.getWorkbenchImage("IMG_OBJ_FOLDER");
        break;
        
      case (LEAF_ICON):
        ret = SapIdeUtilImages.getWorkbenchImage("IMG_OBJ_FILE");
        break;

      // An unknown type leaves ret null.
      default:
        break;
    }
    return ret;
  }

  /**
   * Gets the text of an object.
   * 
   * @param obj The object which is either a selected object in the tree or the end node
   * @return text representing the object in the tree 
   */
  public abstract String getText(Object obj);

  /**
   * Gets the image of an object.
   * 
   * @param obj
   * @return image representing the object in the tree.
   */
  public abstract Image getImage(Object obj);

}
