package com.dranero.util.ui.reuse.java;

import com.dranero.util.ui.pane.ICompoundPane;
import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

/**
 * Component showing the modifiers of a java element as radio buttons (visibility) and check boxes.
 */
public class ModifierComponent extends JavaComponent
{

  /** Data which has the option to be disabled. */
  private IModifierData modifierEnabling = new ModifierData(511);

  /** Data which has the option to be invisible. */
  private IModifierData modifierVisiblity = new ModifierData(511);

  /** Radiobutton for public. */
  private Button radioPublic;

  /** Radio button for protect. */
  private Button radioProtected;

  /** Radio button for default. */
  private Button radioDefault;

  /** Radio button for private. */
  private Button radioPrivate;

  /** Checkbox for abstract. */
  private Button checkAbstract;

  /** Checkbox for final. */
  private Button checkFinal;

  /** Checkbox for static. */
  private Button checkStatic;

  /** Checkbox for synchronized. */
  private Button checkSynchronized;

  /** Checkbox for native. */
  private Button checkNative;

  /**
   * Create a modify component without a groupbox.
   */
  public ModifierComponent()
  {
    super();
  }

  /**
   * Create a modify component without a groupbox.
   * 
   * @param modData
   *          The ModifierData.
   */
  public ModifierComponent(IModifierData modData)
  {
    this();
    setModifierData(modData);
  }

  /**
   * Create a modify component without a groupbox.
   * 
   * @param modData
   *          The ModifierData.
   * @param modEnabling
   *          Possible options for the ModifierComponent.
   */
  public ModifierComponent(IModifierData modData, IModifierData modEnabling)
  {
    this(modData);
    setModifierEnabling(modEnabling);
  }

  /**
   * Create a modify component without a groupbox.
   * 
   * @param modData
   *          The ModifierData.
   * @param modEnabling
   *          Possible options for the ModifierComponent.
   * @param modVisible
   *          Possible visible options for the ModifierComponent.
   */
  public ModifierComponent(IModifierData modData, IModifierData modEnabling, IModifierData modVisible)
  {
    this(modData);
    setModifierEnabling(modEnabling);
    // Visibility is read only by initContainer, so it must be set before the controls are created;
    // changing it later has no effect on existing controls.
    setModifierVisiblity(modVisible);
  }

  /**
   * Create a modify component with a groupbox.
   * 
   * @param title
   *          The text of the groupbox.
   */
  public ModifierComponent(String title)
  {
    super(title);
  }

  /**
   * Create a modify component with a groupbox.
   * 
   * @param title
   *          The text of the groupbox.
   * @param modData
   *          The ModifierData.
   */
  public ModifierComponent(String title, IModifierData modData)
  {
    this(title);
    setModifierData(modData);
  }

  /**
   * Create a modify component with a groupbox.
   * 
   * @param title
   *          The text of the groupbox.
   * @param modData
   *          The ModifierData
   * @param modEnabling
   *          Possible options for the ModifierComponent.
   */
  public ModifierComponent(String title, IModifierData modData, IModifierData modEnabling)
  {
    this(title, modData);
    setModifierEnabling(modEnabling);
  }

  /**
   * Create a modify component with a groupbox.
   * 
   * @param title
   *          The text of the groupbox.
   * @param modData
   *          The ModifierData
   * @param modEnabling
   *          Possible options for the ModifierComponent.
   * @param modVisible
   *          Possible visible options for the ModifierComponent.
   */
  public ModifierComponent(String title, IModifierData modData, IModifierData modEnabling, IModifierData modVisible)
  {
    this(title, modData, modEnabling);
    setModifierVisiblity(modVisible);
  } 

