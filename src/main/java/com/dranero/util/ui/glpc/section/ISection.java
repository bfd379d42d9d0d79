package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.glpc.ITitledGridLayoutPaneContainer;
import com.dranero.util.ui.pane.IGridLayoutPane;

/**
 * Section-layout
 * ==============
 */
public interface ISection extends ITitledGridLayoutPaneContainer {
    /**
     * initSection... 
     * For example, here all the widgets get added.
     */
    void initSection(IGridLayoutPane glp);
    
}
