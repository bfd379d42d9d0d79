/*
 * Section that keeps the single user-area pane AbstractSection creates, so callers can add widgets
 * to it from outside. initSection stores that pane and getClientArea hands it back, so the
 * container must be initialized first.
 */
package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.glpc.ContainerFrameworkException;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;

/**
 * A simple section with no interactive widgets added.
 * 
 */
public final class SimpleSection extends AbstractSection implements ISimpleSection {
    private IGridLayoutPane mClientPane = null;
    
    public SimpleSection(IWidgetFactory widgetFactory, int columns, String title, String description) {
        this(widgetFactory, columns, false, title, description);
    }

    public SimpleSection(IWidgetFactory widgetFactory, int columns, boolean equalColumns, String title, String description) {
        super(widgetFactory, columns, equalColumns, title, description);
    }

    /**
     * Receives the user area from initContainer; nothing is added here, because callers fill it
     * through getClientArea.
     */
    public void initSection( IGridLayoutPane glp ) {
        mClientPane = glp;
    }

    /**
     * @return The pane to layout the subwidgets on
     */
    public IGridLayoutPane getClientArea() {
        // Still null until initSection has run, so an early call fails instead of returning null.
        if (mClientPane == null) {
            throw new ContainerFrameworkException("Form is not yet initialized");
        }
        return mClientPane;
    }
}