  /**
   * Create the childs of the ModifierComponent container.
   * 
   * @see com.dranero.util.ui.reuse.java.JavaComponent#initContainer(com.dranero.util.ui.pane.IGridLayoutPane)
   */
  public void initContainer(IGridLayoutPane gridLayoutPane)
  {
    // Only the modifiers whose bit is set in the visibility data get a control; the rest stay
    // null, so every later use checks for null. The default visibility 511 (1+2+4+...+256) creates
    // all nine controls.
    IModifierData modifier = getModifierVisiblity();

    // Bits 1, 2, 4 and 8 form the visibility radio group, and its row is built only if at least
    // one of them is visible.
    if ((modifier.hasModifier(1)) || (modifier.hasModifier(2))
        || (modifier.hasModifier(4)) || (modifier.hasModifier(8)))
    {
      // Four columns, one per possible radio button.
      ICompoundPane rowGridLayouter = gridLayoutPane.addGridLayoutPane(4, false, gridLayoutPane.createGridLayoutData(
          4, 2, true, false));

      // The on-screen order (public, protected, default, private) differs from the bit order 1, 2,
      // 4, 8.
      if (modifier.hasModifier(1))
      {
        radioPublic = rowGridLayouter.addRadioButton("public");
      } // end if

      if (modifier.hasModifier(8))
      {
        radioProtected = rowGridLayouter.addRadioButton("protected");
      } // end if

      if (modifier.hasModifier(2))
      {
        radioDefault = rowGridLayouter.addRadioButton("default (package)");
      } // end if

      if (modifier.hasModifier(4))
      {
        radioPrivate = rowGridLayouter.addRadioButton("private");
      } // end if

    }

    // Bits 16 to 256 are independent check boxes in a five-column row, built only if at least one
    // is visible.
    if ((modifier.hasModifier(16)) || (modifier.hasModifier(32))
        || (modifier.hasModifier(64)) || (modifier.hasModifier(128))
        || (modifier.hasModifier(256)))
    {
      ICompoundPane rowGridLayouter = gridLayoutPane.addGridLayoutPane(5, false, gridLayoutPane.createGridLayoutData(
          4, 2, true, false));

      if (modifier.hasModifier(16))
      {
        checkAbstract = rowGridLayouter.addCheckBox("abstract", false);
      } // end if

      if (modifier.hasModifier(32))
      {
        checkFinal = rowGridLayouter.addCheckBox("final", false);
      } // end if

      if (modifier.hasModifier(64))
      {
        checkStatic = rowGridLayouter.addCheckBox("static", false);
      } // end if

      if (modifier.hasModifier(128))
      {
        checkSynchronized = rowGridLayouter.addCheckBox("synchronized", false);
      } // end if

      if (modifier.hasModifier(256))
      {
        checkNative = rowGridLayouter.addCheckBox("native", false);
      } // end if
    } // end if

    // Enabling has to be applied here, after the controls exist. A setModifierEnabling call made
    // in a constructor runs while all controls are still null and changes nothing in the UI.
    updateModifierEnablingInUi();

    decorateComponents();
  }

  /**
   * private Decorate all components of the ModifierComponent. Refresh the components and add a SelectionListener, so
   * all changes are catching the listener.
   */
  private void decorateComponents()
  {
    // The refresh at the end of this method runs whether or not auto refresh is on.
    if (isAutoRefreshUI())
    {
      refreshUIFromData();
    } // end if

    SelectionAdapter selectionAdapter = new SelectionAdapter()
    {
      // handleEvent runs before the listeners of the parent class are notified of the selection.
      public void widgetSelected(SelectionEvent event)
      {
        handleEvent();
        // The qualified super call runs the JavaComponent implementation and bypasses any override
        // of fireWidgetSelected in this class.
        ModifierComponent.super.fireWidgetSelected(event);
      } // end method
    }; // end anonymous inner class SelectionAdapter

    // One adapter is shared by all nine controls; controls hidden by the visibility data were
    // never created and are skipped.
    if (radioPublic != null)
    {
      radioPublic.addSelectionListener(selectionAdapter);
    } // end if

    if (radioProtected != null)
    {
      radioProtected.addSelectionListener(selectionAdapter);
    } // end if

    if (radioDefault != null)
    {
      radioDefault.addSelectionListener(selectionAdapter);
    } // end if

    if (radioPrivate != null)
    {
      radioPrivate.addSelectionListener(selectionAdapter);
    } // end if

    if (checkAbstract != null)
    {
      checkAbstract.addSelectionListener(selectionAdapter);
    } // end if

    if (checkFinal != null)
    {
      checkFinal.addSelectionListener(selectionAdapter);
    } // end if

    if (checkStatic != null)
    {
      checkStatic.addSelectionListener(selectionAdapter);
    } // end if

    if (checkSynchronized != null)
    {
      checkSynchronized.addSelectionListener(selectionAdapter);
    } // end if

    if (checkNative != null)
    {
      checkNative.addSelectionListener(selectionAdapter);
    } // end if

    refreshUIFromData();
  }

