/*
 * Creates plain SWT controls: each create method turns its flags into SWT style bits, passes them
 * through modifyStyle and then sets any given text, image, items or selection. The push, toggle
 * and radio buttons share one private builder, text fields and panes share createTextComponent,
 * and trees, tables and table trees share getViewerStyle for the selection, border, scroll and
 * check bits. Tool items and tab items take fixed styles that skip modifyStyle, and both title
 * paint listener methods return null. Subclasses change the look by overriding modifyStyle or
 * createTextComponent.
 */
package com.dranero.util.ui.lfsupport;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;

/**
 * Widget factory that creates the plain SWT controls.
 * Every style passes through {@link #modifyStyle(int)}, so subclasses
 * can change the look of all controls in one place.
 */
public class DefaultWidgetFactory implements IWidgetFactory {

  public DefaultWidgetFactory() {}

  public Button createPushButton(Composite pParent, String pButtonText, Image pButtonImage, String pButtonTooltip) {
    return createButton(pParent, SWT.PUSH, pButtonText, pButtonImage, pButtonTooltip);
  }

  public Button createToggleButton(Composite pParent, String pButtonText, Image pButtonImage, String pButtonTooltip) {
    return createButton(pParent, SWT.TOGGLE, pButtonText, pButtonImage, pButtonTooltip);
  }

  public Button createRadioButton(Composite pParent, String pButtonText, Image pButtonImage, String pButtonTooltip) {
    return createButton(pParent, SWT.RADIO, pButtonText, pButtonImage, pButtonTooltip);
  }

  /**
   * A null text or image leaves the button's default, while the tooltip is set even when null,
   * which leaves the button without a tooltip.
   */
  private Button createButton(Composite pParent, int pStyle, String pButtonText, Image pButtonImage,
                              String pButtonTooltip) {
    Button newButton = new Button(pParent, modifyStyle(pStyle));
    if (pButtonText != null) {
      newButton.setText(pButtonText);
    }
    if (pButtonImage != null) {
      newButton.setImage(pButtonImage);
    }
    newButton.setToolTipText(pButtonTooltip);
    return newButton;
  }

  public Button createCheckBox(Composite pParent, String pCheckBoxText, boolean pCheckBoxValue) {
    // The checked state comes straight from pCheckBoxValue; a null text leaves the box without a
    // label.
    Button newCheckBox = new Button(pParent, modifyStyle(SWT.CHECK));
    if (pCheckBoxText != null) {
      newCheckBox.setText(pCheckBoxText);
    }
    newCheckBox.setSelection(pCheckBoxValue);
    return newCheckBox;
  }

  /**
   * Creates the radio buttons inside a group, titled with the given title.
   */
  public Button[] createRadioButtonGroup(Composite pParent, String pTitle, String[] pRadioButtonText,
                                         int pSelectedItem, boolean pIsHorizontalFlag) {
    // The border flag is passed as true, so the group always gets the etched shadow chosen in
    // createGroup.
    Group buttonGroup = createGroup(pParent, true);
    if (pTitle != null) {
      buttonGroup.setText(pTitle);
    }
    // FillLayout gives every button an equal share of the group, in one row when horizontal and in
    // one column otherwise.
    buttonGroup.setLayout(new FillLayout(pIsHorizontalFlag ? SWT.HORIZONTAL : SWT.VERTICAL));
    // One button per text, in the order given; an empty array yields an empty group.
    Button[] ret = new Button[pRadioButtonText.length];
    for (int i = 0; i < pRadioButtonText.length; i++) {
      ret[i] = createRadioButton(buttonGroup, pRadioButtonText[i], null, null);
      // Only the button at pSelectedItem is selected: for texts a, b, c and index 1 only b is on,
      // and an index out of range such as -1 leaves all of them off.
      ret[i].setSelection(i == pSelectedItem);
    }
    return ret;
  }

  public Text createTextField(Composite pParent, String pDefaultText, boolean pReadOnly) {
    return createTextComponent(pParent, pDefaultText, pReadOnly, SWT.SINGLE | SWT.BORDER);
  }

