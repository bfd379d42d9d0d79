/*
 * A composite SWT input that shows an optional description label, then either a plain text field
 * or a combo box with a recent-entries history, then either a push button or an empty placeholder.
 * Setters only record configuration in the initial* fields, and initContainer builds the widgets
 * from those values, so configuration must come before initContainer. An items max length of zero
 * selects the text field; any other value selects the combo, whose history is kept newest first
 * and capped at that length. Pressing the button passes the current text to the configured
 * IChooser and writes back any non-null answer. Editable and enabled state come from
 * GenericComponent and are pushed to whichever widgets exist.
 */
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
 * <p>
 * <b>Drop down selector</b>
 * </p>
 * 
 */
public class DropDownSelector extends GenericComponent implements IDropDownSelector, FocusListener {

    private static final String DEFAULT_SELECTOR_DESCRIPTION = "";

    private static final boolean DEFAULT_DESCR_POSITION_LEFT = true;
    
    private static final boolean DEFAULT_READ_ONLY = false;

    private static final String[] DEFAULT_HISTORY = new String[0];

    /**
     * Upper bound on combo history entries. The value 0 is not a cap but switches initContainer to
     * text-field mode.
     */
    private static final int DEFAULT_ITEMS_MAX_LENGTH = 10;

    private static final String DEFAULT_SELECTION = "";

    private static final String DEFAULT_BUTTON_TEXT = "Choose";
    
    private static final boolean DEFAULT_HAS_PUSHBUTTON = true;
    
    private static final String DEFAULT_TEXT = "";

    private static final boolean DEFAULT_IS_GRAB_HORIZONTAL = true;

    /**
     * Columns of the user grid: description label, input widget, and button or placeholder are
     * laid out across these.
     */
    public final static int NUM_GRID_COLS = 4;

    private Control myControl;

    private Combo combo;

    private Text textField;

    private Button pushB;

    private Label descriptionLabel;

    /**
     * The initial* fields hold configuration recorded by the setters and read when initContainer
     * builds the widgets; several getters keep returning these values afterwards.
     */
    private String initialDescription;

    private boolean initialDescrPositionLeft;

    private String[] initialHistory;

    private int initialItemsMaxLength;

    private String initialButtonText;

    private Image initialButtonImage;

    private String initialButtonTooltip;

    private IChooser initialPushButtonChooser;

    private boolean initialSelectionToHistory = false;
    
    private boolean initialHasPushButton;

    private String initialText;

    private boolean isGrabHorizontal;

    /**
     * Own read-only flag for the text field only; isTextFieldReadOnly() combines it with the
     * component-wide read-only state.
     */
    private boolean isTextFieldReadOnly = false;

    private String[] emptyHistoryData = new String[0];
    
    /**
     * Kept so the listener registered on the push button stays reachable from this object.
     */
    private SelectionListener pSl;
    
    // constructor

    public DropDownSelector(int itemsMaxLength) {
        this();
        // Runs after init() has already set the default of 10, so this value replaces it; passing
        // 0 gives text-field mode.
        setInitialItemsMaxLength(itemsMaxLength);
    }

    public DropDownSelector() {

        // Stores the defaults through the public setters; several of those setters throw when
        // isComposable() returns false.
        init();
    }

    private void init() {

        setSelectorDescription(DEFAULT_SELECTOR_DESCRIPTION);

        setDescriptionPositionLeft(DEFAULT_DESCR_POSITION_LEFT);

        setReadOnly(DEFAULT_READ_ONLY);
        
        setHistory(DEFAULT_HISTORY);

        setInitialItemsMaxLength(DEFAULT_ITEMS_MAX_LENGTH);

        setButtonText(DEFAULT_BUTTON_TEXT);
        
        setHasPushButton(DEFAULT_HAS_PUSHBUTTON);
        
        setText(DEFAULT_TEXT);

        setIsGrabHorizontal(DEFAULT_IS_GRAB_HORIZONTAL);

    }

    public Control getControl() {

        return myControl;
    }

