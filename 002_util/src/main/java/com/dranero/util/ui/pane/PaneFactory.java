package com.dranero.util.ui.pane;

import com.dranero.util.ui.glpc.AbstractGridLayoutPaneContainer;
import com.dranero.util.ui.glpc.ContainerFrameworkException;
import com.dranero.util.ui.glpc.IGridLayoutPaneContainer;
import com.dranero.util.ui.lfsupport.DefaultWidgetFactory;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.internal.IntPaneFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Factory class for JFourD simple panes and containers. In a separate factory class are many
 * options to create panes because we provide all kinds of containers.
 * 
 */
public class PaneFactory {

  /**
   * One shared instance serves every overload that takes no widget factory, so all such panes use
   * the same look&feel object.
   */
  private static IWidgetFactory defaultWidgetFactory = new DefaultWidgetFactory();

  /**
   * Private constructor to avoid instantiation of this class
   */
  private PaneFactory() {

  }

  /**
   * Creates a simple pane without title and default widget factory
   * 
   * @param parent
   *          parent swt widget
   * @return the simple pane
   */
  public static ISimplePane createSimplePane(Composite parent) {
    // A null title gives a pane without title. The shared default factory is passed on.
    return IntPaneFactory.createSimplePane(parent, null, defaultWidgetFactory);
  }

  /**
   * Creates a simple pane without title
   * 
   * @param parent
   *          parent swt widget
   * @param widgetFactory
   *          widget factory encapsulating the look&feel
   * @return the simple pane
   */
  public static ISimplePane createSimplePane(Composite parent, IWidgetFactory widgetFactory) {
    // Same as the overload above, but the caller chooses the look&feel.
    return IntPaneFactory.createSimplePane(parent, null, widgetFactory);
  }

  /**
   * Creates a simple pane with title and default widget factory
   * 
   * @param parent
   *          parent swt widget
   * @param title
   *          the title of the pane
   * @return the simple pane
   */
  public static ISimplePane createSimplePane(Composite parent, String title) {
    // The title is passed through unchanged. Only the null title used by the untitled overloads
    // marks a pane without title.
    return IntPaneFactory.createSimplePane(parent, title, defaultWidgetFactory);
  }

  /**
   * Creates a simple pane with title
   * 
   * @param parent
   *          parent swt widget
   * @param title
   *          the title of the pane
   * @param widgetFactory
   *          widget factory encapsulating the look&feel
   * @return the simple pane
   */
  public static ISimplePane createSimplePane(Composite parent, String title,
      IWidgetFactory widgetFactory) {
    return IntPaneFactory.createSimplePane(parent, title, widgetFactory);
  }

  /**
   * Creates a grid layout pane without title and the default widget factory
   * 
   * @param parent
   *          parent swt widget
   * @param columns
   *          the number of columns in the grid
   * @return the grid layout pane
   */
  public static IGridLayoutPane createGridLayoutPane(Composite parent, int columns) {
    // false leaves the columns unequally sized; the EqualCols variants pass true.
    return IntPaneFactory.createGridLayoutPane(parent, null, columns, false, defaultWidgetFactory);
  }

  /**
   * Creates a grid layout pane without title
   * 
   * @param parent
   *          parent swt widget
   * @param columns
   *          the number of columns in the grid
   * @param widgetFactory
   *          widget factory encapsulating the look&feel
   * @return the grid layout pane
   */
  public static IGridLayoutPane createGridLayoutPane(Composite parent, int columns,
      IWidgetFactory widgetFactory) {
    return IntPaneFactory.createGridLayoutPane(parent, null, columns, false, widgetFactory);
  }

  /**
   * Creates a grid layout pane with equally sized columns, without title and with the default
   * widget factory
   * 
   * @param parent
   *          parent swt widget
   * @param columns
   *          the number of columns in the grid
   * @return the grid layout pane
   */
  public static IGridLayoutPane createGridLayoutPaneEqualCols(Composite parent, int columns) {
    // true asks for equally sized columns. This is the only difference from createGridLayoutPane.
    return IntPaneFactory.createGridLayoutPane(parent, null, columns, true, defaultWidgetFactory);
  }

