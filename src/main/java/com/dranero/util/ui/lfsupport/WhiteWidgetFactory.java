/*
 * Builds SWT controls by mostly delegating to LiteWidgetFactory and then passing each returned
 * control to modifyControl. modifyControl gives the control a white background and attaches one
 * shared BorderPainter. Native borders are turned off (SWT.BORDER cleared, SWT.FLAT added) and
 * drawn by hand instead: whenever a modified composite paints, the painter frames its Text, Combo
 * and Canvas children in black and its Table, Tree and TableTree children in gray. Two public
 * listener classes paint a form title over a banner image and a section title with an underline.
 * The banner image and the painter are each created lazily, once per factory.
 */
package com.dranero.util.ui.lfsupport;

import com.dranero.util.UtilPlugin;
import com.dranero.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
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
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.internal.WorkbenchColors;

/**
 * Widget factory that creates controls with a white background and
 * self-painted borders.
 */
public class WhiteWidgetFactory extends LiteWidgetFactory {
  
  /**
   * Stays null until a FormTitlePaintListener of this factory first paints; after that every such
   * listener draws this same image.
   */
  private Image formBannerImage;
  /**
   * Created on the first getBorderPainter call. The same instance is added to every modified
   * control, so it keeps no per-control state.
   */
  private PaintListener borderPainter;  // we need only one of them; no need to recreate

  public WhiteWidgetFactory() {}

  public Composite createComposite(Composite pParent, boolean pBorderFlag) {
    Composite ret = super.createComposite(pParent, pBorderFlag);
    modifyControl(ret);
    return ret;
  }


  public Group createGroup(Composite pParent, boolean pBorderFlag) {
    Group ret = super.createGroup(pParent, pBorderFlag);
    modifyControl(ret);
    return ret;
  }

  public SashForm createSashForm(Composite pParent, boolean pVertical) {
    SashForm ret = super.createSashForm(pParent, pVertical);
    modifyControl(ret);
    return ret;
  }

  public ViewForm createViewForm(Composite pParent) {
    ViewForm ret = super.createViewForm(pParent);
    modifyControl(ret);
    return ret;
  }
  
  public Button createCheckBox(Composite pParent, String pCheckBoxText, boolean pCheckBoxValue) {
    Button ret = super.createCheckBox(pParent, pCheckBoxText,  pCheckBoxValue);
    modifyControl(ret);
    return ret;
  }

  public Combo createComboBox(Composite pParent, String[] pItems, String pDefaultText, boolean pReadOnly) {
    int localStyle = SWT.DROP_DOWN;

    // if this combo is only for selection, adjust style
    if (pReadOnly) {
      localStyle |= SWT.READ_ONLY;
    }
    // BORDER is cleared so the combo shows no native frame; the black frame comes from the
    // parent's BorderPainter. Example: a read-only combo reaches modifyStyle as DROP_DOWN |
    // READ_ONLY.
    localStyle &= (~SWT.BORDER);

    // Built directly rather than through the superclass so the style computed above is the one
    // used.
    Combo newCombo = new Combo(pParent, modifyStyle(localStyle));
    newCombo.setItems(pItems);
    newCombo.setText(pDefaultText);
    modifyControl(newCombo);
    return newCombo;
  }

  public Label createImageLabel(Composite pParent, Image pImage, boolean pBorderFlag) {
    Label ret = super.createImageLabel(pParent, pImage, pBorderFlag);
    modifyControl(ret);
    return ret;
  }

  public List createList(Composite pParent, String[] pItems, boolean enableMultipleSelection) {
    List ret = super.createList(pParent, pItems, enableMultipleSelection);
    modifyControl(ret);
    return ret;
  }

  public Button createPushButton(Composite pParent, 
                                 String pButtonText, 
                                 Image pButtonImage,
                                 String pButtonTooltip) {
    // Style is fixed to PUSH | FLAT and does not pass through modifyStyle.
    Button ret = new Button(pParent, SWT.PUSH | SWT.FLAT);
    ret.setText(pButtonText);
    ret.setImage(pButtonImage);
    ret.setToolTipText(pButtonTooltip);
    modifyControl(ret);
    return ret;

  }

