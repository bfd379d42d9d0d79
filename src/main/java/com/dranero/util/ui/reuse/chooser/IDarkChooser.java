package com.dranero.util.ui.reuse.chooser;

/**
 * An {@link IChooser} realization that has no UI elements.
 *
 */
public interface IDarkChooser extends IChooser {

    /**
     * Returns a String object from the chooser selection if any. It is allowed to
     * return null if the selection has been cancelled by the user.
     *
     * @return String representation of the choosers selection.
     */
    public String getSelection(String currentSelection);
    
}
