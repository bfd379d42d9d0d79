package com.dranero.util.ui.glpc;

import com.dranero.util.ui.IEditable;
import com.dranero.util.ui.pane.IGridLayoutPane;

/**
 * Interface for implementing a GridLayout aware container (form).
 * <UL>
 * <LI>the container's used title and description label is added by the
 * framework</LI>
 * <LI>the container's user area is controlled, arranged, laid out, etc. via a
 * GridLayout: the container's user area is filled with widgets by handling the
 * GridLayout appropriately within method <CODE>initContainer(IGridLayoutPane)</CODE>
 * </LI>
 * <LI>in contrast to {@link com.dranero.util.ui.glpc.section.ISection ISection}, the container has to
 * know its <CODE>user area</CODE> number of columns (instead of the caller)
 * and its equal column size flag getting the appropriate values passed via
 * the two methods <CODE>getUserGridNumOfColumns()</CODE> and <CODE>isUserGridEqualColSize()</CODE>
 * to keep one <CODE>IGridLayoutPane</CODE> instance (container's user area
 * and caller)
 * </UL>
 * 
 * 
 */
public interface IGridLayoutPaneContainer extends IEditable {

	/**
	 * @param glp	the GridLayout aware PaneBase instance passed to the container to allow the GridLayout manipulation by the container
	 */
	public void initContainer(IGridLayoutPane glp);
	
	/**
	 * @return the number of columns of the user area
	 */
	public int getUserGridNumOfColumns();
	
	/**
	 * @return whether the user area columns have equal width
	 */
	public boolean isUserGridEqualColSize();
	
}
