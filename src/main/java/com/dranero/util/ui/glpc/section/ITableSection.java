package com.dranero.util.ui.glpc.section;

import org.eclipse.swt.events.SelectionListener;

/**
 * A section with layout and behaviour of the SectionWithButtons with an additional 
 * table widget. 
 * 
 */
public interface ITableSection extends ISectionWithButtons {
    
    /**
     * Add a SelectionListener to the table widget
     * 
     * @param listener
     */
    void addSelectionListener(SelectionListener listener);
    
    /**
     * Remove a SelectionListerner from the table widget
     * 
     * @param listener
     */
    void removeSelectionListener(SelectionListener listener);
    
    /** 
     * Register an IMenuProvider interface for the contextmenu
     */
    void addMenuProvider(IMenuProvider provider);
    
    /**
     * Remove a MenuProvider from the list
     */
    void removeMenuProvider(IMenuProvider provider);
}