  /**
   * Tool items are not Controls, so modifyControl is not applied; the superclass result is
   * returned unchanged.
   */
  public ToolItem createPushToolItem(ToolBar pParent) {
    ToolItem ret = super.createPushToolItem(pParent);
    return ret;
  }

  public Button createRadioButton(Composite pParent, 
                                  String pButtonText, 
                                  Image pButtonImage,
                                  String pButtonTooltip) {

    Button ret = super.createRadioButton(pParent, pButtonText, pButtonImage, pButtonTooltip);
    modifyControl(ret);
    return ret;
  }

  public Button[] createRadioButtonGroup(Composite pParent,
                                         String pTitle,
                                         String[] pRadioButtonText, 
                                         int pSelectedItem,
                                         boolean pIsHorizontalFlag) {

    Button[] ret =  super.createRadioButtonGroup(pParent, pTitle,  pRadioButtonText, pSelectedItem,  pIsHorizontalFlag);
    // Only the returned buttons are modified here; whatever container the superclass made for them
    // is left as created.
    for (int i = 0; i < ret.length; i++) {
      Button button = ret[i];
      modifyControl(button);
    }
    return ret;
  }

  public ToolItem createSeparatorToolItem(ToolBar pParent) {
    ToolItem ret = super.createSeparatorToolItem(pParent);
    return ret;
  }

  public TabFolder createTabFolder(Composite pParent) {
    TabFolder ret = super.createTabFolder(pParent);
    modifyControl(ret);
    return ret;
  }

  public TabItem createTabItem(TabFolder pTabFolder) {
    TabItem ret = super.createTabItem(pTabFolder);

    // the border goes around the control of the item,
    // not around the item itself.
    Control c = ret.getControl();
    // A new item may have no control yet; in that case nothing is modified, and a control set on
    // the item later is not touched by this method.
    if (c != null) {
      modifyControl(c);
    }

    return ret;
  }

  public Text createTextField(Composite pParent, String pDefaultText, boolean pReadOnly) {
    Text ret = super.createTextField(pParent, pDefaultText, pReadOnly);
    modifyControl(ret);
    return ret;
  }

  public Label createTextLabel(Composite pParent, String pLabelText) {
    Label ret = super.createTextLabel(pParent, pLabelText);
    modifyControl(ret);
    return ret;
  }

  public Text createTextPane(Composite pParent, String pDefaultText, boolean pReadOnly, boolean pUseWordWrap) {
    Text ret = super.createTextPane(pParent, pDefaultText, pReadOnly, pUseWordWrap);
    modifyControl(ret);
    return ret;
  }

  public ToolBar createToolBar(Composite pParent, boolean pVertical) {
    ToolBar ret = super.createToolBar(pParent, pVertical);
    modifyControl(ret);
    return ret;
  }

  /**
   * The listener does its real work on composites, because it draws the borders of the composite's
   * children; a child gets a frame only if its parent was passed through here.
   */
  protected void modifyControl(Control ret) {
    // set background to white
    ret.setBackground(WorkbenchColors.getSystemColor(SWT.COLOR_WHITE));

    // add my own paint listener to paint border
    ret.addPaintListener(getBorderPainter());
  }

  protected PaintListener getBorderPainter() {
    if (borderPainter == null) {
      borderPainter = new BorderPainter();
    }
    return borderPainter;
  }

  /**
   * FLAT is OR'ed in after the superclass adjustments, so every style passed here comes out flat;
   * OR-ing is harmless if FLAT was already set.
   */
  protected int modifyStyle(int style) {
    int ret = super.modifyStyle(style);
    String s = Integer.toBinaryString(ret);
    
    // in addition we always need the flat style
    ret |= SWT.FLAT;
    s = Integer.toBinaryString(ret);

    return ret;
  }

