package com.dranero.util.ui.reuse.java;

import com.dranero.util.core.IConstants;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.chooser.IChooser;
import com.dranero.util.ui.reuse.chooser.IDropDownSelector;
import com.dranero.util.ui.reuse.chooser.impl.DropDownSelector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.core.JavaModelStatus;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

/**
 * Implemnentation of a type component. Has a text box showing the given fully qualified type name.
 */
public class TypeComponent2 extends JavaComponent {
	
	/**
	 * Text field corresponding to the array dimension if this array checkbox would be set 
	 * to <code>true</code>.
	 */
	private Text arrayDimensionField;
	
	/**
	 * Check box to force the data type to be array. If array the array dimension is to set
	 * by the {@link #arrayDimensionField}.
	 */
	private Button arrayCheckbox;
	
	/**
	 * flag indicates that the array checkbox is inserted into the dialog.
	 */
	private boolean showArrayCheckbox = true;
	
	/**
	 * Flag set if the array checkbox could be edited.
	 */
	private boolean isArrayCheckboxEditable = true;

	/**
	 * Determines if the label for the fully qualified name should be shown.
	 */
	private boolean isFullQualifiedNameLabelVisible = true;
	
	/**
	 * Constructor using no parameters.
	 */
	public TypeComponent2(){
		super();
	}

	/**
	 * Constructor taking the part title.
	 */
	public TypeComponent2(String title){
		super(title);
	}
	
	/**
	 * Constructor taking the data to be shown. 
	 * 
	 * @param typeData
	 */
	public TypeComponent2(ITypeData typeData){
		this();
		setTypeData(typeData);
	}
	
	/**
	 * Constructor taking the part title and data for the component. 
	 */
	public TypeComponent2(String title, ITypeData typeData){
		this(title);
		setTypeData(typeData);
	}
	
	/**
	 * Creates the UI part of the container. Showing a type name text field and optional
	 * an array checkbox with a text field for the array dimension.
	 * 
	 * @param userArea target grid layout pane to be used while creating this UI.
	 */
	public void initContainer(IGridLayoutPane userArea) {
		// Zero margins and spacing on both panes, so the component adds no space around its
		// widgets.
		userArea.setMargin(0, 0);
		userArea.setSpacing(0, 0);
		IGridLayoutPane glp = userArea.addGridLayoutPane(2, userArea.createGridLayoutData(
										GridData.FILL, GridData.FILL, true, false));
		glp.setMargin(0, 0);
		glp.setSpacing(0, 0);

		typeNameSelector = new DropDownSelector(0);
		typeNameSelector.setIsGrabHorizontal(true);
		typeNameSelector.setDescriptionPositionLeft(false);

		if(isFullQualifiedNameLabelVisible()){
			typeNameSelector.setSelectorDescription("Fully Qualified Name");
		}
			// The chooser may still be null here. setTypeChooser also updates a selector that
			// already exists.
			typeNameSelector.setPushButtonChooser(getTypeChooser());
		typeNameSelector.createPartControl(glp);
		
		if(showArrayCheckbox){
			arrayCheckbox = glp.addCheckBox("Array");
			IGridLayoutPane layoutingGlp = glp.addGridLayoutPane(5, true, 
										glp.createGridLayoutData(
										GridData.FILL, GridData.FILL, true, false));

			arrayDimensionField = layoutingGlp.addTextField("0", layoutingGlp.createGridLayoutData(
											GridData.FILL, GridData.FILL, true, false));
			arrayDimensionField.setToolTipText("Dimension");
		}
		decorateComponents();
	}

