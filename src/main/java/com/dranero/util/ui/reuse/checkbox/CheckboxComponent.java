/*
 * Builds a checkbox followed by one read-only drop-down selector per text chooser, where the
 * selectors can be edited only while the checkbox is checked and the component is editable. The
 * constructor stores title, checked state, choosers and label; initContainer then allocates the
 * selector array and positionComponents creates the widgets, so the widget-touching paths of the
 * setters take effect only afterwards. Text typed in a selector flows back into its chooser
 * through ModifyAdapter, which forwards the modify event with the selector index attached, and
 * checkbox clicks update the stored state and selector editability before being forwarded.
 */
package com.dranero.util.ui.reuse.checkbox;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.HandleDropDownSelectors;
import com.dranero.util.ui.reuse.IReuseable;
import com.dranero.util.ui.reuse.chooser.IDropDownSelector;
import com.dranero.util.ui.reuse.chooser.ITextChooser;
import com.dranero.util.ui.reuse.chooser.impl.DropDownSelector;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

/**
 * <p>Description: CheckboxComponent</p>
 *
 */
public class CheckboxComponent extends HandleDropDownSelectors implements ICheckboxComponent, IReuseable {
    
    /**
     * Default for selectorHasPushButton, so new selectors get a push button unless
     * setSelectorHasPushButton is called before initContainer.
     */
    private static final boolean DEFAULT_SELECTOR_HAS_PUSH_BUTTON = true;

    /**
     * Stored checked state; checkboxSelected keeps it in step with the button after user clicks,
     * so isChecked, getChecked and refresh read the current state.
     */
    private boolean initialChecked; // initial state of checkbox
    private String initialCboxLabel;
    
    private ITextChooser initialTextChooser; // used to init the DropDownSelector
    /**
     * Backing array returned by getTextChoosers; index j matches selector j and the ModifyAdapter
     * created for j.
     */
    private ITextChooser[] initialTextChoosers; // used to init the DropDownSelector(s)

    /**
     * Created in positionComponents and null until then, which setChecked, setEnabled and
     * updateEditableBehavior check for.
     */
    private Button checkboxButton;
    private IDropDownSelector[] dropDownSelectors;
    private boolean selectorHasPushButton = DEFAULT_SELECTOR_HAS_PUSH_BUTTON; // state of whether or not the DropDownSelector has a push button.

    public CheckboxComponent(String initialTitle, boolean initialChecked, ITextChooser[] initialTextChoosers, String initialCboxLabel)
	{
		super();
		setTitle(initialTitle);
		setChecked(initialChecked);
		setTextChoosers(initialTextChoosers);
		setCheckboxLabel(initialCboxLabel);
	}

	public void initContainer(IGridLayoutPane userArea) {
        // Allocated before positionComponents because each loop pass stores its selector by index;
        // the length follows the chooser count, so three choosers give three slots.
        setDropDownSelectors(new DropDownSelector[getTextChoosers().length]);
		positionComponents(userArea);
	}
    
    /**
     * @see com.dranero.util.ui.reuse.GenericComponent#isUserGridEqualColSize()
     */
    public boolean isUserGridEqualColSize() {
        return false;
    }
    
    public int getUserGridNumOfColumns() {
        return 4;
    }
	
