package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.pane.IGridLayoutPane;

/**
 * An extension of ISection adding buttons.
 *
 */
public interface ISectionWithButtons extends ISection {
    /**
     * initialize the contents of the section;
     * @param glp
     * the GLP to be initialized
     */
    void initButtonedSection(IGridLayoutPane glp);
    
    /**
     * Adds listeners that respond when a button of the section is pressed
     * @param listener
     */
    void addButtonClickedListener(IButtonClickedListener listener);
    
    /**
     * Removes listeners that respond when a button of the section is pressed
     * @param listener
     */
    void removeButtonClickedListener(IButtonClickedListener listener);
}
