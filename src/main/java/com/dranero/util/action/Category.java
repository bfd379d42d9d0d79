package com.dranero.util.action;

import com.dranero.util.UtilPlugin;
import com.dranero.util.ui.action.IDisplayableCategory;
import com.dranero.util.ui.action.IExtendedDisplayableCategory;
import com.dranero.util.ui.image.SapIdeUtilImages;
import com.dranero.util.ui.image.SapImage;

import org.eclipse.swt.graphics.Image;

public class Category implements ICategory {

  /**
   * The root is built directly because the factories turn a null parent into OTHERS, while the
   * root must keep a null parent. It must stay declared first, since the constants below use it as
   * their parent.
   */
  public static final ICategory DEFAULT = new DisplayableCategory(null, "Default", "Default", "Root Category", null);

  public static final ICategory NEW = createDisplayableCategory(DEFAULT, "New", "New", "New", null);

  public static final ICategory OPEN = createDisplayableCategory(DEFAULT, "Open", "Open", "Open", null);

  public static final ICategory NAVIGATE = createDisplayableCategory(DEFAULT, "Navigate", "Navigate", "Do Navigation", null);

  /**
   * EDIT is the parent of DELETE, CUT, COPY and PASTE, so it must be initialized before them. It
   * is marked as not a subcategory.
   */
  public static final ICategory EDIT = createDisplayableCategory(DEFAULT, "Edit", "Edit", "Edit",
    SapIdeUtilImages.getSapImage(SapImage.ICON_TOOLS), false);

  public static final ICategory DELETE = createDisplayableCategory(EDIT, "Delete", "Delete", "Delete", null);

  /**
   * The factories use OTHERS for a null parent. Any constant created with a null parent before
   * this line runs would keep a null parent instead.
   */
  public static final ICategory OTHERS = createDisplayableCategory(DEFAULT, "Others", "Others", "Others", null, false);

  public static final ICategory PROPERTIES = createDisplayableCategory(DEFAULT, "Properties", "Properties",
    "Show Properties", SapIdeUtilImages.getSapImage(SapImage.ICON_TERMINOLOGY));

  public static final ICategory CUT = createDisplayableCategory(EDIT, "Cut", "Cut", "Cut Selection", SapIdeUtilImages
    .getSapImage(SapImage.ICON_SYSTEM_CUT));

  public static final ICategory COPY = createDisplayableCategory(EDIT, "Copy", "Copy", "Copy Selection", SapIdeUtilImages
    .getSapImage(SapImage.ICON_SYSTEM_COPY));

  public static final ICategory PASTE = createDisplayableCategory(EDIT, "Paste", "Paste", "Paste", SapIdeUtilImages
    .getSapImage(SapImage.ICON_SYSTEM_PASTE));

  /**
   * The image is created during class initialization from the plugin's icon directory.
   */
  public static final ICategory REFRESH = createDisplayableCategory(DEFAULT, "Refresh", "Refresh", "Refresh",
      SapIdeUtilImages.getImageDescriptorFromIconsDirectory(UtilPlugin.getPluginId(), "refresh.gif")
                      .createImage());

  /**
   * Description of the category.
   */
  private String description;

  /**
   * Parent of this category.
   */
  private ICategory parent = null;

  /**
   * Create a new category with description and parent.
   * 
   * @param parent
   *          Parent category.
   * @param description
   *          Description of the category
   */
  private Category(ICategory parent, String description) {
    this(description);
    this.parent = parent;
  }

  /**
   * Create a new category with description but without a parent (root category).
   * 
   * @param description
   *          Non empty, non null description.
   */
  private Category(String description) {
    this.description = description;
  }

  /**
   * Create category with a certain parent. If null the category will be between all <code>OTHERS</code>
   * if <code>parent</code> is not set.
   * 
   * @param parent
   *          Parent category. If null category with parent <code>OTHERS</code> is returned.
   * @param description
   *          Description of the category
   * @return New category with data.
   */
  public static ICategory createCategory(ICategory parent, String description) {
    // A null parent is replaced by OTHERS.
    if (parent == null) {
      parent = OTHERS;
    }
    return new Category(parent, description);
  }

  /**
   * Create category with a certain parent. If null the category will be between all <code>OTHERS</code>
   * if <code>parent</code> is not set.
   * 
   * @param parent
   *          Parent category. If null category with parent <code>OTHERS</code> is returned.
   * @param description
   *          Description of the category
   * @param displayName
   *          Visible name of displayed object.
   * @param displayInfo
   *          Extended information in form of a tooltip, if available
   * @param displayImage
   *          Image to display the object entry to the user
   * @return New category with data.
   */
  public static IDisplayableCategory createDisplayableCategory(ICategory parent, String description,
    String displayName, String displayInfo, Image displayImage) {

    // A null parent is replaced by OTHERS, as in createCategory.
    if (parent == null) {
      parent = OTHERS;
    }
    IDisplayableCategory ret = new Category.DisplayableCategory(parent, description, displayName, displayInfo,
      displayImage);
    return ret;
  }

