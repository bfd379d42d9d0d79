/*
 * Base for object editors that report text edits as data modifications and push the editable state
 * onto every control in the user area. One lazily created ModifyListener can be attached to any
 * number of text widgets. Each text change calls handleEvent, which tells the modified callback,
 * if one is set, that data changed.
 */
package com.dranero.util.ui.reuse;

import com.dranero.util.ui.EditableVisitor;
import com.dranero.util.ui.SWTUtil;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public abstract class DefaultObjectEditorComponent extends ObjectEditorComponent { 

	private ModifyListener	modifyAdapterSingleton = null;

	private boolean useDefaultEditableMethod = true;

	public DefaultObjectEditorComponent() {
		super();
	}

	public DefaultObjectEditorComponent(String title) {
		super(title);
	}

	public int getUserGridNumOfColumns() {
		return 1;
	}

	public boolean isUserGridEqualColSize() {
		return false;
	}

	protected void handleEvent() {
		if (this.getModifiedCallback() != null)
			this.getModifiedCallback().dataModified(true);
	}
	
	protected ModifyListener getModifyAdapterSingleton() {
		if (modifyAdapterSingleton == null)
			modifyAdapterSingleton = new ModifyAdapter();
			
		return modifyAdapterSingleton;		
	}


	private class ModifyAdapter implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			handleEvent();
		}	
	}
	@Override
    protected void updateEditableBehavior() {
        super.updateEditableBehavior();
        // Skipped until the user area is composed, since the pane is null before then.
        if (useDefaultEditableMethod && this.getUserAreaGridLayoutPane() != null) {
            SWTUtil.visitControl(this.getUserAreaGridLayoutPane().getComposite(),new EditableVisitor(isEditable()));
        }
       
    }



}
