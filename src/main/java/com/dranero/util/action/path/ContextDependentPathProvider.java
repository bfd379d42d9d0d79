package com.dranero.util.action.path;

import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.action.IDisplayableCategory;
import com.dranero.util.ui.action.IExtendedDisplayableCategory;
import com.dranero.util.ui.action.path.DefaultDisplayablePathElement;
import com.dranero.util.ui.action.path.IDisplayablePathElement;

import java.util.Vector;

/**
 * Default implementation of <code>IPathProvider</code> which allows adding the
 * number of context objects to the displayable name of the
 * <code>IPathElement</code>.
 */
public class ContextDependentPathProvider extends DefaultPathProvider
{
  /**
   * Off by default. When on, every displayable level of the path gets the number of context
   * objects appended to its name, not only the leaf.
   */
  private boolean additionalInfoInPath = false;
  
  /**
   * Constructor
   */
  public ContextDependentPathProvider()
  {
    super();
  }
  
  /**
   * Constructor which sets the flag whether additional info (i.e. number of
   * context objects) is adding the displayable name.
   * 
   * @param additionalInfoInPath
   */
  public ContextDependentPathProvider(boolean additionalInfoInPath)
  {
    this();
    setAdditionalInfoInPath(additionalInfoInPath);
  }
  
  /**
   * @see com.dranero.util.action.path.DefaultPathProvider#getPath(com.dranero.util.action.ICategory,
   *      com.dranero.util.ui.IContext)
   */
  public IPath getPath(ICategory category, IContext context)
  {
    Vector pathElementVector = new Vector();
    IPathElement[] pathElementArray = new IPathElement[0];
    
    // The category itself is added first, and each ancestor is then inserted at the front, so the
    // root ends up at index 0. Example: a category C with parent B, whose parent is A, yields the
    // path A, B, C.
    addPathElementFromCategory(category, context, pathElementVector,
        isAdditionalInfoInPath());
    
    ICategory cat = category;
    // The loop ends at the first category without a parent, so a cycle in the parent chain would
    // never end.
    while (cat.getParent() != null)
    {
      cat = cat.getParent();
      addPathElementFromCategory(cat, context, pathElementVector,
          isAdditionalInfoInPath());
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
   * adds path element with category-specific text to the <code>pathElementVector</code>
   * @param category
   * @param context
   * @param pathElementVector
   * @param additionalInfoInPath
   */
  protected void addPathElementFromCategory(ICategory category, IContext context
      , Vector pathElementVector, boolean additionalInfoInPath)
  {
    String nameAddition = ""; //$NON-NLS-1$
    if (additionalInfoInPath)
    {
      // The context must be non-null when the flag is on, and it is read again for every level.
      // Example: 3 objects give " 3 elements", 1 gives " 1 element", and 0 gives " 0 elements".
      Object[] contextObjects = context.getContextObjects();
      int contextObjectCount = contextObjects.length;
      nameAddition = " " + contextObjectCount + " element" //$NON-NLS-2$ //$NON-NLS-1$
          + ((contextObjectCount != 1) ? "s" : ""); //$NON-NLS-1$ //$NON-NLS-1$
    }
    
    // A category that is not displayable gets a plain element built from its description, without
    // the count.
    if (category instanceof IDisplayableCategory)
    {
      IDisplayableCategory iDisplayableCategory = (IDisplayableCategory) category;
      IDisplayablePathElement pathElem = createDisplayablePathElement(
          iDisplayableCategory, nameAddition);
      // Inserting at index 0 reverses the leaf-to-root walk into root-first order.
      pathElementVector.add(0, pathElem);
    }
    else
    {
      pathElementVector.add(0, new DefaultPathElement(category.getDescription()));
    }
  }

  /**
   * Helper to create an <code>IDisplayablePathElement</code> from an
   * <code>IDisplayableCategory</code> and
   * a text which gets added to the path element's name.
   * 
   * @param displayableCategory displayable category from which to create the <code>IDisplayablePathElement</code> instance.
   * @param nameAddition additional text to be added to the name of the <code>DefaultDisplayablePathElement</code>.
   * @return an <code>IDisplayablePathElement</code> instance.
   */
  protected static IDisplayablePathElement createDisplayablePathElement(
      IDisplayableCategory displayableCategory, String nameAddition)
  {
    IDisplayablePathElement pathElem;
    // Only extended categories supply the sub-category flag. Both branches take the order from the
    // predefined list, which is -1 for categories not in it.
    if (displayableCategory instanceof IExtendedDisplayableCategory)
    {
      pathElem = new DefaultDisplayablePathElement(
          displayableCategory.getDescription(),
         ((IExtendedDisplayableCategory)displayableCategory).isSubCategory(),
          displayableCategory.getName() + nameAddition,
          displayableCategory.getInfo(), displayableCategory.getImage(),
          getOrderInPredefinedEclipseCategories(displayableCategory));
    }
    else
    {
      pathElem = new DefaultDisplayablePathElement(
          displayableCategory.getDescription(),
          displayableCategory.getName() + nameAddition,
          displayableCategory.getInfo(), displayableCategory.getImage(),
          getOrderInPredefinedEclipseCategories(displayableCategory));
    }
    return pathElem;
  }
  /**
   * @return Returns the additionalInfoInPath.
   */
  public boolean isAdditionalInfoInPath()
  {
    return additionalInfoInPath;
  }
  
  /**
   * @param additionalInfoInPath
   *          The additionalInfoInPath to set.
   */
  public void setAdditionalInfoInPath(boolean additionalInfoInPath)
  {
    this.additionalInfoInPath = additionalInfoInPath;
  }
  
}
