package com.dranero.util.action.path;

import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.action.IDisplayableCategory;
import com.dranero.util.ui.action.IExtendedDisplayableCategory;
import com.dranero.util.ui.action.path.DefaultDisplayablePathElement;
import com.dranero.util.ui.action.path.IDisplayablePathElement;

import java.util.Vector;

/**
 * Context-dependent path provider. In addition to <code>DefaultPathProvider</code>, this provider
 * can append the number of selected items to the names of the displayable path elements, making it
 * a user-visible parameter.
 */
public class ContextDependentPathProvider extends DefaultPathProvider
{
  //-----------------------------------------------------------------------------
  //		class members
  //-----------------------------------------------------------------------------

  /** Indicates whether the number of context objects shall be appended to the path element names. */
  private boolean additionalInfoInPath = false;

  //-----------------------------------------------------------------------------
  //		constructor and protected methods
  //-----------------------------------------------------------------------------

  /** Creates new instance of context-dependent path provider.  */
  public ContextDependentPathProvider()
  {
    ;
  }

  /**
   * Creates new instance of context-dependent path provider with given flag for
   * additionalInfoInPath.
   * @param additionalInfoInPath Indicates whether the number of context objects shall be appended
   *          to the path element names.
   */
  public ContextDependentPathProvider(boolean additionalInfoInPath)
  {
    this();
    setAdditionalInfoInPath(additionalInfoInPath);
  }

  //-----------------------------------------------------------------------------
  //		interface methods of IPathProvider
  //-----------------------------------------------------------------------------

  /**
   * @see com.dranero.util.action.path.IPathProvider#getPath(com.dranero.util.action.ICategory,
   *      com.dranero.util.ui.IContext)
   */
  public IPath getPath(ICategory category, IContext context)
  {
    Vector pathElementVector = new Vector();
    IPathElement[] pathElementArray = new IPathElement[0];
    IPath path = null;

    // traverse category hierarchy until root
    addPathElementFromCategory(category, context, pathElementVector, isAdditionalInfoInPath());
    ICategory currentCategory = category;
    while (currentCategory.getParent() != null)
    {
      // move one level up and add path element for category
      currentCategory = currentCategory.getParent();
      addPathElementFromCategory(currentCategory, context, pathElementVector,
          isAdditionalInfoInPath());
    }

    // create path from category path elements
    if (pathElementVector.size() > 0)
    {
      // The empty array only fixes the element type; toArray allocates an array of the right size.
      IPathElement[] pathElementArrayFromVector = (IPathElement[]) pathElementVector
          .toArray(pathElementArray);
      path = new DefaultPath(pathElementArrayFromVector);
    }
    else
    {
      path = new DefaultPath(new IPathElement[0]);
    }
    return path;
  }

  /**
   * Creates a path element for the given category and adds it to given vector of path elements;
   * the context is needed for optionally adding the number of selected items to the path element.
   * @param category the category from which to create a path element
   * @param context the context to use; its object count is added to the text of the displayable
   *          category if <code>showObjectCount</code> is true
   * @param pathElementVector the vector of path elements to which to add the path element created
   * @param showObjectCount if true, number of objects in the given context is appended to the text
   *          of the displayable category in the created path element
   */
  protected void addPathElementFromCategory(ICategory category, IContext context, Vector pathElementVector, boolean showObjectCount)
  {
    IPathElement pathElement = null;

    // get number of context elements and create object count text if parameter is set
    String objectCountText = "";
    // The context is only read when the count is requested, so a null context is accepted only
    // while the flag is off.
    if (showObjectCount)
    {
      int objectCount = context.getContextObjects().length;
      // A leading space separates the count from the name, and the singular form is used only for
      // exactly one. For example, 1 gives " 1 element", while 0 gives " 0 elements" and 3 gives "
      // 3 elements".
      objectCountText = " " + objectCount + " element" + (objectCount != 1 ? "s" : "");
    }

    // if category is displayable, create displayable path element; otherwise create standard
    // element
    if (category instanceof IDisplayableCategory)
    {
      // Only displayable elements carry the count text; a plain category keeps just its
      // description as text.
      pathElement = createDisplayablePathElement((IDisplayableCategory) category, objectCountText);
    }
    else
    {
      pathElement = new DefaultPathElement(category.getDescription());
    }
    // Inserting at index 0 puts parents ahead of their children, because the hierarchy is walked
    // upward from the leaf.
    pathElementVector.add(0, pathElement);
  }

  /**
   * Given an IDisplayableCategory instance, creates a displayable path element from it; <br>
   * If the category is an instance of <code>IExtendedDisplayableCategory</code>, its
   * <code>isSubCategory</code> flag is passed to the created path element.
   * @param category the category to use for element creation
   * @param objectCountText the string representing the number of objects in the context; this is
   *          appended to the category name to be displayed to the user
   * @return the created path element
   */
  protected static IDisplayablePathElement createDisplayablePathElement(IDisplayableCategory category, String objectCountText)
  {
    IDisplayablePathElement displayableElement = null;

    // Extended categories also pass their sub-category flag. Both variants use the category's
    // position among the predefined Eclipse categories as the element order.
    if (category instanceof IExtendedDisplayableCategory)
    {
      displayableElement = new DefaultDisplayablePathElement(category.getDescription(),
          ((IExtendedDisplayableCategory) category).isSubCategory(), category.getName() +
          objectCountText, category.getInfo(), category.getImage(),
          getOrderInPredefinedEclipseCategories(category));
    }
    else
    {
      displayableElement = new DefaultDisplayablePathElement(category.getDescription(),
          category.getName() + objectCountText, category.getInfo(), category.getImage(),
          getOrderInPredefinedEclipseCategories(category));
    }

    return displayableElement;
  }

  //-----------------------------------------------------------------------------
  //		accessors
  //-----------------------------------------------------------------------------

  /** Gets the indicator for appending the number of context objects to the path element names. */
  public boolean isAdditionalInfoInPath()
  {
    return additionalInfoInPath;
  }

  /**
   * Sets the indicator for appending the number of context objects to the path element names.
   * @param additionalInfoInPath Indicates whether the number of context objects shall be appended
   *          to the path element names.
   */
  public void setAdditionalInfoInPath(boolean additionalInfoInPath)
  {
    this.additionalInfoInPath = additionalInfoInPath;
  }
}
