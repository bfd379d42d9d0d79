package com.dranero.util.ui.reuse.java;

import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;

/**
 * UI component for editing Java modifiers.
 */
public class ModifierComponent extends JavaComponent
	{
	//----------------------------------------------------------------------
	// DATA MEMBERS
	// modifier bits: 1 public, 2 default, 4 private, 8 protected, 16 abstract,
	// 32 final, 64 static, 128 synchronized, 256 native
	private IModifierData modifierEnabling = new ModifierData(511);
	/**
	 * 511 is the sum of all nine bits (1 + 2 + ... + 256), so both sets start with every modifier
	 * visible and enabled until a constructor replaces them.
	 */
	private IModifierData modifierVisiblity = new ModifierData(511);
	private Button radioPublic;	
	private Button radioProtected;	
	private Button radioDefault;	
	private Button radioPrivate;	
	private Button checkAbstract;
	private Button checkFinal;	
	private Button checkStatic;	
	private Button checkSynchronized;	
	private Button checkNative;	

	//----------------------------------------------------------------------
	// CONSTRUCTORS
	/** Calls super constructor. */
	public ModifierComponent()
		{
		super();
		}
	/** Calls another constructor. 
	 * @param modifierData The data-object to be edited.
	 */
	public ModifierComponent(IModifierData modifierData)
		{
		this();

		// A null argument is ignored, leaving the data unset until getModifierData creates an
		// empty one.
		this.setModifierData(modifierData);
		}
	/** Calls another constructor. 
	 * @param modifierData The data-object to be edited.
	 * @param modifierEnabling The possible modifiers
		that are enables by UI.
	 */
	public ModifierComponent(
		IModifierData modifierData,
		IModifierData modifierEnabling)
		{
		this(modifierData);

		// No widgets exist yet during construction, so the enabling update this triggers finds
		// only null fields and changes no widget.
		this.setModifierEnabling(modifierEnabling);
		}
	/** Calls another constructor. 
	 * @param modifierData The data-object to be edited.
	 * @param modifierEnabling The possible modifiers
		that are enables by UI.
	 * @param modifierVisiblity The possible modifiers
	 * that are visible in UI.
	 */
	public ModifierComponent(
		IModifierData modifierData,
		IModifierData modifierEnabling,
		IModifierData modifierVisiblity)
		{
		this(modifierData);

		this.setModifierEnabling(modifierEnabling);
		this.setModifierVisiblity(modifierVisiblity);
		}
	/** Calls super constructor. 
	 * @param title The header of this component.
	 */
	public ModifierComponent(String title)
		{
		super(title);
		}
	/** Calls another constructor. 
	 * @param modifierData The data-object to be edited.
	 * @param title The header of this component.
	 */
	public ModifierComponent(
		String title,
		IModifierData modifierData)
		{
		this(title);

		this.setModifierData(modifierData);
		}
	/** Calls another constructor. 
	 * @param modifierData The data-object to be edited.
	 * @param modifierEnabling The possible modifiers
		that are enables by UI.
	 * @param title The header of this component.
	 */
	public ModifierComponent(
		String title,
		IModifierData modifierData,
		IModifierData modifierEnabling)
		{
		this(title, modifierData);

		this.setModifierEnabling(modifierEnabling);
		}
	/** Calls another constructor. 
	 * @param modifierData The data-object to be edited.
	 * @param modifierEnabling The possible modifiers
		that are enables by UI.
	 * @param modifierVisiblity The possible modifiers
	 * that are visible in UI.
	 * @param title The header of this component.
	 */
	public ModifierComponent(
		String title,
		IModifierData modifierData,
		IModifierData modifierEnabling,
		IModifierData modifierVisiblity)
		{
		// Visibility has to be set before initContainer builds the widgets, because it decides
		// which widgets exist.
		this(title, modifierData, modifierEnabling);

		this.setModifierVisiblity(modifierVisiblity);
		}

	//----------------------------------------------------------------------
	// PART CREATION

	/** Creates radio buttons and check boxes for the visible modifiers. */
	public void initContainer(IGridLayoutPane userArea)
		{
		// for convenience
		IModifierData modVisibility = this.getModifierVisiblity();

		// create radio box if necessary
		if(
			modVisibility.hasModifier(1) ||
			modVisibility.hasModifier(2) ||
			modVisibility.hasModifier(4) ||
			modVisibility.hasModifier(8))
			{
			// Four columns, one per possible radio button, keep all visibility choices in one row;
			// the buttons appear as public, protected, default, private, not in bit order.
			IGridLayoutPane radioArea = userArea.addGridLayoutPane(
				4, false, userArea.createGridLayoutData(GridData.FILL, 2, true, false));
				
				if(modVisibility.hasModifier(1))
					{
					this.radioPublic = radioArea.addRadioButton("public");
					}
				// protected modifier
				if(modVisibility.hasModifier(8))
					{
					this.radioProtected = radioArea.addRadioButton("protected");
					}
				// default scope modifier
				if(modVisibility.hasModifier(2))
					{
					this.radioDefault = radioArea.addRadioButton("default (package)");
					}
				if(modVisibility.hasModifier(4))
					{
					this.radioPrivate = radioArea.addRadioButton("private");
					}
			}
			
		// abstract, final, static, synchronized, native
		if(
			modVisibility.hasModifier(16) ||
			modVisibility.hasModifier(32) ||
			modVisibility.hasModifier(64) ||
			modVisibility.hasModifier(128) ||
			modVisibility.hasModifier(256))
			{
			// Five columns for the five check boxes, so they share one row.
			IGridLayoutPane checkArea = userArea.addGridLayoutPane(
				5, false, userArea.createGridLayoutData(GridData.FILL, 2, true, false));
			if(modVisibility.hasModifier(16))
				{
				this.checkAbstract = checkArea.addCheckBox("abstract", false);
				}
			if(modVisibility.hasModifier(32))
				{
				this.checkFinal = checkArea.addCheckBox("final", false);
				}
			if(modVisibility.hasModifier(64))
				{ 
				this.checkStatic = checkArea.addCheckBox("static", false);
				}
			if(modVisibility.hasModifier(128))
				{
				this.checkSynchronized = checkArea.addCheckBox("synchronized", false);
				}
			if(modVisibility.hasModifier(256))
				{
				this.checkNative = checkArea.addCheckBox("native", false);
				}
			}
			
		// adjust the state of widgets according 
		// to possible modifier
		this.updateModifierEnablingInUi();

		// Listeners are attached only to widgets created above; hidden modifiers keep null fields,
		// which every later method checks.
		this.decorateComponents();
		}

	/** Interconnects the elements to content
		and interconnects the elements with callbacks. 
		Calls after creation. */
	private void decorateComponents()
		{
		// refresh if demanded
		if(this.isAutoRefreshUI())
			{
			this.refreshUIFromData();
			}

		// listener: handles the event and forwards the selection
		SelectionListener selAdapter = new SelectionAdapter()
			{
			// SWT radio buttons also send a selection event to the button being deselected, so one
			// change of visibility can run this handler twice.
			public void widgetSelected(SelectionEvent e) 
				{
				// handleEvent runs before the selection is forwarded, so listeners of the
				// component see its state after handling.
				handleEvent();
				ModifierComponent.super.fireWidgetSelected(e);
				}
			};
			
		// add listeners
		if(this.radioPublic != null)
			{
			this.radioPublic.addSelectionListener(selAdapter);
			} 
		if(this.radioProtected != null)
			{
			this.radioProtected.addSelectionListener(selAdapter);
			} 
		if(this.radioDefault != null)
			{
			this.radioDefault.addSelectionListener(selAdapter);
			} 
		if(this.radioPrivate != null)
			{
			this.radioPrivate.addSelectionListener(selAdapter);
			} 
		// check boxes
		if(this.checkAbstract != null)
			{
			this.checkAbstract.addSelectionListener(selAdapter);
			} 
		if(this.checkFinal != null)
			{
			this.checkFinal.addSelectionListener(selAdapter);
			} 
		if(this.checkStatic != null)
			{
			this.checkStatic.addSelectionListener(selAdapter);
			} 
		if(this.checkSynchronized != null)
			{
			this.checkSynchronized.addSelectionListener(selAdapter);
			} 
		if(this.checkNative != null)
			{
			this.checkNative.addSelectionListener(selAdapter);
			} 
		// refresh
		this.refreshUIFromData();
		}
	/** Adjust the state and editability of 
		widgets according to {@link #getModifierEnabling()}. */
	private void updateModifierEnablingInUi()
		{
		// update only if there is an enabling set and this is not composable
		if(
			(this.getModifierEnabling()) != null &&
			(!this.isComposable()))
			{
			// for convenience
			IModifierData modEnabling = this.getModifierEnabling();

			// prepare variables
			boolean editable = this.isEditable();

			// visiblity modifiers
			if(this.radioPublic != null)
				{
				// Nothing changes when the enabling set is null or the component is composable.
				// Otherwise a widget is enabled only if the component is editable and its bit is
				// set; enabling 5 (1 + 4) leaves only public and private usable.
				this.radioPublic.setEnabled(
					editable && modEnabling.hasModifier(1));
				}
			if(this.radioDefault != null)
				{
				this.radioDefault.setEnabled(
					editable && modEnabling.hasModifier(2));
				}
			if(this.radioPrivate != null)
				{
				this.radioPrivate.setEnabled(
					editable && modEnabling.hasModifier(4));
				}
			if(this.radioProtected != null)
				{
				this.radioProtected.setEnabled(
					editable && modEnabling.hasModifier(8));
				}
			// other modifiers
			if(this.checkAbstract != null)
				{
				this.checkAbstract.setEnabled(
					editable && modEnabling.hasModifier(16));
				}
			if(this.checkFinal != null)
				{
				this.checkFinal.setEnabled(
					editable && modEnabling.hasModifier(32));
				}
			if(this.checkStatic != null)
				{
				this.checkStatic.setEnabled(
					editable && modEnabling.hasModifier(64));
				}
			if(this.checkSynchronized != null)
				{
				this.checkSynchronized.setEnabled(
					editable && modEnabling.hasModifier(128));
				}
			if(this.checkNative != null)
				{
				this.checkNative.setEnabled(
					editable && modEnabling.hasModifier(256));
				}
			}
		}

	//----------------------------------------------------------------------
	// DATA_ACCESS

	/** Returns null if there is no modifer 
		data at meta-data. */
	public IModifierData getModifierData()
		{
		IModifierData ret = null;

		// if data is null -> create			
		if(this.getData() == null)
			{
			// The getter creates an empty ModifierData when none is set, so it returns null only
			// when the data is set but is not an IModifierData.
			this.setData(new ModifierData());
			}
		// if data has correct type: return
		if(this.getData() instanceof IModifierData)
			{
			ret = (IModifierData)this.getData();
			}

		return ret;
		}
	/** Sets data and refreshes UI elements 
		if {@link #isAutoRefreshUI()}. */
	public void setModifierData(IModifierData modifierData)
		{
		// only if not null
		if(modifierData instanceof IModifierData)
			{
			// set value
			this.setData(modifierData);
			// refresh ui
			if(this.isAutoRefreshUI())
				{
				this.refreshUIFromData();
				}
			}
		}
	/** Checks if the data can be accepted.
		 * <p>
		 * This is a callback method for classes implementing 
			{@link com.dranero.util.ui.reuse.IDataAccessor} to check if
			a data object can be accpeted. Accepting means that the 
			object can be handled as input. If ui parts need another 
			data-type, the callback method is invoked as a help.
		 * @param  data The data to check.
		 * @return <code>Null</code> if data is valid <i>or</i> an error message
			(as a string).
		 */
	public String acceptData(Object data)
		{
		// use super method
		String ret = super.acceptData(data);
		// hook
		if((ret == null) && !(data instanceof IModifierData))
			{
			// Checked only when the superclass accepts the data, so its message takes precedence.
			ret = "this is not a modifier data";
			}
		return ret;	
		}

	/** Calls super method. */
	public void refreshDataFromUI()
		{
		// avoid to refresh while the UI is being refreshed
		if(this.isRefreshingUI())
			{
			// While refreshUIFromData is writing widgets, some already show the new data and
			// others still show the old; reading them back now would store that mix in the data
			// object.
			return;
			}

		super.refreshDataFromUI();
			
		// prepare variables
		IModifierData modifierData = this.getModifierData();
		
		// modifiers
		if(modifierData != null)
			{
			boolean state;
			// Each shown widget writes its bit as true or false, so deselecting a radio clears its
			// bit; modifiers without a widget keep their stored value, e.g. with only public
			// shown, the private bit is never touched.
			if(this.radioPublic != null)
				{
				state = this.radioPublic.getSelection();
				modifierData.setModifier(1 , state);
				}
			if(this.radioProtected != null)
				{
				state = this.radioProtected.getSelection();
				modifierData.setModifier(8 , state);
				}
			if(this.radioDefault != null)
				{
				state = this.radioDefault.getSelection();
				modifierData.setModifier(2 , state);
				}
			if(radioPrivate != null)
				{
				state = this.radioPrivate.getSelection();
				modifierData.setModifier(4 , state);
				}
			if(this.checkAbstract != null)
				{
				state = this.checkAbstract.getSelection();
				modifierData.setModifier(16 , state);
				}
			if(this.checkStatic != null)
				{
				state = this.checkStatic.getSelection();
				modifierData.setModifier(64 , state);
				}
			if(this.checkSynchronized != null)
				{
				state = this.checkSynchronized.getSelection();
				modifierData.setModifier(128 , state);
				}
			if(this.checkFinal != null)
				{
				state = this.checkFinal.getSelection();
				modifierData.setModifier(32 , state);
				}
			if(this.checkNative != null)
				{
				state = this.checkNative.getSelection();
				modifierData.setModifier(256 , state);
				}
			}
		}
	/** Calls super method. */	
	public void refreshUIFromData()
		{
		// The flag is set before the super refresh so that refreshDataFromUI stays suppressed for
		// the whole refresh; it is cleared at the end.
		this.startRefreshingUI();
		super.refreshUIFromData();

		// prepare variables
		IModifierData modifierData = this.getModifierData();
		// set data to widgets
		if (modifierData != null)
			{
			boolean state;
			// modifiers
			if(this.radioPublic != null)
				{
				state = modifierData.hasModifier(1);
				this.radioPublic.setSelection(state);
				}
			if(this.radioProtected != null)
				{
				state = modifierData.hasModifier(8);
				this.radioProtected.setSelection(state);
				}
			if(this.radioDefault != null)
				{
				state = modifierData.hasModifier(2);
				this.radioDefault.setSelection(state);
				}
			if(this.radioPrivate != null)
				{
				state = modifierData.hasModifier(4);
				this.radioPrivate.setSelection(state);
				}
			if(this.checkAbstract != null)
				{
				state = modifierData.hasModifier(16);
				this.checkAbstract.setSelection(state);
				}
			if(this.checkStatic != null)
				{
				state = modifierData.hasModifier(64);
				this.checkStatic.setSelection(state);
				}
			if(this.checkSynchronized != null)
				{
				state = modifierData.hasModifier(128);
				this.checkSynchronized.setSelection(state);
				}
			if(this.checkNative != null)
				{
				state = modifierData.hasModifier(256);
				this.checkNative.setSelection(state);
				}
			if(this.checkFinal != null)
				{
				state = modifierData.hasModifier(32);
				this.checkFinal.setSelection(state);
				}
			}
		this.stopRefreshingUI();
		}

	//----------------------------------------------------------------------
	// MODIFIER_ENABLING_ACCESS

	private IModifierData getModifierEnabling()
		{
		return this.modifierEnabling;
		}
	private void setModifierEnabling(IModifierData modifierEnabling)
		{
		this.modifierEnabling = modifierEnabling;

		// Applies the new set at once to widgets that already exist.
		this.updateModifierEnablingInUi();
		}

	//----------------------------------------------------------------------
	// MODIFIER_VISIBLITY_ACCESS

	/** Returns the modifiers that are rendered in UI. */
	private IModifierData getModifierVisiblity()
		{
		return this.modifierVisiblity;
		}
	/** Sets the modifiers that can be rendered in UI. */
	private void setModifierVisiblity(IModifierData modifierVisiblity)
		{
		// Widgets are built from this set only in initContainer, so changing it afterwards neither
		// adds nor removes any widget.
		this.modifierVisiblity = modifierVisiblity;
		}

	//----------------------------------------------------------------------
	// UI_HOOKS

	/** Calls super method. Adjusts the editable-state of widgets. */
	protected void updateEditableBehavior()
		{
		super.updateEditableBehavior();

		// Enabled state combines editability with the enabling bits, so it must be recomputed when
		// editability changes.
		this.updateModifierEnablingInUi();
		}
	}
