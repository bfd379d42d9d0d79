/*
 * Abstract form that seals initForm and passes the nested client pane unchanged to
 * initSectionForm, which subclasses implement to place their content. The column settings given to
 * any constructor travel on to AbstractForm, with equalColumns false and description empty when
 * they are omitted.
 */
package com.dranero.util.ui.glpc.form;

import com.dranero.util.ui.glpc.section.ISection;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;

public abstract class SectionForm extends AbstractForm implements ISectionForm {

    private boolean mEqualColumns = false;


    public SectionForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final String title) {

        this(widgetFactory, columns, false, title, "");
    }


    public SectionForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final String title,
        final String description) {

        this(widgetFactory, columns, false, title, description);
    }

    public SectionForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final boolean equalColumns,
        final String title) {

        this(widgetFactory, columns, equalColumns, title, "");
    }

    public SectionForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final boolean equalColumns,
        final String title,
        final String description) {

        super(widgetFactory, columns, equalColumns, title, description);
    }

    public void addSection(final ISection section) {
    }

    /**
     * Final so that subclasses cannot bypass initSectionForm; it runs inside
     * AbstractForm.initContainer, between the pre and post hooks.
     */
    public final void initForm(final IGridLayoutPane formPane) {

        initSectionForm(formPane);
    }

    public abstract void initSectionForm(final IGridLayoutPane formPane);

}
