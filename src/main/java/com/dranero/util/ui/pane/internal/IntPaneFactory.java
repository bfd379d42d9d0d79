package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.ISashPane;
import com.dranero.util.ui.pane.ISimplePane;
import com.dranero.util.ui.pane.ITabbedPane;

import org.eclipse.swt.widgets.Composite;

/**
 * The Class IntPaneFactory.
 */
public class IntPaneFactory {

    /**
     * Instantiates a new int pane factory.
     */
    private IntPaneFactory() {
        // no implementation
    }

    /**
     * Creates a new simple pane with the given parent and the given pane title.
     * 
     * @param pParent the SWT parent
     * @param pTitle the title for pane used as optional group title
     * @param pWidgetFactory the widget factory for the creation of all composite elements on this pane
     * @return the new internal simple pane
     */
    public static ISimplePane createSimplePane(Composite pParent, String pTitle, IWidgetFactory pWidgetFactory) {
        // Pane classes are package-private, so these factory methods are how code outside this
        // package obtains a pane. The factory passes the widget factory on unchanged, and every
        // composite element of the pane is built with it.
        return new SimplePane(pParent, pTitle, pWidgetFactory);
    }

    /**
     * Creates a new grid layout pane with the given parent, the given pane title, the given number of columns (in one
     * row) and the given column size.
     * 
     * @param pParent the SWT parent
     * @param pTitle the title for pane used as optional group title
     * @param pNumOfColumns the number of columns in the grid (=number of columns in one row)
     * @param pEqualColumnSizeFlag the flag that indicates the grid column size
     * @param pWidgetFactory the widget factory for the creation of all composite elements on this pane
     * @return the new internal grid layout pane
     */
    public static IGridLayoutPane createGridLayoutPane(Composite pParent, String pTitle, int pNumOfColumns,
        boolean pEqualColumnSizeFlag, IWidgetFactory pWidgetFactory) {
        // Column count and the equal-size flag are passed through as given. This method does no
        // range check, so values such as zero or a negative count reach GridLayoutPane unchanged.
        return new GridLayoutPane(pParent, pTitle, pNumOfColumns, pEqualColumnSizeFlag, pWidgetFactory);
    }

    /**
     * Creates a new tabbed pane with the given parent.
     * 
     * @param pParent the SWT parent
     * @param pWidgetFactory the widget factory for the creation of all composite elements on this pane
     * @return the new internal tabbed pane
     */
    public static ITabbedPane createTabbedPane(Composite pParent, IWidgetFactory pWidgetFactory) {
        // The tabbed pane receives only the parent and widget factory; unlike simple and grid
        // panes it takes no title.
        return new TabbedPane(pParent, pWidgetFactory);
    }

    /**
     * Creates a new horizontal sash pane with the given parent.
     * 
     * @param pParent the SWT parent
     * @param pWidgetFactory the widget factory for the creation of all composite elements on this pane
     * @return the new internal sash pane
     */
    public static ISashPane createHorizontalSashPane(Composite pParent, IWidgetFactory pWidgetFactory) {
        // False selects a horizontal sash; createVerticalSashPane passes true for the vertical
        // one.
        return new SashPane(pParent, false, pWidgetFactory);
    }

    /**
     * Creates a new vertical sash pane with the given parent.
     * 
     * @param pParent the SWT parent
     * @param pWidgetFactory the widget factory for the creation of all composite elements on this pane
     * @return the new internal sash pane
     */
    public static ISashPane createVerticalSashPane(Composite pParent, IWidgetFactory pWidgetFactory) {
        return new SashPane(pParent, true, pWidgetFactory);
    }
}
