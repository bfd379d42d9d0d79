package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.ISashPane;
import com.dranero.util.ui.pane.ISimplePane;
import com.dranero.util.ui.pane.ITabbedPane;

import org.eclipse.swt.widgets.Composite;

/**
 * Factory to hide the actual implementation names of our panes
 * from their interfaces. 
 * 
 */
public class IntPaneFactory {

  /**
   * Only static factory methods; no instances.
   */
  private IntPaneFactory() {
  }

  /**
   * Creates a simple pane
   * @param widgetFactory the factory to use
   * @return the simple pane
   */
  public static ISimplePane createSimplePane(Composite parent, String title, IWidgetFactory widgetFactory) {
    // title may be null; PaneFactory passes null for untitled panes.
    return new SimplePane(parent, title, widgetFactory);
  }

  /**
   * Creates a grid layout pane
   * @param columns columns the number of columns in the grid
   * @param equalCols set this to true if all columns should be equally sized
   * @param widgetFactory the factory to use
   * @return the grid layout pane
   */
  public static IGridLayoutPane createGridLayoutPane(Composite parent, String title, int columns, boolean equalCols, IWidgetFactory widgetFactory) {
    // columns and equalCols are passed on unchecked.
    return new GridLayoutPane(parent, title, columns, equalCols, widgetFactory);
  }
  
  /**
   * Creates a tabbed pane
   * @param widgetFactory the factory to use
   * @return the tabbed pane
   */
  public static ITabbedPane createTabbedPane(Composite parent, IWidgetFactory widgetFactory) {
    return new TabbedPane(parent, widgetFactory);
  }
  
  /**
   * Creates a horizontal sash pane
   * @param widgetFactory the factory to use
   * @return the horizontal sash pane
   */
  public static ISashPane createHorizontalSashPane(Composite parent, IWidgetFactory widgetFactory) {
    // false means horizontal; CompoundPane uses the same convention.
    return new SashPane(parent, false, widgetFactory);
  }

  /**
   * Creates a vertical sash pane
   * @param widgetFactory the factory to use
   * @return the vertical sash pane
   */
  public static ISashPane createVerticalSashPane(Composite parent, IWidgetFactory widgetFactory) {
    // true means vertical.
    return new SashPane(parent, true, widgetFactory);
  }

}
