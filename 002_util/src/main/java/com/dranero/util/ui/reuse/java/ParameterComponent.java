package com.dranero.util.ui.reuse.java;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.IModifiedCallback;
import com.dranero.util.ui.reuse.chooser.IChooser;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.core.JavaModelStatus;
import org.eclipse.swt.widgets.Text;

/**
 * This component visualizes the method-parameter-data.
 */
public class ParameterComponent extends JavaComponent {
	/**
	 * All modifier types that are possible for parameters (only final, bit 32).
	 */
	private static final IModifierData POSSIBLE_MODIFIER_DATA = new ModifierData(32);

	private Text nameTextField;
	private TypeComponent2 typeComponent;
	private ModifierComponent modifierComponent;

	private IChooser typeChooser;
	private IParameterCallback callback;
	private boolean modifiersVisible = true;
	private boolean modifiersEditable = true;

	public ParameterComponent() {
		super();
	}

	public ParameterComponent(String title) {
		super(title);
	}

	/**
	 * Create the child components for the ParameterComponent container. With a name text field and a
	 * TypeComponent2.
	 * 
	 * @param g
	 *            ICompoundPane g need a IGridLayoutPane. The IGridLayoutPane is available if you use the method
	 *            addGridLayoutPane(in ICompoundPane), or if you get a Composite than use the method
	 *            usePaneOnComposite(Composite) (in IPaneContainer).
	 * @see com.dranero.util.ui.reuse.java.JavaComponent#initContainer(com.dranero.util.ui.pane.IGridLayoutPane)
	 */
	public void initContainer(IGridLayoutPane g) {

		// An inner two-column grid holds the name label and its text field.
		IGridLayoutPane c = g.addGridLayoutPane(2, false, g.createGridLayoutData(4, 2, true,
				false));

		c.addTextLabel("Name", c.createGridLayoutData(1, 2));
		nameTextField = c.addTextField("", c.createGridLayoutData(4, 2, true, false));

		// The type component is bound to the same parameter data object, so both components write
		// into it.
		typeComponent = new TypeComponent2("Type", getParameterData());
		typeComponent.setTypeChooser(getTypeChooser());
		typeComponent.createPartControl(g, true, false);

		// Read only here; calling setModifiersVisible after creation neither adds nor removes the
		// modifier component.
		if (isModifiersVisible()) {
			// The possible modifiers serve as both enabling and visibility. With the default 32,
			// no radio row is built and only the final check box appears.
			modifierComponent = new ModifierComponent("Modifiers", getParameterData(), getPossibleModifiers(),
					getPossibleModifiers());
			modifierComponent.createPartControl(g, true, false);
			modifierComponent.setEditable(isModifiersEditable());
		}

		setEnabled(isEnabled());

		decorateComponents();
	}

	/**
	 * To show the "Void" in itsType field in all UI of all components
	 * 
	 * @return Set "True" for showing "Void" and set "False" for no showing "Void".
	 */
	protected boolean showVoidAsPossibleType() {
		return false;
	}

	/**
	 * Refresh the UI if wanted and register the modify listener and callback at the child components.
	 */
	private void decorateComponents() {
		if (isAutoRefreshUI()) {
			refreshUIFromData();
		}

		if (nameTextField != null) {
			nameTextField.addModifyListener(getModifyAdapterSingleton());
		}

		if (typeComponent != null) {
			// The children do not write data themselves; refreshDataFromUI of this component calls
			// theirs.
			typeComponent.setAutoRefreshData(false);
			typeComponent.addModifyListener(getModifyAdapterSingleton());
			typeComponent.setModifiedCallback(getModifiedCallback());
		}

		if (modifierComponent != null && isModifiersVisible()) {
			modifierComponent.setAutoRefreshData(false);
			modifierComponent.addModifyListener(getModifyAdapterSingleton());
			modifierComponent.setModifiedCallback(getModifiedCallback());
		}
	}

	/**
	 * Here you can adjust the enabled and changeable properties of the different modifiers. It is possible to enhance
	 * this position with more complex conditions if necessary.
	 * 
	 * @return a Modifiers type which describes possible modifiers.
	 */
	protected IModifierData getPossibleModifiers() {
		// One static instance is shared by all parameter components, so changing it affects every
		// one of them.
		return POSSIBLE_MODIFIER_DATA;
	}

	/**
	 * Change (before) the data, in relation to the actual data, if something was change in the components.
	 * 
	 * @see com.dranero.util.ui.reuse.IDataRefreshable#refreshDataFromUI()
	 */
	public void refreshDataFromUI() {
		// Skipped during refreshUIFromData, so writing the text field does not feed back into the
		// data.
		if (!isRefreshingUI()) {
			super.refreshDataFromUI();

			INamedData data = getParameterData();
			if (data != null) {
				if (nameTextField != null) {
					data.setName(nameTextField.getText());
				}

				if (typeComponent != null) {
					typeComponent.refreshDataFromUI();
				}

				if (modifierComponent != null) {
					modifierComponent.refreshDataFromUI();
				}
			}
		}
	}