  /**
   * Applies the same border rule as the combo: pStyle plus FLAT, plus READ_ONLY on request, with
   * BORDER cleared before modifyStyle. modifyControl is not called here; createTextField and
   * createTextPane in this class apply it after the superclass returns.
   */
  protected Text createTextComponent(Composite pParent,
                                     String pDefaultText,
                                     boolean pReadOnly,
                                     int pStyle) {
    
    int localStyle = pStyle | SWT.FLAT;
    
    if (pReadOnly) {
      localStyle |= SWT.READ_ONLY;
    }
    
    localStyle &= (~SWT.BORDER);
    
    Text newText = new Text(pParent, modifyStyle(localStyle));
    newText.setText(pDefaultText);
    return newText;
  }

  public PaintListener createFormTitlePaintListener(String title) {
    PaintListener ret = new FormTitlePaintListener(title);
    return ret;
  }

  public PaintListener createSectionTitlePaintListener(String title) {
    PaintListener ret = new SectionTitlePaintListener(title);
    return ret;
  }




  /**
   * Non-static inner class because it reads and fills the factory's formBannerImage. It paints the
   * banner at the origin first, then the title over it at (H_GAP, V_GAP) in the header font.
   */
  public class FormTitlePaintListener implements PaintListener {
    private static final int H_GAP = 10;
    private static final int V_GAP = 5;
    private String titleText;

    public FormTitlePaintListener(String titleText) {
      setTitleText(titleText);
    }

    private void setTitleText(String titleText) {
      this.titleText = titleText;
    }


    public void paintControl(PaintEvent e) {
      GC gc = e.gc;

      if (getFormBannerImage() != null) {
        gc.drawImage(getFormBannerImage(), 0, 0);
      }

      gc.setFont(JFaceResources.getHeaderFont());
      // The true flag draws the text with a transparent background, so the banner stays visible
      // behind the title.
      gc.drawText(getTitleText(), H_GAP, V_GAP, true);
    }

    /**
     * Loads the image from the plugin's icons directory on first use and stores it in the outer
     * field, so all form title listeners of this factory share one load. If the load yields null,
     * it is tried again on the next paint.
     */
    private Image getFormBannerImage() {
      if (formBannerImage == null) {
        formBannerImage = SapIdeUtilImages.createImageFromIconsDirectory(
            UtilPlugin.getInstance().getDescriptor(), "form_banner.gif");
      }
      return formBannerImage;
    }


    /**
     * @return Returns the titleText.
     */
    public String getTitleText() {
      return titleText;
    }
  }





  public class SectionTitlePaintListener implements PaintListener {
    /**
     * Allocated per listener from Display.getCurrent(), so a listener must be constructed on a
     * thread that owns a Display.
     */
    private final Color borderColor = new Color(Display.getCurrent(), 152, 170, 203);
    private static final int H_GAP = 10;
    private static final int V_GAP = 5;
    private String titleText;

    public SectionTitlePaintListener(String titleText) {
      setTitleText(titleText);
    }

    private void setTitleText(String titleText) {
      this.titleText = titleText;
    }


    public void paintControl(PaintEvent e) {
      GC gc = e.gc;


      gc.setFont(JFaceResources.getBannerFont());
      gc.drawText(getTitleText(), H_GAP, V_GAP, true);

      gc.setForeground(borderColor);
      gc.setLineWidth(2);
      int xStartPos = 3;
      // The underline sits at the fixed y of 20, below the title drawn at V_GAP 5, whatever the
      // banner font's height.
      int yPos = 20;
      // The line ends 5 pixels short of the right edge. Example: a widget 200 wide gives 200 - 5 -
      // 3 = 192, so a 2-pixel line runs from x=3 to x=195.
      int hLineSpan = ((Control) e.widget).getSize().x - 5 - xStartPos;
      gc.drawLine(xStartPos, yPos, xStartPos + hLineSpan, yPos);
    }


    /**
     * @return Returns the titleText.
     */
    public String getTitleText() {
      return titleText;
    }
  }




  /**
   * This class implements a Listener used to paint (draw) the borders
   * of the child Controls of a painted Composite.
   */
  class BorderPainter implements PaintListener {
    private Color textBorderColor;
    private Color viewerBorderColor;
    
    public BorderPainter() {
      textBorderColor = WorkbenchColors.getSystemColor(SWT.COLOR_BLACK);
      viewerBorderColor = WorkbenchColors.getSystemColor(SWT.COLOR_GRAY);
    }