	/**
	 * Decorates all components created in {@link #initContainer(IGridLayoutPane)}.
	 */
	private void decorateComponents(){
		// The widgets are filled from the data before any listener is attached, so this first
		// refresh triggers no modify or selection handlers.
		if(isAutoRefreshUI()){
			refreshUIFromData();
		}
		getTypeNameSelector().addModifyListener(getModifyAdapterSingleton());
		getTypeNameSelector().addModifyListener(new TypeNameModifyListener());
		
		// On a checkbox toggle the event is handled and forwarded first. Then the dimension field
		// is shown, hidden or reset to 1.
		SelectionListener selListener = new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				handleEvent();
				
				// super call
				TypeComponent2.super.fireWidgetSelected(e);
				
				// update array dim field
				updateArrayDimensionField();
			}
		};
		if(arrayCheckbox != null){
			arrayCheckbox.addSelectionListener(selListener);
		}
		
		updateArrayDimensionField();
		
		if(arrayDimensionField != null){
			arrayDimensionField.addModifyListener(getModifyAdapterSingleton());
		}
	}
	
	/**
	 * Shows / hides the array dimension field depending on the array checkbox and
	 * sets the value of the array dim field to at least 1 if shown.
	 */
	final void updateArrayDimensionField(){
		if(isShowArrayCheckbox() && arrayCheckbox != null && arrayDimensionField != null){
			if(arrayCheckbox.getSelection()){
				String dimText = arrayDimensionField.getText();
				int dim = 0;
				try{
					dim = dimText != null && dimText.length() > 0 ? Integer.parseInt(dimText) : 0;
				}
				catch(NumberFormatException nfe){
					dim = 0;
				}
				// When the box is checked, empty, non-numeric, zero or negative text is replaced
				// by "1". So "abc" or "-3" becomes "1" while "4" is kept. The data object is not
				// updated here.
				if(dim < 1){
					arrayDimensionField.setText("1");
				}
				arrayDimensionField.setVisible(true);
			}
			else{
				arrayDimensionField.setVisible(false);
			}
		}
	}
	
	/**
	 * Refreshes the data set depending on the selected items on the UI.
	 * Refreshes the super class data object, the type name and the array dimension.
	 * @see JavaComponent#refreshDataFromUI()
	 */
	public void refreshDataFromUI(){
		// While refreshUIFromData is writing the widgets, reading them back would copy
		// half-updated values into the data, so nothing is read until that refresh ends.
		if(isRefreshingUI()){
			return;
		}
		
		super.refreshDataFromUI();
		
		// refresh type name text field
		if(getTypeNameSelector() != null) {
			getTypeData().setFullQualifiedTypeName(getTypeNameSelector().getText());
		}
		
		// refresh array texts
		if(arrayCheckbox != null && arrayDimensionField != null){
			boolean selected = arrayCheckbox.getSelection();
			String dimText = arrayDimensionField.getText();
			int dim = 0;
			try{
				dim = dimText != null && dimText.length() > 0 ? Integer.parseInt(dimText) : 0;
			}
			catch(NumberFormatException nfe){
				dim = 1;
			}
			if(dim < 0){
				dim = 1;
			}
			if(selected){
				getTypeData().setArrayDimension(dim);
			}
			else{
				getTypeData().setArrayDimension(0);
			}
		}
	}
	
	/**
	 * Refreshes the data shown on UI depending on data object instance.
	 */
	public void refreshUIFromData(){
		startRefreshingUI();
		
		// super refresh behavior
		super.refreshUIFromData();
		
		// refre type related informations
		if(getTypeNameSelector() != null){
			getTypeNameSelector().setText(getTypeData().getFullQualifiedTypeName());
		}
		
		if(arrayCheckbox != null && arrayDimensionField != null){
			int arrayDim = getTypeData().getArrayDimension();
			// Any positive dimension checks the box. Zero or a negative dimension shows an
			// unchecked box with "0".
			if(arrayDim > 0){
				arrayCheckbox.setSelection(true);
				arrayDimensionField.setText(Integer.toString(arrayDim));
			}
			else{
				arrayCheckbox.setSelection(false);
				arrayDimensionField.setText(Integer.toString(0));
			}
		}
		
		// update visibility of the array dim field for the new values
		updateArrayDimensionField();
		
		stopRefreshingUI();
	}
	
	/**
	 * Returns the type data object of this component.
	 */
	public ITypeData getTypeData() {
		// A missing data object is replaced by a new TypeData, so an empty component never yields
		// null. Null comes back only when the data set is not an ITypeData.
		ITypeData ret = null;
		// ensures that the data object is created
		if(getData() == null){
			setData(new TypeData());
		}
		if(getData() instanceof ITypeData){
			ret = (ITypeData)getData();
		}
		return ret;
	}

	/**
	 * Setting the data for this container and refreshes the UI if requried.
	 * 
	 * @param typeData type data which (should) be showen in this component.
	 */
	public void setTypeData(ITypeData typeData) {
		// A null argument fails the instanceof test and is ignored, which leaves the current data
		// in place.
		if(typeData instanceof ITypeData){
			setData(typeData);
			if(isAutoRefreshUI()){
				// refresh required
				refreshUIFromData();
			}
		}
	}
	
	/**
	 * Checks if this data is valid and accepted for this widget.
	 * @param data data to checked if acceptable.
	 * 
	 * @return <code>null</code> if data is accepted.
	 */
	public String acceptData(Object data){
		String ret = super.acceptData(data);
		if(ret == null){
			if(!(data instanceof ITypeData)){
				ret = "this is not a type data";
			}
		}
		return ret;
	}
	
	/**
	 * Sets the class / interface chooser for this component.
	 * @param typeChooser chooser to be used as push button for the type name combo box
	 */
	public void setTypeChooser(IChooser typeChooser){
		// Stored even before initContainer runs, which hands it to the selector it creates.
		this.typeChooser = typeChooser;
		if(getTypeNameSelector() != null) {
			getTypeNameSelector().setPushButtonChooser(typeChooser);
		}
	}

	/**
	 * Returns the current type chooser of this UI component.
	 * 
	 * @return chooser to be used as push button of the type name combo box
	 */
	private IChooser getTypeChooser(){
		return typeChooser;
	}
	private IChooser typeChooser;

	/**
	 * A listener for the type name modification. Depending on the selected type the
	 * array checkbox will be enabled / disabled. Afterwards the event is fired.
	 */
	public class TypeNameModifyListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			if(isShowArrayCheckbox()){
				if(getTypeNameSelector() != null && arrayCheckbox != null 
						&& arrayDimensionField != null){
					String typeName = getTypeNameSelector().getText();
					// A void type cannot be an array, so the checkbox and dimension field are
					// locked. They are unlocked again only when both the checkbox and the
					// component are editable.
					if(typeName.equals("void")){
						arrayCheckbox.setEnabled(false);
						arrayDimensionField.setEditable(false);
					}
					else if(isArrayCheckboxEditable() && isEditable()){
						arrayCheckbox.setEnabled(true);
						arrayDimensionField.setEditable(true);
					}
				}
			}
			
			// super call
			TypeComponent2.super.fireModifyText(e);
		} // end of modifyText method
	} // end of class TypeNameModifyListener

	/**
	 * Updates the behavior of the UI elements belong to the super class. Also 
	 * applies the editable flag of the panel to its elements, ie
	 * {@link #typeNameSelector} and {@link #arrayCheckbox}.
	 */
	protected void updateEditableBehavior(){
		super.updateEditableBehavior();
		
		boolean editable = isEditable();
		if(getTypeNameSelector() != null) {
			getTypeNameSelector().setEditable(editable);
		}
		if(arrayCheckbox != null){
			// A non-editable checkbox stays disabled whatever the panel's editable state.
			// Otherwise it follows the panel.
			if(!isArrayCheckboxEditable){
				arrayCheckbox.setEnabled(isArrayCheckboxEditable); 	
			}
			else{
				arrayCheckbox.setEnabled(editable);
			}
		}
	}
	
	/**
	 * Returns the representative status of the current values of type (and array dimension)
	 * of this type component.
	 * @see org.eclipse.jdt.core.JavaConventions#validateJavaTypeName(String)
	 * 
	 * @return I status representation to show.
	 */
	public IStatus getValidationStatus() {
		IStatus ret = super.getValidationStatus();
		
		if(ret.isOK() && getTypeNameSelector() != null) {
			String fullQualifiedTypeName = getTypeNameSelector().getText();
			
			// check if this string representation is in the list of known types
			boolean found = false;
			// Names found in IConstants.DATA_TYPES are accepted as they are. Only other names go
			// through validateJavaTypeName.
			for(int i = 0; !found && i < IConstants.DATA_TYPES.length; ++i) {
				 found = IConstants.DATA_TYPES[i].equals(fullQualifiedTypeName);
			}
			if(!found) {
				ret = JavaConventions.validateJavaTypeName(fullQualifiedTypeName);
			}
		}
		
		// The dimension is checked only while the box is checked and the field is visible. Empty
		// text fails to parse and, like "0" or "-1", gives the invalid-dimension status, while "2"
		// passes.
		if(ret.isOK() && arrayCheckbox != null && arrayCheckbox.getSelection() && 
				arrayDimensionField != null && arrayDimensionField.isVisible()) {
			String dimText = arrayDimensionField.getText();
			int dim = 0;
			try{
				dim = dimText != null ? Integer.parseInt(dimText) : 0;
			}
			catch(NumberFormatException nfe){
				dim = -1;
			}
			if(dim < 1) {
				ret = new JavaModelStatus(4,
						"No valid array dimension."
						);
			}
		}
		
		return ret;
	}

	/**
	 * @return Returns the showArrayCheckbox.
	 */
	private boolean isShowArrayCheckbox() {
		return showArrayCheckbox;
	}

	/**
	 * @param showArrayCheckbox The show array checkbox to set.
	 */
	public void setShowArrayCheckbox(boolean showArrayCheckbox) {
		this.showArrayCheckbox = showArrayCheckbox;
	}	

	/**
	 * @return Returns the isArrayCheckboxEditable.
	 */
	private boolean isArrayCheckboxEditable() {
		return isArrayCheckboxEditable;
	}

	/**
	 * @param isArrayCheckboxEditable The isArrayCheckboxEditable to set.
	 */
	public void setArrayCheckboxEditable(boolean isArrayCheckboxEditable) {
		this.isArrayCheckboxEditable = isArrayCheckboxEditable;
	}

	/**
	 * @return Returns the isFullQualifiedNameLabelVisible.
	 */
	private boolean isFullQualifiedNameLabelVisible() {
		return isFullQualifiedNameLabelVisible;
	}

	/**
	 * @param isFullQualifiedNameLabelVisible The isFullQualifiedNameLabelVisible to set.
	 */
	public void setFullQualifiedNameLabelVisible(boolean isFullQualifiedNameLabelVisible) {
		this.isFullQualifiedNameLabelVisible = isFullQualifiedNameLabelVisible;
	}
	
    /**
     * Sets the type name selector of this component.
     * 
     * @param typeNameSelector
     */
    public void setTypeNameSelector(IDropDownSelector typeNameSelector) {
        this.typeNameSelector = typeNameSelector;
    }

    /**
     * Gets the type name selector of this component.
     * 
     * @return {@link IDropDownSelector} combo selector
     */
    public IDropDownSelector getTypeNameSelector() {
        return typeNameSelector;
    }

    /**
     * Selector containing the full qualified type name of the current data element.
     */
    private IDropDownSelector typeNameSelector;
}