	private void positionComponents(IGridLayoutPane grdpane)
	{
		// Create the checkbox button
        checkboxButton = grdpane.addCheckBox (initialCboxLabel,isChecked(), grdpane.createGridLayoutData (1, 2, 4, 1));
        checkboxButton.setSelection(initialChecked);

        checkboxButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                checkboxSelected(e);
                CheckboxComponent.super.fireWidgetSelected(e);
            }
            // A default selection runs widgetSelected first, so listeners receive a
            // widget-selected event and then a default-selected event for the same SelectionEvent.
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
                CheckboxComponent.super.fireWidgetDefaultSelected(e);
            }
        });

		// Create the DropDownSelector(s)
		for (int j = 0; j < getTextChoosers().length; j++)
		{
			ITextChooser textChooser = getTextChoosers()[j];
			String dropDownSelectorLabel = textChooser.getTextLabel ();
			// A chooser without a label gives an empty description rather than null.
			if (dropDownSelectorLabel == null)
				dropDownSelectorLabel = "";

			IDropDownSelector dropDownSelector = new DropDownSelector(0); 
			dropDownSelector.setIsGrabHorizontal(true);
            dropDownSelector.setSelectorDescription(dropDownSelectorLabel);
			dropDownSelector.setDescriptionPositionLeft(true);
			// Read-only for now; editability is recomputed from the checkbox once the selector is
			// registered below.
			dropDownSelector.setEditable(false);
			dropDownSelector.setHistory(new String[0]);
			dropDownSelector.setButtonText(textChooser.getButtonText());
			dropDownSelector.setButtonImage(textChooser.getButtonImage());
			dropDownSelector.setHasPushButton (isSelectorHasPushButton());
			dropDownSelector.setPushButtonChooser (initialTextChoosers [j].getChooser());
			// Each listener keeps its index j so edits are written back to the matching chooser.
			dropDownSelector.addModifyListener(new ModifyAdapter(j)); // Hook ModifyEvents
            setDropDownSelector(dropDownSelector, j);
			// Initially the editable-state depends on the checkbox selection value
            dropDownSelector.setEditable(getCheckboxButton().getSelection() && isEditable());
			
			dropDownSelector.createPartControl(grdpane);
			// Text is applied only after the control exists and only when the chooser has an
			// entry, so a null entry leaves the selector empty.
			if (textChooser.getTextEntry() != null)
				dropDownSelector.setText(textChooser.getTextEntry());
		}
	}
	
	/**
	 * Resets the UI to stored state: re-applies the same chooser array, restores the checkbox,
	 * recomputes each selector's editability, and fills a selector's text only when it has none.
	 * It uses the button and selectors directly, so initContainer must have run first.
	 */
	public void refresh()
	{
		ITextChooser[] textChoosers = getTextChoosers();
		// Passing the current array keeps the length equal, so setTextChoosers does not take its
		// length-mismatch path.
		setTextChoosers(textChoosers);
		
		Button checkButton = getCheckboxButton ();
		checkButton.setSelection(getInitialChecked());

        for (int i = 0; i < textChoosers.length; i++)
		{
			ITextChooser textChooser = textChoosers[i];
			IDropDownSelector dropDownSelector = getDropDownSelector(i); 
            dropDownSelector.setEditable(getInitialChecked() && isEditable());
			if (dropDownSelector.getText() == null && textChooser.getTextEntry() != null)
				dropDownSelector.setText (textChooser.getTextEntry());
            setDropDownSelector(dropDownSelector, i);
		}
	}
	
	/**
	 * @return Returns the textChoosers.
	 */
	public ITextChooser[] getTextChoosers() {
	    return getInitialTextChoosers();
	}
    /**
     * @return Returns the initialTextChoosers.
     */
    private ITextChooser[] getInitialTextChoosers() {
        return initialTextChoosers;
    }
	/**
	 * @return Returns the initialChecked.
	 */
	public boolean isChecked() {
	    return initialChecked;
	}
	
	/**
	 * @return Returns the initialCboxLabel.
	 */
	public String getCheckboxLabel() {
	    return getInitialCheckboxLabel();
	}
    /**
     * @return Returns the initialCboxLabel.
     */
    private String getInitialCheckboxLabel() {
        return initialCboxLabel;
    }
    /**
     * @param initialChecked The initialChecked to set.
     */
    public void setChecked(boolean initialChecked) {
    	// Before the widgets exist only the stored flag changes; once created, the button and
    	// every selector are synced to it.
    	setInitialChecked(initialChecked);
        if(getCheckboxButton() != null)
        {
	        getCheckboxButton().setSelection(initialChecked);
	        for (int i = 0; i < getDropDownSelectors().length; i++)
	            getDropDownSelectors()[i].setEditable(isChecked() && isEditable());
        }
    }
    /**
     * @param initialChecked The initialChecked to set.
     */
    private void setInitialChecked(boolean initialChecked) {
        this.initialChecked = initialChecked;
    }
	/**
	 * @param initialCboxLabel The initialCboxLabel to set.
	 */
	public void setCheckboxLabel(String initialCboxLabel) {
		setInitialCheckboxLabel(initialCboxLabel);
        // The label is stored first; when isComposable() is false,
        // throwFeatureNotModifyableException is called afterwards.
        if (!isComposable())
            throwFeatureNotModifyableException("initialCboxLabel");
	}
    /**
     * @param initialCboxLabel The initialCboxLabel to set.
     */
    private void setInitialCheckboxLabel(String initialCboxLabel) {
        this.initialCboxLabel = initialCboxLabel;
    }

    private void checkboxSelected(SelectionEvent e)
	{
        // Copies the user's click into the stored state so isChecked and refresh reflect it.
        setInitialChecked(getCheckboxButton().getSelection());

        for (int i = 0; i < getDropDownSelectors().length; i++)
            getDropDownSelectors()[i].setEditable(isChecked() && isEditable());
    }

    public ITextChooser getTextChooser(int index) {
        return getTextChoosers() [index];
    }
    private ITextChooser getInitialTextChooser(int index) {
        return initialTextChoosers [index]; 
    }
    /**
     * @param initialTextChooser The textChooser to set.
     */
    public void setTextChooser(ITextChooser initialTextChooser, int index) {
        // Stores the chooser and copies its text entry into the selector if one exists, then
        // points the selector's push button at the chooser's getChooser result.
        setInitialTextChooser (initialTextChooser, index);
        
        IDropDownSelector dds = getDropDownSelector(index);
        if (dds != null)
            dds.setPushButtonChooser (initialTextChooser.getChooser());
    }
    
	private void setInitialTextChooser(ITextChooser initialTextChooser, int index) {
	    this.initialTextChoosers [index] = initialTextChooser;
	    if (getDropDownSelector(index) != null)
	    	if (initialTextChooser.getTextEntry() != null)
	    		getDropDownSelector(index).setText(initialTextChooser.getTextEntry());
    }

    /**
     * @param initialTextChoosers The textChoosers to set.
     */
    public void setTextChoosers(ITextChooser[] initialTextChoosers) {
        
        // With two choosers stored, passing three replaces the array and then calls
        // throwFeatureNotModifyableException; passing two re-applies each chooser to its selector
        // when isComposable() is false.
        if (getInitialTextChoosers () != null) {
            int tChooserLength = 0;            
            tChooserLength = getInitialTextChoosers().length;
            setInitialTextChoosers(initialTextChoosers); 
            
            if(this.initialTextChoosers.length == tChooserLength) {
                if (!isComposable())
                    for (int i = 0; i < initialTextChoosers.length; i++)
                        setTextChooser(initialTextChoosers[i], i);
            }
            else
                throwFeatureNotModifyableException("initialTextChoosers");                         
        }
        else {
            // First assignment, as from the constructor, so no length check applies.
            setInitialTextChoosers (initialTextChoosers);
            if (!isComposable())
                for (int i = 0; i < initialTextChoosers.length; i++)
                    setTextChooser(initialTextChoosers[i], i);
        }
    }    
    /**
     * @param initialTextChoosers The initialTextChoosers to set.
     */
    private void setInitialTextChoosers(ITextChooser[] initialTextChoosers) {
        this.initialTextChoosers = initialTextChoosers;
    }

    // Convenience methods
    public boolean getChecked() {
        return getInitialChecked();
    } 
    private boolean getInitialChecked() {
        return initialChecked;
    }

    /**
     * Listener bound to one selector index that writes the selector's text into its chooser and
     * forwards the event.
     */
    private class ModifyAdapter implements ModifyListener {
        
        private int index = -1;

        public ModifyAdapter(int index) {
            setIndex(index);
        }
        /**
         * Stores the selector's text in the matching text chooser and forwards the
         * event with CheckboxComponentEventData attached.
         */
    	public void modifyText(ModifyEvent e) {
    		String newText = CheckboxComponent.super.getDropDownSelector (getIndex()).getText ();
    		// Event data is attached and the chooser updated before firing, so listeners see the
    		// new text entry and the index of the selector that changed.
    		improveEvent(e, getIndex());
    		getTextChooser (getIndex()).setTextEntry(newText);

			CheckboxComponent.super.fireModifyText(e);
            
        }

        public int getIndex() {
            return index;
        }
        public void setIndex(int index) {
            this.index = index;
        }
    }

	private TypedEvent improveEvent(TypedEvent e, int index) {
		TypedEvent ret = e;
		// Overwrites whatever the event carried in data; the same event object is returned.
		e.data = new CheckboxComponentEventData(index, getTextChooser (index));
		return ret;
	}

    /**
	* Enables (or disables) the children of the CheckboxComponent
	*/
	public void setEnabled(boolean enabled)
	{
	    // Only the checkbox is switched here; the selectors are not touched.
	    super.setEnabled(enabled);
        if (getCheckboxButton () != null)
            ((Control) getCheckboxButton ()).setEnabled (enabled);
	}

    /**
     * @return Returns the checkboxButton.
     */
    private Button getCheckboxButton() {
        return checkboxButton;
    }
    /**
     * @return Returns the selectorHasPushButton.
     */
    private boolean isSelectorHasPushButton() {
        return selectorHasPushButton;
    }
    /**
     * @param selectorHasPushButton The selectorHasPushButton to set.
     */
    public void setSelectorHasPushButton(boolean selectorHasPushButton) {
        // Read only in positionComponents, so a change affects selectors created by a later
        // initContainer; when isComposable() is false, throwFeatureNotModifyableException is
        // called after storing.
        setInitialSelectorHasPushButton(selectorHasPushButton);
        if (!isComposable())
            throwFeatureNotModifyableException("selectorHasPushButton");
    }
    /**
     * @param selectorHasPushButton The selectorHasPushButton to set.
     */
    public void setInitialSelectorHasPushButton(boolean selectorHasPushButton) {
        this.selectorHasPushButton = selectorHasPushButton;
    }
    
    /**
     * Editability drives the checkbox's enabled state, while a selector stays editable only if the
     * component is editable and the box is checked; the null checks allow calling this before
     * initContainer.
     */
    protected void updateEditableBehavior() {
        super.updateEditableBehavior();
        boolean editable = isEditable();
        if (getCheckboxButton() != null) 
            ((Control) getCheckboxButton ()).setEnabled (editable);
        IDropDownSelector[] dropDownSelectors = getDropDownSelectors();
        if (dropDownSelectors != null)
            for (int i = 0; i < dropDownSelectors.length; i++) {
                if (dropDownSelectors[i] != null)
                    dropDownSelectors[i].setEditable (editable && isChecked());
            }
    }
}
