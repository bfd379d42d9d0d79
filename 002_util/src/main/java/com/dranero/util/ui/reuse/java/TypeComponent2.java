/*
 * Edits an ITypeData, meaning a type name plus an array dimension, through a drop-down selector
 * and an optional Array checkbox with a dimension text field. initContainer builds the widgets,
 * then decorateComponents fills them from the data and attaches listeners. refreshDataFromUI
 * copies widget values into the data. refreshUIFromData copies the data into the widgets between
 * startRefreshingUI and stopRefreshingUI, and refreshDataFromUI returns early while that runs.
 * setShowArrayCheckbox and setFullQualifiedNameLabelVisible only shape the widgets if they are
 * called before initContainer.
 */
package com.dranero.util.ui.reuse.java;

import com.dranero.util.core.IConstants;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.chooser.IChooser;
import com.dranero.util.ui.reuse.chooser.IDropDownSelector;
import com.dranero.util.ui.reuse.chooser.impl.DropDownSelector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.core.JavaModelStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

/**
 *  A java data component implementation for data type artifacts
 */
public class TypeComponent2 extends JavaComponent {
	private Button arrayCheckbox;
	private Text arrayDimensionField;
	private IDropDownSelector typeNameSelector;
	private IChooser typeChooser;
	/**
	 * Read by initContainer to decide whether the checkbox and dimension field are created at all;
	 * it also gates updateArrayDimensionField and the type name listener.
	 */
	private boolean showArrayCheckbox = true;
	/**
	 * When false, the checkbox stays disabled whatever isEditable returns; when true, the checkbox
	 * follows isEditable.
	 */
	private boolean isArrayCheckboxEditable = true;
	private boolean isFullQualifiedNameLabelVisible = true;
	
	public TypeComponent2() {
		super();
	}

	public TypeComponent2(String name) {
		super(name);
	}

	public TypeComponent2(ITypeData typeData) {
		this();
		setTypeData(typeData);
	}

	public TypeComponent2(String name, ITypeData typeData) {
		this(name);
		setTypeData(typeData);
	}

	/**
	 * @see JavaComponent#initContainer(IGridLayoutPane)
	 */
	public void initContainer(IGridLayoutPane container) {
		container.setMargin(0, 0);
		container.setSpacing(0, 0);

		// Holds the selector's controls, then, if array support is shown, the checkbox and a
		// nested pane whose dimension field starts with the text "0".
		IGridLayoutPane typePane = container.addGridLayoutPane(2, 
				container.createGridLayoutData(SWT.FILL, SWT.FILL, true, false));
		typePane.setMargin(0, 0);
		typePane.setSpacing(0, 0);

		typeNameSelector = new DropDownSelector(SWT.NONE);
		typeNameSelector.setIsGrabHorizontal(true);
		typeNameSelector.setDescriptionPositionLeft(false);
		if (isFullQualifiedNameLabelVisible())
			typeNameSelector.setSelectorDescription("Fully Qualified Name");
		typeNameSelector.setPushButtonChooser(getTypeChooser());
		typeNameSelector.createPartControl(typePane);
		if (isShowArrayCheckbox()) { 
			arrayCheckbox = typePane.addCheckBox("Array");
			IGridLayoutPane arrayPane = typePane.addGridLayoutPane(5, true, 
					typePane.createGridLayoutData(SWT.FILL, SWT.FILL, true, false));
			arrayDimensionField = arrayPane.addTextField("0", 
					arrayPane.createGridLayoutData(SWT.FILL, SWT.FILL, true, false));
			arrayDimensionField.setToolTipText("Dimension");
		}
		// Has to run after the widgets exist, because it reads and attaches listeners to them.
		decorateComponents();
	}

	private void decorateComponents() {

		// Fills the widgets before any listener is attached, so this first setText call does not
		// reach the modify listeners.
		if (isAutoRefreshUI())
			refreshUIFromData();
		
			
		
		// The shared modify adapter is registered before TypeNameModifyListener, which switches
		// the array controls for "void" and then forwards the event.
		getTypeNameSelector().addModifyListener(getModifyAdapterSingleton());
		getTypeNameSelector().addModifyListener(new TypeNameModifyListener());
		
		if (arrayCheckbox != null)
			arrayCheckbox.addSelectionListener(
				new SelectionAdapter() {
					// Runs the inherited handling first, passes the selection on to this
					// component's listeners, and then updates the field so that ticking the box
					// raises the dimension to at least 1.
					public void widgetSelected(SelectionEvent e) {
						handleEvent();
						TypeComponent2.super.fireWidgetSelected(e);
						updateArrayDimensionField();
					}
				}
			);
			
				
			
		// Sets the field's initial visibility; the field's modify listener is attached afterwards,
		// so a setText("1") made here is not reported.
		updateArrayDimensionField();
		if (arrayDimensionField != null)
			arrayDimensionField.addModifyListener(getModifyAdapterSingleton());
	}

