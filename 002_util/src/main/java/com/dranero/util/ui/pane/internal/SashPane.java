package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.ISashPane;

import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Composite;

/**
 * Pane containing resizable sashes between panes in itself
 * 
 */
final class SashPane extends CompoundPane implements ISashPane {

  private boolean isVertical;

  /**
   * Create an instance
   * 
   * @param parent
   *          swt widget composite as container of this pane
   * @param isVertical
   *          specifies if the sash pane is vertical
   * @param widgetFactory
   *          Widget factory encapsulating the look&feel
   */
  SashPane(Composite parent, boolean isVertical, IWidgetFactory widgetFactory) {

    // Sash panes never have a title, so null is passed.
    super(parent, null, widgetFactory);
    this.isVertical = isVertical;
  }

  @Override
  protected Composite createPaneComposite() {
    // The SashForm is wrapped in a ViewForm, and only the SashForm is returned. Children added
    // through CompoundPane become sash sections, and layout data from BasicPane is applied to the
    // SashForm, not to the ViewForm under the parent.
    ViewForm viewForm = getWidgetFactory().createViewForm(getPaneParent());
    SashForm sashForm = getWidgetFactory().createSashForm(viewForm, isVertical());
    viewForm.setContent(sashForm);
    return sashForm;
  }

  public boolean isVertical() {
    return isVertical;
  }

  /**
   * This forces the composite to exist. SashForm rejects a weights array whose length differs from
   * its number of children, so add all sections first.
   */
  public void setWeights(int[] weights) {
    ((SashForm) getPaneComposite()).setWeights(weights);
  }

}
