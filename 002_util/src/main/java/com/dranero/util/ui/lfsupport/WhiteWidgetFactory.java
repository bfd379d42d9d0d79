/*
 * Applies a flat look on a white background to SWT widgets built by the inherited factory. Almost
 * every creation method lets the superclass build the widget and then passes it to modifyControl,
 * which sets a white background and attaches one shared BorderPainter. Combos, push buttons and
 * text components are built here directly, with SWT.BORDER cleared and SWT.FLAT added. Their
 * visible frames are drawn instead by BorderPainter on the parent's GC whenever a styled composite
 * repaints, black around Text, Combo and Canvas children and gray around tables and trees. Two
 * public listener types draw form and section titles; the form one also draws a banner image
 * cached in a field of this factory.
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
 * Widget factory to create widgets with standard design on a white canvas.
 */
public class WhiteWidgetFactory extends LiteWidgetFactory {

	/**
	 * Filled on the first paint of any FormTitlePaintListener of this factory and then reused by
	 * all of them; if loading yields null it stays null and is tried again on the next paint.
	 */
	private Image formBannerImage = null;
	/**
	 * One BorderPainter shared by every control this factory styles, created on first use by
	 * getBorderPainter.
	 */
	private PaintListener borderPainter = null;
	
	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createComposite(Composite, boolean)
	 */
	public Composite createComposite(Composite parent, boolean wrap) {
		// Pattern shared by the overrides below: the superclass creates and configures the widget,
		// then modifyControl gives it the white background and the border painter.
		Composite composite = super.createComposite(parent, wrap);
		modifyControl(composite);
		return composite;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createGroup(Composite, boolean)
	 */
	public Group createGroup(Composite parent, boolean wrap) {
		Group group = super.createGroup(parent,wrap);
		modifyControl(group);
		return group;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createSashForm(Composite, boolean)
	 */
	public SashForm createSashForm(Composite parent, boolean horizontal) {
		SashForm sashForm = super.createSashForm(parent,horizontal);
		modifyControl(sashForm);
		return sashForm;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createViewForm(Composite)
	 */
	public ViewForm createViewForm(Composite parent) {
		ViewForm viewForm = super.createViewForm(parent);
		modifyControl(viewForm);
		return viewForm;
	}

  //----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createCheckBox(Composite, String, boolean)
	 */
	public Button createCheckBox(Composite parent, String label, boolean wrap) {
		Button checkBox = super.createCheckBox(parent,label,wrap);
		modifyControl(checkBox);
		return checkBox;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createComboBox(Composite, String[], String, boolean)
	 */
	public Combo createComboBox(Composite parent, String[] choices, String selection, boolean readOnly) {
		// Built here rather than by the superclass so the border flag can be removed. Example:
		// readOnly true gives DROP_DOWN|READ_ONLY, BORDER is cleared, and modifyStyle then adds
		// FLAT; the frame is drawn later by BorderPainter on the parent.
		int style = SWT.DROP_DOWN; 
		if (readOnly)
			style |= SWT.READ_ONLY;

		style = modifyStyle(style & ~SWT.BORDER);
		
		Combo combo = new Combo(parent, style);
		combo.setItems(choices);
	  combo.setText(selection);
	  modifyControl(combo);
		return combo;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createImageLabel(Composite, Image, boolean)
	 */
	public Label createImageLabel(Composite parent, Image image, boolean wrap){
		Label label = super.createImageLabel(parent, image, wrap);
		modifyControl(label);
		return label;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createList(Composite, String[], boolean)
	 */
	public List createList(Composite parent, String[] entries, boolean multiSelect) {
		List list = super.createList(parent,entries,multiSelect);
		modifyControl(list);
		return list;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createPushButton(Composite, String, Image, String)
	 */
	public Button createPushButton(Composite parent, String label, Image image, String tooltip)
	{
		// Created directly with PUSH|FLAT, so the superclass's push-button setup is bypassed;
		// label, image and tooltip are set as given.
		Button pushButton = new Button(parent, SWT.PUSH|SWT.FLAT);
		pushButton.setText(label);
		pushButton.setImage(image);
		pushButton.setToolTipText(tooltip);
		modifyControl(pushButton);
		return pushButton;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createPushToolItem(ToolBar)
	 */
	public ToolItem createPushToolItem(ToolBar toolBar) {
		// A ToolItem is a Widget, not a Control, so modifyControl cannot take it and the item is
		// returned unchanged.
		ToolItem item = super.createPushToolItem(toolBar);
		return item;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createRadioButton(Composite, String, Image, String)
	 */
	public Button createRadioButton(Composite parent, String label, Image image, String tooltip) {
	  Button button = super.createRadioButton(parent,label,image,tooltip);
		modifyControl(button);
		return button;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createRadioButtonGroup(Composite, String, String[], int, boolean)
	 */
	public Button[] createRadioButtonGroup(Composite parent, String groupLabel, String[] labels, int selected, boolean wrap) {
	  Button[] buttons = super.createRadioButtonGroup(parent,groupLabel,labels,selected,wrap);
	  for ( int i=0 ; i < buttons.length ; i++ )
			modifyControl(buttons[i]);
	  return buttons;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createSeparatorToolItem(ToolBar)
	 */
	public ToolItem createSeparatorToolItem(ToolBar toolBar) {
	  // Same as push tool items: separators are not Controls and get no styling.
	  ToolItem item = super.createSeparatorToolItem(toolBar);
	  return item;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createTabFolder(Composite)
	 */
	public TabFolder createTabFolder(Composite parent) {
		TabFolder tabFolder = super.createTabFolder(parent);
		modifyControl(tabFolder);
		return tabFolder;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createTabItem(TabFolder)
	 */
	public TabItem createTabItem(TabFolder tabFolder) {
		TabItem tabItem = super.createTabItem(tabFolder);
		// Only a control the superclass already attached is styled; one assigned later with
		// setControl is not touched by this factory.
		Control control = tabItem.getControl();
		if (control != null)
			modifyControl(control);
		return tabItem;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createTextField(Composite, String, boolean)
	 */
	public Text createTextField(Composite parent, String initialText, boolean wrap) {
		Text textFeild = super.createTextField(parent, initialText, wrap); //LiteWidgetFactory
		modifyControl(textFeild);
		return textFeild;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createTextLabel(Composite, String)
	 */
	public Label createTextLabel(Composite parent, String text) {
		Label label = super.createTextLabel(parent,text);
		modifyControl(label);
		return label;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createTextPane(Composite, String, boolean, boolean)
	 */
	public Text createTextPane(Composite parent, String initialText, boolean selection, boolean wrap) {
		Text textPane = super.createTextPane(parent,initialText,selection, wrap);
		modifyControl(textPane);
		return textPane;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createToolBar(Composite, boolean)
	 */
	public ToolBar createToolBar(Composite parent, boolean vertical) {
		ToolBar toolBar = super.createToolBar(parent,vertical);
		modifyControl(toolBar);
		return toolBar;
	}
	
	//----------------------------------------------------------------------------
	/**
	 * Modify the control to adapt to white design.
	 */
	protected void modifyControl(Control control){
		// The white background also matters to BorderPainter.clearBorder, which erases old frame
		// pixels around a control using that control's own background color.
		control.setBackground(WorkbenchColors.getSystemColor(SWT.COLOR_WHITE));
		// Every styled control receives this listener. On a Composite it frames the direct
		// children; on other controls the call draws nothing.
		control.addPaintListener(getBorderPainter());
	}

	//----------------------------------------------------------------------------
	/**
	 * Returns the border painter
	 */
	protected PaintListener getBorderPainter(){
		// Lazily created and kept, so adding it to many controls reuses one instance instead of
		// creating a listener per control.
		if (borderPainter==null)
			borderPainter = new BorderPainter();
		return this.borderPainter;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see LiteWidgetFactory#modifyStyle(int)
	 */
	protected int modifyStyle(int style) {
		// Whatever style the superclass returns, FLAT is ORed in; callers in this class clear
		// BORDER before calling so the native border stays off.
		int modifiedStyle = super.modifyStyle(style);
	  Integer.toBinaryString( modifiedStyle );
		modifiedStyle |= SWT.FLAT;	
		Integer.toBinaryString(modifiedStyle);
		return modifiedStyle;
	}
	
  //----------------------------------------------------------------------------
	/*
	 * @see WidgetFactory#createTextComponent(Composite, String, boolean, int)
	 */
	protected Text createTextComponent(Composite parent, String initialText, boolean readOnly, int style) {
		// FLAT is set here and again by modifyStyle; READ_ONLY is added on request and BORDER is
		// cleared before the style reaches the Text constructor.
		style |= SWT.FLAT;	
		if (readOnly)
			style |= SWT.READ_ONLY;

	  style = modifyStyle(style & ~SWT.BORDER);
	  Text textPane = new Text(parent, style);
		textPane.setText(initialText);
		return textPane;
	} 

	//----------------------------------------------------------------------------
	/**
	 * Creates a form title paint listener from the specified title text.
	 * @param titleText String
	 * @return PaintListener
	 */
	public PaintListener createFormTitlePaintListener(String titleText) {
		// The listener is only created, not attached; the caller must add it to the control whose
		// paint events should draw the title.
		return new FormTitlePaintListener(titleText);
	}

	//----------------------------------------------------------------------------
	/**
	 * Creates a section title paint listener from the specified title text.
	 * @param titleText String
	 * @return PaintListener
	 */
	public PaintListener createSectionTitlePaintListener(String titleText) {
		return new SectionTitlePaintListener(titleText);
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createTable(Composite, boolean, boolean, boolean, boolean, boolean, boolean, boolean)
	 */
	public Table createTable(Composite parent, boolean extendedMode, boolean singelMode, boolean hasBorder, boolean vBar, boolean hBar, boolean fullSelection, boolean wrap) {
		// extendedMode is not forwarded: false is always passed to the superclass, whatever the
		// caller asked for.
		Table table = super.createTable(parent, false, singelMode, hasBorder, vBar, hBar, fullSelection, wrap);
		modifyControl(table);
		return table;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createTableTree(Composite, boolean, boolean, boolean, boolean, boolean, boolean)
	 */
	public TableTree createTableTree(Composite parent, boolean extendedMode, boolean singelMode, boolean hasBorder, boolean vBar, boolean hBar, boolean wrap) {
		// As in createTable, extendedMode is replaced by false.
		TableTree tableTree = super.createTableTree(parent, false, singelMode, hasBorder, vBar, hBar, wrap);
		modifyControl(tableTree);
		return tableTree;
	}

	//----------------------------------------------------------------------------
	/*
	 * @see IWidgetFactory#createTree(Composite, boolean, boolean, boolean, boolean, boolean)
	 */
	public Tree createTree(Composite parent, boolean extendedMode, boolean singelMode, boolean hasBorder, boolean vBar, boolean hBar) {
		// As in createTable, extendedMode is replaced by false.
		Tree tree = super.createTree(parent, false, singelMode, hasBorder, vBar, hBar);
		modifyControl(tree);
		return tree;
	}

	//----------------------------------------------------------------------------
	class BorderPainter implements PaintListener {

		/**
		 * System colors owned by the display; black frames text-like controls, gray frames
		 * viewers.
		 */
		private Color textBorderColor = WorkbenchColors.getSystemColor(SWT.COLOR_BLACK);
		private Color viewerBorderColor = WorkbenchColors.getSystemColor(SWT.COLOR_GRAY);

	  //--------------------------------------------------------------------------
		/*
		 * @see PaintListener#paintControl(PaintEvent)
		 */
		public void paintControl(PaintEvent pe) {

			if(pe.widget instanceof Widget){
				Widget widget = (Widget) pe.widget;
				// The per-widget step runs before the children are framed and currently adds no
				// drawing.
				paintWidgetInternal( widget, pe );

				// the borders of the direct children are painted on the parent
				if ( widget instanceof Control && ((Control) pe.widget) instanceof Composite ){
					// A child paints only inside its own bounds, so a frame just outside it has to
					// be drawn on the parent's GC. getBounds is in parent coordinates, which
					// matches that GC.
					Control[] children = ((Composite) pe.widget).getChildren();
	        for(int i=0;i< children.length;i++)
	        	paintControlInternal(children[i], pe);
				}
			}
		}

		//----------------------------------------------------------------------------
		private void paintControlInternal(Control control, PaintEvent pe){
			// Example: a Text at bounds (10, 20, 100, 15) is first cleared, then framed in black
			// with drawRectangle(9, 18, 101, 18), reaching one pixel beyond the left edge and two
			// beyond the top and bottom.
			if (control instanceof Text || control instanceof Combo || control instanceof Canvas ) {
				Rectangle r = control.getBounds();
				GC gc = pe.gc;
				clearBorder(control, gc);
				gc.setForeground(textBorderColor);
				gc.drawRectangle(r.x-1, r.y-2 , r.width+1 , r.height+3);
			}
			else if (control instanceof Table || control instanceof Tree || control instanceof TableTree){
				// Example: a Table at (10, 20, 100, 50) gets a gray drawRectangle(9, 19, 102, 52),
				// which spans x 9 to 111 and y 19 to 71, exactly one pixel outside each side.
				Rectangle r = control.getBounds();
				GC gc = pe.gc;
				gc.setForeground(viewerBorderColor);
				gc.drawRectangle(r.x-1, r.y-1, r.width+2, r.height+2);
			}
		}
		
		//----------------------------------------------------------------------------
		private void paintWidgetInternal(Widget w, PaintEvent pe ){
		}

		//----------------------------------------------------------------------------
		private void clearBorder(Control control, GC gc) {
			// Draws three nested rectangles in the control's background color to overwrite pixels
			// left by an earlier frame. Example for (10, 20, 100, 15): (8, 18, 102, 17), (9, 19,
			// 101, 16) and (10, 20, 100, 15).
			Rectangle r = control.getBounds();     
		  Color background = control.getBackground();    
			gc.setForeground(background);
			gc.drawRectangle (r.x-2, r.y-2, r.width+2, r.height+2);
			gc.drawRectangle (r.x-1, r.y-1, r.width+1, r.height+1);
			gc.drawRectangle (r.x, r.y, r.width, r.height);    
		}
	}	public class SectionTitlePaintListener implements PaintListener {

		/**
		 * A new Color is made for each listener on the calling thread's display, so these
		 * listeners are meant to be created on the UI thread.
		 */
		private final Color borderColor = new Color(Display.getCurrent(), 152, 170, 203);
		private static final int H_GAP = 10;
		private static final int V_GAP = 5;
		private String titleText;

		/**
		 * Opens a new title paint listener with the specified title text.
		 * @param titleText String
		 */
		public SectionTitlePaintListener(String titleText) {
			setTitleText(titleText);
		}

		/**
		 * Sets the title text.
		 * @param titleText String
		 */
		private void setTitleText(String titleText) {
			this.titleText = titleText;
		}

		/**
		 * Paints the title.
		 * Gets invoked directly by the paint listener
		 * @param event PaintEvent
		 */
		public void paintControl(PaintEvent event) {
			GC gc = event.gc;
			gc.setFont(JFaceResources.getBannerFont());
			// Transparent text at a fixed offset of 10 by 5 pixels in the banner font, independent
			// of the damaged region.
			gc.drawText(getTitleText(), H_GAP, V_GAP, true);
			gc.setForeground(borderColor);
			gc.setLineWidth(2);
			// The underline is placed from the damaged region of this paint event. Example: a full
			// repaint with x 0, y 0 and width 300 gives a line from (3, 20) to (295, 20), 2 pixels
			// wide.
			int left = event.x + 3;
			int bottom = event.y + 20;
			int right = event.width - 5;

			// left + (right - left) equals right, so the line simply runs from left to right.
			gc.drawLine(left, bottom, left + (right - left), bottom);
		}

		/**
		 * Gets the title text.
		 * @return String
		 */
		public String getTitleText() {
			return titleText;
		}
	}
	public class FormTitlePaintListener implements PaintListener {

		private static final int H_GAP = 10;
		private static final int V_GAP = 5;
		private String titleText;

		/**
		 * Opens a new title paint listener with the specified title text.
		 * @param titleText String
		 */
		public FormTitlePaintListener(String titleText) {
			setTitleText(titleText);
		}

		/**
		 * Sets the title text.
		 * @param titleText String
		 */
		private void setTitleText(String titleText) {
			this.titleText = titleText;
		}

		/**
		 * Paints the banner image and the title.
		 * @param event PaintEvent
		 */
		public void paintControl(PaintEvent event) {
			GC gc = event.gc;
			// The banner is drawn before the text so the title lies on top, and the transparent
			// text keeps the banner visible behind the letters.
			if(getFormBannerImage() != null){
				gc.drawImage(getFormBannerImage(),0,0);
			}
			
			gc.setFont(JFaceResources.getHeaderFont());
			// Header font, with the same 10 by 5 offset as the section title.
			gc.drawText(getTitleText(), H_GAP, V_GAP, true);
		}

		/**
		 * Gets the form banner image.
		 * @return Image
		 */
		private Image getFormBannerImage() {
			if(formBannerImage == null){
				// Loaded from the icons directory of this plug-in's descriptor; the result is
				// stored in the factory field, not in this listener.
				formBannerImage = SapIdeUtilImages.createImageFromIconsDirectory(UtilPlugin
						.getInstance().getDescriptor(), "form_banner.gif");
			}
			return formBannerImage;
		}

		/**
		 * Gets the title text.
		 * @return String
		 */
		public String getTitleText() {
			return titleText;
		}
	}
}
