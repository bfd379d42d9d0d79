package com.dranero.util.action;

import com.dranero.util.UtilPlugin;
import com.dranero.util.ui.action.IDisplayableCategory;
import com.dranero.util.ui.action.IExtendedDisplayableCategory;
import com.dranero.util.ui.image.SapIdeUtilImages;
import com.dranero.util.ui.image.SapImage;

import org.eclipse.swt.graphics.Image;

/**
 * Convenience implementation of an ICategory.
 */
public class Category implements ICategory {

	/** Default category. Do not use this category for yourself. Use OTHERS instead for uncategorized actions. */
	public static final ICategory DEFAULT = new DisplayableCategory(null, "Default", "Default", "Root Category", null);

	/**
	 * DEFAULT is built directly with a null parent because the factory would replace null with
	 * OTHERS, which is not yet set at that point. Static fields initialize in declaration order,
	 * so each parent passed below is already assigned.
	 */
	public static final ICategory NEW = createDisplayableCategory(DEFAULT, "New", "New", "New" , null);
	public static final ICategory OPEN = createDisplayableCategory(DEFAULT, "Open", "Open", "Open" , null);
	public static final ICategory NAVIGATE = createDisplayableCategory(DEFAULT, "Navigate", "Navigate", "Do Navigation" , null);
	/**
	 * Passing false means EDIT actions are not grouped into a submenu.
	 */
	public static final ICategory EDIT = createDisplayableCategory(DEFAULT, "Edit", "Edit", "Edit" , SapIdeUtilImages.getSapImage(SapImage.ICON_TOOLS), false);

	public static final ICategory DELETE = createDisplayableCategory(EDIT, "Delete", "Delete", "Delete",  null);

	/**
	 * OTHERS is declared after the categories above. A null parent given to the factory before
	 * this line would have received null instead of OTHERS.
	 */
	public static final ICategory OTHERS = createDisplayableCategory(DEFAULT, "Others", "Others", "Others" , null, false);

	public static final ICategory PROPERTIES = createDisplayableCategory(DEFAULT, "Properties", "Properties", "Show Properties", SapIdeUtilImages.getSapImage(SapImage.ICON_TERMINOLOGY));

	public static final ICategory CUT = createDisplayableCategory(EDIT, "Cut", "Cut", "Cut Selection", SapIdeUtilImages.getSapImage(SapImage.ICON_SYSTEM_CUT));
	public static final ICategory COPY = createDisplayableCategory(EDIT, "Copy", "Copy", "Copy Selection", SapIdeUtilImages.getSapImage(SapImage.ICON_SYSTEM_COPY));
	public static final ICategory PASTE = createDisplayableCategory(EDIT, "Paste", "Paste", "Paste" , SapIdeUtilImages.getSapImage(SapImage.ICON_SYSTEM_PASTE));

	/**
	 * The image is created once, when the class is initialized, and is shared by every use of
	 * REFRESH.
	 */
	public static final ICategory REFRESH = createDisplayableCategory(DEFAULT, "Refresh", "Refresh", "Refresh", SapIdeUtilImages.getImageDescriptorFromIconsDirectory(UtilPlugin.getPluginId(), "refresh.gif").createImage());

	private String description; // name of the category, "Edit"
	private ICategory parent = null; // the parent category for hierarchical sub categories
	

	/******************************** C O N S T R U C T O R **************************************/
	
	private Category(final ICategory parentNew, final String newDescription) {

		// The description is set through the one-argument constructor first, and then the parent
		// is assigned.
		this(newDescription);
		
		parent = parentNew;
	}
	
	private Category(final String newDescription) {
		setDescription(newDescription);
	}
	
	/********************************** P U B L I C -- M E T H O D S ****************************************/

	/**
	 * Creates a Category object.
	 * @param newParent the parent category. If this is <code>null</code>,
	 * it sets the parent to Category.OTHERS!
	 * @param newDescription the description of the category to be created.
	 * @return the created Category.
	 */
	public static ICategory createCategory(final ICategory newParent, final String newDescription) {
		ICategory parent = newParent;
		// A null parent becomes OTHERS, so a factory-made category has a null parent only while
		// OTHERS itself is still unset.
		if (newParent == null) {
			parent = Category.OTHERS;
		}
		return new Category(parent, newDescription);
	}

