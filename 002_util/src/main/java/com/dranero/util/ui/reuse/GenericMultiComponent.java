package com.dranero.util.ui.reuse;

import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

/**
 * An abstract class extending {@link GenericComponent} and already implementing
 * {@link IGenericMultiComponent}.
 * <p>
 * In addition this class provides default implementations of the functionallity of an
 * {@link IGenericMultiComponent} like:
 * <ul>
 * <li>a template for creating the two push buttons for adding and removing of data sets and setting this
 * buttons enabled and disabled.</li>
 * <li>a handling for the label of the add and remove button and their orientation.</li>
 * </ul>
 * </p>
 */
public abstract class GenericMultiComponent extends GenericComponent implements IGenericMultiComponent {

  /**
   * The is the default value for the add button title.
   */
  private String addButtonText = "Add";

  /**
   * The is the default value for the remove button title.
   */
  private String removeButtonText = "Remove";

  /**
   * The desired button orientation (e.g. SWT.TOP).
   */
  private int buttonOrientation = SWT.BOTTOM;

  /**
   * Mark if if removing of datasets from the dataset container should be secured with an yes/no confirm
   * dialog.
   */
  private boolean secureRemove = true;

  /**
   * Add button which is placed next to the list which is provided by this component.
   */
  private Button addButton;

  /**
   * Remove button which is placed next to the list which is provided by this component.
   */
  private Button removeButton;

  /**
   * Determines if the component should provide buttons for add and remove.
   */
  private boolean hasAddRemoveButtons = true;

  /**
   * Constructor for an object of this class.
   */
  public GenericMultiComponent() {
    super();
  }

  /**
   * Constructor for an object of this class.
   * 
   * @param title the title for this container
   */
  public GenericMultiComponent(String title) {

    super(title);
  }

  /**
   * Tells whether the component provides add and remove buttons.
   */
  public boolean hasAddRemoveButtons() {

    return hasAddRemoveButtons;
  }

  /**
   * Sets whether the component provides add and remove buttons.
   */
  public void setHasAddRemoveButtons(boolean hasAddRemoveButtons) {

    this.hasAddRemoveButtons = hasAddRemoveButtons;
  }

  /**
   * protected method for creating an add button for the add dataset functionality.
   * 
   * @param container the pane to add the button to
   * @param listener the listener attached to the button
   * @return the button created and added to the container with a relative grid position. Attention this is
   *         the default visual implementation. It is possible to create another position with the
   *         implementation. The is the default value for an add and remove button layout, which should be
   *         sufficinet in many cases.
   */
  protected Button createAddButton(IGridLayoutPane container, SelectionListener listener) {

    // add button and attach listener
    addButton = container.addPushButton(getAddButtonText(), container.createGridLayoutData(1, 1));
    // The field is assigned before the listener is attached, so getAddButton() returns this button
    // even to code that runs during attachment.
    addButton.addSelectionListener(listener);

    return addButton;

  }

  /**
   * protected method for creating a remove button for the remove dataset functionality.
   * 
   * @param container the pane to add the button to
   * @param listener the listener attached to the button
   * @return the button createad and added to the container with a relative grid position. Attention this is
   *         the default visual implementation. It is possible to create another position with the
   *         implementation. The is the default value for an add and remove button layout, which should be
   *         sufficinet in many cases.
   */
  protected Button createRemoveButton(IGridLayoutPane container, SelectionListener listener) {

    // add button and attach listener
    removeButton = container.addPushButton(getRemoveButtonText(), container.createGridLayoutData(1, 1));
    // Stored in the field, so a later updateEditableBehavior sets it to isEditable() and replaces
    // the disabled start state below; called from initContainer, that happens at the end of
    // createPartControl.
    removeButton.addSelectionListener(listener);
    // disable remove button...
    removeButton.setEnabled(false);
    return removeButton;
  }

  /**
   * @return Returns the addButtonText.
   */
  public String getAddButtonText() {
    return addButtonText;
  }

  /**
   * @param text the new add button text
   */
  public void setAddButtonText(String text) {
    // Once composed the guard always throws, so the assignment below runs only before composition.
    if (!isComposable()) {
      // Cannot be reversed anymore
      throwFeatureNotModifyableException("Add Button text");
    }
    this.addButtonText = text;
  }

  /**
   * @return Returns the removeButtonText.
   */
  public String getRemoveButtonText() {

    return removeButtonText;

  }

  /**
   * @param text the new remove button text
   */
  public void setRemoveButtonText(String text) {
    // As for the add button text, the new text is stored only before composition.
    if (!isComposable()) {
      // Cannot be reversed anymore
      throwFeatureNotModifyableException("Remove Button text");
    }
    this.removeButtonText = text;
  }

  /**
   * @return Returns the buttonOrientation.
   */
  public int getButtonOrientation() {
    return buttonOrientation;
  }

  /**
   * @param orientation the new button orientation
   */
  public void setButtonOrientation(int orientation) {
    // Orientation, like the button texts, is fixed once the component is composed.
    if (!isComposable()) {
      // Cannot be reversed anymore
      throwFeatureNotModifyableException("Button Orientation");
    }
    this.buttonOrientation = orientation;
  }

  /**
   * indicates if there should be a yes/no dialog at a remove action. Default is <code>true</code>
   * 
   * @return Returns the secure remove behaviour.
   */

  public boolean isSecureRemove() {
    return this.secureRemove;
  }

  /**
   * set the secure remove behaviour.
   */
  public void setSecureRemove(boolean secure) {
    // Unlike the texts and orientation, this flag may change after composition.
    this.secureRemove = secure;
  }

  /**
   * gets the reference to the add button.
   * 
   * @return the reference to the add button. <code>null</code> if it is not created yet or the subclass
   *         implement another visual solution.
   */
  protected Button getAddButton() {
    return addButton;
  }

  /**
   * gets the reference to the remove button.
   * 
   * @return the reference to the remove button. <code>null</code> if it is not created yet or the subclass
   *         implement another visual solution.
   */
  protected Button getRemoveButton() {
    return removeButton;
  }

  /**
   * sets a new reference to the add button.
   */
  private void setAddButton(Button button) {
    this.addButton = button;
  }

  /**
   * sets a new reference to the remove button.
   */
  private void setRemoveButton(Button button) {
    this.removeButton = button;
  }

  /**
   * sets the add button enabled/disabled.
   */
  protected final void setAddEnabled(boolean enabled) {
    // Requires the add button to exist whenever hasAddRemoveButtons is true; this method does not
    // check for null.
    if (hasAddRemoveButtons) {
      getAddButton().setEnabled(enabled);
    }
  }

  /**
   * sets the remove button disabled/enabled.
   */
  protected final void setRemoveEnabled(boolean enabled) {
    // Requires the remove button to exist whenever hasAddRemoveButtons is true.
    if (hasAddRemoveButtons) {
      getRemoveButton().setEnabled(enabled);
    }
  }

  /**
   * enable/disable the add/remove Buttons
   */
  protected void updateEditableBehavior() {
    super.updateEditableBehavior();
    // Null checks let this run before the buttons exist or when a subclass builds its own.
    if (getAddButton() != null) {
      getAddButton().setEnabled(isEditable());
    }

    if (getRemoveButton() != null) {
      getRemoveButton().setEnabled(isEditable());
    }
  }

}
