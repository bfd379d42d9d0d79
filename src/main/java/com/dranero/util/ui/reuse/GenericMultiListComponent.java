/*
 * Multi component backed by an SWT List supplied through setList; initContainer adds nothing to
 * the user area. Enabling also recolours the list white or gray. The remove button is enabled only
 * while the list has a selection.
 */
package com.dranero.util.ui.reuse;

import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.internal.WorkbenchColors;

public class GenericMultiListComponent extends GenericMultiComponent {
	
	
	private List list = null;
		
	
	public GenericMultiListComponent() {
		super();
	}


	public GenericMultiListComponent(String title) {
		super(title);
	}
	
	
	public List getList() {
		return list;
	}

	
	public void setList(List list) {
		this.list = list;
	}

	
	public int getUserGridNumOfColumns() {
		return 1;
	}

	
	public void initContainer(IGridLayoutPane userArea){}


	public boolean isUserGridEqualColSize() {
		return false;
	}

	
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		if (this.getList() != null)
		{
			this.getList().setEnabled(enabled);
			if (enabled)
				this.getList().setBackground(WorkbenchColors.getSystemColor(SWT.COLOR_WHITE));
			else
				this.getList().setBackground(WorkbenchColors.getSystemColor(SWT.COLOR_GRAY));
				
		}
	}
	
	/**
	 * Add follows the flag directly, while remove also needs a list with a selection; e.g. a true
	 * flag with zero selected items leaves remove disabled.
	 */
	public void setAddRemoveButtonsEnabled(boolean addRemoveButtonsEnabled){
		if (getAddButton() != null)
			getAddButton().setEnabled(addRemoveButtonsEnabled);
	
		//only enabled when a selection is made within the list!
		if (getRemoveButton() != null)
			getRemoveButton().setEnabled(addRemoveButtonsEnabled && (getList() != null) && (getList().getSelectionCount() > 0));
	}



	@Override
    protected void updateEditableBehavior() {
        super.updateEditableBehavior();
        // Runs after the superclass has set both buttons, so the list follows the same editable
        // state.
        if (this.getList() != null)
            this.getList().setEnabled(isEditable());
    }
}
