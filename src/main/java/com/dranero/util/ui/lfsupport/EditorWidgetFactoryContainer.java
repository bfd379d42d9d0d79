/*
 * Keeps a list of widget factories and sends every widget-creation call to the one picked by a
 * preference, so UI code can change which factory builds new widgets by changing that preference.
 * One shared instance, built lazily by getSingleton, registers three factories in index order,
 * reads the preferred index from the plug-in's preference store and then listens to that store.
 * When the preference changes, propertyChange clamps the new index into range, and the next create
 * call uses the factory at that index. Widgets that were already built are not touched.
 */
package com.dranero.util.ui.lfsupport;

import com.dranero.util.UtilConstants;
import com.dranero.util.UtilPlugin;

import java.util.Vector;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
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

public class EditorWidgetFactoryContainer implements IWidgetFactory,
        IPropertyChangeListener {
	private static final boolean PATCHWORK = false;
	/**
	 * Registered factories, in the order the index constants expect; the active factory is chosen
	 * by its position here, not by its type.
	 */
	private Vector widgetFactoryVector = new Vector();
	/**
	 * Position of the active factory in widgetFactoryVector. The constructor and propertyChange
	 * set it, and a negative value makes getActiveWidgetFactoryIndex read the preference again.
	 */
	private int activeWidgetFactoryIndex;
	private static EditorWidgetFactoryContainer singleton;

	/**
	 * These indices match the order in which the constructor adds factories: default 0, lite 1,
	 * white 2. Reordering those calls changes which factory each constant picks.
	 */
	public static final int DEFAULT_WIDGET_FACTORY_INDEX = 0;
	public static final int LITE_WIDGET_FACTORY_INDEX = 1;
	public static final int WHITE_WIDGET_FACTORY_INDEX = 2;

	/**
	 * Private, so instances come only from getSingleton. The factories are added before the stored
	 * index is read, so the index points into a filled list. Registering as a listener last means
	 * every preference change after construction is tracked.
	 */
	private EditorWidgetFactoryContainer() {
		addWidgetFactory(new DefaultWidgetFactory());
		addWidgetFactory(new LiteWidgetFactory());
		addWidgetFactory(new WhiteWidgetFactory());
		IPreferenceStore preferenceStore = UtilPlugin.getInstance().getPreferenceStore();
		this.activeWidgetFactoryIndex = preferenceStore.getInt(UtilConstants.EDITOR_WIDGET_FACTORY_INDEX);
		preferenceStore.addPropertyChangeListener(this);
	}

	/**
	 * Appends at the end, so a new factory gets the next index (3 after the built-in three);
	 * Vector.add always returns true.
	 */
	public boolean addWidgetFactory(IWidgetFactory widgetFactory) {
		return this.widgetFactoryVector.add(widgetFactory);
	}

	public IWidgetFactory[] getWidgetFactories() {
		// Passing a zero-length typed array makes toArray allocate a new IWidgetFactory array of
		// the right size. Callers get a copy and cannot change the registered list through it.
		IWidgetFactory[] ret = new IWidgetFactory[0];
		ret = (IWidgetFactory[])this.widgetFactoryVector.toArray(ret);
		return ret;
	}

	/**
	 * Clamps the index into the registered range; with three factories, 5 becomes 2 and -1 becomes
	 * 0.
	 */
	private void setActiveWidgetFactoryIndex(int index) {
		int count = this.widgetFactoryVector.size();
		if (index < 0)
			index = 0;
		else if (index > count - 1)
			index = count - 1;

		this.activeWidgetFactoryIndex = index;
	}

	/**
	 * Like every create method below, this looks up the active factory at call time, so a
	 * preference change affects only widgets created afterwards.
	 */
	public Button createPushButton(Composite pParent, String pButtonText, Image pButtonImage, String pButtonTooltip) {
		return getActiveWidgetFactory().createPushButton(pParent, pButtonText, pButtonImage, pButtonTooltip);
	}

	public Button createToggleButton(Composite pParent, String pButtonText, Image pButtonImage, String pButtonTooltip) {
		return getActiveWidgetFactory().createToggleButton(pParent, pButtonText, pButtonImage, pButtonTooltip);
	}

	public Button createRadioButton(Composite pParent, String pButtonText, Image pButtonImage, String pButtonTooltip) {
		return getActiveWidgetFactory().createRadioButton(pParent, pButtonText, pButtonImage, pButtonTooltip);
	}

	public Button createCheckBox(Composite pParent, String pCheckBoxText, boolean pCheckBoxValue) {
		return getActiveWidgetFactory().createCheckBox(pParent, pCheckBoxText, pCheckBoxValue);
	}

	public Button[] createRadioButtonGroup(Composite pParent, String pTitle, String[] pRadioButtonText, int pSelectedItem, boolean pIsHorizontalFlag) {
		return getActiveWidgetFactory().createRadioButtonGroup(pParent, pTitle, pRadioButtonText, pSelectedItem, pIsHorizontalFlag);
	}

	public Text createTextField(Composite pParent, String pDefaultText, boolean pReadOnly) {
		return getActiveWidgetFactory().createTextField(pParent, pDefaultText, pReadOnly);
	}

	public Text createTextPane(Composite pParent, String pDefaultText, boolean pReadOnly, boolean pUseWordWrap) {
		return getActiveWidgetFactory().createTextPane(pParent, pDefaultText, pReadOnly, pUseWordWrap);
	}

	public Label createTextLabel(Composite pParent, String pLabelText) {
		return getActiveWidgetFactory().createTextLabel(pParent, pLabelText);
	}

	public Label createImageLabel(Composite pParent, Image pImage, boolean pBorderFlag) {
		return getActiveWidgetFactory().createImageLabel(pParent, pImage, pBorderFlag);
	}

	public Combo createComboBox(Composite pParent, String[] pItems, String pDefaultText, boolean pReadOnly) {
		return getActiveWidgetFactory().createComboBox(pParent, pItems,	pDefaultText, pReadOnly);
	}

	public List createList(Composite pParent, String[] pItems, boolean enableMultipleSelection) {
		return getActiveWidgetFactory().createList(pParent, pItems,	enableMultipleSelection);
	}

	public Composite createComposite(Composite pParent, boolean pBorderFlag) {
		return getActiveWidgetFactory().createComposite(pParent, pBorderFlag);
	}

	public Tree createTree(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll, boolean pMultiSelect, boolean pCheckBox) {
		return getActiveWidgetFactory().createTree(pParent, pBorderFlag, pHScroll, pVScroll, pMultiSelect, pCheckBox);
	}

	public Table createTable(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll, boolean pMultiSelect, boolean pHideSelect, boolean pFullSelect, boolean pCheckBox) {
		return getActiveWidgetFactory().createTable(pParent, pBorderFlag, pHScroll, pVScroll, pMultiSelect, pHideSelect, pFullSelect, pCheckBox);
	}

	public TableTree createTableTree(Composite pParent, boolean pBorderFlag, boolean pHScroll, boolean pVScroll, boolean pMultiSelect, boolean pFullSelect, boolean pCheckBox) {
		return getActiveWidgetFactory().createTableTree(pParent, pBorderFlag, pHScroll, pVScroll, pMultiSelect, pFullSelect, pCheckBox);
	}

	public Group createGroup(Composite pParent, boolean pBorderFlag) {
		return getActiveWidgetFactory().createGroup(pParent, pBorderFlag);
	}

	public SashForm createSashForm(Composite pParent, boolean pVertical) {
		return getActiveWidgetFactory().createSashForm(pParent, pVertical);
	}

	public ToolBar createToolBar(Composite pParent, boolean pVertical) {
		return getActiveWidgetFactory().createToolBar(pParent, pVertical);
	}

	public ToolItem createPushToolItem(ToolBar pParent) {
		return getActiveWidgetFactory().createPushToolItem(pParent);
	}

	public ToolItem createCheckToolItem(ToolBar pParent) {
		return getActiveWidgetFactory().createCheckToolItem(pParent);
	}

	public ToolItem createRadioToolItem(ToolBar pParent) {
		return getActiveWidgetFactory().createRadioToolItem(pParent);
	}

	public ToolItem createSeparatorToolItem(ToolBar pParent) {
		return getActiveWidgetFactory().createSeparatorToolItem(pParent);
	}

	public ViewForm createViewForm(Composite pParent) {
		return getActiveWidgetFactory().createViewForm(pParent);
	}

	public TabFolder createTabFolder(Composite pParent) {
		return getActiveWidgetFactory().createTabFolder(pParent);
	}

	public TabItem createTabItem(TabFolder pTabFolder) {
		return getActiveWidgetFactory().createTabItem(pTabFolder);
	}

	/**
	 * The paint-listener builders also go to the active factory, so title painting follows the
	 * same selection as the widgets.
	 */
	public PaintListener createFormTitlePaintListener(String title) {
		return getActiveWidgetFactory().createFormTitlePaintListener(title);
	}

	public PaintListener createSectionTitlePaintListener(String title) {
		return getActiveWidgetFactory().createSectionTitlePaintListener(title);
	}

	public int getActiveWidgetFactoryIndex() {
		// A negative index is read again from the preference store before it is used.
		if (this.activeWidgetFactoryIndex < 0) {
			IPreferenceStore preferenceStore = UtilPlugin.getInstance().getPreferenceStore();
			this.activeWidgetFactoryIndex = preferenceStore.getInt(UtilConstants.EDITOR_WIDGET_FACTORY_INDEX);
		}
		return this.activeWidgetFactoryIndex;
	}

	private IWidgetFactory getActiveWidgetFactory() {
		Object obj = this.widgetFactoryVector.get(getActiveWidgetFactoryIndex());
		// Handles a null entry in the list, which addWidgetFactory does not reject. A new
		// DefaultWidgetFactory is then built for this one call and is not stored.
		if (obj == null)
			obj = new DefaultWidgetFactory();

		IWidgetFactory ret = (IWidgetFactory)obj;
		return ret;
	}

	public static EditorWidgetFactoryContainer getSingleton() {
		// The first call builds the instance, which also registers it with the preference store;
		// later calls return that same object.
		if (singleton == null) {
			singleton = new EditorWidgetFactoryContainer();
		}
		return singleton;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Only the factory-index preference matters here, and only Integer new values are applied;
		// a value of any other type leaves the current factory in place.
		if (UtilConstants.EDITOR_WIDGET_FACTORY_INDEX.equals(event.getProperty())) {
			Object obj = event.getNewValue();
			if (obj instanceof Integer)
				setActiveWidgetFactoryIndex(((Integer)obj).intValue());
		}
	}
}