	/**
	 * Change (behind) the components, in relation to the actual data, if something was change in the data.
	 * 
	 * @see com.dranero.util.ui.reuse.IDataRefreshable#refreshUIFromData()
	 */
	public void refreshUIFromData() {

		startRefreshingUI();
		super.refreshUIFromData();

		// Children are rebound to the current data on every refresh, so they follow a data object
		// set later.
		IParameterData data = getParameterData();
		if (data != null) {
			if (nameTextField != null) {
				nameTextField.setText(data.getName());
			}

			if (typeComponent != null) {
				typeComponent.setTypeData(data);
				typeComponent.refreshUIFromData();
			}

			if (modifierComponent != null) {
				// setModifierData may already refresh when auto refresh is on; the explicit
				// refresh below then runs again.
				modifierComponent.setModifierData(data);
				modifierComponent.refreshUIFromData();
			}
		}

		stopRefreshingUI();
	}

	/**
	 * Get the parameter data. First it test if the parameterData of the current object is null, in case of yes, it take
	 * a new parameterData. It return a IParameterData when the data include a IParameterData.
	 * 
	 * @return the current parameter data.
	 */
	public IParameterData getParameterData() {
		IParameterData data = null;

		// A freshly created ParameterData is returned in the same call, because the type test
		// follows the creation.
		if (getData() == null) {
			setData(new ParameterData());
		}
		if (getData() instanceof IParameterData) {
			data = (IParameterData) getData();
		}

		return data;
	}

	/**
	 * Set (switch) the parameter data.
	 * 
	 * @param data
	 *            the new parameter data
	 * @see #getParameterData()
	 */
	public void setParameterData(IParameterData data) {
		// The instanceof test also rejects null, so a null argument keeps the current data.
		if (data instanceof IParameterData) {
			setData(data);

			if (isAutoRefreshUI()) {
				refreshUIFromData();
			}
		}
	}

	/**
	 * public. For the set data from the property change listener. If the property change listener trys to set a non
	 * Parameter an error message will return.
	 * 
	 * @param data
	 *            Object new data.
	 * @return (null if the data is accepted) otherwise error mesage. the string to check.
	 * @see JavaComponent#acceptData(java.lang.Object)
	 */
	public String acceptData(Object data) {
		// The parent's check comes first; null means the data is accepted.
		String message = super.acceptData(data);

		if (message == null) {
			if (!(data instanceof IParameterData)) {
				message = "this is not a parameter data";
			}
		}
		return message;
	}

	protected void updateSignatureTooltip() {
		super.updateSignatureTooltip();
		if (typeComponent != null) {
			typeComponent.updateSignatureTooltip();
		}
		if (modifierComponent != null) {
			modifierComponent.updateSignatureTooltip();
		}
	}

	/**
	 * propagate the callback object to the child components
	 */
	public void setModifiedCallback(IModifiedCallback callback) {
		super.setModifiedCallback(callback);
		if (typeComponent != null) {
			typeComponent.setModifiedCallback(callback);
		}
		if (modifierComponent != null) {
			modifierComponent.setModifiedCallback(callback);
		}
	}

	/**
	 * Checks run in order (parent, type, name syntax, disapproved names) and the first non-OK
	 * status is returned.
	 */
	public IStatus getValidationStatus() {
		IStatus status = super.getValidationStatus();
		if (status.isOK() && typeComponent != null) {
			status = typeComponent.getValidationStatus();
		}
		if (status.isOK() && nameTextField != null) {
			status = JavaConventions.validateFieldName(nameTextField.getText());
		}
		if (status.isOK() && getCallback() != null && nameTextField != null) {
			String name = nameTextField.getText();
			// List.contains uses String.equals, so the match is exact and case-sensitive.
			List names = Arrays.asList(getCallback().getDisapprovedNames());
			if (names.contains(name)) {
				status = new JavaModelStatus(4, "Parameter name already used.");
			} // end if
		} // end if
		return status;
	}

	public void setTypeChooser(IChooser chooser) {
		typeChooser = chooser;
		if (typeComponent != null) {
			typeComponent.setTypeChooser(chooser);
		}
	}

	private IChooser getTypeChooser() {
		return typeChooser;
	}

	protected void updateEditableBehavior() {
		super.updateEditableBehavior();

		if (nameTextField != null) {
			nameTextField.setEditable(isEditable());
		}
		if (typeComponent != null) {
			typeComponent.setEditable(isEditable());
		}
		if (modifierComponent != null) {
			modifierComponent.setEditable(isEditable());
		}
	}

	/**
	 * get the callback object
	 */
	public IParameterCallback getCallback() {
		return callback;
	}

	/**
	 * set a callback object to get some parameter-names that shouldn#t be used.
	 */
	public void setCallback(IParameterCallback callback) {
		this.callback = callback;
	}

	/**
	 * Returns if the modifier-Component should be "editable" or not.
	 */
	public boolean isModifiersEditable() {
		return modifiersEditable;
	}

	/**
	 * Returns if the modifier-Component should be visible or not.
	 */
	public boolean isModifiersVisible() {
		return modifiersVisible;
	}

	/**
	 * Sets if the modifier-Component should be "editable" or not.
	 */
	public void setModifiersEditable(boolean enabled) {
		// The child is editable only if this component is editable too.
		modifiersEditable = enabled;
		if (modifierComponent != null) {
			modifierComponent.setEditable(enabled && isEditable());
		}
	}

	/**
	 * Sets if the modifier-Component should be visible or not.
	 */
	public void setModifiersVisible(boolean visible) {
		modifiersVisible = visible;
	}
}