  public Text createTextPane(Composite pParent, String pDefaultText, boolean pReadOnly, boolean pUseWordWrap) {
    // Panes always scroll vertically; word wrap adds SWT.WRAP in place of the horizontal scroll
    // bar, so the style is MULTI|BORDER|V_SCROLL|WRAP with wrap and MULTI|BORDER|V_SCROLL|H_SCROLL
    // without.
    int localStyle = SWT.MULTI | SWT.BORDER | SWT.V_SCROLL;
    localStyle |= pUseWordWrap ? SWT.WRAP : SWT.H_SCROLL;
    return createTextComponent(pParent, pDefaultText, pReadOnly, localStyle);
  }

  /**
   * Creates the text control of text fields and text panes.
   */
  protected Text createTextComponent(Composite pParent, String pDefaultText, boolean pReadOnly, int pStyle) {
    int localStyle = pStyle;
    // READ_ONLY is added before modifyStyle, so an override sees the complete style of the text
    // control.
    if (pReadOnly) {
      localStyle |= SWT.READ_ONLY;
    }
    Text newText = new Text(pParent, modifyStyle(localStyle));
    if (pDefaultText != null) {
      newText.setText(pDefaultText);
    }
    return newText;
  }

  public Label createTextLabel(Composite pParent, String pLabelText) {
    Label newLabel = new Label(pParent, modifyStyle(SWT.LEFT));
    if (pLabelText != null) {
      newLabel.setText(pLabelText);
    }
    return newLabel;
  }

  public Label createImageLabel(Composite pParent, Image pImage, boolean pBorderFlag) {
    // The image is set even when null; the border flag picks BORDER or NONE.
    Label newLabel = new Label(pParent, modifyStyle(pBorderFlag ? SWT.BORDER : SWT.NONE));
    newLabel.setImage(pImage);
    return newLabel;
  }

  public Combo createComboBox(Composite pParent, String[] pItems, String pDefaultText, boolean pReadOnly) {
    // A drop-down combo accepts typed text unless READ_ONLY is added, which limits it to its
    // items.
    int localStyle = SWT.DROP_DOWN | SWT.BORDER;
    if (pReadOnly) {
      localStyle |= SWT.READ_ONLY;
    }
    Combo newCombo = new Combo(pParent, modifyStyle(localStyle));
    if (pItems != null) {
      newCombo.setItems(pItems);
    }
    if (pDefaultText != null) {
      newCombo.setText(pDefaultText);
    }
    return newCombo;
  }

  public List createList(Composite pParent, String[] pItems, boolean enableMultipleSelection) {
    // Lists always get a border and both scroll bars; the flag only picks MULTI or SINGLE
    // selection.
    int localStyle = SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL;
    localStyle |= enableMultipleSelection ? SWT.MULTI : SWT.SINGLE;
    List newList = new List(pParent, modifyStyle(localStyle));
    if (pItems != null) {
      newList.setItems(pItems);
    }
    return newList;
  }

  public Composite createComposite(Composite pParent, boolean pBorderFlag) {
    return new Composite(pParent, modifyStyle(pBorderFlag ? SWT.BORDER : SWT.NONE));
  }

  public Tree createTree(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll,
                         boolean pMultiSelect, boolean pCheckBox) {
    // Trees use the shared viewer bits only; unlike tables they take no hide-selection or
    // full-selection flag.
    return new Tree(pParent, modifyStyle(getViewerStyle(pBorderFlag, pHScroll, pVScroll, pMultiSelect,
        pCheckBox)));
  }

  public Table createTable(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll,
                           boolean pMultiSelect, boolean pHideSelect, boolean pFullSelect, boolean pCheckBox) {
    // The table adds its two selection-look bits to the shared ones: border, vertical scroll and
    // full selection without multi selection give SINGLE|BORDER|V_SCROLL|FULL_SELECTION.
    int localStyle = getViewerStyle(pBorderFlag, pHScroll, pVScroll, pMultiSelect, pCheckBox);
    if (pHideSelect) {
      localStyle |= SWT.HIDE_SELECTION;
    }
    if (pFullSelect) {
      localStyle |= SWT.FULL_SELECTION;
    }
    return new Table(pParent, modifyStyle(localStyle));
  }