  /**
   * Creates a grid layout pane with equally sized columns, without title
   * 
   * @param parent
   *          parent swt widget
   * @param columns
   *          the number of columns in the grid
   * @param widgetFactory
   *          widget factory encapsulating the look&feel
   * @return the grid layout pane
   */
  public static IGridLayoutPane createGridLayoutPaneEqualCols(Composite parent, int columns,
      IWidgetFactory widgetFactory) {
    return IntPaneFactory.createGridLayoutPane(parent, null, columns, true, widgetFactory);
  }

  /**
   * Creates a grid layout pane with a group box border around it and the default widget factory
   * 
   * @param parent
   *          parent swt widget
   * @param title
   *          title of the group box
   * @param columns
   *          the number of columns in the grid
   * @return the grid layout pane
   */
  public static IGridLayoutPane createGridLayoutPaneWithTitle(Composite parent, String title,
      int columns) {
    // The title is what gives the pane its group box border. Column sizing stays unequal.
    return IntPaneFactory.createGridLayoutPane(parent, title, columns, false, defaultWidgetFactory);
  }

  /**
   * Creates a grid layout pane with a group box border around it
   * 
   * @param parent
   *          parent swt widget
   * @param title
   *          title of the group box
   * @param columns
   *          the number of columns in the grid
   * @param widgetFactory
   *          widget factory encapsulating the look&feel
   * @return the grid layout pane
   */
  public static IGridLayoutPane createGridLayoutPaneWithTitle(Composite parent, String title,
      int columns, IWidgetFactory widgetFactory) {
    return IntPaneFactory.createGridLayoutPane(parent, title, columns, false, widgetFactory);
  }

  /**
   * Creates a grid layout pane with equally sized columns, a group box border around it and the
   * default widget factory
   * 
   * @param parent
   *          parent swt widget
   * @param title
   *          title of the group box
   * @param columns
   *          the number of columns in the grid
   * @return the grid layout pane
   */
  public static IGridLayoutPane createGridLayoutPaneWithTitleEqualCols(Composite parent,
      String title, int columns) {
    // Titled and equally sized; the default widget factory is used.
    return IntPaneFactory.createGridLayoutPane(parent, title, columns, true, defaultWidgetFactory);
  }

  /**
   * Creates a grid layout pane with equally sized columns and a group box border around it
   * 
   * @param parent
   *          parent swt widget
   * @param title
   *          title of the group box
   * @param columns
   *          the number of columns in the grid
   * @param widgetFactory
   *          widget factory encapsulating the look&feel
   * @return the grid layout pane
   */
  public static IGridLayoutPane createGridLayoutPaneWithTitleEqualCols(Composite parent,
      String title, int columns, IWidgetFactory widgetFactory) {
    return IntPaneFactory.createGridLayoutPane(parent, title, columns, true, widgetFactory);
  }

  /**
   * Creates a tabbed pane with the default widget factory
   * 
   * @param parent
   *          parent swt widget
   * @return the tabbed pane
   */
  public static ITabbedPane createTabbedPane(Composite parent) {
    // Tabbed panes take no title and no column count, only parent and factory.
    return IntPaneFactory.createTabbedPane(parent, defaultWidgetFactory);
  }

  /**
   * Creates a tabbed pane
   * 
   * @param parent
   *          parent swt widget
   * @param widgetFactory
   *          widget factory encapsulating the look&feel
   * @return the tabbed pane
   */
  public static ITabbedPane createTabbedPane(Composite parent, IWidgetFactory widgetFactory) {
    return IntPaneFactory.createTabbedPane(parent, widgetFactory);
  }

  /**
   * Creates a horizontal sash pane with the default widget factory
   * 
   * @param parent
   *          parent swt widget
   * @return the horizontal sash pane
   */
  public static ISashPane createHorizontalSashPane(Composite parent) {
    // Horizontal sash panes are created with isVertical == false.
    return IntPaneFactory.createHorizontalSashPane(parent, defaultWidgetFactory);
  }

