/*
 * Builds a tab folder pane whose tabs each hold a new child pane. createPaneComposite makes the
 * pane's composite a TabFolder from the widget factory, and getFolder casts it back, so every add
 * method depends on that override. Each add method follows the same order. It creates a FillLayout
 * composite under the folder and wraps it in a grid, sash or simple pane. It then creates a
 * TabItem, labels it, sets the composite as its control and returns the new pane for the caller to
 * fill.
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
 * This is the default implementation for ITabbedPane.
 *
 */
 final class TabbedPane extends BasicPane implements ITabbedPane {

  /**
   * Passed by the two-argument grid overload, so grid tabs added without an explicit flag get
   * false as pEqualSizedFlag.
   */
  protected static final boolean GRID_EQUAL_SIZED_DEFAULT = false;


  ////////////////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////////////////


  TabbedPane(
    Composite pParent,
    IWidgetFactory pWidgetFactory
  ) {

    super(pParent,pWidgetFactory);

  }


  @Override
  protected Composite createPaneComposite(){
   TabFolder createdComposite=getWidgetFactory().createTabFolder(getPaneParent());
   return createdComposite;
  }

  public IGridLayoutPane addGridLayoutPaneAsTab(
    String pTabName,
    int pNumOfColumns
  ) {

    return addGridLayoutPaneAsTab(pTabName,pNumOfColumns,GRID_EQUAL_SIZED_DEFAULT);

  }


  public IGridLayoutPane addGridLayoutPaneAsTab(
    String pTabName,
    int pNumOfColumns,
    boolean pEqualSizedFlag
  ) {

	Composite gridComposite = getWidgetFactory().createComposite(getPaneComposite(), false);
	FillLayout gridCompositeLayout = new FillLayout();
	// FillLayout stretches whatever child the new pane creates in this composite so that it fills
	// the whole tab page.
	gridComposite.setLayout(gridCompositeLayout);
	
	GridLayoutPane newGridLayoutPane = new GridLayoutPane(gridComposite,null,pNumOfColumns,pEqualSizedFlag,getWidgetFactory());

    TabItem newItem=getWidgetFactory().createTabItem(getFolder());
	newItem.setText(pTabName);
    // The tab shows the wrapper composite; the pane's content reaches the tab page only through
    // this control link.
    newItem.setControl(gridComposite);

	return newGridLayoutPane;

  }


  public ISashPane addHorizontalSashPaneAsTab(String pTabName) {

    return addSashPaneAsTab(pTabName,false);

  }


  public ISashPane addVerticalSashPaneAsTab(String pTabName) {

    return addSashPaneAsTab(pTabName,true);

  }


  /**
   * Shared by the horizontal and vertical variants, which differ only in the pIsVertical value
   * handed unchanged to the SashPane.
   */
  private ISashPane addSashPaneAsTab(String pTabName,boolean pIsVertical) {

	Composite sashComposite = getWidgetFactory().createComposite(getPaneComposite(), true);
	FillLayout sashCompositeLayout = new FillLayout();
	sashComposite.setLayout(sashCompositeLayout);
	
	SashPane newSashPane = new SashPane(sashComposite,pIsVertical,getWidgetFactory());

    TabItem newItem=getWidgetFactory().createTabItem(getFolder());
	newItem.setText(pTabName);
    newItem.setControl(sashComposite);

	return newSashPane;

  }


  TabFolder getFolder() {

    // The cast holds because createPaneComposite returns the TabFolder built by the factory.
    return (TabFolder)getPaneComposite();

  }


  public ISimplePane addSimpleAsTab(String pTabName) {

	Composite simpleComposite = getWidgetFactory().createComposite(getPaneComposite(), true);
	FillLayout simpleCompositeLayout = new FillLayout();
	simpleComposite.setLayout(simpleCompositeLayout);
	
	// Same wrap-then-attach sequence as the grid and sash tabs, with null passed as the simple
	// pane's second argument.
	SimplePane newSimplePane = new SimplePane(simpleComposite,null,getWidgetFactory());

    TabItem newItem=getWidgetFactory().createTabItem(getFolder());
	newItem.setText(pTabName);
    newItem.setControl(simpleComposite);

	return newSimplePane;

  }
}