    public void initContainer(IGridLayoutPane userArea) {

        // remove margins and spacing to center control in cell
        userArea.setMargin(0, 0);
        // Zero margin and spacing keep the widgets flush with the grid cell.
        userArea.setSpacing(0, 0);

        // The label is only created when the description differs from the empty default.
        if (!getSelectorDescription().equals(DEFAULT_SELECTOR_DESCRIPTION)) positionDescription(userArea);

        // The mode is chosen once here; changing the items max length later does not switch
        // between text field and combo.
        if (getItemsMaxLength() == 0) { // history independend mode

            textField = createTextField(userArea);
            // The text field is created empty, so the stored text is pushed into it; the combo
            // instead gets its text through addComboBox.
            setText(getInitialText());
            // Both branches forward widget modify events to this component's own modify listeners
            // through ModifyAdapter.
            textField.addModifyListener(new ModifyAdapter());

        } else {

            combo = createComboBox(userArea);
            combo.addModifyListener(new ModifyAdapter());
        }

        // Button variant: image and text together when both are set, image with tooltip when only
        // the image is set, else text with tooltip. The text defaults to "Choose" from init().
        if (isHasPushButton()) {
            // has push button
            if (getButtonImage() != null && getButtonText() != null) {
                pushB = createImageTextPushButton(userArea);
            } else if (getButtonImage() != null) {
                pushB = createImagePushButton(userArea);
            } else {
                pushB = createTextPushButton(userArea);
            }
            // A read-only selector shows a disabled button.
            pushB.setEnabled(!isReadOnly());
            // register pushButton selection listener
            pSl = new PushButtonSelectionListener();
            pushB.addSelectionListener(pSl);
        } else {
            // create a empty display field.
           
            userArea.addPlaceholder(userArea
                    .createGridLayoutData(2, 2, false, false, 1, 1));
        }
        // A null or empty history is replaced by an empty array; otherwise the stored entries are
        // copied into the combo, which only happens in combo mode.
        if (getInitialHistory() == null || getInitialHistory().length == 0) {
            setEmptyHistory();
        }

        if (getInitialHistory() != null && getInitialHistory().length != 0) {

            setHistory(getInitialHistory());
        }

    }

    public boolean isUserGridEqualColSize() {

        // disable equal colWidth
        return false;
    }

    public int getUserGridNumOfColumns() {

        return NUM_GRID_COLS;
    }

    private void positionDescription(IGridLayoutPane userArea) {

        // Only the left-positioned label is stored in descriptionLabel; the other branch keeps no
        // reference, so setEnabled cannot reach that label.
        if (isDescriptorPositionLeft()) descriptionLabel = userArea.addTextLabel(          
                getSelectorDescription(), userArea.createGridLayoutData(1, 2, 2, 1));
        else userArea.addTextLabel(          
                getSelectorDescription(), userArea.createGridLayoutData(1, 2, getUserGridNumOfColumns(), 1));
    }

    private Combo createComboBox(IGridLayoutPane userArea) {

        Combo combo = userArea.addComboBox(getHistory(), getText(),
                isReadOnly(), userArea.createGridLayoutData(4, 2, isGrabHorizontal(), false, 1, 1));

        // This object is the focus listener; both of its focus callbacks are empty.
        combo.addFocusListener(this);
        return combo;
    }

    private Text createTextField(IGridLayoutPane userArea) {

        textField = userArea.addTextField(isTextFieldReadOnly(), userArea.createGridLayoutData(4, 2, isGrabHorizontal(),false, 1, 1));
        // Reaching this branch means isReadOnly() is false, because isTextFieldReadOnly() includes
        // it, so both calls below pass true.
        if (!isTextFieldReadOnly()) {
            
            textField.setEnabled(!isReadOnly());
            textField.setEditable(!isReadOnly());

        }
        
        return textField;
    }

    private Button createImagePushButton(IGridLayoutPane userArea) {

        Button pushB = userArea.addPushButton(getButtonImage(), getButtonTooltip(),
                userArea.createGridLayoutData(2, 2, false, false, 1, 1));

        return pushB;
    }

    private Button createTextPushButton(IGridLayoutPane userArea) {

        Button pushB = userArea.addPushButton(getButtonText(), getButtonTooltip(),
                userArea.createGridLayoutData(2, 2, false, false, 1, 1));

        return pushB;
    }

    private Button createImageTextPushButton(IGridLayoutPane userArea) {

        Button pushB = userArea.addPushButton(getButtonImage(), getButtonText(),
                userArea.createGridLayoutData(2, 2, false, false, 1, 1));

        return pushB;
    }