  /**
   * Update the UI of the components with the data of the enabling modifier.
   */
  private void updateModifierEnablingInUi()
  {
    IModifierData modifier = getModifierEnabling();
    // With null enabling data, or when composable, the enabled state of the controls is left
    // untouched. Otherwise a control is enabled only if the component is editable and its bit is
    // set. For example, enabling 32 enables only the final check box.
    if ((modifier != null) && (!isComposable()))
    {
      boolean isEnabled = isEditable();

      if (radioPublic != null)
      {
        ((Control) radioPublic).setEnabled(isEnabled && modifier.hasModifier(1));
      }
      if (radioDefault != null)
      {
        ((Control) radioDefault).setEnabled(isEnabled && modifier.hasModifier(2));
      }
      if (radioPrivate != null)
      {
        ((Control) radioPrivate).setEnabled(isEnabled && modifier.hasModifier(4));
      }
      if (radioProtected != null)
      {
        ((Control) radioProtected).setEnabled(isEnabled && modifier.hasModifier(8));
      }
      if (checkAbstract != null)
      {
        ((Control) checkAbstract).setEnabled(isEnabled && modifier.hasModifier(16));
      }
      if (checkFinal != null)
      {
        ((Control) checkFinal).setEnabled(isEnabled && modifier.hasModifier(32));
      }
      if (checkStatic != null)
      {
        ((Control) checkStatic).setEnabled(isEnabled && modifier.hasModifier(64));
      }
      if (checkSynchronized != null)
      {
        ((Control) checkSynchronized).setEnabled(isEnabled && modifier.hasModifier(128));
      }
      if (checkNative != null)
      {
        ((Control) checkNative).setEnabled(isEnabled && modifier.hasModifier(256));
      }
    }
  }

  /**
   * @return Returns the field "data" of the ModifierComponent, if the field is null, its create a new ModifierData, if
   *         it are no IModifierData, it returns null.
   */
  public IModifierData getModifierData()
  {
    IModifierData modifierData = null;
    if (getData() == null)
    {
      setData(new ModifierData());
    } // end if
    else
    {
      // Data of another type yields null, and every caller checks for it.
      if (getData() instanceof IModifierData)
      {
        modifierData = (IModifierData) getData();
      } // end if
    } // end else
    return modifierData;
  }

  /**
   * Setup a ModifierData in the field "data".
   */
  public void setModifierData(IModifierData modifierData)
  {
    // The instanceof test also rejects null, so a null argument leaves the current data in place.
    if (modifierData instanceof IModifierData)
    {
      setData(modifierData);

      if (isAutoRefreshUI())
      {
        refreshUIFromData();
      } // end if
    } // end if
  }

  /**
   * Test an object if it is a ModifierData.
   * 
   * @see com.dranero.util.ui.reuse.java.JavaComponent#acceptData(java.lang.Object)
   */
  public String acceptData(Object newData)
  {
    // The parent's check comes first; a null result means the data is accepted.
    String result = super.acceptData(newData);
    if ((result == null) && (!(newData instanceof IModifierData)))
    {
      result = "this is not a modifier data";
    } // end if
    return result;
  }

