package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IBasicPane;

import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * Implementation for all Panes, providing a SWT composite to put elements in
 * 
 */
public abstract class BasicPane implements IBasicPane {

  private Composite paneParent;

  private Composite paneComposite;

  private boolean borderFlag;

  private IWidgetFactory widgetFactory;

  private Object layoutData;

  /**
   * Forbidden default constructor
   */
  @SuppressWarnings("unused")
  private BasicPane() {
    // nop
  }

  /**
   * True only until the composite has been created. Any call that reaches getPaneComposite turns
   * it false for good.
   */
  public boolean isPaneModifiable() {
    return paneComposite == null;
  }

  /**
   * Creates a pane
   * 
   * @param paneParent
   *          Parent widget
   * @param widgetFactory
   *          Widget factory encapsulating the look&feel
   */
  protected BasicPane(Composite paneParent, IWidgetFactory widgetFactory) {
    this.paneParent = paneParent;
    this.widgetFactory = widgetFactory;
  }

  /**
   * Returns pane's widget, creating it on first access
   * 
   * @return the pane's composite
   */
  protected Composite getPaneComposite() {
    // The composite is built lazily, not in the constructor. A subclass sets its own fields, such
    // as SashPane.isVertical, only after super(...) returns, so createPaneComposite must not run
    // earlier.
    if (paneComposite == null) {
      paneComposite = createPaneComposite();
      // Layout data set before the composite existed is applied here, on creation.
      if (layoutData != null) {
        ((Control) paneComposite).setLayoutData(layoutData);
      }

    }
    return paneComposite;
  }

  /**
   * Returns pane's parent widget
   * 
   * @return the parent composite
   */
  public final Composite getPaneParent() {
    return paneParent;
  }

  /**
   * Creates pane's composite.
   * 
   * @return the created pane's composite
   */
  abstract protected Composite createPaneComposite();

  /**
   * Return widget factory
   * 
   * @return Widget factory
   */
  public IWidgetFactory getWidgetFactory() {
    return widgetFactory;
  }

  // IBasicPane implementation

  public Composite getComposite() {
    return getPaneComposite();
  }
  public Composite getParent() {
    return getPaneParent();
  }
  public void setLayoutData(Object layoutData) {
    // The value is kept so it can still be applied if the composite is created later.
    this.layoutData = layoutData;
    if (paneComposite != null) {
      ((Control) paneComposite).setLayoutData(layoutData);
    }
  }

  public void addDisposeListener(DisposeListener disposeListener) {
    // Registering a listener forces the composite to be created.
    Widget composite = getPaneComposite();
    if (composite != null) {
      composite.addDisposeListener(disposeListener);
    }
  }

}
