package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.glpc.AbstractTitledGridLayoutPaneContainer;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.events.PaintListener;

/**
 * Abstract base class of all section types
 */
public abstract class AbstractSection extends AbstractTitledGridLayoutPaneContainer implements ISection {
    /**
     * Column settings for the nested user-area pane, not for this container, which is always built
     * with a single column.
     */
    private int mColumns                = 0;
    private boolean mEqualColumns       = false;

    public AbstractSection(IWidgetFactory widgetFactory, int columns, String title, String description) {
        this(widgetFactory, columns, false, title, description);
    }

    public AbstractSection(IWidgetFactory widgetFactory, int columns, boolean equalColumns, String title, String description) {
        // The container gets one column; the configured column count applies only to the nested
        // pane created in initContainer.
        super(widgetFactory, 1, false, title, description);
        
        mColumns        = columns;
        mEqualColumns   = equalColumns;
    }
    
    /**
     * Final so the order stays fixed: pre hook, banner font, nested user pane, initSection, post
     * hook. Subclasses customise only through the hooks.
     */
    public final void initContainer(IGridLayoutPane glp) {
    	// Pre hook
    	preInitSection(glp);
    	
    	// Set our default font
    	setTitleFont(JFaceResources.getBannerFont());
    	
        // The user area grows horizontally and vertically so it fills the section.
        IGridLayoutData gd = glp.createGridLayoutData(4, 4, true, true);
        IGridLayoutPane userArea = glp.addGridLayoutPane(mColumns, mEqualColumns, gd);
        
        // initSection receives the nested pane, while both hooks receive the outer pane.
        initSection(userArea);
        
        // Post hook
        postInitSection(glp);
    }
    
    
    /** 
     * Pre hook for derived sections
     */
    protected void preInitSection(IGridLayoutPane glp) {        
    }

    /** 
     * Post hook for derived sections
     */
    protected void postInitSection(IGridLayoutPane glp) {
        
    }
    
    /**
     * We draw the title painted if we whish, so override getTitlePaintListener.
     * TODO: Maybe a solution, which could be common  on all kind of sections would
     * be to wrap the default composite with a parent section drawing the banner.
     * This would allow for a "section header drawer" even for trees and tables.
     */
    protected PaintListener getTitlePaintListener() {
    	PaintListener ret = this.getWidgetFactory().createSectionTitlePaintListener(this.getTitle());
    	
    	return ret;
    }
    
    /**
     * We draw a horizontal seperator line between banner and section here
     * TODO: Draw also a grey horizontal seperator line if the user wants the description to be visible.
     * Then the return true for isDescriptionVisible should be deleted.
     */
    protected boolean isDescriptionVisible() {
    	// Always true, so the description is shown for every section.
    	return true;
    }
    
    /**
     * The actual customer code to be implemented
     */
    public abstract void initSection(IGridLayoutPane glp);
}