  /**
   * @see com.dranero.util.ui.reuse.IDataRefreshable#refreshDataFromUI()
   */
  public void refreshDataFromUI()
  {
    // Skipped while refreshUIFromData writes the controls, so those programmatic changes are not
    // copied back into the data.
    if (!isRefreshingUI())
    {
      super.refreshDataFromUI();
      IModifierData modifierData = getModifierData();
      if (modifierData != null)
      {

        if (radioPublic != null)
        {
          // Each existing control writes only its own bit; bits without a control keep their
          // previous value.
          modifierData.setModifier(1, radioPublic.getSelection());
        }
        if (radioProtected != null)
        {
          modifierData.setModifier(8, radioProtected.getSelection());
        }
        if (radioDefault != null)
        {
          modifierData.setModifier(2, radioDefault.getSelection());
        }
        if (radioPrivate != null)
        {
          modifierData.setModifier(4, radioPrivate.getSelection());
        }
        if (checkAbstract != null)
        {
          modifierData.setModifier(16, checkAbstract.getSelection());
        }
        if (checkStatic != null)
        {
          modifierData.setModifier(64, checkStatic.getSelection());
        }
        if (checkSynchronized != null)
        {
          modifierData.setModifier(128, checkSynchronized.getSelection());
        }
        if (checkFinal != null)
        {
          modifierData.setModifier(32, checkFinal.getSelection());
        }
        if (checkNative != null)
        {
          modifierData.setModifier(256, checkNative.getSelection());
        }
      } // end if
    } // end if
  }

  /**
   * @see com.dranero.util.ui.reuse.IDataRefreshable#refreshUIFromData()
   */
  public void refreshUIFromData()
  {

    // Must be paired with stopRefreshingUI at the end; while the flag is set, refreshDataFromUI
    // does nothing.
    startRefreshingUI();
    super.refreshUIFromData();

    IModifierData modifierData = getModifierData();
    if (modifierData != null)
    {

      if (radioPublic != null)
      {
        // Here "enabled" means the button is selected, not that the control is enabled.
        boolean enabled = modifierData.hasModifier(1);
        radioPublic.setSelection(enabled);
      }
      if (radioProtected != null)
      {
        boolean enabled = modifierData.hasModifier(8);
        radioProtected.setSelection(enabled);
      }
      if (radioDefault != null)
      {
        boolean enabled = modifierData.hasModifier(2);
        radioDefault.setSelection(enabled);
      }
      if (radioPrivate != null)
      {
        boolean enabled = modifierData.hasModifier(4);
        radioPrivate.setSelection(enabled);
      }
      if (checkAbstract != null)
      {
        boolean enabled = modifierData.hasModifier(16);
        checkAbstract.setSelection(enabled);
      }
      if (checkStatic != null)
      {
        boolean enabled = modifierData.hasModifier(64);
        checkStatic.setSelection(enabled);
      }
      if (checkSynchronized != null)
      {
        boolean enabled = modifierData.hasModifier(128);
        checkSynchronized.setSelection(enabled);
      }
      if (checkNative != null)
      {
        boolean enabled = modifierData.hasModifier(256);
        checkNative.setSelection(enabled);
      }
      if (checkFinal != null)
      {
        boolean enabled = modifierData.hasModifier(32);
        checkFinal.setSelection(enabled);
      }
    } // end if

    stopRefreshingUI();
  }

  /**
   * getModifierEnabling.
   * 
   * @return MOdifierData
   *           the data for the enabling.
   */
  private IModifierData getModifierEnabling()
  {
    return modifierEnabling;
  }

  /**
   * <p>
   * Modifier-types (public, private, ...) are only enabled in the UI if the corresponding bit is set in the
   * "modifierEnabling"
   * </p>
   * 
   * @param enabling
   */
  private void setModifierEnabling(IModifierData enabling)
  {
    // The UI is updated at once, but only controls that already exist are affected.
    modifierEnabling = enabling;
    updateModifierEnablingInUi();
  }

  /**
   * <p>
   * Controls are only created for the modifiers whose bit is set in the visibility-modifier.
   * </p>
   * 
   * @return
   */
  private IModifierData getModifierVisiblity()
  {
    return modifierVisiblity;
  }

  /**
   * setModifierVisiblity.
   * 
   * @param modifier
   */
  private void setModifierVisiblity(IModifierData modifier)
  {
    modifierVisiblity = modifier;
  }

  /**
   * Sets if the checkboxes should or should not be enabled.
   * 
   * @see com.dranero.util.ui.reuse.java.JavaComponent#updateEditableBehavior()
   */
  protected void updateEditableBehavior()
  {
    // Editability feeds into each control's enabled state, so the enabling rules must be
    // re-applied whenever it changes.
    super.updateEditableBehavior();
    updateModifierEnablingInUi();
  }

}
