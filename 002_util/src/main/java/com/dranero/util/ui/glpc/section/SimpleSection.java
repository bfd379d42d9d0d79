package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.glpc.ContainerFrameworkException;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;

/**
 * A simple section that provides a single client pane.
 */

public final class SimpleSection extends AbstractSection implements ISimpleSection {

    /**
     * Null until initSection hands over the client pane.
     */
    private IGridLayoutPane mClientPane = null;

    public SimpleSection(
        final IWidgetFactory widgetFactory,
        final int columns,
        final String title,
        final String description) {

        this(widgetFactory, columns, false, title, description);
    }

    public SimpleSection(
        final IWidgetFactory widgetFactory,
        final int columns,
        final boolean equalColumns,
        final String title,
        final String description) {

        super(widgetFactory, columns, equalColumns, title, description);
    }

    public void initSection(final IGridLayoutPane clientPane) {

        mClientPane = clientPane;
    }

    /**
     * Throws ContainerFrameworkException until initContainer has run and passed the client pane to
     * initSection.
     */
    public IGridLayoutPane getClientArea() {

        if (mClientPane == null) {
            throw new ContainerFrameworkException("Form is not yet initialized");
        }

        return mClientPane;
    }
}
