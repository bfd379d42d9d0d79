package com.dranero.util.action.path;

import com.dranero.util.action.Category;
import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.action.IDisplayableCategory;
import com.dranero.util.ui.action.IExtendedDisplayableCategory;
import com.dranero.util.ui.action.path.DefaultDisplayablePathElement;
import com.dranero.util.ui.action.path.IDisplayablePathElement;

import java.util.Arrays;
import java.util.Vector;

/**
 * Default implementation of <code>IPathProvider</code> which returns a new
 * instance of <code>IPath</code> (which is <code>DefaultPath</code>)
 * constructed from an <code>ICategory</code>. This implementation is stateless
 * and can be used as a singleton.
 */
public class DefaultPathProvider implements IPathProvider
{
  
  /**
   * Builds the path from the category alone. Each ancestor is inserted at the front, so the root
   * ends up at index 0.
   */
  private IPath getPath(ICategory category)
  {
    Vector pathElementVector = new Vector();
    IPathElement[] pathElementArray = new IPathElement[0];
    
    addPathElementFromCategory(category, pathElementVector);
    
    ICategory cat = category;
    // Walks up to the first category without a parent. Example: C under B under A gives A, B, C.
    while (cat.getParent() != null)
    {
      cat = cat.getParent();
      addPathElementFromCategory(cat, pathElementVector);
    }
    
    IPath ret;
    if (pathElementVector.size() > 0)
    {
      pathElementArray = (IPathElement[]) pathElementVector
          .toArray(pathElementArray);
      ret = new DefaultPath(pathElementArray);
    }
    else
    {
      ret = new DefaultPath(new IPathElement[0]);
    }
    
    return ret;
  }

  /**
   * @see com.dranero.util.action.path.IPathProvider#getPath(com.dranero.util.action.ICategory,
   *      com.dranero.util.ui.IContext)
   */
  public IPath getPath(ICategory category, IContext context)
  {
    // The context is ignored, so equal categories give equal paths whatever the selection is.
    IPath ret = getPath(category);
    return ret;
  }
  
  /**
   * adds path element with category-specific text to the
   * <code>pathElementVector</code>
   * 
   * @param category
   *          the category
   * @param pathElementVector
   *          vector to append the path element to
   */
  protected static void addPathElementFromCategory(ICategory category,
      Vector pathElementVector)
  {
    if (category instanceof IDisplayableCategory)
    {
      IDisplayableCategory iDisplayableCategory = (IDisplayableCategory) category;
      IDisplayablePathElement pathElem = createDisplayablePathElement(iDisplayableCategory);
      // Inserting at index 0 turns the leaf-to-root walk into root-first order.
      pathElementVector.add(0, pathElem);
    }
    else
    {
      pathElementVector.add(0, new DefaultPathElement(
          category.getDescription()));
    }
  }
  
  /**
   * Helper to create an <code>IDisplayablePathElement</code> from an
   * <code>IDisplayableCategory</code>.
   * @param displayableCategory to create the path element from
   * @return the newly created path element
   */
  protected static IDisplayablePathElement createDisplayablePathElement(
      IDisplayableCategory displayableCategory)
  {
    IDisplayablePathElement pathElem;
    // Only extended categories supply the sub-category flag. Both branches take the order from
    // ECLIPSE_CATEGORIES.
    if (displayableCategory instanceof IExtendedDisplayableCategory)
    {
      pathElem = new DefaultDisplayablePathElement(
          displayableCategory.getDescription(),
          ((IExtendedDisplayableCategory)displayableCategory).isSubCategory(),
          displayableCategory.getName(), displayableCategory.getInfo(),
          displayableCategory.getImage(),
          getOrderInPredefinedEclipseCategories(displayableCategory));
    }
    else
    {
      pathElem = new DefaultDisplayablePathElement(
          displayableCategory.getDescription(),
          displayableCategory.getName(), displayableCategory.getInfo(),
          displayableCategory.getImage(),
          getOrderInPredefinedEclipseCategories(displayableCategory));
    }
    return pathElem;
  }
  
  /**
   * declaring an Array of Categories for Eclipse and its order
   */
  private static final ICategory[] ECLIPSE_CATEGORIES = {
      Category.NEW, Category.OPEN, Category.NAVIGATE,
      Category.EDIT, Category.CUT, Category.COPY, Category.PASTE,
      Category.DELETE, Category.OTHERS, Category.PROPERTIES };
  
  /**
   * Helper to return the order number from
   * {@link #ECLIPSE_CATEGORIES} for the given <code>category
   * </code>.
   * Needed for determining the sorting of the items in a menu.
   * @param category category in question
   * @return the order number for the given <code>category</code>, i.e. it's position
   * within the <code>ECLIPSE_CATEGORIES</code> array. If not found, the returned value is -1.
   */
  protected static int getOrderInPredefinedEclipseCategories(ICategory category)
  {
    int ret = -1;
    // The position in ECLIPSE_CATEGORIES, found with equals: NEW is 0, CUT is 4 and PROPERTIES is
    // 9. Categories not listed get -1, and reordering the array changes the sort order.
    ret = Arrays.asList(ECLIPSE_CATEGORIES).indexOf(category);
    return ret;
  }
}