	/*
	 * Set the array dimension field to enabled/disabled depending on the
	 * checkbox state and what is defined for the array dimension.
	 */
	final void updateArrayDimensionField() {
		// Does nothing unless the checkbox was created and is shown.
		if (isShowArrayCheckbox()
			&& arrayCheckbox != null
			&& arrayDimensionField != null) {
			if (arrayCheckbox.getSelection()) {
				String text = arrayDimensionField.getText();
				int dimension = 0;
				try {
					dimension =
						(text != null && text.length() > 0)
							? Integer.parseInt(text)
							: 0;
				} catch (NumberFormatException ex) {
					dimension = 0;
				}
				// Empty or unparsable text counts as 0, so a ticked box with "" or "abc" gets "1",
				// while "3" is left as it is.
				if (dimension < 1)
					arrayDimensionField.setText("1");
				arrayDimensionField.setVisible(true);
			} else {
				arrayDimensionField.setVisible(false);
			}
		}
	}

	public void refreshDataFromUI() {
		// Stops widget changes made by refreshUIFromData from being written back into the data
		// while that refresh is still running.
		if (isRefreshingUI())
			return;

		super.refreshDataFromUI();
		if (getTypeNameSelector() != null)
			getTypeData().setFullQualifiedTypeName(
				getTypeNameSelector().getText());
		// Empty text gives 0, unparsable text gives 1 and a negative value gives 1; for example
		// "-2" stores 1 and "x" stores 1. An unticked box always stores 0, and a ticked box with
		// empty text also stores 0.
		if (arrayCheckbox != null && arrayDimensionField != null) {
			boolean isArray = arrayCheckbox.getSelection();
			String text = arrayDimensionField.getText();
			int dimension = 0;
			try {
				dimension =
					(text != null && text.length() > 0)
						? Integer.parseInt(text)
						: 0;
			} catch (NumberFormatException ex) {
				dimension = 1;
			}
			if (dimension < 0)
				dimension = 1;
			if (isArray)
				getTypeData().setArrayDimension(dimension);
			else
				getTypeData().setArrayDimension(0);
		}
	}

	public void refreshUIFromData() {
		startRefreshingUI();
		super.refreshUIFromData();
		if (getTypeNameSelector() != null)
			getTypeNameSelector().setText(getTypeData().getFullQualifiedTypeName());
		if (arrayCheckbox != null && arrayDimensionField != null) {
			int dimension = getTypeData().getArrayDimension();
			// A positive dimension ticks the box and shows the number; zero or less clears the box
			// and shows "0". TypeData reports 0 for "void" whatever dimension is stored.
			if (dimension > 0) {
				arrayCheckbox.setSelection(true);
				arrayDimensionField.setText(Integer.toString(dimension));
			} else {
				arrayCheckbox.setSelection(false);
				arrayDimensionField.setText(Integer.toString(0));
			}
		}
		// Syncs the field's visibility with the checkbox state that was just set.
		updateArrayDimensionField();
		stopRefreshingUI();
	}

	/**
	 * @return Returns the data.
	 */
	public ITypeData getTypeData() {
		// Creates and stores an empty TypeData when no data is set; returns null if the data
		// present is not an ITypeData.
		ITypeData data = null;
		if (getData() == null)
			setData(new TypeData());
		if (getData() instanceof ITypeData)
			data = (ITypeData) getData();
		return data;
	}

	/**
	 * @param data The data to set.
	 */
	public void setTypeData(ITypeData data) {
		// The instanceof test also rejects null, so a null argument leaves the current data and
		// the UI unchanged.
		if (data instanceof ITypeData) {
			setData(data);
			if (isAutoRefreshUI())
				refreshUIFromData();
		}
	}
	/**
	 * @see com.dranero.util.ui.reuse.java.JavaComponent#acceptData(java.lang.Object)
	 */
	public String acceptData(Object data) {
		// Adds a type data check only after the inherited checks pass; null means the data is
		// accepted, otherwise the error text is returned.
		String error = super.acceptData(data);
		if (error == null)
			if (!(data instanceof ITypeData))
				error = "this is not a type data";
		return error;
	}

	/**
	 * Sets typeChooser.
	 * @param typeChooser The typeChooser to set
	 */
	public void setTypeChooser(IChooser typeChooser) {
		this.typeChooser = typeChooser;
		// Updates the selector if initContainer has already built it; if not, the chooser is
		// applied when the selector is created.
		if (getTypeNameSelector() != null)
			getTypeNameSelector().setPushButtonChooser(typeChooser);
	}

	/**
	 * Returns typeChooser.
	 * @return the typeChooser
	 */
	private IChooser getTypeChooser() {
		return this.typeChooser;
	}

