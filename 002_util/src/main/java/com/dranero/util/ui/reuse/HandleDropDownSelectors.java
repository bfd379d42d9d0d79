package com.dranero.util.ui.reuse;

import com.dranero.util.ui.reuse.chooser.IDropDownSelector;

public abstract class HandleDropDownSelectors  extends GenericComponent{
    
    private IDropDownSelector[] dropDownSelectors;
    private int initialSelectionIndex = 0;  // default value
    /**
     * Get an array of drop-down selectors.
     */
    protected IDropDownSelector[] getDropDownSelectors() {
        return dropDownSelectors;
    }
    /**
     * Get a drop-down selector.
     * @param index The required index of the selector.
     */
    protected IDropDownSelector getDropDownSelector(int index) {
        // The array must already be set and index within its length, or this throws.
        return getDropDownSelectors()[index];
    }
    /**
     * Set an array of drop-down selectors.
     * @param dropDownSelectors The required drop-down selectors.
     */
    protected void setDropDownSelectors(IDropDownSelector[] dropDownSelectors) {
        this.dropDownSelectors = dropDownSelectors;
    }
    /**
     * Set a drop-down selector.
     * @param dropDownSelector one of the seletors.
     * @param index The requied index in the selectors array.
     */
    protected void setDropDownSelector(IDropDownSelector dropDownSelector, int index) {
	    // Replaces an element in place; the array never grows, so index must fit the array given
	    // to setDropDownSelectors.
	    getDropDownSelectors()[index] = dropDownSelector;
    }
}
