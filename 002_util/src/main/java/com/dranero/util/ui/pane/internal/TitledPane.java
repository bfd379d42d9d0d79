/*
 * Keeps a pane's title and copies changes onto the pane's label when the pane was built as a
 * Group.
 */
package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.ITitledPane;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * A class implementing {@link ITitledPane}.
 */
public abstract class TitledPane extends BasicPane implements ITitledPane {

  private String title;

  public TitledPane(Composite parent, String title, IWidgetFactory widgetFactory) {
    super(parent, widgetFactory);
    this.title = title;
  }

  public void setTitle(String title) {
    this.title = title;
    // Without a Group, as for an untitled SimplePane, only the stored title changes.
    if (getPaneComposite() instanceof Group) {
      ((Group) getComposite()).setText(title);
    }
  }

  public String getTitle() {
    return title;
  }

}
