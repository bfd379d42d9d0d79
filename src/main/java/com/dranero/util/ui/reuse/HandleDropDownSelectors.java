/*
 * Holds an array of drop-down selectors for subclasses, with accessors for the whole array and for
 * single slots by index. The array must be set with setDropDownSelectors before the indexed
 * methods are used, since they index it directly.
 */
package com.dranero.util.ui.reuse;

import com.dranero.util.ui.reuse.chooser.IDropDownSelector;

/**
 * <p>Description: HandleDropDownSelectors</p>
 *
 */
public abstract class HandleDropDownSelectors extends GenericComponent {
    
    private IDropDownSelector[] dropDownSelectors;
    private int initialSelectionIndex = 0; // default is first entry.

    /**
     * @return Returns the dropDownSelector.
     */
    protected IDropDownSelector[] getDropDownSelectors () {
        return dropDownSelectors;
    }
    
    protected IDropDownSelector getDropDownSelector(int index) {
        return getDropDownSelectors()[index];
    }

    /**
     * @param dropDownSelector The dropDownSelector to set.
     */
    protected void setDropDownSelectors (IDropDownSelector[] dropDownSelector) {
        this.dropDownSelectors = dropDownSelector;
    }

    /**
     * Writes into the existing array in place, so an index outside its length throws
     * ArrayIndexOutOfBoundsException.
     */
    protected void setDropDownSelector (IDropDownSelector dropDownSelector, int index) {
        (getDropDownSelectors())[index] = dropDownSelector;
    }

}