    private void buttonPressed(SelectionEvent e) {

        String selection = null;

        // Combo mode is recognised by a non-null combo; otherwise the text field, set by
        // initContainer, must exist.
        if (combo != null) { // use combo Box

            // An IDisplayableChooser also gets the widget's shell, an IDarkChooser only the
            // current text. Any other chooser, or none, leaves selection null and nothing changes.
            if (getChooser() instanceof IDisplayableChooser) {

                selection = ((IDisplayableChooser) getChooser()).getSelection(combo.getText(), combo
                        .getShell());

            } else if (getChooser() instanceof IDarkChooser) {

                selection = ((IDarkChooser) getChooser()).getSelection(combo.getText());
            }
            // A null answer from the chooser leaves the current text untouched.
            if (selection != null) {

                combo.setText(selection);
            }

        } else { // use text Field

            if (getChooser() instanceof IDisplayableChooser) {

                selection = ((IDisplayableChooser) getChooser()).getSelection(
                        textField.getText(), textField.getShell());

            } else if (getChooser() instanceof IDarkChooser) {

                selection = ((IDarkChooser) getChooser())
                        .getSelection(textField.getText());
            }
            if (selection != null) {

                textField.setText(selection);
            }
        }
       // Only combo mode records the chosen value in the history, and only when selectionToHistory
       // is set.
       if( isSelectionToHistory() && selection != null && combo != null){
           addHistoryEntry(selection);
              }
    }

    /**
     * Returns the live combo items once the combo exists, so user reordering is visible; before
     * that, or in text-field mode, returns the stored array.
     */
    public String[] getHistory() {

        String[] ret = getInitialHistory();

        if (getCombo() != null) {

            ret = combo.getItems();
        }

        return ret;
    }

    public void setHistory(String[] items) {

        // The array is always stored, so a later initContainer can copy it into the combo.
        setInitialHistory(items);

        // Skips the rebuild when both the new list and the combo are empty.
        if (getCombo() != null && (items.length != 0 || combo.getItemCount() != 0)) {

            combo.removeAll();
            int countMax = Math.min(items.length, getItemsMaxLength());

            // add values to the selection box
            for (int i = countMax - 1; i >= 0; i--) {

                addToHistory(items[i]);
            }
        }
    }

    /**
     * Sets the stored history to an empty array.
     */
    private void setEmptyHistory() {

        setHistory(new String[0]);
    }

    /**
     * Needs combo mode; combo is null in text-field mode.
     */
    public void addSelectionToHistory() {
        
        addToHistory(combo.getText());
    }
    
    
    public void addHistoryEntry(String entry){
        
        addToHistory(entry);
    }

    /**
     * Moves or inserts newItem at position 0 and selects it, keeping the combo at most items max
     * length long.
     */
    private void addToHistory(String newItem) {

        int index = combo.indexOf(newItem);

        // The text comparison is by reference, so an entry already on top is reselected unless the
        // combo text is that same String object.
        if (index == 0 && combo.getText() != newItem) {
            // first place, lets select it
            combo.select(0);

        } else if (index > 0) {

            // reorder listentry (delete, add to top)
            combo.remove(index);
            combo.add(newItem, 0);
            combo.select(0);
        } else {
            // add new entry in list
            combo.add(newItem, 0);

            // A new entry can push the list one past the cap. Example: max 2 and [a, b], adding c
            // gives [c, a, b], and the last entry is dropped, leaving [c, a].
            if (combo.getItemCount() > getItemsMaxLength()) combo.remove(combo.getItemCount() - 1);
            combo.select(0);

        }
    }

    private IChooser getChooser() {

        return getPushButtonChooser();
    }

    private Combo getCombo() {

        return combo;
    }

    private void setChooser(IChooser pushButtonChooser) {

        setPushButtonChooser(pushButtonChooser);
    }

    private void setCombo(Combo combo) {

        this.combo = combo;
    }

    public int getHistoryLength() {

        int ret = 0;

        // Reports 0 when no history array has been stored.
        if (getHistory() != null) {

            ret = getHistory().length;

        }

        return ret;
    }

    public void setItemsMaxLength(int itemsMaxLength) {

        // Negative values are rejected; 0 is accepted here but does not switch an existing combo
        // to a text field.
        if (itemsMaxLength < 0)
                throw new IllegalArgumentException("ItemLength has to be positve.");
        setInitialItemsMaxLength(itemsMaxLength);

        if (combo != null) {

            // Removes surplus entries from the end, which holds the oldest ones. Example: 5 items
            // and a new max of 3 gives count 2, so two removals. If count is zero or negative, the
            // loop does not run.
            int count = combo.getItemCount() - itemsMaxLength;

            for (int i = 0; i < count; i++) {
                combo.remove(combo.getItemCount() - 1);
            }
        }
    }

