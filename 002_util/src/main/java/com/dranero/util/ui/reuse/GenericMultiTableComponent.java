package com.dranero.util.ui.reuse;

import com.dranero.util.ui.SWTUtil;
import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Table-backed variant of GenericMultiComponent whose table background and add/remove buttons
 * follow the enabled or editable state.
 */
public class GenericMultiTableComponent extends GenericMultiComponent {
    private TableViewer tableViewer = null;

    public GenericMultiTableComponent() {
        super();
    }

    public GenericMultiTableComponent(String title) {
        super(title);
    }

    protected TableViewer getTableViewer() {
        return tableViewer;
    }
    protected void setTableViewer(TableViewer tableViewer) {
        this.tableViewer = tableViewer;
    }
    /**
     * Returns the number of columns in the inner grid.
     */
    public int getUserGridNumOfColumns() {
        return 1;
    }
    /**
     * This method is a hook which subclasses can override to create content within the given pane.
     * @param pane the container for the content
     */
    public void initContainer(IGridLayoutPane pane) {
    }
    /**
     * Returns true if grid equal cols sizes.
     */
    public boolean isUserGridEqualColSize() {
        return false;
    }
    /**
     * Enables/Disables this component.
     *
     * @param enabled Enables when <code>true</code>, else disables.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateEnableState(enabled);
    }
    /**
     * Restores the behavior according current data properties (e.g. ActionControl's enablement).
     */
    protected void updateEditableBehavior() {
        super.updateEditableBehavior();
        // Here editability, not enablement, drives the table and buttons, so a read-only component
        // greys them out even while enabled.
        updateEnableState(isEditable());
    }
//
// Private methods
//
    private void updateEnableState(boolean enabled) {
        if (getTableViewer() != null) {
            if (enabled) {
                getTableViewer().getTable().setBackground(SWTUtil.getEditableViewerBackground());
            }
            else {
                getTableViewer().getTable().setBackground(SWTUtil.getReadOnlyViewerBackground());
            }
        }
        if (getAddButton() != null) {
            getAddButton().setEnabled(enabled);
        }
        if (getRemoveButton() != null) {
            // Remove stays disabled unless a row is selected; the checks short-circuit, so a
            // missing viewer is never dereferenced.
            getRemoveButton().setEnabled(enabled && (getTableViewer() != null) && (getTableViewer().getSelection() != null)
                    && !getTableViewer().getSelection().isEmpty());
        }
    }
}
