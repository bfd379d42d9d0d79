/*
 * Contract for a titled component that builds its controls inside a grid layout pane, lets callers
 * register and remove selection and modify listeners, and can refresh itself.
 */
package com.dranero.util.ui.reuse;

import com.dranero.util.ui.glpc.IGridLayoutPaneContainer;
import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;

/**
 * <p>Description: IGenericComponent</p>
 * 
 */
public interface IGenericComponent extends IGridLayoutPaneContainer, IReuseable
{
	public String getTitle();
	public void setTitle(String title);
	
	public boolean addSelectionListener(SelectionListener selectionListener);
	public boolean removeSelectionListener(SelectionListener selectionListener);
	
	public boolean addModifyListener(ModifyListener modifyListener);
	public boolean removeModifyListener(ModifyListener modifyListener);
	
	public Control createPartControl(IGridLayoutPane parentPane);
	/**
	 * Variant of createPartControl that also says whether a title is created and whether a center
	 * spacer is added.
	 */
	public Control createPartControl(IGridLayoutPane parentPane, boolean createTitle, boolean addCenterSpacer);
	
	public void refresh();
}
