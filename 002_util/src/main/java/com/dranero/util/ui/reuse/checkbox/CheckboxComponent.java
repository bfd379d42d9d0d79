package com.dranero.util.ui.reuse.checkbox;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.HandleDropDownSelectors;
import com.dranero.util.ui.reuse.IGenericComponent;
import com.dranero.util.ui.reuse.IReuseable;
import com.dranero.util.ui.reuse.chooser.IDropDownSelector;
import com.dranero.util.ui.reuse.chooser.ITextChooser;
import com.dranero.util.ui.reuse.chooser.impl.DropDownSelector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Class providing a checkbox selection component which controls access
 * to <code>setEditable(...)</code> of a selector component.
 */
public class CheckboxComponent extends HandleDropDownSelectors 
    implements ICheckboxComponent, IReuseable
{
    /** indicates whether each single selector has a push button */
    private static final boolean DEFAULT_SELECTOR_HAS_PUSH_BUTTON = true;
    
    /** initial checkbox selection */
    private boolean initialChecked;
    
    /** initial checkbox text */
    private String initialCboxLabel;
    
    /** initial text chooser to be provided for the push buttons */
    private ITextChooser initialTextChooser;
    
    /** initial text choosers to be provided for all push buttons */
    private ITextChooser[] initialTextChoosers;
    
    /** check box controlling the editability of the selectors */
    private Button checkboxButton;
    
    /** drop down selectors */
    private IDropDownSelector[] dropDownSelectors;
    
    /** selector component push button definition */
    private boolean selectorHasPushButton = DEFAULT_SELECTOR_HAS_PUSH_BUTTON;
    
    /**
     * Ties modify events from one drop down selector to the text chooser at the same index. The
     * index is fixed when the adapter is created in positionComponents.
     */
    private class ModifyAdapter implements ModifyListener {
        public ModifyAdapter(int index) {
            super();
            this.setIndex(index);
        }

        public void modifyText(ModifyEvent e) {
            // synchronize text entry in text chooser
            String input = CheckboxComponent.super.getDropDownSelector(getIndex()).getText();
            
            // generate extended event token
            improveEvent(e, getIndex());
            
            // Keeps the chooser's text entry in step with whatever is typed into its selector.
            getTextChooser(getIndex()).setTextEntry(input);
            
            // Fired only after the event carries the index and chooser data and the chooser holds
            // the new text, so listeners see both already updated.
            CheckboxComponent.super.fireModifyText(e);
        }
        
        private int index = -1;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    };
    
    /**
     * Forwards checkbox events to the owner. The owner's state is updated before its own listeners
     * are notified.
     */
    private static class CheckboxSelectionListener extends SelectionAdapter {
        /** owner Checkbox component */
        private final CheckboxComponent owner;
        
        /**
         * The constructor.
         */
        private CheckboxSelectionListener(final CheckboxComponent owner) {
            this.owner = owner;
        }
        
        /* (non-Javadoc)
         * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(SelectionEvent e) {
            // Must run first so that isChecked() and the selectors' editability already match the
            // box when listeners receive the event.
            owner.checkboxSelected(e);
            owner.fireWidgetSelected(e);
        }
        
        /* (non-Javadoc)
         * @see org.eclipse.swt.events.SelectionAdapter#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent e) {
            // A default selection also goes through the normal selection path, so listeners get
            // widgetSelected followed by widgetDefaultSelected.
            widgetSelected(e);
            owner.fireWidgetDefaultSelected(e);
        }
    }
    
    /**
     * The constructor.
     * 
     * @param title composite title
     * @param checked checkbox selection
     * @param containees text choosers to be displayed in drop down selectors
     * @param checkboxLabel label of the check box
     */
    public CheckboxComponent(final String title, final boolean checked,
        final ITextChooser[] containees, final String checkboxLabel)
    {
        // Setters run before any controls exist, so setChecked only stores the flag here. A null
        // containees array fails later on its length.
        super();
        
        setTitle(title);
        setChecked(checked);
        setTextChoosers(containees);
        setCheckboxLabel(checkboxLabel);
    }
    
    public void initContainer(IGridLayoutPane parent) {
        // The slot array must exist before positionComponents fills it. Its size equals the number
        // of text choosers.
        setDropDownSelectors(new DropDownSelector[getTextChoosers().length]);

        positionComponents(parent);
    }
    
    public boolean isUserGridEqualColSize() {
        return false;
    }
    
    public int getUserGridNumOfColumns() {
        // The checkbox and the selectors are laid out in a four-column grid whose columns need not
        // be equal.
        return 4;
    }
    
    /**
     * Construct layout for components.
     * 
     * @param parent An <code>IGridLayoutPane</code> class providing an own,
     * internally maintained method-pane stack containing GUI methods to
     * populate. 
     */
    private void positionComponents(final IGridLayoutPane parent) {
        
        // the check box controlling access to the selectors
        checkboxButton = parent.addCheckBox(this.initialCboxLabel, 
            isChecked(), parent.createGridLayoutData(1, 2, 4, 1));
        // The checkbox's selection is taken from the stored checked flag.
        getCheckboxButton().setSelection(initialChecked);
        getCheckboxButton().addSelectionListener(new CheckboxSelectionListener(this));
        
        // the drop down selection component
        for (int i = 0; i < this.getTextChoosers().length; i++) {
            ITextChooser containee = getTextChoosers()[i];
            IDropDownSelector dropDownSelector;
            if (containee.getTextEntry() != null) {
                containee.getTextEntry();
            }
            String description = containee.getTextLabel();
            // A missing label becomes an empty description.
            if (description == null) {
                description = "";
            }
            
            dropDownSelector = new DropDownSelector(SWT.NULL);
            dropDownSelector.setIsGrabHorizontal(true);
            dropDownSelector.setSelectorDescription(description);
            dropDownSelector.setDescriptionPositionLeft(true);
            dropDownSelector.setEditable(false);
            dropDownSelector.setHistory(new String[]{});
            dropDownSelector.setButtonText(containee.getButtonText());
            dropDownSelector.setButtonImage(containee.getButtonImage());
            dropDownSelector.setHasPushButton(isSelectorHasPushButton());
            dropDownSelector
                .setPushButtonChooser(this.initialTextChoosers[i].getChooser());
            ((IGenericComponent) dropDownSelector).addModifyListener(new ModifyAdapter(i));
            // The selector is stored in its slot before its editability is set and its controls
            // are created.
            setDropDownSelector(dropDownSelector, i);
            dropDownSelector
                .setEditable(getCheckboxButton().getSelection()
                    && isEditable());
            ((IGenericComponent) dropDownSelector).createPartControl(parent);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranero.util.ui.IReuseable#refresh()
     */
    public void refresh() {
        // Re-applies the current choosers. The length is unchanged, so no exception is raised.
        // This requires positionComponents to have run, since the checkbox button is used
        // directly.
        ITextChooser[] containees = getTextChoosers();
        setTextChoosers(containees);
        getCheckboxButton().setSelection(getInitialChecked());
        
        for (int i = 0; i < containees.length; i++) {
            ITextChooser containee = containees[i];
            IDropDownSelector dropDownSelector = getDropDownSelector(i);
            dropDownSelector.setEditable(getInitialChecked() && isEditable());
            
            // Only empty selectors are filled from the chooser, so text already in a selector is
            // kept.
            if (dropDownSelector.getText() == null
                    && containee.getTextEntry() != null) {
                
                dropDownSelector
                    .setText(containee.getTextEntry());
            }
            setDropDownSelector(dropDownSelector, i);
        }
    }
    
//    { ************* DATA MEMBER HANDLING *************
    
    /*
     * (non-Javadoc)
     * @see com.dranero.util.ui.reuse.checkbox.ICheckboxComponent#getTextChoosers()
     */
    public ITextChooser[] getTextChoosers() {
        return getInitialTextChoosers();
    }
    
    /**
     * Gets initialTextChoosers.
     * 
     * @return Returns the initialTextChoosers.
     */
    private ITextChooser[] getInitialTextChoosers() {
        return initialTextChoosers;
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranero.util.ui.reuse.checkbox.ICheckboxComponent#isChecked()
     */
    public boolean isChecked() {
        return initialChecked;
    }
    
    /*
     * (non-Javadoc)
     * @see
     *     com.dranero.util.ui.reuse.checkbox.ICheckboxComponent#getCheckboxLabel()
     */
    public String getCheckboxLabel() {
        return this.getInitialCheckboxLabel();
    }
    
    /**
     * Gets initialCboxLabel.
     * 
     * @return Returns the initialCboxLabel.
     */
    private String getInitialCheckboxLabel() {
        return this.initialCboxLabel;
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranero.util.ui.reuse.checkbox.ICheckboxComponent#setChecked(boolean)
     */
    public void setChecked(boolean checked) {
        // The flag is stored even before the controls exist. The widgets are updated only once the
        // checkbox has been created.
        setInitialChecked(checked);
        if (getCheckboxButton() != null) {
            getCheckboxButton().setSelection(checked);
            for (int i = 0; i < getDropDownSelectors().length; i++) {
                // A selector is editable only while both the box is checked and the component is
                // editable.
                getDropDownSelectors()[i].setEditable(isChecked()
                    && isEditable());
            }
        }
    }
    
    /**
     * @param initialChecked the initialChecked to set
     */
    private void setInitialChecked(boolean initialChecked) {
        this.initialChecked = initialChecked;
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranero.util.ui.reuse.checkbox.ICheckboxComponent#setCheckboxLabel(java.lang.String)
     */
    public void setCheckboxLabel(String checkboxLabel) {
        setInitialCheckboxLabel(checkboxLabel);
        
        // The label is stored before this check, so it stays set even when the exception is
        // thrown.
        if (!isComposable()) {
            throwFeatureNotModifyableException("initialCboxLabel");
        }
    }
    
    /**
     * Sets initialCboxLabel.
     * 
     * @param initialCboxLabel The initialCboxLabel to set.
     */
    private void setInitialCheckboxLabel(String initialCboxLabel) {
        this.initialCboxLabel = initialCboxLabel;
    }
    
//    { ************* EVENT HANDLING *************
    
    /**
     * Process selection events of checkbox button component.
     * 
     * @param e
     */
    private void checkboxSelected(SelectionEvent e) {
        // The box's current state becomes the stored checked flag.
        setInitialChecked(getCheckboxButton().getSelection());
        for (int i = 0; i < getDropDownSelectors().length; i++) {
            getDropDownSelectors()[i].setEditable(isChecked() && isEditable());
        }
    }
    
    public ITextChooser getTextChooser(int index) {
        return getTextChoosers()[index];
    }
    
    /**
     * Gets initialTextChooser.
     * 
     * @return Returns the initialTextChooser.
     */
    private ITextChooser getInitialTextChooser(int index) {
        return initialTextChoosers[index];
    }
    
    public void setTextChooser(ITextChooser chooser, int index) {
        setInitialTextChooser(chooser, index);
        IDropDownSelector dropDownSelector = getDropDownSelector(index);
        if (dropDownSelector != null) {
            dropDownSelector.setPushButtonChooser(chooser);
        }
    }
    
    /**
     * Puts the text entry of the chooser into the drop down selector
     * at the given index.
     * 
     * @param chooser the text chooser
     * @param index the selector index
     */
    private void setInitialTextChooser(ITextChooser chooser, int index) {
        // The chooser is stored first. Its entry is copied into the selector only if that selector
        // exists and the entry is non-null. A null chooser fails once the selector exists.
        initialTextChoosers[index] = chooser;
        if (getDropDownSelector(index) != null
                && chooser.getTextEntry() != null) {
            
            getDropDownSelector(index)
                .setText(chooser.getTextEntry());
        }
    }
    
    public void setTextChoosers(ITextChooser[] choosers) {
        // Once choosers are set, later arrays must have the same length.
        if (getInitialTextChoosers() != null) {
            int oldLength = getInitialTextChoosers().length;
            // The new array is stored before the length check, so a mismatched array remains in
            // place after the exception.
            setInitialTextChoosers(choosers);
            if (initialTextChoosers.length == oldLength) {
                if (!isComposable()) {
                    // Each chooser is pushed into its selector only when the component is not
                    // composable.
                    for (int i = 0; i < choosers.length; i++) {
                        setTextChooser(choosers[i], i);
                    }
                }
            }
            else {
                throwFeatureNotModifyableException("initialTextChoosers");
            }
        }
        else {
            setInitialTextChoosers(choosers);
            if (!isComposable()) {
                for (int i = 0; i < choosers.length; i++) {
                    setTextChooser(choosers[i], i);
                }
            }
        }
    }
    
    /**
     * Sets initialTextChoosers.
     * 
     * @param choosers The text choosers to set.
     */
    private void setInitialTextChoosers(ITextChooser[] choosers) {
        this.initialTextChoosers = choosers;
    }
    
    public boolean getChecked() {
        return getInitialChecked();
    }
    /**
     * Gets initialChecked.
     * 
     * @return Returns the initialChecked.
     */
    private boolean getInitialChecked() {
        return initialChecked;
    }
    
//    { ************* UTIL *************
    private TypedEvent improveEvent(final TypedEvent e, int index) {
        // The given event is changed in place and returned. Its previous data value is replaced.
        TypedEvent ret = e;
        final CheckboxComponentEventData data = new CheckboxComponentEventData(
            index, getTextChooser(index));
        ret.data = data;
        
        return ret;
    }
    
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (getCheckboxButton() != null) {
            // Before positionComponents runs there is no checkbox, so only the superclass state
            // changes.
            getCheckboxButton().setEnabled(enabled);
        }
    }
    
    /**
     * @return the checkboxButton
     */
    private Button getCheckboxButton() {
        return checkboxButton;
    }
    
    /**
     * @return the selectorHasPushButton
     */
    private boolean isSelectorHasPushButton() {
        return selectorHasPushButton;
    }
    
    /**
     * @param selectorHasPushButton the selectorHasPushButton to set
     */
    public void setSelectorHasPushButton(boolean selectorHasPushButton) {
        // The value is stored before the check, so it remains even when the exception is thrown.
        setInitialSelectorHasPushButton(selectorHasPushButton);
        if (!isComposable()) {
            /* if selector has push button cannot be changed,
                throw exception */
            throwFeatureNotModifyableException("selectorHasPushButton");
        }
    }
    
    /**
     * @param selectorHasPushButton the selectorHasPushButton to initially set
     */
    public void setInitialSelectorHasPushButton(boolean selectorHasPushButton) {
        this.selectorHasPushButton = selectorHasPushButton;
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranero.util.ui.reuse.HandleDropDownSelectors#updateEditableBehavior()
     */
    protected void updateEditableBehavior() {
        super.updateEditableBehavior();
        
        // The checkbox is enabled only while the component is editable. Selectors additionally
        // need the box to be checked.
        boolean editable = isEditable();
        
        if (getCheckboxButton() != null) {
            getCheckboxButton().setEnabled(editable);
        }
        
        IDropDownSelector[] dropDownSelectors = getDropDownSelectors();
        // Null checks allow this to run before the controls have been built.
        if (dropDownSelectors != null) {
            for (int i = 0; i < dropDownSelectors.length; i++) {
                if (dropDownSelectors[i] != null) {
                    dropDownSelectors[i].setEditable(editable && isChecked());
                }
            }
        }
    }
}
