package com.dranero.util.ui.reuse.tree;

import com.dranero.util.ui.IFolder;
import com.dranero.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Default folder node
 */
public class DefaultTreeFolder extends DefaultTreeNode implements IFolder {
   
   private static final String DEFAULT_NAME = "Folder";
   
   /**
    * Resolved once when the class loads and shared by every folder created without its own image.
    */
   private static final Image DEFAULT_IMAGE = SapIdeUtilImages.getWorkbenchImage("IMG_OBJ_FOLDER");
   
   /**
    * A zero-length array has no slots to modify, so one instance serves all folders. getChildren
    * always returns it, so every folder reports no children.
    */
   private static final Object[] DEFAULT_CHILDREN = new Object[0];
   
   /**
    * Creates a new folder node with default name and image.
    */
   public DefaultTreeFolder() {
      this(DEFAULT_NAME, DEFAULT_IMAGE);
   }

   /**
    * Creates a new folder node with default image.
    * @param name 
    *    the name of the node
    */
   public DefaultTreeFolder(String name) {
      this(name, DEFAULT_IMAGE);
   }
   
   /**
    * Creates a new folder node with a given name and a given image.
    * 
    * @param name
    *    the name of the node
    * @param image
    *    the image of the node
    */
   public DefaultTreeFolder(String name, Image image) {
      // Passing the folder defaults up explicitly keeps DefaultTreeNode's "Node" name and file
      // image from applying to folders.
      super(name, image);
   }
   
   /**
    * Creates a new folder node with default name and given image.
    * @param image 
    *    the image of the node
    */
   public DefaultTreeFolder(Image image) {
      this(DEFAULT_NAME, image);
   }

   /* (non-JavaDoc)
    * @see com.dranero.util.ui.IFolder#getChildren()
    */
   public Object[] getChildren() {
      return DEFAULT_CHILDREN;
   }

}
