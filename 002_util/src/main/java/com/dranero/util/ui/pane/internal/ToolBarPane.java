/*
 * Builds a tool bar pane, horizontal or vertical, and adds separators and push, check or radio
 * items to it. Every add method funnels into addItem, which picks the factory call by SWT style
 * and then applies whichever of image, text and tooltip are non-null. All items are created
 * through the widget factory on the pane composite, which is treated as a ToolBar.
 */
package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IToolBarPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * A class implementing {@link IToolBarPane}
 */
final class ToolBarPane extends BasicPane implements IToolBarPane {

  /**
   * Fixed at construction and read when the tool bar is created, to pick its orientation.
   */
  private boolean isVertical;

  ToolBarPane(Composite parent, boolean isVertical, IWidgetFactory widgetFactory) {
    super(parent, widgetFactory);
    this.isVertical = isVertical;
  }

  protected Composite createPaneComposite() {
    ToolBar result = getWidgetFactory().createToolBar(getPaneParent(), isVertical());

    return result;
  }

  public boolean isVertical() {
    return this.isVertical;
  }

  public void addSeparator() {
    // The cast relies on createPaneComposite having produced a ToolBar.
    ToolBar localComposite = (ToolBar) getPaneComposite();
    getWidgetFactory().createSeparatorToolItem(localComposite);
  }

  /**
   * Add an item of the given type to the toolbar
   * 
   * @param style {@link SWT#PUSH}, {@link SWT#CHECK}, or {@link SWT#RADIO}
   * @param image the image
   * @param text the text
   * @param toolTip the toolTip (mouse over)
   * @return the item which was created and added.
   */
  private ToolItem addItem(int style, Image image, String text, String toolTip) {

    ToolBar localComposite = (ToolBar) getPaneComposite();
    ToolItem localToolItem = null;

    // The style must equal one of the three constants exactly; a combined mask such as SWT.PUSH |
    // SWT.CHECK matches none and throws.
    if (style == SWT.PUSH) {
      localToolItem = getWidgetFactory().createPushToolItem(localComposite);
    } else if (style == SWT.CHECK) {
      localToolItem = getWidgetFactory().createCheckToolItem(localComposite);
    } else if (style == SWT.RADIO) {
      localToolItem = getWidgetFactory().createRadioToolItem(localComposite);
    } else {
      throw new IllegalArgumentException("Unsupported style");
    }

    // Null arguments are skipped, so the item keeps what the factory gave it;
    // addToolBarButton(image) yields an item with an image but no text or tooltip.
    if (image != null) {
      localToolItem.setImage(image);
    }

    if (text != null) {
      localToolItem.setText(text);
    }

    if (toolTip != null) {
      localToolItem.setToolTipText(toolTip);
    }

    return localToolItem;

  }

  public ToolItem addToolBarButton(Image image) {
    return addItem(SWT.PUSH, image, null, null);
  }

  public ToolItem addToolBarButton(String text) {
    return addItem(SWT.PUSH, null, text, null);
  }

  public ToolItem addToolBarButton(Image image, String toolTip) {
    return addItem(SWT.PUSH, image, null, toolTip);
  }

  public ToolItem addToolBarButton(String text, Image image) {
    return addItem(SWT.PUSH, image, text, null);
  }

  public ToolItem addToolBarButton(String text, String toolTip) {
    return addItem(SWT.PUSH, null, text, toolTip);
  }

  public ToolItem addToolBarButton(String text, Image image, String toolTip) {
    return addItem(SWT.PUSH, image, text, toolTip);
  }

  public ToolItem addPushButton(String text, String toolTip) {
    return addItem(SWT.PUSH, null, text, toolTip);
  }

  public ToolItem addPushButton(Image image, String text) {
    // The String argument is passed as the tooltip, not the label: addPushButton(img, "Save")
    // gives an icon-only item whose tooltip is Save.
    return addItem(SWT.PUSH, image, null, text);
  }

  public ToolItem addPushButton(Image image, String text, String toolTip) {
    return addItem(SWT.PUSH, image, text, toolTip);
  }

  public ToolItem addToggleButton(String text, String toolTip) {
    return addItem(SWT.CHECK, null, text, toolTip);
  }

  public ToolItem addToggleButton(Image image, String text) {
    // As with addPushButton(Image, String), the string becomes the tooltip.
    return addItem(SWT.CHECK, image, null, text);
  }

  public ToolItem addToggleButton(Image image, String text, String toolTip) {
    return addItem(SWT.CHECK, image, text, toolTip);
  }

  public ToolItem addRadioButton(String text, String toolTip) {
    return addItem(SWT.RADIO, null, text, toolTip);
  }

  public ToolItem addRadioButton(Image image, String text) {
    // Here too the string is the tooltip and the item has no text.
    return addItem(SWT.RADIO, image, null, text);
  }

  public ToolItem addRadioButton(Image image, String text, String toolTip) {
    return addItem(SWT.RADIO, image, text, toolTip);
  }

}