  public TableTree createTableTree(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll,
                                   boolean pMultiSelect, boolean pFullSelect, boolean pCheckBox) {
    // Table trees accept full selection but have no hide-selection flag.
    int localStyle = getViewerStyle(pBorderFlag, pHScroll, pVScroll, pMultiSelect, pCheckBox);
    if (pFullSelect) {
      localStyle |= SWT.FULL_SELECTION;
    }
    return new TableTree(pParent, modifyStyle(localStyle));
  }

  private int getViewerStyle(boolean pBorderFlag, boolean pHScroll, boolean pVScroll, boolean pMultiSelect,
                             boolean pCheckBox) {
    // Exactly one of MULTI and SINGLE is always set, and each other flag adds its own bit: border,
    // vertical scroll and checkboxes without multi selection give SINGLE|BORDER|V_SCROLL|CHECK.
    int localStyle = pMultiSelect ? SWT.MULTI : SWT.SINGLE;
    if (pBorderFlag) {
      localStyle |= SWT.BORDER;
    }
    if (pHScroll) {
      localStyle |= SWT.H_SCROLL;
    }
    if (pVScroll) {
      localStyle |= SWT.V_SCROLL;
    }
    if (pCheckBox) {
      localStyle |= SWT.CHECK;
    }
    return localStyle;
  }

  public Group createGroup(Composite pParent, boolean pBorderFlag) {
    return new Group(pParent, modifyStyle(pBorderFlag ? SWT.SHADOW_ETCHED_IN : SWT.SHADOW_NONE));
  }

  public SashForm createSashForm(Composite pParent, boolean pVertical) {
    // SWT.VERTICAL makes the sash form stack its children top to bottom, HORIZONTAL places them
    // side by side.
    return new SashForm(pParent, modifyStyle(pVertical ? SWT.VERTICAL : SWT.HORIZONTAL));
  }

  public ToolBar createToolBar(Composite pParent, boolean pVertical) {
    // Tool bars are always flat; only the orientation depends on the flag.
    return new ToolBar(pParent, modifyStyle(SWT.FLAT | (pVertical ? SWT.VERTICAL : SWT.HORIZONTAL)));
  }

  public ToolItem createPushToolItem(ToolBar pParent) {
    // Tool items get their style unchanged; modifyStyle is not applied to them, nor to tab items.
    return new ToolItem(pParent, SWT.PUSH);
  }

  public ToolItem createCheckToolItem(ToolBar pParent) {
    return new ToolItem(pParent, SWT.CHECK);
  }

  public ToolItem createRadioToolItem(ToolBar pParent) {
    return new ToolItem(pParent, SWT.RADIO);
  }

  public ToolItem createSeparatorToolItem(ToolBar pParent) {
    return new ToolItem(pParent, SWT.SEPARATOR);
  }

  public ViewForm createViewForm(Composite pParent) {
    return new ViewForm(pParent, modifyStyle(SWT.NONE));
  }

  public TabFolder createTabFolder(Composite pParent) {
    // Tabs are always placed at the top of the folder.
    return new TabFolder(pParent, modifyStyle(SWT.TOP));
  }

  public TabItem createTabItem(TabFolder pTabFolder) {
    return new TabItem(pTabFolder, SWT.NONE);
  }

  /**
   * The default factory paints no form title: the plain title label is kept.
   */
  public PaintListener createFormTitlePaintListener(String title) {
    return null;
  }

  /**
   * The default factory paints no section title: the plain title label is kept.
   */
  public PaintListener createSectionTitlePaintListener(String title) {
    return null;
  }

  /**
   * Hook for the subclasses to change the style of every control created.
   * @param style the style the control is created with
   * @return the style to be used
   */
  protected int modifyStyle(int style) {
    // Identity by default, so the base factory creates each control with exactly the style it
    // computed.
    return style;
  }
}
