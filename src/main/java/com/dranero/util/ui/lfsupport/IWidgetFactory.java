/*
 * Declares the SWT widget-creation calls that the factories registered by
 * EditorWidgetFactoryContainer must supply. The container also implements it and forwards each
 * call unchanged to whichever factory is active, so callers can hold either one through this type.
 * Implementations such as DefaultWidgetFactory and its subclasses give each call its own
 * behaviour.
 */
package com.dranero.util.ui.lfsupport;

import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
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
 * The abstract modifiers on this interface and its methods are implied by Java and change nothing.
 */
public abstract interface IWidgetFactory {
	public abstract Button createPushButton(Composite pParent, String pButtonText, Image pButtonImage, String pButtonTooltip);

	public abstract Button createToggleButton(Composite pParent, String pButtonText, Image pButtonImage, String pButtonTooltip);

	public abstract Button createRadioButton(Composite pParent, String pButtonText, Image pButtonImage, String pButtonTooltip);

	public abstract Button createCheckBox(Composite pParent, String pCheckBoxText, boolean pCheckBoxValue);

	/**
	 * Unlike the other button calls, this one returns an array, and the selection is given as an
	 * int position rather than as a button.
	 */
	public abstract Button[] createRadioButtonGroup(Composite pParent, String pTitle, String[] pRadioButtonText, int pSelectedItem, boolean pIsHorizontalFlag);

	public abstract Text createTextField(Composite pParent, String pDefaultText, boolean pReadOnly);

	public abstract Text createTextPane(Composite pParent, String pDefaultText, boolean pReadOnly, boolean pUseWordWrap);

	public abstract Label createTextLabel(Composite pParent, String pLabelText);

	public abstract Label createImageLabel(Composite pParent, Image pImage, boolean pBorderFlag);

	public abstract Combo createComboBox(Composite pParent, String[] pItems, String pDefaultText, boolean pReadOnly);

	public abstract List createList(Composite pParent, String[] pItems, boolean enableMultipleSelection);

	public abstract Composite createComposite(Composite pParent, boolean pBorderFlag);

	public abstract Tree createTree(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll, boolean pMultiSelect, boolean pCheckBox);

	public abstract Table createTable(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll, boolean pMultiSelect, boolean pHideSelect, boolean pFullSelect, boolean pCheckBox);

	public abstract TableTree createTableTree(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll, boolean pMultiSelect, boolean pFullSelect, boolean pCheckBox);

	public abstract Group createGroup(Composite pParent, boolean pBorderFlag);

	public abstract SashForm createSashForm(Composite pParent, boolean pVertical);

	public abstract ToolBar createToolBar(Composite pParent, boolean pVertical);

	/**
	 * The tool item calls take a ToolBar parent rather than any Composite, so a toolbar must exist
	 * first, for example from createToolBar.
	 */
	public abstract ToolItem createPushToolItem(ToolBar pParent);

	public abstract ToolItem createCheckToolItem(ToolBar pParent);

	public abstract ToolItem createRadioToolItem(ToolBar pParent);

	public abstract ToolItem createSeparatorToolItem(ToolBar pParent);

	public abstract ViewForm createViewForm(Composite pParent);

	public abstract TabFolder createTabFolder(Composite pParent);

	/**
	 * Needs an existing TabFolder, such as one returned by createTabFolder.
	 */
	public abstract TabItem createTabItem(TabFolder pTabFolder);

	/**
	 * The two title calls return only a listener and take no control, so the caller must attach
	 * the listener to a control.
	 */
	public abstract PaintListener createFormTitlePaintListener(String title);

	public abstract PaintListener createSectionTitlePaintListener(String title);
}
