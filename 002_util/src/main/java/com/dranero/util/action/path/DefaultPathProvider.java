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

/** The default path provider. Creates a simple path consisting of path elements created from the category hierarchy. */
public class DefaultPathProvider implements IPathProvider
{
  //-----------------------------------------------------------------------------
  //		class members
  //-----------------------------------------------------------------------------

  /** Predefined Eclipse categories, used for ordering the categories */
  private final static ICategory[] ECLIPSE_CATEGORIES =
  {
    Category.NEW, Category.OPEN, Category.NAVIGATE, Category.EDIT, Category.CUT,
    Category.COPY, Category.PASTE, Category.DELETE, Category.OTHERS, Category.PROPERTIES
  };

  //-----------------------------------------------------------------------------
  //		interface methods of IPathProvider
  //-----------------------------------------------------------------------------

  /**
   * Returns the path created from the given category.<br>
   * The path will be created by traversing the ICategory-structure from the given category up to
   * its root, generating IPathElements for every element in the structure.
   */
  private IPath getPath(ICategory category)
  {
    Vector pathElementVector = new Vector();
    IPathElement[] pathElementArray = new IPathElement[0];
    IPath path = null;

    // traverse category hierarchy until root
    addPathElementFromCategory(category, pathElementVector);
    ICategory currentCategory = category;
    while (currentCategory.getParent() != null)
    {
      // move one level up and add path element for category
      currentCategory = currentCategory.getParent();
      addPathElementFromCategory(currentCategory, pathElementVector);
    }

    // create path from category path elements
    if (pathElementVector.size() > 0)
    {
      IPathElement[] pathElementArrayFromVector = (IPathElement[]) pathElementVector
      .toArray(pathElementArray);
      path = new com.dranero.util.action.path.DefaultPath(pathElementArrayFromVector);
    }
    else
    {
      path = new com.dranero.util.action.path.DefaultPath(new IPathElement[0]);
    }
    return path;
  }

  
  /* (non-Javadoc)
   * @see com.dranero.util.action.path.IPathProvider#getPath(com.dranero.util.action.ICategory, com.dranero.util.ui.IContext)
   */
  public IPath getPath(ICategory pCategory, IContext pContext)
  {
    // The context is ignored, so the path depends on the category alone.
    return getPath(pCategory);
  }
  
  
  /**
   * Creates a path element for the given category and adds it to given vector of path elements.
   * @param category the category from which to create a path element; if it is an instance of
   *          <code>IDisplayableCategory</code>, the category is casted to this interface type and
   *          a displayable path element is made from this instance; otherwise a simple
   *          DefaultPathElement is added
   * @param pathElementVector the vector of path elements to which to add the path element created
   */
  protected static void addPathElementFromCategory(ICategory category, Vector pathElementVector)
  {
    IPathElement pathElement = null;

    // if category is displayable, create displayable path element; otherwise create standard
    // element
    if (category instanceof IDisplayableCategory)
    {
      // Displayable categories yield elements with name, info, image and order; other categories
      // carry only their description as text.
      pathElement = createDisplayablePathElement((IDisplayableCategory) category);
    }
    else
    {
      pathElement = new DefaultPathElement(category.getDescription());
    }
    // Prepending reverses the upward walk, so parents come before children.
    pathElementVector.add(0, pathElement);
  }

  /**
   * Given an IDisplayableCategory instance, creates a DisplayablePathElement from it
   * @param category the category to use for element creation
   * @return the created path element
   */
  protected static IDisplayablePathElement createDisplayablePathElement(IDisplayableCategory category)
  {
    IDisplayablePathElement displayableElement = null;

    // Only extended categories carry a sub-category flag; otherwise the element constructor
    // without that flag is used.
    if (category instanceof IExtendedDisplayableCategory)
    {
      displayableElement = new DefaultDisplayablePathElement(category.getDescription(), 
          ((IExtendedDisplayableCategory) category).isSubCategory(),
          category.getName(), category.getInfo(), category.getImage(),
          getOrderInPredefinedEclipseCategories(category));
    }
    else
    {
      displayableElement = new DefaultDisplayablePathElement(category.getDescription(), 
          category.getName(), category.getInfo(), category.getImage(),
          getOrderInPredefinedEclipseCategories(category));
    }

    return displayableElement;
  }

  /**
   * Returns the position of this category in the predefined group of Eclipse categories. If no
   * position was found, then the return value is -1.
   * @param pICategory the category to look up
   * @return int the position of the category - if found - or -1
   */
  protected static int getOrderInPredefinedEclipseCategories(ICategory pICategory)
  {
    int position = -1;

    // The index in the fixed list is the order, so NEW gives 0, CUT 4 and PROPERTIES 9. Any other
    // category gives -1, and matching relies on the category's equals.
    return Arrays.asList(ECLIPSE_CATEGORIES).indexOf(pICategory);
  }
}