  /**
   * Creates a horizontal sash pane
   * 
   * @param parent
   *          parent swt widget
   * @param widgetFactory
   *          widget factory encapsulating the look&feel
   * @return the horizontal sash pane
   */
  public static ISashPane createHorizontalSashPane(Composite parent, IWidgetFactory widgetFactory) {
    return IntPaneFactory.createHorizontalSashPane(parent, widgetFactory);
  }

  /**
   * Creates a vertical sash pane with the default widget factory
   * 
   * @param parent
   *          parent swt widget
   * @return the vertical sash pane
   */
  public static ISashPane createVerticalSashPane(Composite parent) {
    // Vertical sash panes are created with isVertical == true.
    return IntPaneFactory.createVerticalSashPane(parent, defaultWidgetFactory);
  }

  /**
   * Creates a vertical sash pane
   * 
   * @param parent
   *          parent swt widget
   * @param widgetFactory
   *          widget factory encapsulating the look&feel
   * @return the vertical sash pane
   */
  public static ISashPane createVerticalSashPane(Composite parent, IWidgetFactory widgetFactory) {
    return IntPaneFactory.createVerticalSashPane(parent, widgetFactory);
  }

  /**
   * Establishes a grid layout container.
   * 
   * The class of the container has to extend class
   * AbstractGridLayoutPaneContainer.
   * 
   * @param parent
   *          swt parent widget of the underlying pane
   * @param container
   *          the container object
   * @param widgetFactory
   *          widget factory encapsulating the look&feel
   * @return The created grid layout pane
   */
  public static IGridLayoutPane establishGridLayoutPaneContainer(Composite parent,
      IGridLayoutPaneContainer container, IWidgetFactory widgetFactory) {
    // A single column, so the container's content takes the only cell of this pane.
    IGridLayoutPane gridLayoutPane = createGridLayoutPane(parent, 1, widgetFactory);

    // Minimize insets of grid layout pane
    gridLayoutPane.setMargin(0, 0);

    // The pane above already exists under parent before the container type is checked. The cast
    // below does that check, and a failed cast becomes a ContainerFrameworkException. A
    // ClassCastException thrown inside composeGridLayoutPaneContainer is reported the same way. A
    // null container passes the cast and then fails with a NullPointerException instead.
    try {
      // FILL in both directions and grabbing excess space lets the container stretch over the
      // whole single cell.
      IGridLayoutData layoutData = gridLayoutPane.createGridLayoutData(SWT.FILL, SWT.FILL, true,
          true);
      ((AbstractGridLayoutPaneContainer) container).composeGridLayoutPaneContainer(gridLayoutPane,
          widgetFactory, layoutData);
    } catch (ClassCastException ccEx) {
      // Only the message is passed on; the ClassCastException is not attached as the cause.
      throw new ContainerFrameworkException(
          "Any GridLayoutPaneContainer class has to extend class AbstractGridLayoutPaneContainer.");
    }

    // The returned pane is the outer wrapper, not anything the container itself created.
    return gridLayoutPane;
  }

  /**
   * Establishes a grid layout pane container.
   * 
   * The class of the container has to extend class
   * AbstractGridLayoutPaneContainer.
   * 
   * @param parent
   *          swt parent widget of the underlying pane
   * @param container
   *          the container object
   * @return The created grid layout pane
   */
  public static IGridLayoutPane establishGridLayoutPaneContainer(Composite parent,
      IGridLayoutPaneContainer container) {
    // Only subclasses of AbstractGridLayoutPaneContainer carry their own factory. For any other
    // container the default factory just builds the pane before the overload below rejects the
    // container.
    IWidgetFactory widgetFactory = defaultWidgetFactory;
    if (container instanceof AbstractGridLayoutPaneContainer) {
      widgetFactory = ((AbstractGridLayoutPaneContainer) container).getWidgetFactory();
    }
    // Whatever getWidgetFactory returns, including null, is passed on without a check.
    return establishGridLayoutPaneContainer(parent, container, widgetFactory);
  }
}
