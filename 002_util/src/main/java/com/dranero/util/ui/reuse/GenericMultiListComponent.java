package com.dranero.util.ui.reuse;

import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.internal.WorkbenchColors;

/**
 * Class implementing the features for an add/remove list.
 */
public class GenericMultiListComponent extends GenericMultiComponent {

  /**
   * The list which handle all the edited objects in an table.
   */
  private List list = null;

  /**
   * Constructor for an object of this class.
   */
  public GenericMultiListComponent() {
    super();
  }

  /**
   * Constructor for an object of this class.
   * 
   * @param title the title for this container
   */
  public GenericMultiListComponent(String title) {
    super(title);
  }

  /**
   * @return Returns the list.
   */
  public List getList() {
    return list;
  }

  /**
   * sets the reference to the list ui component.
   */
  public void setList(List list) {
    this.list = list;
  }

  /**
   * @see com.dranero.util.ui.reuse.GenericComponent#getUserGridNumOfColumns()
   */
  public int getUserGridNumOfColumns() {
    return 1;
  }

  /**
   * @see com.dranero.util.ui.reuse.GenericComponent#initContainer(IGridLayoutPane)
   */
  public void initContainer(IGridLayoutPane userAreaGrid) {
    // do not use in here the code for the list placing.
  }

  /**
   * @see com.dranero.util.ui.reuse.GenericComponent#isUserGridEqualColSize()
   */
  public boolean isUserGridEqualColSize() {
    return false;
  }

  /**
   * sets the enabled of the list and the remove button. Is enabling ist, set also the list background to white otherwise gray
   */

  public void setEnabled(boolean enabled) {
    // super.setEnabled calls updateEditableBehavior, which sets the list from isEditable(); the
    // call below runs later, so the list ends up following enabled.
    super.setEnabled(enabled);
    if (getList() != null) {
      getList().setEnabled(enabled);
      if (enabled) {
        getList().setBackground(WorkbenchColors.getSystemColor(SWT.COLOR_WHITE));
      } else {
        getList().setBackground(WorkbenchColors.getSystemColor(SWT.COLOR_GRAY));
      }
    }
  }

  /**
   * enable/disable the add/remove Buttons. The list is not alterated
   */
  public void setAddRemoveButtonsEnabled(boolean enabled) {
    if (getAddButton() != null) {
      getAddButton().setEnabled(enabled);
    }
    if (getRemoveButton() != null) {
      // Remove is enabled only when enabled is true and the list exists with at least one selected
      // item; with no selection it stays disabled.
      getRemoveButton().setEnabled(enabled && (getList() != null) && (getList().getSelectionCount() > 0));
    }
  }

  /**
   * enable/disable the remove button and list
   */
  protected void updateEditableBehavior() {
    super.updateEditableBehavior();
    // The list follows isEditable() here, while setEnabled later sets it from its own argument.
    if (getList() != null) {
      getList().setEnabled(isEditable());
    }
  }

}