	/**
	 * Creates a Category object of type IDisplayableCategory.
	 * @param newParent the parent category. If this is <code>null</code>,
	 * it sets the parent to Category.OTHERS!
	 * @param newDescription the description of the category to be created.
	 * @param newName the name of the category as it will be shown in the
	 * UI.
	 * @param newInformation the information about the category to be created.
	 * @param newImage the image shown in the UI together with the name of the category.
	 * @return the created DisplayableCategory.
	 */
	public static IDisplayableCategory createDisplayableCategory(final ICategory newParent, final String newDescription, final String newName, final String newInformation, final Image newImage) {
		ICategory parent = newParent;
		if (newParent == null) {
			parent = Category.OTHERS;
		}
		return new DisplayableCategory(parent, newDescription, newName, newInformation, newImage);
	}

	/**
	 * Creates a Category object of type IExtendedDisplayableCategory.
	 * @param newParent the parent category. If this is <code>null</code>,
	 * it sets the parent to Category.OTHERS!
	 * @param newDescription the description of the category to be created.
	 * @param newName the name of the category as it will be shown in the
	 * UI.
	 * @param newInformation the information about the category to be created.
	 * @param newImage the image shown in the UI together with the name of the category.
	 * @param isSubCategory determines if this category will be shown in a submenu.
	 * @return the created ExtendedDisplayableCategory.
	 */
	public static IDisplayableCategory createDisplayableCategory(final ICategory newParent, final String newDescription, final String newName, final String newInformation, final Image newImage, final boolean isSubCategory) {
		IDisplayableCategory cat = createDisplayableCategory(newParent, newDescription, newName, newInformation, newImage);
		// DisplayableCategory implements IExtendedDisplayableCategory, so this check holds for
		// every category from the five-argument factory.
		if (cat instanceof IExtendedDisplayableCategory) {
			((IExtendedDisplayableCategory) cat).setSubCategory(isSubCategory);
		}
		return cat;
	}	

	/**
	 * Creates a Category object of type IExtendedDisplayableCategory.
	 * @param newParent the parent category. If this is <code>null</code>,
	 * it sets the parent to Category.OTHERS!
	 * @param newDescription the description of the category to be created.
	 * @param newName the name of the category as it will be shown in the
	 * UI.
	 * @param newInformation the information about the category to be created.
	 * @param newImage the image shown in the UI together with the name of the category.
	 * @param isSubCategory determines if this category will be shown in a submenu.
	 * @param prefPos the preferred position in the list of categories that will be shown
	 * in the context menu.
	 * @return the created ExtendedDisplayableCategory.
	 */
	public static IDisplayableCategory createDisplayableCategory(final ICategory newParent, final String newDescription, final String newName, final String newInformation, final Image newImage, final boolean isSubCategory, final int prefPos) {
		IDisplayableCategory cat = createDisplayableCategory(newParent, newDescription, newName, newInformation, newImage);
		if (cat instanceof IExtendedDisplayableCategory) {
			((IExtendedDisplayableCategory) cat).setSubCategory(isSubCategory);
			((IExtendedDisplayableCategory) cat).setPreferredPosition(prefPos);
		}
		return cat;
	}	

	/**
	 * Getter for the description. A missing description is replaced by an empty string.
	 * @return the description of the category.
	 */
	public String getDescription() {
		// A null description is replaced by an empty string and kept, so callers such as hashCode
		// never receive null.
		if (description == null) {
			description = "";
		}
		return description;
	}

	/**
	 * The getter for the parent attribute.
	 * @return the parent category.
	 */
	public ICategory getParent() {
		return parent;
	}

	/**
	 * Sets the description.
	 * @param newDescription what to set
	 */
	private void setDescription(final String newDescription) {
		description = newDescription;
	}

	/**
	 * Sets the parent.
	 * @param newParent the parent of the category
	 */
	private void setParent(final ICategory newParent) {
		parent = newParent;
	}

