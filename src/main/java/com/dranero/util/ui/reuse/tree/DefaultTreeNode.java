package com.dranero.util.ui.reuse.tree;

import com.dranero.util.ui.ILabel;
import com.dranero.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Default tree node
 */
public class DefaultTreeNode implements ILabel {
   
   private static final String DEFAULT_NAME = "Node";
   
   /**
    * Resolved once at class load and shared by every node created without its own image.
    */
   private static final Image DEFAULT_IMAGE = SapIdeUtilImages.getWorkbenchImage("IMG_OBJ_FILE");
   
   private String name;
   private Image image;
   
   /**
    * Creates a new node with default name and image.
    */
   public DefaultTreeNode() {
      this(DEFAULT_NAME, DEFAULT_IMAGE);
   }
   
   /**
    * Creates a new node with default image.
    * @param name 
    *    the name of the node
    */
   public DefaultTreeNode(String name) {
      this(name, DEFAULT_IMAGE);
   }

   /**
    * Creates a new node with a given name and a given image.
    * 
    * @param name
    *    the name of the node
    * @param image
    *    the image of the node
    */
   public DefaultTreeNode(String name, Image image) {
      // The constructor goes through the protected setters, so a subclass override of setName or
      // setImage runs before that subclass's own fields are initialized.
      setName(name);
      setImage(image);
   }
   
   /**
    * Creates a new node with default name and given image.
    * @param image 
    *    the image of the node
    */
   public DefaultTreeNode(Image image) {
      this(DEFAULT_NAME, image);
   }
   
   /* (non-JavaDoc)
    * @see com.dranero.util.ui.ILabel#getName()
    */
   public String getName() {
      return name;
   }

   /* (non-JavaDoc)
    * @see com.dranero.util.ui.ILabel#getImage()
    */
   public Image getImage() {
      return image;
   }

   /**
    * Protected, so only subclasses and this package can change the image after construction.
    */
   protected void setImage(Image image) {
      this.image = image;
   }

   protected void setName(String name) {
      this.name = name;
   }

}
