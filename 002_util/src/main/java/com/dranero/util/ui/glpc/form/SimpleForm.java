/*
 * Concrete form that does no layout of its own: it keeps the client pane created by
 * AbstractForm.initContainer so callers can add widgets to it afterwards through getClientArea.
 */
package com.dranero.util.ui.glpc.form;

import com.dranero.util.ui.glpc.ContainerFrameworkException;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;

public final class SimpleForm extends AbstractForm implements ISimpleForm {

    /**
     * Stays null until initForm runs, which happens only through initContainer.
     */
    private IGridLayoutPane mClientPane = null;

    public SimpleForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final String title) {

        this(widgetFactory, columns, false, title, "");
    }

    public SimpleForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final String title,
        final String description) {

        this(widgetFactory, columns, false, title, description);
    }

    public SimpleForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final boolean equalColumns,
        final String title) {

        this(widgetFactory, columns, equalColumns, title, "");
    }

    public SimpleForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final boolean equalColumns,
        final String title,
        final String description) {

        super(widgetFactory, columns, equalColumns, title, description);
    }

    /**
     * Only stores the pane; nothing is added to it here.
     */
    public void initForm(final IGridLayoutPane formClientPane) {

        mClientPane = formClientPane;
    }

    /**
     * Throws ContainerFrameworkException when called before initContainer has run; after that it
     * returns the same pane on every call.
     */
    public IGridLayoutPane getClientArea() {

        if (mClientPane == null) {
            throw new ContainerFrameworkException("Form is not yet initialized");
        }

        return mClientPane;
    }
}