  public static IDisplayableCategory createDisplayableCategory(ICategory parent, String description,
    String displayName, String displayInfo, Image displayImage, boolean isSubCategory) {

    // The flag only reaches categories implementing IExtendedDisplayableCategory.
    // DisplayableCategory does, so here it always applies.
    IDisplayableCategory ret = createDisplayableCategory(parent, description, displayName, displayInfo, displayImage);
    if (ret instanceof IExtendedDisplayableCategory) {
      IExtendedDisplayableCategory extRet = (IExtendedDisplayableCategory) ret;
      extRet.setSubCategory(isSubCategory);
    }
    return ret;
  }

  public static IDisplayableCategory createDisplayableCategory(ICategory parent, String description,
    String displayName, String displayInfo, Image displayImage, boolean isSubCategory, int preferredPosition) {

    // Both subcategory flag and preferred position are set only on IExtendedDisplayableCategory
    // results, which DisplayableCategory always is.
    IDisplayableCategory ret = createDisplayableCategory(parent, description,
      displayName, displayInfo, displayImage);
    if (ret instanceof IExtendedDisplayableCategory) {
      IExtendedDisplayableCategory extRet = (IExtendedDisplayableCategory) ret;
      extRet.setSubCategory(isSubCategory);
      extRet.setPreferredPosition(preferredPosition);
    }
    return ret;

  }

  public String getDescription() {
    // A null description is replaced once by an empty string, so hashCode, equals and toString
    // never see null.
    if (this.description == null) {
      this.description = "";
    }
    return this.description;
  }

  public ICategory getParent() {
    return this.parent;
  }

  /**
   * @param description
   *          the description to set
   */
  @SuppressWarnings("unused")
  private void setDescription(String description) {
    this.description = description;
  }

  /**
   * @param parent
   *          the parent to set
   */
  @SuppressWarnings("unused")
  private void setParent(ICategory parent) {
    this.parent = parent;
  }

  /**
   * Until the extended factories set them, subCategory is true and preferredPosition is -1.
   */
  static class DisplayableCategory extends Category implements IExtendedDisplayableCategory {

    private String name;

    private String info;

    private Image image;

    private boolean subCategory = true;
    
    private int preferredPosition = -1;

    /**
     * Create displayable category.
     * 
     * @param parent
     *          parent category.
     * @param description
     *          description of the category
     * @param diplayName
     *          Visible name of displayed object.
     * @param displayInfo
     *          Extended information in form of a tooltip, if available
     * @param displayImage
     *          Image to display the object entry to the user
     */
    private DisplayableCategory(ICategory parent, String description, String diplayName, String displayInfo,
      Image displayImage) {
      super(parent, description);
      this.name = diplayName;
      this.info = displayInfo;
      this.image = displayImage;
    }

    public Image getImage() {
      return this.image;
    }

    public String getInfo() {
      return this.info;
    }

    public String getName() {
      return this.name;
    }

    public boolean isSubCategory() {
      return this.subCategory;
    }

    /**
     * @param inside
     *          the inside to set
     */
    public void setSubCategory(boolean inside) {
      this.subCategory = inside;
    }

    public int getPreferredPosition() {
      return this.preferredPosition;
    }
    
    public void setPreferredPosition(int preferredPosition) {
      this.preferredPosition = preferredPosition;
    }

  }

  /**
   * Compares descriptions, then parents through equals, so the comparison walks up the chain to
   * the root. Display name, info and image are not compared.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    boolean ret = false;
    // Check if same class!
    if (obj instanceof Category) {
      Category other = (Category) obj;
      String description = getDescription();
      // Root description may be null, otherwise set description must be set.
      if ((description == null) || (description != null) && (description.equals(other.getDescription()))) {
        // If equals, top root parent category found.
        if ((getParent() == null) || (getParent() != null) && getParent().equals(other.getParent())) {
          ret = true;
        }
      }
    }
    return ret;
  }

  /**
   * Adds the description hash to the parent's hash, which recurses up to the root.
   */
  public int hashCode() {
    int ret = getDescription().hashCode();
    if (getParent() != null) {
      ret += getParent().hashCode();
    }
    return ret;
  }

  /**
   * Builds a dotted path from the root, and only a category equal to DEFAULT adds the class name
   * prefix. For example, COPY gives "com.dranero.util.action.Category$DisplayableCategory:
   * Default.Edit.Copy".
   */
  public String toString() {
    String ret = getDescription(); 
    if (getParent() != null) {
      ret = getParent() + "." + ret; 
    }
    if(equals(DEFAULT)) {
      ret = getClass().getName() + ": " + ret; 
    }
    return ret;
  }
  
}
