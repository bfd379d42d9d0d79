/*
 * Base for titled sections, built the same way as AbstractForm. The superclass gets one column,
 * and the final initContainer runs preInitSection on the outer pane, sets the banner font on the
 * title and adds a nested client grid pane that fills and grows both ways with the requested
 * columns and equal-width flag. It then hands that pane to initSection and ends with
 * postInitSection on the outer pane. Unlike a form, a section sets no description font, reports
 * its description as visible and asks the widget factory for a section title painter.
 */
package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.glpc.AbstractTitledGridLayoutPaneContainer;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;

public abstract class AbstractSection extends AbstractTitledGridLayoutPaneContainer
                                      implements ISection {

    /**
     * Columns of the nested client pane; the outer container always receives 1 in the constructor.
     */
    private int mColumns = 0;

    private boolean mEqualColumns = false;

    public AbstractSection(
        final IWidgetFactory widgetFactory,
        final int columns,
        final String title,
        final String description) {

        this(widgetFactory, columns, false, title, description);
    }

    public AbstractSection(
        final IWidgetFactory widgetFactory,
        final int columns,
        final boolean equalColumns,
        final String title,
        final String description) {

        super(widgetFactory, 1, false, title, description);

        mColumns = columns;
        mEqualColumns = equalColumns;
    }

    public final void initContainer(IGridLayoutPane sectionPane) {

        preInitSection(sectionPane);

        Font bannerFont = JFaceResources.getBannerFont();
        setTitleFont(bannerFont);

        IGridLayoutData sectionClientLayoutData = sectionPane.createGridLayoutData(
                                                                                   SWT.FILL,
                                                                                   SWT.FILL,
                                                                                   true,
                                                                                   true);

        IGridLayoutPane sectionClientPane = sectionPane.addGridLayoutPane(mColumns, mEqualColumns,
                sectionClientLayoutData);
        initSection(sectionClientPane);

        postInitSection(sectionPane);
    }

    protected void preInitSection(IGridLayoutPane pane)
    {
    }

    /**
     * Gets the nested client pane, while both hooks get the outer pane.
     */
    public abstract void initSection(IGridLayoutPane pane);

    protected PaintListener getTitlePaintListener() {

        return getWidgetFactory().createSectionTitlePaintListener(getTitle());
    }

    protected boolean isDescriptionVisible() {

        return true;
    }

    protected void postInitSection(IGridLayoutPane pane)
    {
    }
}