    /**
     * Runs for the modified control itself and draws with that control's GC. Child bounds are
     * relative to this parent, so they map straight onto the GC. Only direct children are framed;
     * grandchildren are framed only if their own parent was also modified.
     */
    public void paintControl(PaintEvent event) {

      if (event.widget instanceof Widget) {

        Widget widget = (Widget)event.widget;
        paintWidgetInternal(widget, event);

        if (widget instanceof Control) {

          Control control = (Control)event.widget;

          if (control instanceof Composite) {
            Composite composite = (Composite) event.widget;
            Control[] children = composite.getChildren();

            for (int i = 0; i < children.length; i++) {
              Control c = children[i];
              paintControlInternal(c, event);
            }
          }
        }
      }
    }

    private void paintControlInternal(Control c, PaintEvent event) {

      // need to paint text, combo and canvas borders.
      if (c instanceof Text ||
          c instanceof Combo ||
          c instanceof Canvas) {
        
        Rectangle b = c.getBounds();
        GC gc = event.gc;
        
        // erase border directly around Control
        clearBorder(c, gc);
        
        gc.setForeground(textBorderColor);
        
        // Example: a child at (10,20) sized 100x25 gives a rectangle from (9,18) with width 101
        // and height 28. That is one pixel outside the child at left and right, and two pixels
        // outside at top and bottom.
        gc.drawRectangle(b.x - 1, b.y - 2, b.width + 1, b.height + 3);
        
      }
      // need to paint Tree and Table borders.
      else if (c instanceof Table ||
               c instanceof Tree ||
               c instanceof TableTree) {

        Rectangle b = c.getBounds();
        GC gc = event.gc;

        gc.setForeground(viewerBorderColor);
        
        // Viewers are not cleared first. Example: a child at (10,20) sized 100x25 gives (9,19)
        // with width 102 and height 27.
        gc.drawRectangle(b.x - 1, b.y - 1, b.width + 2, b.height + 2);
      }
    }
    
    private void paintWidgetInternal(Widget w, PaintEvent event) {
    }
    
    /**
     * Overdraws three nested rectangles in the child's own background color, which is white for a
     * modified child. Example: for (10,20,100,25) it draws (8,18,102,27), (9,19,101,26) and
     * (10,20,100,25).
     */
    private void clearBorder(Control c, GC gc) {
      Rectangle b = c.getBounds();

      gc.setForeground(c.getBackground());

      gc.drawRectangle(b.x - 2, b.y - 2, b.width + 2, b.height + 2);
      gc.drawRectangle(b.x - 1, b.y - 1, b.width + 1, b.height + 1);
      gc.drawRectangle(b.x, b.y, b.width, b.height);
    }
  }

public Table createTable(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll, boolean pMultiSelect, boolean pHideSelect, boolean pFullSelect, boolean pCheckBox) {
	// The caller's border flag is ignored so no native border appears. The gray frame appears only
	// if pParent is a control this factory modified.
	pBorderFlag = false;
	Table ret = super.createTable(pParent, pBorderFlag, pHScroll, pVScroll, pMultiSelect, pHideSelect, pFullSelect, pCheckBox);
	modifyControl(ret);
	return ret;
}
public TableTree createTableTree(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll, boolean pMultiSelect, boolean pFullSelect, boolean pCheckBox) {
	// Same rule as createTable: the native border is always off and the parent's BorderPainter
	// draws the gray frame.
	pBorderFlag = false;
    TableTree ret = super.createTableTree(pParent, pBorderFlag, pHScroll, pVScroll, pMultiSelect, pFullSelect, pCheckBox);
    modifyControl(ret);
	return ret;
}
public Tree createTree(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll, boolean pMultiSelect, boolean pCheckBox) {
	// Same rule as createTable: the native border is always off and the gray frame depends on the
	// parent having been modified.
	pBorderFlag = false;
	Tree ret = super.createTree(pParent, pBorderFlag, pHScroll, pVScroll, pMultiSelect, pCheckBox);
	modifyControl(ret);
	return ret;
} 
}
