/*
 * Creates the composite for a pane whose single child fills its whole area, framed as a labelled
 * Group when a title is set.
 */
package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.ISimplePane;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * A class implementing {@link ISimplePane}.
 */
final class SimplePane extends TitledPane implements ISimplePane {

  private String title;

  SimplePane(Composite parent, String title, IWidgetFactory widgetFactory) {
    super(parent, title, widgetFactory);
  }

  protected Composite createPaneComposite() {
    Composite result;
    // Any non-null title, even an empty one, selects a Group showing that text; null gives a plain
    // composite.
    if (getTitle() != null) {
      result = getWidgetFactory().createGroup(getPaneParent(), true);
      ((Group) result).setText(getTitle());
    } else {
      result = getWidgetFactory().createComposite(getPaneParent(), false);
    }

    // FillLayout makes whatever is added fill the returned composite.
    result.setLayout(new FillLayout());
    return result;
  }

}