	/**
	 * Adapt the UI.
	 */
	protected void updateEditableBehavior() {
		super.updateEditableBehavior();
		boolean isEditable = isEditable();
		if (getTypeNameSelector() != null)
			getTypeNameSelector().setEditable(isEditable);
		// Only the checkbox's enablement changes here; the dimension field's editable state is set
		// by TypeNameModifyListener.
		if (arrayCheckbox != null)
			if (!isArrayCheckboxEditable)
				arrayCheckbox.setEnabled(isArrayCheckboxEditable);
			else
				arrayCheckbox.setEnabled(isEditable);
	}
	/**
	 * @see IJavaDataEditor#getValidationStatus()
	 */
	public IStatus getValidationStatus() {
		IStatus validationStatus = super.getValidationStatus();
		// Checks the text typed in the selector, not the stored data: an exact match with an entry
		// of IConstants.DATA_TYPES passes, and any other name goes through
		// JavaConventions.validateJavaTypeName.
		if (validationStatus.isOK() && getTypeNameSelector() != null) {
			String typeName = getTypeNameSelector().getText();
			boolean found = false;
			for (int i = 0; !found && i < IConstants.DATA_TYPES.length; i++)
				found = IConstants.DATA_TYPES[i].equals(typeName);
			if (!found)
				validationStatus =
					JavaConventions.validateJavaTypeName(typeName);
		}

		// Only a ticked, visible dimension field is checked; "" and "abc" fail to parse and become
		// -1, so they are rejected just as "0" is, with severity 4, which is IStatus.ERROR.
		if (validationStatus.isOK() && arrayCheckbox != null && arrayCheckbox.getSelection() && arrayDimensionField != null && arrayDimensionField.isVisible()) {
			String text = arrayDimensionField.getText();
			int dimension;
			try {
				dimension = text != null ? Integer.parseInt(text) : 0;
			} catch (NumberFormatException ex) {
				dimension = -1;
			}
			if (dimension < 1)
				validationStatus =
					new JavaModelStatus(
						4,
						"No valid array dimension.");
		}
		return validationStatus;
	}

	/**
	 * Sets showArrayCheckbox.
	 * This property defines, if the array checkbox should be shown on the UI.
	 * Default is true.
	 * @param showArrayCheckbox The showArrayCheckbox to set
	 */
	public void setShowArrayCheckbox(boolean showArrayCheckbox) {
		// Only has an effect if set before initContainer, which decides whether the checkbox and
		// field are created.
		this.showArrayCheckbox = showArrayCheckbox;
	}

	/**
	 * Returns showArrayCheckbox.
	 * @return the showArrayCheckbox
	 */
	private boolean isShowArrayCheckbox() {
		return showArrayCheckbox;
	}

	/**
	 * Sets isArrayCheckboxEditable.
	 * @param isArrayCheckboxEditable The isArrayCheckboxEditable to set
	 */
	public void setArrayCheckboxEditable(boolean isArrayCheckboxEditable) {
		this.isArrayCheckboxEditable = isArrayCheckboxEditable;
	}

	/**
	 * Returns isArrayCheckboxEditable.
	 * @return the isArrayCheckboxEditable
	 */
	private boolean isArrayCheckboxEditable() {
		return isArrayCheckboxEditable;
	}

	/**
	 * Sets isFullQualifiedNameLabelVisible.
	 * @param isFullQualifiedNameLabelVisible The isFullQualifiedNameLabelVisible to set
	 */
	public void setFullQualifiedNameLabelVisible(boolean isFullQualifiedNameLabelVisible) {
		// Read only in initContainer, so a change made afterwards does not add or remove the
		// label.
		this.isFullQualifiedNameLabelVisible = isFullQualifiedNameLabelVisible;
	}

	/**
	 * Returns isFullQualifiedNameLabelVisible.
	 * @return the isFullQualifiedNameLabelVisible
	 */
	private boolean isFullQualifiedNameLabelVisible() {
		return this.isFullQualifiedNameLabelVisible;
	}

	/**
	 * initContainer replaces whatever selector is set here with a new DropDownSelector.
	 */
	public void setTypeNameSelector(IDropDownSelector typeNameSelector) {
		this.typeNameSelector = typeNameSelector;
	}
	public IDropDownSelector getTypeNameSelector() {
		return typeNameSelector;
	}
	/**
	 * The text must be exactly "void" to disable the checkbox and make the dimension field
	 * read-only. Any other name turns both on again only when the array checkbox and the component
	 * are both editable; otherwise their state is left as it is. The event is always forwarded to
	 * this component's modify listeners.
	 */
	public class TypeNameModifyListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			// Handle array dimension enablement
			if (isShowArrayCheckbox() 
					&& getTypeNameSelector() != null && arrayCheckbox != null && arrayDimensionField != null) {
				if (getTypeNameSelector().getText().equals("void")) {
					arrayCheckbox.setEnabled(false);
					arrayDimensionField.setEditable(false);
				} else if (isArrayCheckboxEditable() && isEditable()) {
					arrayCheckbox.setEnabled(true);
					arrayDimensionField.setEditable(true);
				}
			}
			TypeComponent2.super.fireModifyText(e);
		}
	}
}
