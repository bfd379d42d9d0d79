package com.dranero.util.ui.reuse.chooser;

import com.dranero.util.ui.reuse.IGenericComponent;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

/**
 * Implemented by all Drop down selector components. The drop down functionality can be disabled.
 * 
 * <p>Users can choose Entries from a selectable history. The list context is modifyable.
 * The standard implementation of this interface is {@link com.dranero.util.ui.reuse.chooser.impl.DropDownSelector}.
 * 
 */
public interface IDropDownSelector extends IGenericComponent {

	/**
	 * Adds the current selection to the history entries.
	 */
	public void addSelectionToHistory();
    
    /** 
     * Adds an History entry to the history list.
     * 
     * @param entry to be added to the history list
     */
    public void addHistoryEntry(String entry);
    
    /**
     * Called when the input field of the selector gains the focus.
     * 
     * @param e the focus event
     */
    public void focusGained(FocusEvent e);
    
    /**
     * Called when the input field of the selector loses the focus.
     * 
     * @param e the focus event
     */
    public void focusLost(FocusEvent e);
    
	/**
	 * Returns <code>true</code> if the combo/text field has been disabled. 
     * <p>If it is false, the combo box or text field can be interacted with.
     * <p>If it is true, the combo box or text field cannot be interacted with.
     * <p>Note:<p>
     * If the selector is in a graphical tree of compenets that may be disabled,
     * the selector combo box or text field will be disabled by its parents.
     * This needs to be mentioned here.
	 * @return boolean if combo/text field is enabled/disabled.
	 */
	public boolean isReadOnly();
    
    /**
     * Sets the combo/text field enabled/disabled.
     * 
     * @see IDropDownSelector#isReadOnly()<p>
     * 
     * @param b
     */
    public void setReadOnly(boolean b);
    
    /**
     * Returns the correct underlying control element after the lazy initialization
     * has happened.
     * 
     * @return {@link Control} composition of the selector.
     */
    public Control getControl();
    
    /**
     * Returns the description of this selector that is displayed in its label.
     * Use {@link IDropDownSelector#getText()} for the value entered or chosen.
     */
    public String getSelectorDescription();
    
    /**
     * Sets the Description of this selector. This description will appear in a label to the
     * left or to the top of the selector.
     * 
     * @param description the description of this selector. May be an empty string (but not null).
     */
    public void setSelectorDescription(String description);
    
    /**
     * Sets the precedence description positon of the selector description. If <code>true</code> the selector
     * appears left to the selector, else above the selector.
     * 
     * @param left set to <code>true</code> if you want the description left to the selector field.
     */
    public void setDescriptionPositionLeft(boolean left);
    
    /**
     * Returns the current String Array of the history selection.
     * 
     * @return String Array of the history selection.
     */
    public String[] getHistory();
    
    /**
     * Sets the history with a String Array of values. If more than
     * {@link IDropDownSelector#getItemsMaxLength()} values are found, the rest will be ignored.
     * 
     * @param items the String array containing the values to set.
     */
    public void setHistory(String[] items);
    
    /**
     * Returns the maximum of selectable/displayable values.
     * <p>Is 0 the user can enter a history independend value.
     * @return int maximum of displayable values.
     */
    public int getItemsMaxLength();
    
    /**
     * Sets the maximum of selectable values. If the denoted values in the history
     * are more than <code>itemLength</code> they will be truncated.
     * @param itemsMaxLength the maximum of selectable values length.
     */
    public void setItemsMaxLength(int itemsMaxLength);
    
    /**
     * Returns the PushButton text (if set) that is displayed besides the drop down list.
     * 
     * @return text String as a text label of the Push button
     */
    public String getButtonText();
    
    /**
     * Returns the PushButton Image (if set) that is displayed besides the drop down list.
     * 
     * @return image Image icon of the Push button
     */
    public Image getButtonImage();
    
    /**
     * Returns the tooltip of the Push button.
     * 
     * @return text String as tooltip text of the Push button
     */
    public String getButtonTooltip();
    
    /**
     * Sets the PushButton text that is displayed besides the drop down list. Triggers the
     * choosing of a new path.
     * 
     * @param buttonText text String as a text label of the Push button
     */
    
    public void setButtonText(String buttonText);
    /**
     * Sets the PushButton Image that is displayed besides the drop down list. Triggers the
     * choosing of a new path.
     * 
     * @param image Image icon of the Push button
     */
    public void setButtonImage(Image image);
    
    /**
     * Sets the tooltip for the Push button.
     * 
     * @param buttonTooltip
     */
    
    public void setButtonTooltip(String buttonTooltip);
    
    /**
     * Returns the current dark Chooser of this selector.
     * A dark chooser is a IChooser that returns its selected value
     * without displaying a modal dialog.
     * @return IChooser current dark Chooser of this selector.
     */
    public IChooser getPushButtonChooser();
    
    /**
     * Sets the internal chooser to chose a different value.
     * A dark chooser is a IChooser that returns its selected value
     * without displaying a modal dialog.
     * @param chooser
     */
    public void setPushButtonChooser(IChooser chooser);
    
    /**
     * Returns whether the selection has to be added to the history.
     * @return <code>true</code> if the selection is added to the history dropdown, else
     * it is <code>false</code> (default) and the user has to manually triggert the adding of the current history.
     */
    public boolean isSelectionToHistory();
    
    /**
     * Sets the current selection to the list.
     * 
     * @param selectionToHistory <code>true</code> if the selection has to be added to the history.
     */
    public void setSelectionToHistory(boolean selectionToHistory);
    
    /**
     * Returns whether a pushbutton is available for making a choice.
     * @return <code>true</code> if a push button is available, otherwise <code>false</code>
     */
    public boolean hasPushButton();
    
    /**
     * Sets whether a push button should be available for making a choice.
     * @param isPushButton true if you want a displayed push button with morphable text and image
     */
    public void setHasPushButton(boolean isPushButton);
    
    
  
    
    /**
     * Sets the text to be displayed in the combo/text field.
     * @param text to display in the text/combo field
     */
    public void setText(String text);
    
    /**
     * Returns the text displayed in text/combo field.
     * @return text to display in the text/combo field
     */
    public String getText();
    
    /**
     * Truns the horizontal growth behavior on of off for the input
     * field in the selector.
     * @param isGrabHorizontal factor true if this selector grabs horizontal space in its
	 * layout area.
     */
    public void setIsGrabHorizontal(boolean isGrabHorizontal);
   
    /**
     * Sets the text field to enabled/disabled mode.
     * <p>The Text Field can be disabled independently to the combo box.</p>
     * 
     * @param b sets the text field to enabled mode (selectable and writeable)
     */
    public void setTextFieldReadOnly(boolean b);
}
