/*
 * Base for tree label providers, giving subclasses a shared way to pick the workbench folder or
 * file image by icon type.
 */
package com.dranero.util.ui.viewer.tree;

import com.dranero.util.ui.image.SapIdeUtilImages;
import com.dranero.util.ui.viewer.SapLabelProvider;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

public abstract class SapAbstractTreeLabelProvider extends SapLabelProvider
		implements ILabelProvider {

	public static final int FOLDER_ICON = 1;

	public static final int LEAF_ICON = 2;

	public static Image getIcon(int type) {
		Image icon = null;
		switch (type) {
		case FOLDER_ICON:
			icon = SapIdeUtilImages.getWorkbenchImage("IMG_OBJ_FOLDER");
			break;
		case LEAF_ICON:
			icon = SapIdeUtilImages.getWorkbenchImage("IMG_OBJ_FILE");
			break;
		// Any other type returns null, so no icon is drawn.
		default:
			break;
		}
		return icon;
	}

	public abstract String getText(Object element);

	public abstract Image getImage(Object element);
}