	/************************* I M P L . I C a t e g o r y *****************************/

	/** 
	 * Two categories are equal if the descriptions are equal 
	 * and their parents, if existing, are equal.
	 * WARNING: That works well in the current context, where
	 * every category is held in a static field. With this
	 * equals(), there can never be two categories with the
	 * same meaning in the same parent category which are
	 * "equal".
	 * @param obj the object to compare
	 * @return true if the object is equal, else false
	 */
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		boolean result = false;
		if (obj instanceof Category) {
			Category other = (Category) obj;
			String myDescr = getDescription();
			// getDescription never returns null, so this is plain string equality. A category
			// without a parent matches whatever parent the other has, and the parent comparison
			// repeats up the chain. Name, info and image are not compared.
			boolean descrEqual = myDescr == null || (myDescr != null && myDescr.equals(other.getDescription()));
			boolean parentEqual = getParent() == null || (getParent() != null && getParent().equals(other.getParent()));
			if (descrEqual && parentEqual) {
				result = true;
			}
		}
		return result;
	}

	/** 
	 * Overwritten equals() requires our own hashCode() method.
	 * @return the hashcode of the category
	 */
	public int hashCode() {
		// The description hash is added to the parent hash, which is computed the same way up the
		// chain. Example: DEFAULT has no parent, so its hash is "Default".hashCode().
		int result = getDescription().hashCode();
		if (getParent() != null) {
			result += getParent().hashCode();
		}
		return result;
	}

	/**
	 * Returns a String that represents the category.
	 * @return a String representation of the category
	 */
	public String toString() {
		String result = getDescription();
		if (getParent() != null) {
			// This recurses through the parents, and DEFAULT adds the class name. Example: COPY
			// prints as "com.dranero.util.action.Category$DisplayableCategory: Default.Edit.Copy".
			result = getParent() + "." + result;
		}
		if (equals(DEFAULT)) {
			result = getClass().getName() + ": " + result;
		}
		return result;
	}
	
	
	/**
	 * Special display category, which displays a category with the name used by a user. This category is a 
	 * convenience category class to combine the image and the label as a display "entity". The description 
	 * is used for internal identification of a category.
	 * 
	 */
	static class DisplayableCategory extends Category implements IExtendedDisplayableCategory {
		
		private String name;
		private String info;
		private Image image;
		/**
		 * Without the six- or seven-argument factory, a category is shown as a submenu and has a
		 * preferred position of -1.
		 */
		private boolean subCategory = true;
		private int preferredPosition = -1;
		
		private DisplayableCategory(final ICategory parent, final String description, final String newName, final String newInfo, final Image newImage) {
			super(parent, description);
			
			name = newName;
			info = newInfo;
			image = newImage;
		}
		
		/** 
		 * Getter for the image.
		 * @see com.dranero.util.ui.action.IDisplayableCategory#getImage()
		 */
		public Image getImage() {
			return image;
		}
		
		/** 
		 * Getter for the info.
		 * @see com.dranero.util.ui.action.IDisplayableCategory#getInfo()
		 */
		public String getInfo() {
			return info;
		}
		
		/** 
		 * Getter for the name.
		 * @see com.dranero.util.ui.action.IDisplayableCategory#getName()
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param subCategory the subCategory to set
		 */
		public void setSubCategory(boolean subCategory) {
			this.subCategory = subCategory;
		}

		/** 
		 * If true, this will cause all actions in the same category to appear in a submenu in the context menu.
		 * @see com.dranero.util.ui.action.IExtendedDisplayableCategory#isSubCategory()
		 */
		public boolean isSubCategory() {
			return this.subCategory;
		}

		/**
		 * @param preferredPosition the preferredPosition to set
		 */
		public void setPreferredPosition(final int preferredPosition) {
			this.preferredPosition = preferredPosition;
		}
		
		/**
		 * @see com.dranero.util.ui.action.IExtendedDisplayableCategory#getPreferredPosition()
		 */
		public int getPreferredPosition() {
			return preferredPosition;
		}		
	}
}
