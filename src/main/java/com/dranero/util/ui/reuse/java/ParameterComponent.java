package com.dranero.util.ui.reuse.java;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.IModifiedCallback;
import com.dranero.util.ui.reuse.chooser.IChooser;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.core.JavaModelStatus;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Text;

/**
 * Parameter component.
 */
public class ParameterComponent extends JavaComponent
	{        
	//----------------------------------------------------------------------------
	// CONSTANTS

	// these are the settings for the modifier component (final only)
	private static final IModifierData POSSIBLE_MODIFIER_DATA
		= new ModifierData(32);

	//----------------------------------------------------------------------------
	// DATA

	// ui parts
	private Text nameTextField;
	/**
	 * Built in initContainer and null before it, so every method that uses it checks for null
	 * first.
	 */
	private TypeComponent2 typeComponent;
	/**
	 * Stays null when modifiers were hidden at creation time; every later use checks for null.
	 */
	private ModifierComponent modifierComponent;
	// helpers
	private IChooser typeChooser;
	/**
	 * Optional; when null, getValidationStatus skips the check for names that are already used.
	 */
	private IParameterCallback callback;

	// internal behavior
	private boolean modifiersVisible = true;
	/**
	 * Both flags are read in initContainer; only modifiersEditable is also applied later, by
	 * setModifiersEditable.
	 */
	private boolean modifiersEditable = true;

	//----------------------------------------------------------------------------
	// CONSTRUCTORS

	/** Calls super constructor. */
	public ParameterComponent()
		{
		super();
		}
	/** Constructor calls super constructor. 
	 * @param title The header of this component.
	 */
	public ParameterComponent(String title)
		{
		super(title);
		}

	//----------------------------------------------------------------------------
	// PART CREATION

	/** Builds up the following widgets in userArea:
		<ul>
		<li> parameter name (from {@link #getParameterData()})
		<li> data type component (from {@link #getParameterData()})
		<li> modifier component (from {@link #getParameterData()})
		</ul>
		Initializes type-chooser. Calls {@link #decorateComponents()}
		after creation. Prepare modifier.   
		*/
	public void initContainer(IGridLayoutPane userArea)
		{
		// The name area spans both columns of the user area. With a span of 2 in its own
		// two-column grid, the label and the text field each take a full row.
		IGridLayoutPane nameArea = userArea.addGridLayoutPane(
			2, false, userArea.createGridLayoutData(GridData.FILL, 2, true, false));
		nameArea.addTextLabel("Name", nameArea.createGridLayoutData(GridData.BEGINNING, 2));
		this.nameTextField = nameArea.addTextField("", 
			nameArea.createGridLayoutData(GridData.FILL, 2, true, false));

		// create type component
		this.typeComponent = new TypeComponent2("Type", this.getParameterData());
		// The chooser is passed on before createPartControl builds the type UI. A chooser set
		// after creation reaches the type component through setTypeChooser.
		this.typeComponent.setTypeChooser(this.getTypeChooser());
		// use its part creation method
		this.typeComponent.createPartControl(userArea, true, false);

		// Checked only here, so setModifiersVisible after creation neither builds nor removes the
		// modifier component.
		if(this.isModifiersVisible())
			{
			// create modifier component
			this.modifierComponent = new ModifierComponent("Modifiers", 
				this.getParameterData(), this.getPossibleModifiers(),
				this.getPossibleModifiers());
			// use the its part creation method
			this.modifierComponent.createPartControl(userArea, true, false);
			// Applies the modifiers flag alone at creation; setModifiersEditable later combines it
			// with isEditable().
			this.modifierComponent.setEditable(this.isModifiersEditable());
			}

		// enable if true
		this.setEnabled(this.isEnabled());

		// decorate hook
		this.decorateComponents();
		}
	/** Returns whether void is offered as a possible type. */
	protected boolean showVoidAsPossibleType()
		{
		// Parameters do not offer void by default; subclasses may override this.
		return false;
		}
	/** Gets possible modifiers as a modifier data object.
		This method is for customizing the modifier component
		at this component. The returned object is used for 
		setting the visiblity of modifiers and as a possible
		modifier set.  
		When overring, do not modify, create new. */
	protected IModifierData getPossibleModifiers()
		{
		// A shared static instance serves as both the visible and the possible modifier set, so
		// overrides must return a new object instead of changing this one.
		return POSSIBLE_MODIFIER_DATA;
		}
	/** Interconnects the elements to content
		and interconnects the elements with callbacks. 
		Calls after creation. */
	private void decorateComponents()
		{
		// refresh if demanded
		if(this.isAutoRefreshUI())
			{
			// Fills the widgets before the modify listeners are attached below, so this first
			// setText does not trigger them.
			this.refreshUIFromData();
			}

		// add callbacks
		if(this.nameTextField != null)
			{
			this.nameTextField.addModifyListener(this.getModifyAdapterSingleton());
			}
		// type
		if(this.typeComponent != null)
			{
			// Data refresh is off on the children because refreshDataFromUI of this component
			// calls theirs explicitly.
			this.typeComponent.setAutoRefreshData(false);
			this.typeComponent.addModifyListener(this.getModifyAdapterSingleton());
			this.typeComponent.setModifiedCallback(this.getModifiedCallback());
			}
		// modifier component
		if((this.modifierComponent != null) && this.isModifiersVisible())
			{
			this.modifierComponent.setAutoRefreshData(false);
			this.modifierComponent.addModifyListener(this.getModifyAdapterSingleton()); 
			this.modifierComponent.setModifiedCallback(this.getModifiedCallback());
			}
		}

	//----------------------------------------------------------------------------
	// DATA SYNCHRONIZATION

	/** Stores {@link #nameTextField} value into 
		{@link #getParameterData()}. Does nothing
		if {@link #isRefreshingUI()}. */
	public void refreshDataFromUI()
		{
		// avoid to refresh while the UI is being refreshed
		if(this.isRefreshingUI())
			{
			// Otherwise the modify events fired by setText in refreshUIFromData would write a
			// half-updated UI back into the data.
			return;
			}

		super.refreshDataFromUI();

		// prepare variables
		IParameterData parameterData = this.getParameterData();

		// do if data object is given	
		if(parameterData != null)
			{
			if(this.nameTextField != null)
				{
				// Stores the raw text; it is checked separately in getValidationStatus.
				parameterData.setName(this.nameTextField.getText());
				}
			if(this.typeComponent != null)
				{
				this.typeComponent.refreshDataFromUI();
				}
			if(this.modifierComponent != null)
				{
				this.modifierComponent.refreshDataFromUI();
				}
			}
		}
	/** Sets {@link #getParameterData()} to {@link #nameTextField}. 
		Sets the parameter data as model to {@link #typeComponent}
		and {@link #modifierComponent}. */
	public void refreshUIFromData()
		{
		// The refreshing flag brackets the whole update so that refreshDataFromUI ignores modify
		// events caused by it.
		this.startRefreshingUI();

		super.refreshUIFromData();
	
		// prepare variables
		IParameterData parameterData = this.getParameterData();

		// do if data object is given	
		if(parameterData != null)
			{
			if(this.nameTextField != null)
				{
				this.nameTextField.setText(parameterData.getName());
				}
			if(this.typeComponent != null)
				{
				// The parameter data also serves as the type and modifier model, so all three
				// components edit the same object.
				this.typeComponent.setTypeData(parameterData);
				this.typeComponent.refreshUIFromData();
				}
			if(this.modifierComponent != null)
				{
				this.modifierComponent.setModifierData(parameterData);
				this.modifierComponent.refreshUIFromData();
				}
			}
		this.stopRefreshingUI();
		}

	//----------------------------------------------------------------------------
	// DATA ACCESS

	/** Gets the parameter data, creating it if missing. Returns null
		if there is other data or the data was just created. */
	public IParameterData getParameterData()
		{
		// Creates a ParameterData on first access; returns null only when data of another type is
		// already set.
		IParameterData ret = null;

		// if data is null -> create			
		if(this.getData() == null)
			{
			this.setData(new ParameterData());
			}
		// if data has correct type: return
		if(this.getData() instanceof IParameterData)
			{
			ret = (IParameterData)this.getData();
			}

		return ret;
		}
	/** Stores data object and calls {@link #refreshUIFromData}
		if {@link #isAutoRefreshUI()}. */
	public void setParameterData(IParameterData data)
		{
		// only if not null
		if(data instanceof IParameterData)
			{
			// set value
			this.setData(data);
			// refresh ui
			if(this.isAutoRefreshUI())
				{
				// Reached only for non-null data; passing null leaves the current data and skips
				// the refresh.
				this.refreshUIFromData();
				}
			}
		}
	/**
	 * Null means accepted and a message means rejected. A rejection from super takes precedence;
	 * otherwise anything that is not an IParameterData is rejected.
	 */
	public String acceptData(Object data)
		{
		// use super method
		String ret = super.acceptData(data);
		// hook
		if((ret == null) && !(data instanceof IParameterData))
			{
			ret = "this is not a parameter data";
			}
		return ret;	
		}

	//----------------------------------------------------------------------------
	// UI HOOKS
	   
	/** Updates signature in title label. Tells this signature
		also to type component and modifier component {@link #typeComponent}
		{@link #modifierComponent}. */
	protected void updateSignatureTooltip()
		{
		super.updateSignatureTooltip();

		// tell type-component
		if(this.typeComponent != null)
			{
			this.typeComponent.updateSignatureTooltip();
			}					
		// tell modifier component
		if(this.modifierComponent != null)
			{
			this.modifierComponent.updateSignatureTooltip();
			}
		} 

	//----------------------------------------------------------------------------
	// MODIFIED CALLBACK

	/** Sets modified callback also in sub type components
		 {@link #typeComponent} and modifier component 
		 {@link #modifierComponent}. */
	public void setModifiedCallback(IModifiedCallback callback)
		{
		// use super method
		super.setModifiedCallback(callback);

		// type component
		if(this.typeComponent != null)
			{
			// Forwarded only once the children exist; decorateComponents hands them the current
			// callback at creation, so a callback set earlier still reaches them.
			this.typeComponent.setModifiedCallback(callback);
			}
		// modifier component
		if(this.modifierComponent != null)
			{
			this.modifierComponent.setModifiedCallback(callback);
			}
		} 

	//----------------------------------------------------------------------------
	// VALIDATION

	/** Invokes {@link #typeComponent}'s getValidationStatus.
		Calls {@link JavaConventions#validateFieldName(String)} 
		with {@link #nameTextField}'s text. */
	public IStatus getValidationStatus()
		{
		// prepare variables
		IStatus ret = super.getValidationStatus();

		// Checks run in order and stop at the first non-OK status: inherited checks, type, name
		// syntax, then names already in use.
		if(ret.isOK() && this.typeComponent != null)
			{
			ret = this.typeComponent.getValidationStatus();
			}
		if(ret.isOK() && this.nameTextField != null)
			{
			String name = this.nameTextField.getText();
			// Parameter names are checked against the rules for Java field names, so for example a
			// keyword is rejected.
			ret = JavaConventions.validateFieldName(name);
			}
		// ------------------------------------------------------
		// check if name is already used
		if(ret.isOK() && (this.getCallback() != null) && (this.nameTextField != null))
			{
			// check
			String name = this.nameTextField.getText();
			// getDisapprovedNames must not return null. The match is exact and case-sensitive.
			List namesList = Arrays.asList(this.getCallback().getDisapprovedNames());
			if(namesList.contains(name))
				{
				ret = new JavaModelStatus(4, "Parameter name already used.");
				} 
			}
		return ret;
		}

	//----------------------------------------------------------------------------
	// HELPERS

	/** Sets a type chooser for creating the type component UI in 
		{@link #createPartControl(Composite, boolean, boolean)}. */
	public void setTypeChooser(IChooser typeChooser)
		{
		// set
		this.typeChooser = typeChooser;
		// if exists, set at type component
		if(this.typeComponent != null)
			{
			// Keeps an already built type component in step with a chooser set after
			// initContainer.
			this.typeComponent.setTypeChooser(typeChooser);
			}
		}
	private IChooser getTypeChooser()
		{
		return this.typeChooser;
		}
		
	//----------------------------------------------------------------------------
	// INTERNAL_BEHAVIOR : EDITABILITY

	/** Calls super method. Adjusts editability
		of {@link #nameTextField}, {@link #typeComponent}
		and {@link #modifierComponent} to 
		{@link #isEditable()}. */
	protected void updateEditableBehavior()
		{
		// set this editability state as base state
		super.updateEditableBehavior();

		// set component editability
		if(this.nameTextField != null)
			{
			// Here the modifier component follows isEditable() only; setModifiersEditable applies
			// the combination with its own flag.
			this.nameTextField.setEditable(this.isEditable());
			}
		if(this.typeComponent != null)
			{
			this.typeComponent.setEditable(this.isEditable());
			}
		if(this.modifierComponent != null)
			{
			this.modifierComponent.setEditable(this.isEditable());
			}
		}
	//----------------------------------------------------------------------------
	// ACCESS callback

	/** Returns the callback for name approving. */
	public IParameterCallback getCallback()
		{
		return this.callback;
		} 
	/** Sets the callback for name approving. */
	public void setCallback(IParameterCallback callback)
		{
		// Queried on every validation, so the callback may change its disapproved names between
		// calls.
		this.callback = callback;
		} 
	//----------------------------------------------------------------------------
	// ACCESS modifiersEditable
	
	/** Returns true if the modifiers might be edited, false otherwise. */
	public boolean isModifiersEditable()
		{
		return this.modifiersEditable;
		}   
	//----------------------------------------------------------------------------
	// ACCESS modifiersVisiblity

	/** Returns true if the modifiers might be visible, false otherwise. */
	public boolean isModifiersVisible()
		{
		return this.modifiersVisible;
		}   
	//----------------------------------------------------------------------------
	// MUTATOR modifiersEditable

	/** Activates or deactivates the modifiers editability. */
	public void setModifiersEditable(boolean modifiersEditable)
		{
		this.modifiersEditable = modifiersEditable;
		if(this.modifierComponent != null)
			{
			// Modifiers are editable only when both this flag and the whole component are
			// editable.
			this.modifierComponent.setEditable(modifiersEditable && this.isEditable());
			}
		}   
	//----------------------------------------------------------------------------
	// MUTATOR modifiersVisiblity

	/** Activates or deactivates the visiblity of modifiers editing. */
	public void setModifiersVisible(boolean modifiersVisible)
		{
		// Takes effect only if called before initContainer, which decides once whether the
		// modifier component is built.
		this.modifiersVisible = modifiersVisible;
		}   
	}
