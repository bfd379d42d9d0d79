package com.dranero.util.ui.reuse;

import com.dranero.util.ui.EditableVisitor;
import com.dranero.util.ui.SWTUtil;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * An class enhancing {@link ObjectEditorComponent} providing default implementations for
 * {@link #updateEditableBehavior()}, {@link #isUserGridEqualColSize()}, {@link #getUserGridNumOfColumns()},
 * {@link #handleEvent()} and {@link #getModifyAdapterSingleton()}.
 */
public abstract class DefaultObjectEditorComponent extends ObjectEditorComponent {

  private ModifyListener modifyAdapterSingleton;

  // Indicates weather #updateEditable should use its default implementation (visitor updates setEnabled)
  private boolean useDefaultEditableMethod = true;

  /**
   * @see com.dranero.util.ui.AbstractEditable#updateEditableBehavior()
   * @see com.dranero.util.ui.reuse.ObjectEditorComponent#updateEditableBehavior()
   */
  protected void updateEditableBehavior() {
    // Super runs first; the visitor below then sets every control in the user area from
    // isEditable().
    super.updateEditableBehavior();

    // default implementation
    if (useDefaultEditableMethod && getUserAreaGridLayoutPane() != null) {
      // re-editable visitor
      SWTUtil.visitControl(getUserAreaGridLayoutPane().getComposite(), new EditableVisitor(
          isEditable()));
    }
  }

  /**
   * @see com.dranero.util.ui.reuse.ObjectEditorComponent#ObjectEditorComponent()
   */
  public DefaultObjectEditorComponent() {
  }

  /**
   * @see com.dranero.util.ui.reuse.ObjectEditorComponent#ObjectEditorComponent(String)
   */
  public DefaultObjectEditorComponent(String title) {
    super(title);
  }

  /**
   * Number of grid columns for the user grid that gets created automatically by this object.
   * <p>
   * The default implementation returns 1.
   * </p>
   */
  public int getUserGridNumOfColumns() {
    return 1;
  }

  /**
   * Wether to position all items in the user grid that gets created automatically by this object in an
   * equal columns size layout.
   * <p>
   * The default implementation returns <code>false</code>.
   * </p>
   */
  public boolean isUserGridEqualColSize() {
    return false;
  }

  /**
   * This method is called on events which lead to a change of the data of the editor's data model (as
   * opposed to low-level widget events like pressing up/down keys inside a list or the like) Default
   * implementation just forwards the event to the set modified callback if one is provided. Implementors
   * can overwrite this method to handle the event differently.
   */
  protected void handleEvent() {
    // With no callback set, data-changing events are silently dropped.
    if (getModifiedCallback() != null) {
      getModifiedCallback().dataModified(true);
    }
  }

  /**
   * Get the lazily created <code>ModifyListener</code> of this component, which forwards every modify
   * event to {@link #handleEvent()}.
   * 
   * @return A <code>ModifyListener</code> forwarding modify events to <code>handleEvent()</code>
   */
  protected ModifyListener getModifyAdapterSingleton() {
    // Built once, so every widget it is added to shares one listener instance and each modify
    // event calls handleEvent() once per widget.
    if (modifyAdapterSingleton == null) {
      modifyAdapterSingleton = new ModifyAdapter();
    }
    return modifyAdapterSingleton;
  }

  /** Simple Modify Adapter that just forwards the modify event to <code>handleEvent()</code>. */
  private class ModifyAdapter implements ModifyListener {
    public void modifyText(ModifyEvent e) {
      handleEvent(); // just forward event
    }
  }

}
