package com.dranero.util.ui.reuse;

import com.dranero.util.ui.SWTUtil;
import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Control;

/**
 * <p>Description: GenericMultiTableComponent</p>
 * The goal of this class is to 
 * facilitate creating a widget that manages a table of data.  The main class
 * "GenericMultiComponent contains all the functionality of an add/remove button
 * and related functionality.  This class adds a table viewer to the UI which can
 * be managed (using add button, remove button).
 *
 */
public class GenericMultiTableComponent extends GenericMultiComponent {
    
    
    /**
     * Stays null until a subclass sets it; updateEnableState skips the table while it is null.
     */
    private TableViewer tableViewer = null;
    /**
     * @return Returns the tableViewer.
     */
    protected TableViewer getTableViewer() {
        return tableViewer;
    }
    /**
     * @param tableViewer The tableViewer to set.
     */
    protected void setTableViewer(TableViewer tableViewer) {
        this.tableViewer = tableViewer;
    }
    
    public GenericMultiTableComponent() {
    }
    
    public GenericMultiTableComponent(String title) {
        super(title);
    }

    /* (non-Javadoc)
     * @see com.dranero.util.ui.reuse.GenericMultiComponent#getUserGridNumOfColumns()
     */
    public int getUserGridNumOfColumns() {
        // user gets one column to put the table in.
        return 1;
    }
    
    /* (non-Javadoc)
     * @see com.dranero.util.ui.reuse.IGenericMultiComponent#initContainer(com.dranero.util.ui.pane.IGridLayoutPane)
     */
    public void initContainer(IGridLayoutPane userArea) {
    }
    
    /* (non-Javadoc)
     * @see com.dranero.util.ui.reuse.GenericMultiComponent#isUserGridEqualColSize()
     */
    public boolean isUserGridEqualColSize() {
        return false; // one column doesn't need this.
    }
    
    /**
     * The base class state changes first, then the table colour and the buttons are brought in
     * line with it.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateEnableState(enabled);
    }

    /**
     * The editable state drives the same colours and buttons, so a read-only component looks and
     * behaves as disabled.
     */
    protected void updateEditableBehavior() {
        super.updateEditableBehavior();
        updateEnableState(isEditable());
    }
    
    /**
     * Any widget may still be null, so only widgets that already exist are updated.
     */
    private void updateEnableState(boolean enabledState) {
        if (getTableViewer() != null) {
            if (enabledState) {
                getTableViewer().getTable().setBackground(SWTUtil.getEditableViewerBackground());
            }
            else {
                getTableViewer().getTable().setBackground(SWTUtil.getReadOnlyViewerBackground());
            }
        }
        if (getAddButton() != null) {
            ((Control)getAddButton()).setEnabled(enabledState);
        }
        // Remove is enabled only when the component is enabled and the table has a non-empty
        // selection. Without a table viewer it always stays off.
        if (getRemoveButton() != null) {
            ((Control)getRemoveButton()).setEnabled(enabledState 
                                                    && getTableViewer() != null
                                                    && ((StructuredViewer)getTableViewer()).getSelection() != null
                                                    && !((StructuredViewer)getTableViewer()).getSelection().isEmpty());
        }
    }
}
