/*
 * Manages a tab folder in which each added tab wraps a new child pane: a grid, a horizontal or
 * vertical sash, or a simple pane. Every add method follows the same order: it makes a wrapper
 * composite inside the folder, gives it a FillLayout, builds the child pane in it, then creates a
 * tab item, labels it and attaches the wrapper as its control. The caller gets the child pane back
 * to fill it.
 */
package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.ISashPane;
import com.dranero.util.ui.pane.ISimplePane;
import com.dranero.util.ui.pane.ITabbedPane;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * A class implementing {@link ITabbedPane}.
 */
final class TabbedPane extends BasicPane implements ITabbedPane {

  /**
   * Default value for the <code>equalColumnSize</code> property when adding a new grid layout pane.
   */
  protected static final boolean GRID_EQUAL_SIZED_DEFAULT = false;

  /**
   * Constructor for an object of this class.
   * 
   * @param parent the parent of the container
   * @param widgetFactory the widget factory to use to create widgets
   */
  TabbedPane(Composite parent, IWidgetFactory widgetFactory) {
    super(parent, widgetFactory);
  }

  /**
   * getFolder casts this result back to TabFolder, so it must stay a TabFolder.
   */
  protected Composite createPaneComposite() {
    return getWidgetFactory().createTabFolder(getPaneParent());
  }

  public IGridLayoutPane addGridLayoutPaneAsTab(String text, int numColumns) {
    // The short form gives unequal column widths, because GRID_EQUAL_SIZED_DEFAULT is false.
    return addGridLayoutPaneAsTab(text, numColumns, GRID_EQUAL_SIZED_DEFAULT);
  }

  public IGridLayoutPane addGridLayoutPaneAsTab(String text, int numColumns, boolean equalColSize) {
    TabItem tabItem;

    // The wrapper is parented to the folder because SWT rejects a tab control whose parent is not
    // the tab folder.
    Composite newComposite = getWidgetFactory().createComposite(getPaneComposite(), false);
    newComposite.setLayout(new FillLayout());
    // The grid pane gets a null title, so the tab text is its only label.
    IGridLayoutPane newPane = new GridLayoutPane(newComposite, null, numColumns, equalColSize,
        getWidgetFactory());
    tabItem = getWidgetFactory().createTabItem(getFolder());
    tabItem.setText(text);
    tabItem.setControl(newComposite);

    return newPane;
  }

  public ISashPane addHorizontalSashPaneAsTab(String text) {
    // false means horizontal here; the vertical variant passes true.
    return addSashPaneAsTab(text, false);
  }

  public ISashPane addVerticalSashPaneAsTab(String text) {
    return addSashPaneAsTab(text, true);
  }

  private ISashPane addSashPaneAsTab(String text, boolean vertical) {
    TabItem tabItem;

    Composite newComposite = getWidgetFactory().createComposite(getPaneComposite(), true);
    newComposite.setLayout(new FillLayout());
    ISashPane newPane = new SashPane(newComposite, vertical, getWidgetFactory());
    tabItem = getWidgetFactory().createTabItem(getFolder());
    tabItem.setText(text);
    tabItem.setControl(newComposite);

    return newPane;
  }

  TabFolder getFolder() {
    return (TabFolder) getPaneComposite();
  }

  public ISimplePane addSimpleAsTab(String text) {

    TabItem tabItem;

    Composite newComposite = getWidgetFactory().createComposite(getPaneComposite(), true);
    newComposite.setLayout(new FillLayout());
    // A null title makes SimplePane use a plain composite instead of a Group.
    ISimplePane newPane = new SimplePane(newComposite, null, getWidgetFactory());
    tabItem = getWidgetFactory().createTabItem(getFolder());
    tabItem.setText(text);
    tabItem.setControl(newComposite);

    return newPane;

  }

}
