package com.dranero.util.ui.reuse;

import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

/**
 * This is a quite special superclass for GenericComponents.
 * It represents a complex GenericComponent comprized of objects
 * which are controlled by means of Add/Remove buttons.
 * The texts of the buttons and their orientation can be defined as you like
 * before the container is composed.
 *
 */
public abstract class GenericMultiComponent extends GenericComponent implements IGenericMultiComponent {

	/**
	 * the add button text
	 */
	private String addButtonText = "Add";

	/**
	 * the remove button text
	 */
	private String removeButtonText = "Remove";
	
	/** orientation of the buttons, downwards as default! 
	 */
	private int buttonOrientation = SWT.DOWN;
	
	
	/**
	 * with this flag one can prescribe that a removal is handled
	 * in a more secure way e.g.
	 */
	private boolean secureRemove= true;
	
	/**
	 * the add button
	 */
	private Button addButton = null;
	
	/**
	 * the remove button
	 */
	private Button removeButton = null;

	private boolean hasAddRemoveButtons = true;
	
	public GenericMultiComponent() {
		super();
	}

	public GenericMultiComponent(String title) {
		super(title);
	}

	public boolean hasAddRemoveButtons() {
		return hasAddRemoveButtons;
	}
	
	public void setHasAddRemoveButtons(boolean hasAddRemoveButtons) {
		this.hasAddRemoveButtons = hasAddRemoveButtons;
	}
	
	protected Button createAddButton(IGridLayoutPane userArea,SelectionListener buttonListener) {
		
		// The text is read at call time. For this reason setAddButtonText is refused once
		// composed.
		addButton = userArea.addPushButton(this.getAddButtonText(),userArea.createGridLayoutData(1,1));
		addButton.addSelectionListener(buttonListener);
		
		return addButton;
	}
	
	
	protected Button createRemoveButton(IGridLayoutPane userArea,SelectionListener buttonListener) {
		removeButton = userArea.addPushButton(this.getRemoveButtonText(),userArea.createGridLayoutData(1,1));

		removeButton.addSelectionListener(buttonListener);
		// Remove starts disabled, since nothing is selected yet.
		removeButton.setEnabled(false);
		return removeButton;
	}


	
	public String getAddButtonText() {
		return addButtonText;
	}

	public void setAddButtonText(String addButtonText) {
		// The button already carries its text once composed, so changing it now throws.
		if (!isComposable())
			throwFeatureNotModifyableException("Add Button text");
		this.addButtonText = addButtonText;
	}

	public String getRemoveButtonText() {
		return removeButtonText;
	}

	public void setRemoveButtonText(String removeButtonText) {
		if (!isComposable())
			throwFeatureNotModifyableException("Remove Button text");		
		this.removeButtonText = removeButtonText;
	}

	public int getButtonOrientation() {
		return buttonOrientation;
	}

	public void setButtonOrientation(int buttonOrientation) {
		if (!isComposable())
			throwFeatureNotModifyableException("Button Orientation");		
		// Any int is accepted; the value is not checked against SWT constants.
		this.buttonOrientation = buttonOrientation;
	}

	public boolean isSecureRemove() {
		return secureRemove;
	}

	public void setSecureRemove(boolean secureRemove) {
		// No composability check: this flag may change at any time.
		this.secureRemove = secureRemove;
	}

	protected Button getAddButton() {
		return addButton;
	}
	
	protected Button getRemoveButton() {
		return removeButton;
	}

	private void setAddButton(Button addButton) {
		this.addButton = addButton;
	}
	
	private void setRemoveButton(Button removeButton) {
		this.removeButton = removeButton;
	}

	protected final void setAddEnabled(boolean enabled) {
		// With hasAddRemoveButtons true, the buttons must already exist, otherwise this throws
		// NullPointerException.
		if (hasAddRemoveButtons)
			getAddButton().setEnabled(enabled);
	}

	protected final void setRemoveEnabled(boolean enabled) {
		if (hasAddRemoveButtons)
			getRemoveButton().setEnabled(enabled);
	}

	@Override
    protected void updateEditableBehavior() {
        // Both buttons simply follow isEditable(); list selection is not taken into account here.
        super.updateEditableBehavior();
        if (getAddButton() != null)
                getAddButton().setEnabled(isEditable());

        if (getRemoveButton() != null)
                getRemoveButton().setEnabled(isEditable());
     
    }
}
