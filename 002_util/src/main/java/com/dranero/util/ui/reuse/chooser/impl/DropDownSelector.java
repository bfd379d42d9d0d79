package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.GenericComponent;
import com.dranero.util.ui.reuse.chooser.IChooser;
import com.dranero.util.ui.reuse.chooser.IDarkChooser;
import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;
import com.dranero.util.ui.reuse.chooser.IDropDownSelector;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 *
 * This class is used to display a "drop down selector" with or without a 
 * descriptor text in front of it.
 * 
 */
public class DropDownSelector
  extends GenericComponent
  implements IDropDownSelector, FocusListener {

  /**
   * Constant to define the defaultDescription
   */
  private static final String DEFAULT_SELECTOR_DESCRIPTION = "";

  /**
   * Constant to define the Default-Position of the Descriptor Label
   */
  private static final boolean DEFAULT_DESCR_POSITION_LEFT = true;

  /**
   * Constant to define the Default-ReadOnly Flag
   */
  private static final boolean DEFAULT_READ_ONLY = false;

  /**
   * Constant to define the Default-History
   */
  private static final String[] DEFAULT_HISTORY = new String[0];

  /**
   * Constant to define the Default Maximum Length of the saved History
   */
  private static final int DEFAULT_ITEMS_MAX_LENGTH = 10;

  /**
   * Constant to define the Default selection for the baseClass
   */
  private static final String DEFAULT_SELECTION = "";

  /**
   * Constant to define the Default text of the pushButton
   */
  private static final String DEFAULT_BUTTON_TEXT = "Choose";

  /**
   * Constant to define the Default-decision of a pushButton
   */
  private static final boolean DEFAULT_HAS_PUSHBUTTON = true;

  /**
   * Constant to define the default text
   */
  private static final String DEFAULT_TEXT = "";
  
  private static final boolean DEFAULT_IS_GRAB_HORIZONTAL = true;

  /**
   * Constant to define the number of default columns for a grid
   */
  public static final int NUM_GRID_COLS = 4;

  private Control               myControl;
  private Combo                 combo;
  private Text                  textField;
  private Button                pushB;
  private Label                 descriptionLabel;
  private String                initialDescription;
  private boolean               initialDescrPositionLeft;
  private String[]              initialHistory ;
  private int                   initialItemsMaxLength;
  private String                initialButtonText;
  private Image                 initialButtonImage;
  private String                initialButtonTooltip;
  private IChooser              initialPushButtonChooser;
  private boolean               initialSelectionToHistory = false;
  private boolean               initialHasPushButton;
  private String                initialText;
  private boolean isGrabHorizontal;
  /**
   * The isTextFieldReadOnly Field tells, if the text field of this selector is ReadOnly
   */
  private boolean isTextFieldReadOnly = false;

  /**
   * The emptyHistoryData
   */
  private String[] emptyHistoryData = new String[] {
  };
  
  private SelectionListener pSl;

  //--- Constructors ---------------------------------------------------------
  /**
   * This Constructor instances a new selector with a maximal history size
   * @param itemsMaxLength - Max number of history items
   */
  public DropDownSelector(
    int itemsMaxLength) {
      this();
      setInitialItemsMaxLength(itemsMaxLength);
    }

  /**
   * This Constructor instances a new selector
   */
  public DropDownSelector() {
    // call init method
    init();
  }

  /**
   * Sets all default Values
   */
  private void init() {
    // set default description text
    setSelectorDescription(DEFAULT_SELECTOR_DESCRIPTION);
    // set Description position
    setDescriptionPositionLeft(DEFAULT_DESCR_POSITION_LEFT);
    // set readOnly-flag
    setReadOnly(DEFAULT_READ_ONLY);
    // set selection History array
    setHistory(DEFAULT_HISTORY);
    // set maximum selection history length
    setInitialItemsMaxLength(DEFAULT_ITEMS_MAX_LENGTH);
    // set the text of the pushButton
    setButtonText(DEFAULT_BUTTON_TEXT);
    // decide if there is a pushButton
    setHasPushButton(DEFAULT_HAS_PUSHBUTTON);

    // set the default text
    setText(DEFAULT_TEXT);
    setIsGrabHorizontal(DEFAULT_IS_GRAB_HORIZONTAL);
  }

  public Control getControl() {
    return myControl;
  }

  /**
   * The given container will be initialized as a drop down selector
   * @param pane
   */
  public void initContainer(IGridLayoutPane pane) {
    pane.setMargin(0, 0);
    pane.setSpacing(0, 0);
    // check if there is a Description
    if (!(getSelectorDescription().equals(""))) {
      positionDescription(pane);
    }

    // decide, if text field or ComboBox with history is needed
    if (getItemsMaxLength() == 0) {
      textField = createTextField(pane);
      setText(getInitialText());
      textField.addModifyListener(new ModifyAdapter());
    } else {
      combo = createComboBox(pane);
      combo.addModifyListener(new ModifyAdapter());
    }

    // does the baseClass need a pushButton?
    if (isHasPushButton()) {
      if (getButtonImage() != null && getButtonText() != null) {
        pushB = createImageTextPushButton(pane);
      } else if (getButtonImage() != null) {
        pushB = createImagePushButton(pane);
      } else {
        pushB = createTextPushButton(pane);
      }
      pushB.setEnabled(!isReadOnly());
      pSl = new PushButtonSelectionListener(this);
      pushB.addSelectionListener(pSl);
    } else {
      // set placeholder to keep form nice
      pane.addPlaceholder(pane.createGridLayoutData(2, 2, false, false, 1, 1));
    }

    // set selection history
    // no entries -> set empty history
    if ((getInitialHistory() == null) || (getInitialHistory().length == 0)) {
      setEmptyHistory();
    }

    // set entries to combo box
    if ((getInitialHistory() != null) && (getInitialHistory().length != 0)) {
      setHistory(getInitialHistory());
    }

  }

  //--- Methods for Implemented Interfaces ---------------------------------------------------------

  // IComposable

  /**
   * This will return false to state power-selector is rebuilt by layout
   */
  public boolean isUserGridEqualColSize() {
    return false;
  }

  /**
   * This will return the number of columns in power-selector
   */
  public int getUserGridNumOfColumns() {
    return NUM_GRID_COLS;
  }

  // IDropDownSelector methods

  /**
   * This will put the Description - if there is one - to the given position
   * in the power selector (e.g. left or top)
   * @param pane
   */
  private void positionDescription(IGridLayoutPane pane) {
    if (isDescriptorPositionLeft()) {
      // description label left of the combo
      descriptionLabel = pane.addTextLabel(getSelectorDescription(), pane.createGridLayoutData(1, 2, 2, 1));
    } else {
      // description label above, spanning the whole line
      pane.addTextLabel(getSelectorDescription(), pane.createGridLayoutData(1, 2, getUserGridNumOfColumns(), 1));
    }
  }

  /**
   * This method will create a Combobox, which is needed to display older selections
   * @param pane
   */
  private Combo createComboBox(IGridLayoutPane pane) {
    Combo combo = pane.addComboBox(getHistory(), getText(),
        isReadOnly(),
        pane.createGridLayoutData(4,
            2,
            isGrabHorizontal(),
            false,
            1,
            1
        ));
    combo.addFocusListener(this);
    return combo;
  }

  /**
   * This method will create a text field to display the selection
   * @param pane
   */
  private Text createTextField(IGridLayoutPane pane) {
    textField = pane.addTextField(isReadOnly(),
        pane.createGridLayoutData(4,
            2,
            isGrabHorizontal(),
            false,
            1,
            1
        ));
    if (!isTextFieldReadOnly()) {
      textField.setEnabled(!isReadOnly());
      textField.setEditable(!isReadOnly());
    }
    return textField;
  }

  /**
   * This method will create a pushButton with an image and will display it in pane
   * @param pane
   */
  private Button createImagePushButton(IGridLayoutPane pane) {
    return pane.addPushButton(getButtonImage(), getButtonTooltip(), pane
        .createGridLayoutData(
          2,
          2,
          false,
          false,
          1,
          1
        ));
  }

  /**
   * This method will create a pushButton with text and will display it in pane
   * @param pane
   */
  private Button createTextPushButton(IGridLayoutPane pane) {
    return pane.addPushButton(getButtonText(), getButtonTooltip(), pane
        .createGridLayoutData(
          2,
          2,
          false,
          false,
          1,
          1
        ));
  }

  /**
   * This method will create a pushButton with text and an image; it will display it in pane
   * @param pane
   */
  private Button createImageTextPushButton(IGridLayoutPane pane) {
    return pane.addPushButton(getButtonImage(), getButtonText(), pane
        .createGridLayoutData(
          2,
          2,
          false,
          false,
          1,
          1
        ));
  }

  /**
   * This message gets invoked, when the pushButton is pressed. It asks the chooser
   * for a selection and puts it into the combo or the text field.
   * @param event
   */
  private void buttonPressed(SelectionEvent event) {
    String selection = null;
    if (combo != null) {
      if (getChooser() instanceof IDisplayableChooser) {
        selection = ((IDisplayableChooser) getChooser()).getSelection(
          combo.getText(),
          combo.getShell());
      } else if (getChooser() instanceof IDarkChooser) {
        selection = ((IDarkChooser) getChooser()).getSelection(
          combo.getText());
      }
      if (selection != null) {
        combo.setText(selection);
      }
    } else {
      if (getChooser() instanceof IDisplayableChooser) {
        selection = ((IDisplayableChooser) getChooser()).getSelection(
          textField.getText(),
          textField.getShell());
      } else if (getChooser() instanceof IDarkChooser) {
        selection = ((IDarkChooser) getChooser()).getSelection(
          textField.getText());
      }
      if (selection != null) {
        textField.setText(selection);
      }
    }

    if (isSelectionToHistory() && selection != null && combo != null) {
      addHistoryEntry(selection);
    }
  }

  /**
   * This will return the array with all selections so far
   */
  public String[] getHistory() {
    String[] initialHistory = getInitialHistory();
    if (getCombo() != null) {
      // use history from combo
      initialHistory = combo.getItems();
    }
    return initialHistory;
  }

  /**
   * This will set the selection history
   * @param his -> new selection history
   */
  public void setHistory(String[] his) {
    setInitialHistory(his);
    if (getCombo() != null
        && (his.length != 0 || combo.getItemCount() != 0)) {
      combo.removeAll();
      for (int i = Math.min(his.length, getItemsMaxLength())-1 ; i>=0;i--) {
        addToHistory(his[i]);
      }
    }
  }

  /**
   * This will reinitialise combos history - any old selection etc. will be deleted
   */
  private void setEmptyHistory() {
    setHistory(emptyHistoryData);
  }

  /**
   * This will add the latest selection to the combo box
   */
  public void addSelectionToHistory() {
    addToHistory(combo.getText());
  }

  /**
   * This will add a single history entry to the combo box
   * @param s
   */
  public void addHistoryEntry(
    String s) {
      addToHistory(s);
    }

  /**
   * 
   * This will add a String to the History of the combo
   * @param s
   */
  private void addToHistory(
    String s) {
      // test if selection is already in combo
      int i = combo.indexOf(s);
      if (i == 0 && combo.getText() != s) {
        combo.select(0);
      }
      // remove the selection if it is already inside the list (so that the
      // selection can be put up top)
      else if (i > 0) {
        combo.remove(i);
        combo.add(s, 0);
        combo.select(0);
      } 
      else {
        combo.add(s, 0);
        // if there are too many items, remove the last one
        if (combo.getItemCount() > getItemsMaxLength()) {
          combo.remove(combo.getItemCount() - 1);
        }
        //select current default value
        combo.select(0);
      }
    }

  //--- getters and setters for accessibility ---------------------------------------------

  /**
   * get the chooser of the pushButton
   * (needed to run getSelection() of the baseClass)
   * @return
   */
  private IChooser getChooser() {
    return getPushButtonChooser();
  }

  /**
   * get the Combobox-Object
   * @return
   */
  private Combo getCombo() {
    return combo;
  }

  /**
   * set the chooser of the pushButton
   * @param chooser -> to be used for baseClass
   */
  private void setChooser(
    IChooser chooser) {
      setPushButtonChooser(chooser);
    }

  /**
   * set the combo-box with history and selections
   * @param combo
   */
  private void setCombo(
    Combo combo) {
      this.combo = combo;
    }

  /**
   * get the current number of history entries
   * @return
   */
  public int getHistoryLength() {
    int hl = 0;
    if (getHistory() != null) {
      hl = getHistory().length;
    }
    return hl;
  }

  /**
   * This will set the maximum length of the history
   * @param il -> new history length
   */
  public void setItemsMaxLength(
    int il) {
      if (il < 0) {
        throw new IllegalArgumentException("ItemLength has to be positve.");
      }
      setInitialItemsMaxLength(il);
      if (combo != null) {
        int n = (combo.getItemCount() - il);
        for (int i = 0; i < n; i++) {
          combo.remove(combo.getItemCount() - 1);
        }
      }
    }

  /**
   * This will check if the selector is ReadOnly (not editable)
   */
  public boolean isReadOnly() {
    return !isEditable();
  }

  /**
   * This lets you change the ReadOnly-Mode of the text field
   * @param readOnly
   */
  public void setTextFieldReadOnly(
    boolean readOnly) {
        this.isTextFieldReadOnly  = readOnly;
        updateEditableBehavior();
    }
    
  /**
   * This lets you changes the ReadOnly-Mode of the Field
   * @param readOnly
   */
  public void setReadOnly(
    boolean readOnly) {
      setEditable(!readOnly);
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
   */
  public void focusGained(
    FocusEvent e) {
    }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
   */
  public void focusLost(
    FocusEvent e) {
    }

  /**
   * This gets the pushButton
   * @return
   */
  private Button getPushButton() {
    return pushB;
  }

  /**
   * This checks, if there is a pushButton
   * @return
   */
  private boolean isHasPushButton() {
    return getInitialHasPushButton();
  }

  /**
   * This will return the TextField
   * @return
   */
  private Text getTextField() {
    return textField;
  }

  /**
   * This will set the "textField"
   * @param textField
   */
  private void setTextField(
    Text textField) {
      this.textField = textField;
    }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#getButtonImage()
   */
  public Image getButtonImage() {
    return getInitialButtonImage();
  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#getButtonText()
   */
  public String getButtonText() {
    return getInitialButtonText();
  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#getButtonTooltip()
   */
  public String getButtonTooltip() {
    return getInitialButtonTooltip();
  }

  public String getText() {
    String result = getInitialText();
    if (!isComposable()) {
      if (getTextField() != null) {
        result = getTextField().getText();
      } else if (getCombo() != null) {
        result = getCombo().getText();
      }
    }
    return result;
  }

  public int getItemsMaxLength() {
    return getInitialItemsMaxLength();
  }

  public IChooser getPushButtonChooser() {
    return getInitialPushButtonChooser();
  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#getSelectorDescription()
   */
  public String getSelectorDescription() {
    return getInitialSelectorDescription();
  }

  public boolean hasPushButton() {
    return getInitialHasPushButton();
  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#isSelectionToHistory()
   */
  public boolean isSelectionToHistory() {
    return isInitialSelectionToHistory();
  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#setButtonImage(org.eclipse.swt.graphics.Image)
   */
  public void setButtonImage(Image buttonImage) {
    setInitialButtonImage(buttonImage);
    if (!isComposable()) {
      throwFeatureNotModifyableException("buttonImage"); //$NON-NLS-1$
    }
  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#setButtonText(java.lang.String)
   */
  public void setButtonText(String buttonText) {
    setInitialButtonText(buttonText);
    if (!isComposable()) {
      throwFeatureNotModifyableException("buttonText"); //$NON-NLS-1$
    }
  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#setButtonTooltip(java.lang.String)
   */
  public void setButtonTooltip(String buttonTooltip) {
    setInitialButtonTooltip(buttonTooltip);
    if (!isComposable()) {
      throwFeatureNotModifyableException("buttonTooltip"); //$NON-NLS-1$
    }
  }

  public void setHasPushButton(boolean hasPushButton) {
    setInitialHasPushButton(hasPushButton);
    if (!isComposable()) {
      throwFeatureNotModifyableException("hasPushButton"); //$NON-NLS-1$
    }
  }

  public void setPushButtonChooser(IChooser slChooser) {
    setInitialPushButtonChooser(slChooser);
  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#setSelectionToHistory(boolean)
   */
  public void setSelectionToHistory(boolean b) {
    setInitialSelectionToHistory(b);
    if (!isComposable()) {
      throwFeatureNotModifyableException("selectionToHistory"); //$NON-NLS-1$
    }

  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#setSelectorDescription(java.lang.String)
   */
  public void setSelectorDescription(String sd) {
    setInitialSelectorDescription(sd);
    if (!isComposable()) {
      throwFeatureNotModifyableException("description"); //$NON-NLS-1$
    }
  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#isDescriptorPositionLeft()
   */
  public boolean isDescriptorPositionLeft() {
    return isInitialDescrPositionLeft();
  }

  /* (non-Javadoc)
   * @see com.dranero.util.ui.reuse.chooser.IDropDownSelector#setDescriptionPositionLeft(boolean)
   */
  public void setDescriptionPositionLeft(boolean descrPositionLeft) {
    if (isComposable()) {
      setInitialDescrPositionLeft(descrPositionLeft);
    } else {
      throwFeatureNotModifyableException("description position left"); //$NON-NLS-1$
    }
  }

  //---- internal getters and setters ----------------------------------------------------------
  public void setText(String text) {
    if (getCombo() != null) {
      getCombo().setText(text);
    }
    if (getTextField() != null) {
      getTextField().setText(text);
    }
    setInitialText(text);
  }

  /**
   * @param buttonImage
   */
  private void setInitialButtonImage(Image buttonImage) {
    this.initialButtonImage = buttonImage;
  }

  /**
   * @param buttonText
   */
  private void setInitialButtonText(String buttonText) {
    this.initialButtonText = buttonText;
  }

  /**
   * @param buttonTooltip
   */
  private void setInitialButtonTooltip(String buttonTooltip) {
    this.initialButtonTooltip = buttonTooltip;
  }

  /**
   * @param hasPushButton
   */
  private void setInitialHasPushButton(boolean hasPushButton) {
    this.initialHasPushButton = hasPushButton;
  }

  /**
   * @param internalHistory
   */
  private void setInitialHistory(String[] internalHistory) {
    this.initialHistory = internalHistory;
  }

  /**
   * @param itemsMaxLength
   */
  private void setInitialItemsMaxLength(int itemsMaxLength) {
    this.initialItemsMaxLength = itemsMaxLength;
  }

  /**
   * @param slChooser
   */
  private void setInitialPushButtonChooser(IChooser slChooser) {
    this.initialPushButtonChooser = slChooser;
  }

  /**
   * @param selectionToHistory
   */
  private void setInitialSelectionToHistory(boolean selectionToHistory) {
    this.initialSelectionToHistory = selectionToHistory;
  }

  /**
   * @param sd
   */
  private void setInitialSelectorDescription(String sd) {
    this.initialDescription = sd;
  }

  /**
   * @return
   */
  private Image getInitialButtonImage() {
    return initialButtonImage;
  }

  /**
   * @return
   */
  private String getInitialButtonText() {
    return initialButtonText;
  }

  /**
   * @return
   */
  private String getInitialButtonTooltip() {
    return initialButtonTooltip;
  }

  /**
   * @return
   */
  private boolean getInitialHasPushButton() {
    return initialHasPushButton;
  }

  /**
   * @return
   */
  private String[] getInitialHistory() {
    return initialHistory;
  }

  /**
   * @return
   */
  private int getInitialItemsMaxLength() {
    return initialItemsMaxLength;
  }

  /**
   * @return
   */
  private IChooser getInitialPushButtonChooser() {
    return initialPushButtonChooser;
  }

  /**
   * @return
   */
  private boolean isInitialSelectionToHistory() {
    return initialSelectionToHistory;
  }

  /**
   * @return
   */
  private String getInitialSelectorDescription() {
    return initialDescription;
  }

  /**
   * @return
   */
  private boolean isInitialDescrPositionLeft() {
    return initialDescrPositionLeft;
  }

  /**
   * @return
   */
  private String getInitialText() {
    return initialText;
  }

  /**
   * @param initialDescrPositionLeft The initialDescrPositionLeft to set.
   */
  private void setInitialDescrPositionLeft(
    boolean initialDescrPositionLeft) {
      this.initialDescrPositionLeft = initialDescrPositionLeft;
    }

  /**
   * @param initialText The initialText to set.
   */
  private void setInitialText(
    String initialText) {
      this.initialText = initialText;
    }

  public boolean isGrabHorizontal() {
    return isGrabHorizontal;
  }

  public void setIsGrabHorizontal(boolean isGrabHorizontal) {
    this.isGrabHorizontal = isGrabHorizontal;
  }
  
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if (getDescriptionLabel() != null) {
      getDescriptionLabel().setEnabled(enabled);
    }
    if (getTextField() != null) {
      if (isReadOnly()) {
        getTextField().setEnabled(false);
        getTextField().setEditable(false);
      } else if (!isTextFieldReadOnly()) {
        getTextField().setEnabled(enabled);
        getTextField().setEditable(enabled);
      }
    }
    if (getCombo() != null) {
      if (isReadOnly()) {
        getCombo().setEnabled(false);
      } else {
        getCombo().setEnabled(enabled);
      }
    }
    if (getPushButton() != null) {
      if (isReadOnly()) {
        getPushButton().setEnabled(false);
      } else {
        getPushButton().setEnabled(enabled);
      }
    }    
  }

  private Label getDescriptionLabel() {
    return descriptionLabel;
  }
  
  private boolean isTextFieldReadOnly() {
    return isTextFieldReadOnly || isReadOnly();
  }
  
  protected void updateEditableBehavior() {
    super.updateEditableBehavior();
    boolean editable = isEditable();
    if (getTextField() != null) {
      getTextField().setEditable(editable && !isTextFieldReadOnly());
    }
    if (getPushButton() != null) {
      getPushButton().setEnabled(editable);
    }
    if (getCombo() != null) {
      getCombo().setEnabled(editable);
    }
  }
  
  private static class PushButtonSelectionListener extends SelectionAdapter {

    private final DropDownSelector dropDownSelector;

    private PushButtonSelectionListener(DropDownSelector ddsel) {
      dropDownSelector = ddsel;
      
    }

    public void widgetSelected(SelectionEvent e) {
      dropDownSelector.buttonPressed(e);
    }
    
    public void widgetDefaultSelected(SelectionEvent e) {
      this.widgetSelected(e);
    }

  }

  private class ModifyAdapter implements ModifyListener {
    public void modifyText(ModifyEvent e) {
      DropDownSelector.super.fireModifyText(e);
    }
  }
  
}