    /**
     * Read-only is the inverse of GenericComponent's editable state.
     */
    public boolean isReadOnly() {

        return !isEditable();
    }
    
    public void setTextFieldReadOnly(boolean readOnly){
        
        isTextFieldReadOnly = readOnly;
        // Reapplies the state at once so an existing text field picks up the new flag.
        updateEditableBehavior();
    }

    public void setReadOnly(boolean readOnly) {

        setEditable(!readOnly);
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    private Button getPushButton() {

        return pushB;
    }

    private boolean isHasPushButton() {

        return getInitialHasPushButton();
    }

    private Text getTextField() {

        return textField;
    }

    private void setTextField(Text textField) {

        this.textField = textField;
    }
    
    private class PushButtonSelectionListener extends SelectionAdapter {

        /**
         * Each activation asks the current chooser, so setPushButtonChooser takes effect even
         * after the widgets exist.
         */
        public void widgetSelected(SelectionEvent e) {

            buttonPressed(e);
        }
        
        /**
         * Default selection, such as pressing Enter on the focused button, runs the same chooser
         * action.
         */
        public void widgetDefaultSelected(SelectionEvent e) {

            widgetSelected(e);
        }
    }

    public Image getButtonImage() {

        return getInitialButtonImage();
    }

    public String getButtonText() {

        return getInitialButtonText();
    }

    public String getButtonTooltip() {

        return getInitialButtonTooltip();
    }

    /**
     * While isComposable() returns true this returns the stored text; otherwise it reads the live
     * widget, preferring the text field over the combo.
     */
    public String getText() {

        String ret = getInitialText();

        if(!isComposable()){
            
            if (getTextField() != null) {
                
                ret = getTextField().getText();
                
            } else if (getCombo() != null) {
                
                ret = getCombo().getText();
            } 
        }
        
        return ret;
    }

    public int getItemsMaxLength() {

        return getInitialItemsMaxLength();
    }

    public IChooser getPushButtonChooser() {

        return getInitialPushButtonChooser();
    }

    public String getSelectorDescription() {

        return getInitialSelectorDescription();
    }
    
    public boolean hasPushButton() {
        
        return getInitialHasPushButton();
    }

    public boolean isSelectionToHistory() {

        return isInitialSelectionToHistory();
    }
    
    public void setButtonImage(Image buttonImage) {

        // The value is stored before the check, so it stays recorded even when the exception is
        // thrown. The other feature setters below follow the same order.
        setInitialButtonImage(buttonImage);
        
        if(!isComposable()) {
            
            throwFeatureNotModifyableException("buttonImage");
        }
    }

    public void setButtonText(String buttonText) {

        setInitialButtonText(buttonText);
        
        if(!isComposable()) {
            
            throwFeatureNotModifyableException("buttonText");
        }
    }

    public void setButtonTooltip(String buttonTooltip) {

        setInitialButtonTooltip(buttonTooltip);
        
        if(!isComposable()) {
            
            throwFeatureNotModifyableException("buttonTooltip");
        }
    }

    public void setHasPushButton(boolean hasPushButton){
        
        setInitialHasPushButton(hasPushButton);
        
        if(!isComposable()) {
            
            throwFeatureNotModifyableException("hasPushButton");
        }
    }
    
    /**
     * Unlike the other feature setters, the chooser can be replaced at any time without a
     * composability check.
     */
    public void setPushButtonChooser(IChooser pushButtonChooser) {

        setInitialPushButtonChooser(pushButtonChooser);
    }

    public void setSelectionToHistory(boolean selectionToHistory) {

        setInitialSelectionToHistory(selectionToHistory);
        
        if(!isComposable()) {
            
            throwFeatureNotModifyableException("selectionToHistory");
        }
    }

    public void setSelectorDescription(String description) {

        setInitialSelectorDescription(description);

        if (!isComposable()) {

            throwFeatureNotModifyableException("description");
        }
    }

    public boolean isDescriptorPositionLeft() {

        return isInitialDescrPositionLeft();
    }

    public void setDescriptionPositionLeft(boolean left) {

        // Unlike the other feature setters, the value is only stored when the check passes.
        if (isComposable()) {

            setInitialDescrPositionLeft(left);
        } else throwFeatureNotModifyableException("description position left");
    }

    /**
     * Updates whichever widgets exist and always records the text, so it also works before
     * initContainer.
     */
    public void setText(String text) {

        if (getCombo() != null) {

            getCombo().setText(text);

        }
        if(getTextField() != null) {
            
            getTextField().setText(text);
        }
        setInitialText(text);
    }

    private void setInitialButtonImage(Image buttonImage) {

        this.initialButtonImage = buttonImage;
    }

    private void setInitialButtonText(String buttonText) {

        this.initialButtonText = buttonText;
    }

    private void setInitialButtonTooltip(String buttonTooltip) {

        this.initialButtonTooltip = buttonTooltip;
    }

    private void setInitialHasPushButton(boolean hasPushButton) {

        this.initialHasPushButton = hasPushButton;
    }
    private void setInitialHistory(String[] history) {

        this.initialHistory = history;
    }

    private void setInitialItemsMaxLength(int itemsMaxLength) {

        this.initialItemsMaxLength = itemsMaxLength;
    }

    private void setInitialPushButtonChooser(IChooser pushButtonChooser) {

        this.initialPushButtonChooser = pushButtonChooser;
    }

    private void setInitialSelectionToHistory(boolean selectionToHistory) {

        initialSelectionToHistory = selectionToHistory;
    }

    private void setInitialSelectorDescription(String description) {

        this.initialDescription = description;
    }

    private Image getInitialButtonImage() {

        return initialButtonImage;
    }

    private String getInitialButtonText() {

        return initialButtonText;
    }

    private String getInitialButtonTooltip() {

        return initialButtonTooltip;
    }

    private boolean getInitialHasPushButton() {

        return initialHasPushButton;
    }

    private String[] getInitialHistory() {

        return initialHistory;
    }

    private int getInitialItemsMaxLength() {

        return initialItemsMaxLength;
    }

    private IChooser getInitialPushButtonChooser() {

        return initialPushButtonChooser;
    }

    private boolean isInitialSelectionToHistory() {

        return initialSelectionToHistory;
    }

    private String getInitialSelectorDescription() {

        return initialDescription;
    }

    private boolean isInitialDescrPositionLeft() {

        return initialDescrPositionLeft;
    }

    private String getInitialText() {

        return initialText;
    }

    private void setInitialDescrPositionLeft(boolean initialDescrPositionLeft) {

        this.initialDescrPositionLeft = initialDescrPositionLeft;
    }

    private void setInitialText(String initialText) {

        this.initialText = initialText;
    }

    private class ModifyAdapter implements ModifyListener {

        /**
         * Re-fires text changes of the inner widget as modify events of this component.
         */
        public void modifyText(ModifyEvent e) {

            DropDownSelector.super.fireModifyText(e);

        }
    }

    public boolean isGrabHorizontal() {

        return isGrabHorizontal;
    }

    public void setIsGrabHorizontal(boolean isGrabHorizontal) {

        this.isGrabHorizontal = isGrabHorizontal;
    }

    public void setEnabled(boolean enabled) {

        super.setEnabled(enabled);
        
        if (getDescriptionLabel() != null) getDescriptionLabel().setEnabled(enabled);

        if (getTextField() != null) {

            // Read-only forces the text field off whatever enabled is; when only the text field's
            // own read-only flag is set, neither branch runs and its state is left as it was.
            if (isReadOnly()) {

                getTextField().setEnabled(false);
                getTextField().setEditable(false);

            } else if(!isTextFieldReadOnly()){
                
                getTextField().setEnabled(enabled);
                getTextField().setEditable(enabled);
            }
        }
        // The combo and button follow enabled unless the component is read-only, in which case
        // they stay disabled.
        if (getCombo() != null) {

            if (isReadOnly()) {

                getCombo().setEnabled(false);

            } else getCombo().setEnabled(enabled);
        }
        if (getPushButton() != null) {

            if (isReadOnly()) {

                getPushButton().setEnabled(false);

            } else getPushButton().setEnabled(enabled);
        }
    }

    private Label getDescriptionLabel() {

        return descriptionLabel;
    }
    
    private boolean isTextFieldReadOnly(){
        
        // True when either the text field's own flag or the component-wide read-only state is set.
        return this.isTextFieldReadOnly | isReadOnly();
    }
    
    protected void updateEditableBehavior(){
        
        super.updateEditableBehavior();
        
        boolean editable = isEditable();
            if(getTextField() != null) {
                // The text field is editable only when the component is editable and the text
                // field's own flag is clear; the button and combo only follow editable.
                getTextField().setEditable(editable && !isTextFieldReadOnly());
        }
        if(getPushButton() != null) {
                getPushButton().setEnabled(editable);
            }
        if(getCombo() != null) {
                getCombo().setEnabled(editable);
                }
        }
    
}
