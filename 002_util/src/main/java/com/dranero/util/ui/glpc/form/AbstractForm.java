/*
 * Base for titled forms built in two layers: the superclass gets one column and no equal widths,
 * and initContainer nests a client grid pane inside the pane it receives, using the caller's
 * column count and equal-width flag. initContainer is final and fixes the order: the preInitForm
 * hook on the outer pane, the header font for the title and the banner font for the description,
 * creation of the client pane so that it fills and grows both ways, the abstract initForm on that
 * client pane, then postInitForm on the outer pane. Subclasses supply initForm and may override
 * the two empty hooks.
 */
package com.dranero.util.ui.glpc.form;

import com.dranero.util.ui.glpc.AbstractTitledGridLayoutPaneContainer;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;

public abstract class AbstractForm extends AbstractTitledGridLayoutPaneContainer
                                   implements IForm {

    /**
     * Column count for the nested client pane, not for the outer container; read only when
     * initContainer builds that pane.
     */
    private int mColumns = 0;

    private boolean mEqualColumns = false;

    public AbstractForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final String title) {

        this(widgetFactory, columns, false, title);
    }

    public AbstractForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final String title,
        final String description) {

        this(widgetFactory, columns, false, title, description);
    }

    public AbstractForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final boolean equalColumns,
        final String title) {

        this(widgetFactory, columns, equalColumns, title, "");
    }


    /**
     * Every shorter constructor ends here, with equalColumns defaulting to false and description
     * to the empty string.
     */
    public AbstractForm(
        final IWidgetFactory widgetFactory,
        final int columns,
        final boolean equalColumns,
        final String title,
        final String description) {

        super(widgetFactory, 1, false, title, description);

        mColumns = columns;
        mEqualColumns = equalColumns;
    }

    public final void initContainer(final IGridLayoutPane formPane) {

        preInitForm(formPane);

        Font headerFont = JFaceResources.getHeaderFont();
        setTitleFont(headerFont);

        Font bannerFont = JFaceResources.getBannerFont();
        setDescriptionFont(bannerFont);

        IGridLayoutData formClientLayoutData = formPane.createGridLayoutData(
                                                                             SWT.FILL,
                                                                             SWT.FILL,
                                                                             true,
                                                                             true);

        IGridLayoutPane formClientPane = formPane.addGridLayoutPane(mColumns,
                                                                    mEqualColumns,
                                                                    formClientLayoutData);
        initForm(formClientPane);

        postInitForm(formPane);
    }

    protected void preInitForm(final IGridLayoutPane pane)
    {
    }

    protected void postInitForm(final IGridLayoutPane pane)
    {
    }

    /**
     * Receives the nested client pane, not the outer pane that the hooks get; content added here
     * is laid out in getColumns() columns.
     */
    public abstract void initForm(final IGridLayoutPane pane);

    protected PaintListener getTitlePaintListener() {

        return getWidgetFactory().createFormTitlePaintListener(getTitle());
    }

    /**
     * Forms report their description as hidden, whereas sections report it as visible.
     */
    protected boolean isDescriptionVisible() {

        return false;
    }

    /**
     * Return the number of columns.
     */
    public int getColumns() {
        return mColumns;
    }
}
