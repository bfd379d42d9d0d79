/*
 * Builds SWT widgets, JFace viewers and nested panes inside one pane composite, which is the
 * parent of every control added here. Each public add method fills any missing argument from the
 * default constants and hands off to a single worker for that widget kind. The worker asks the
 * shared widget factory to create the control, passing getPaneComposite() as its parent. The first
 * such call makes BasicPane create the composite through the subclass's createPaneComposite and
 * apply any stored layout data, so isPaneModifiable turns false from then on. A nested pane only
 * receives that composite as its parent and builds its own composite when it is first used.
 */
package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.ICompoundPane;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.ISashPane;
import com.dranero.util.ui.pane.ISimplePane;
import com.dranero.util.ui.pane.ITabbedPane;
import com.dranero.util.ui.pane.IToolBarPane;
import com.dranero.util.ui.reuse.table.ITableColumn;
import com.dranero.util.ui.reuse.table.TableUtil;
import com.dranero.util.ui.viewer.table.ISapTableViewer;
import com.dranero.util.ui.viewer.table.SapTableViewer;
import com.dranero.util.ui.viewer.tree.ISapTreeViewer;
import com.dranero.util.ui.viewer.tree.SapTreeLabelProvider;
import com.dranero.util.ui.viewer.tree.SapTreeViewer;

import javax.swing.table.TableModel;
import javax.swing.tree.TreeModel;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * The Class CompoundPane.
 */
abstract class CompoundPane extends TitledPane implements ICompoundPane {

    /**
     * Empty text used for check boxes without a label, untitled radio groups, placeholder labels,
     * combo boxes without default text and the document of a new text viewer.
     */
    protected static final String      TEXT_DEFAULT                   = "";

    /**
     * Index of the radio button preselected when the caller gives none; indexes are zero based, so
     * 0 selects the first button of the group.
     */
    protected static final int         SELECTED_ITEM_DEFAULT          = 0;

    /**
     * Checked state given to check boxes created without a value, so they start unchecked.
     */
    protected static final boolean     CHECKBOX_DEFAULT               = false;

    /**
     * Read-only flag used when the caller omits it, so text fields, text panes and text viewers
     * start editable.
     */
    protected static final boolean     TEXT_READONLY_DEFAULT          = false;

    /**
     * Word-wrap flag used when the caller omits it; text viewers only get SWT.WRAP when wrapping
     * is asked for explicitly.
     */
    protected static final boolean     TEXT_WORDWRAP_DEFAULT          = false;

    /**
     * Equal-sized flag handed to a new GridLayoutPane when the caller does not give one.
     */
    protected static final boolean     GRID_EQUAL_SIZED_DEFAULT       = false;

    /**
     * Read-only flag handed to the factory for combo boxes when the caller does not give one.
     */
    protected static final boolean     COMBO_READONLY_DEFAULT         = false;

    /**
     * Multi-selection flag handed to the factory for lists when the caller does not give one.
     */
    protected static final boolean     LIST_MULTI_SELECTION_DEFAULT   = false;

    protected static final boolean     IMAGE_LABEL_BORDER_DEFAULT     = true;

    /**
     * Tables built here show grid lines, and they show their header row as well unless
     * addTableViewer finds no column labels.
     */
    protected static final boolean     TABVIEWER_LINES_VISIBLE_DEFAULT = true;

    protected static final boolean     TABVIEWER_HEADER_VISIBLE_DEFAULT = true;

    /**
     * Width in pixels given to each column when labels come without widths, and to the single
     * filler column of a table that has no labels.
     */
    protected static final int         TABVIEWER_COLUMN_WIDTH_DEFAULT = 100;

    /**
     * Header text of the filler column that addTableViewer creates when it is given no column
     * labels.
     */
    protected static final String      TABVIEWER_EMPTY_COLUMN_HEADER  = "";

    /**
     * Text of buttons that are created from an image only.
     */
    protected static final String      BUTTON_DEFAULT_TEXT            = "";

    /**
     * Image of buttons that are created from text only.
     */
    protected static final Image       BUTTON_DEFAULT_IMAGE           = null;

    /**
     * Tool tip of buttons whose overload takes no tool tip.
     */
    protected static final String      BUTTON_DEFAULT_TOOLTIP         = "";

    /**
     * This is an instance field, not a static constant, and nothing here assigns it, so
     * addSimplePane() hands a null title to the nested pane.
     */
    protected String                   TITLE_DEFAULT                  = null;

    /**
     * Only stores the parent, title and widget factory through TitledPane; no SWT control exists
     * until the first add call or composite access.
     */
    CompoundPane(Composite pParent, String pTitle, IWidgetFactory pWidgetFac) {
        super(pParent, pTitle, pWidgetFac);
    }

    /**
     * Creates a plain child composite inside this pane's composite; the SAP table and tree viewers
     * each get one of these so that they sit in a container of their own.
     */
    protected Composite addComposite() {
        Composite newComposite = getWidgetFactory().createComposite(getPaneComposite(), false);
        return newComposite;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addPushButton(java.lang.String)
     */
    public Button addPushButton(String pButtonText) {
        // Text-only push button: passes a null image and an empty tool tip on to the
        // three-argument worker.
        return addPushButton(pButtonText, BUTTON_DEFAULT_IMAGE, BUTTON_DEFAULT_TOOLTIP);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addPushButton(org.eclipse.swt.graphics.Image)
     */
    public Button addPushButton(Image pButtonImage) {
        // Image-only push button: passes empty text and an empty tool tip on to the worker.
        return addPushButton(BUTTON_DEFAULT_TEXT, pButtonImage, BUTTON_DEFAULT_TOOLTIP);
    }

    public Button addPushButton(String pButtonText, String pButtonTooltip) {
        return addPushButton(pButtonText, BUTTON_DEFAULT_IMAGE, pButtonTooltip);
    }

    public Button addPushButton(Image pButtonImage, String pButtonTooltip) {
        return addPushButton(BUTTON_DEFAULT_TEXT, pButtonImage, pButtonTooltip);
    }

    /**
     * Every push button overload ends here; on the first call of any add method the pane composite
     * is created as a side effect.
     */
    protected Button addPushButton(String pButtonText, Image pButtonImage, String pButtonTooltip) {
        return getWidgetFactory().createPushButton(getPaneComposite(), pButtonText, pButtonImage, pButtonTooltip);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addToggleButton(org.eclipse.swt.graphics.Image)
     */
    public Button addToggleButton(Image image) {
        // Image-only toggle button with an empty tool tip.
        return addToggleButton(BUTTON_DEFAULT_TEXT, image, BUTTON_DEFAULT_TOOLTIP);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addToggleButton(java.lang.String)
     */
    public Button addToggleButton(String text) {
        return addToggleButton(text, BUTTON_DEFAULT_IMAGE, BUTTON_DEFAULT_TOOLTIP);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addToggleButton(org.eclipse.swt.graphics.Image, java.lang.String)
     */
    public Button addToggleButton(Image image, String toolTip) {
        return addToggleButton(BUTTON_DEFAULT_TEXT, image, toolTip);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addToggleButton(java.lang.String, java.lang.String)
     */
    public Button addToggleButton(String text, String toolTip) {
        return addToggleButton(text, BUTTON_DEFAULT_IMAGE, toolTip);
    }

    /**
     * Creates a new toggle button (an button which implements the toggle state) inside the current composite of this
     * pane with the given text, image and tool tip.
     * 
     * @param text the button text
     * @param image the image to show on the button
     * @param toolTip the tool tip for the button
     * @return the created toggle button
     */
    protected Button addToggleButton(String text, Image image, String toolTip) {
        // Every toggle button overload ends here, and the new button joins the pane composite
        // after any earlier children.
        return getWidgetFactory().createToggleButton(getPaneComposite(), text, image, toolTip);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addRadioButton(java.lang.String)
     */
    public Button addRadioButton(String pButtonText) {
        // Text-only radio button with a null image and an empty tool tip.
        return addRadioButton(pButtonText, BUTTON_DEFAULT_IMAGE, BUTTON_DEFAULT_TOOLTIP);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addRadioButton(org.eclipse.swt.graphics.Image)
     */
    public Button addRadioButton(Image pButtonImage) {
        return addRadioButton(BUTTON_DEFAULT_TEXT, pButtonImage, BUTTON_DEFAULT_TOOLTIP);
    }

    public Button addRadioButton(String pButtonText, String pButtonTooltip) {
        return addRadioButton(pButtonText, BUTTON_DEFAULT_IMAGE, pButtonTooltip);
    }

    public Button addRadioButton(Image pButtonImage, String pButtonTooltip) {
        return addRadioButton(BUTTON_DEFAULT_TEXT, pButtonImage, pButtonTooltip);
    }

    /**
     * Creates a new radio button (an button which can be only active once on the same group) inside the current
     * composite of this pane with the given text, image and tool tip.
     * 
     * @param pButtonText the button text
     * @param pButtonImage the image to show on the button
     * @param pButtonTooltip the tool tip for the button
     * @return the created radio button
     */
    protected Button addRadioButton(String pButtonText, Image pButtonImage, String pButtonTooltip) {
        // Every single radio button overload ends here; buttons created by separate calls all
        // share the pane composite as their parent.
        return getWidgetFactory().createRadioButton(getPaneComposite(), pButtonText, pButtonImage, pButtonTooltip);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addCheckBox()
     */
    public Button addCheckBox() {
        // Check box with empty text that starts unchecked.
        return addCheckBox(TEXT_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addCheckBox(java.lang.String)
     */
    public Button addCheckBox(String pCheckBoxText) {
        return addCheckBox(pCheckBoxText, CHECKBOX_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addCheckBox(java.lang.String, boolean)
     */
    public Button addCheckBox(String pCheckBoxText, boolean pCheckBoxValue) {
        // Every check box overload ends here, and the given boolean becomes the initial checked
        // state.
        return getWidgetFactory().createCheckBox(getPaneComposite(), pCheckBoxText, pCheckBoxValue);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addHorizontalRadioButtonGroup(java.lang.String[])
     */
    public Button[] addHorizontalRadioButtonGroup(String[] pRadioButtonText) {
        // Untitled horizontal group in which the first button starts selected.
        return addHorizontalRadioButtonGroup(TEXT_DEFAULT, pRadioButtonText);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addHorizontalRadioButtonGroup(java.lang.String, java.lang.String[])
     */
    public Button[] addHorizontalRadioButtonGroup(String pTitle, String[] pRadioButtonText) {
        return addHorizontalRadioButtonGroup(pTitle, pRadioButtonText, SELECTED_ITEM_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addHorizontalRadioButtonGroup(java.lang.String, java.lang.String[],
     * int)
     */
    public Button[] addHorizontalRadioButtonGroup(String pTitle, String[] pRadioButtonText, int pSelectedItem) {
        // The true flag makes the group horizontal; the vertical overloads pass false to the same
        // worker.
        return addRadioButtonGroup(pTitle, pRadioButtonText, pSelectedItem, true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addVerticalRadioButtonGroup(java.lang.String[])
     */
    public Button[] addVerticalRadioButtonGroup(String[] pRadioButtonText) {
        return addVerticalRadioButtonGroup(TEXT_DEFAULT, pRadioButtonText);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addVerticalRadioButtonGroup(java.lang.String, java.lang.String[])
     */
    public Button[] addVerticalRadioButtonGroup(String pTitle, String[] pRadioButtonText) {
        return addVerticalRadioButtonGroup(pTitle, pRadioButtonText, SELECTED_ITEM_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addVerticalRadioButtonGroup(java.lang.String, java.lang.String[],
     * int)
     */
    public Button[] addVerticalRadioButtonGroup(String pTitle, String[] pRadioButtonText, int pSelectedItem) {
        return addRadioButtonGroup(pTitle, pRadioButtonText, pSelectedItem, false);
    }

    /**
     * Creates a new radio button group with the selected orientation.
     * 
     * @param pTitle the optional title above this button group
     * @param pRadioButtonText the button text in group box order - the first text has the first radio butoon, etc.
     * @param pSelectedItem the preselected item - belongs to the group box number. The item numbers start counting with
     *            0!
     * @param pIsHorizontalFlag the flag that indicates if this group of radio buttons will be arranged horizontally or
     *            vertical
     * @return the created radio buttons in an button array
     */
    private Button[] addRadioButtonGroup(String pTitle, String[] pRadioButtonText, int pSelectedItem,
        boolean pIsHorizontalFlag) {
        // Example: the texts {"A","B","C"} with selected item 2 preselect "C", and the factory
        // returns the buttons as an array.
        return getWidgetFactory().createRadioButtonGroup(getPaneComposite(), pTitle, pRadioButtonText, pSelectedItem,
            pIsHorizontalFlag);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTextLabel(java.lang.String)
     */
    public Label addTextLabel(String pLabelText) {
        // The label text is passed through as given; addRealPlaceholder reuses this factory call
        // with empty text.
        return getWidgetFactory().createTextLabel(getPaneComposite(), pLabelText);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTextField(java.lang.String)
     */
    public Text addTextField(String pDefaultText) {
        // Text field with the given text that stays editable.
        return addTextField(pDefaultText, TEXT_READONLY_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTextField(boolean)
     */
    public Text addTextField(boolean pReadOnly) {
        // Text field that starts with empty text and the given read-only state.
        return addTextField(TEXT_DEFAULT, pReadOnly);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTextField(java.lang.String, boolean)
     */
    public Text addTextField(String pDefaultText, boolean pReadOnly) {
        return getWidgetFactory().createTextField(getPaneComposite(), pDefaultText, pReadOnly);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTextPane(java.lang.String)
     */
    public Text addTextPane(String pDefaultText) {
        // Editable text pane that does not wrap.
        return addTextPane(pDefaultText, TEXT_READONLY_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTextPane(java.lang.String, boolean)
     */
    public Text addTextPane(String pDefaultText, boolean pReadOnly) {
        return addTextPane(pDefaultText, pReadOnly, TEXT_WORDWRAP_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTextPane(java.lang.String, boolean, boolean)
     */
    public Text addTextPane(String pDefaultText, boolean pReadOnly, boolean pWordWrap) {
        // Every text pane overload ends here, and the pane is created with both flags passed as
        // given.
        return getWidgetFactory().createTextPane(getPaneComposite(), pDefaultText, pReadOnly, pWordWrap);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addImage(org.eclipse.swt.graphics.Image)
     */
    public Label addImage(Image pImage) {
        // Image label with a border; the literal true has the same value as
        // IMAGE_LABEL_BORDER_DEFAULT.
        return addImage(pImage, true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addImage(org.eclipse.swt.graphics.Image, boolean)
     */
    public Label addImage(Image pImage, boolean pBorderFlag) {
        return getWidgetFactory().createImageLabel(getPaneComposite(), pImage, pBorderFlag);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addComboBox()
     */
    public Combo addComboBox() {
        // An empty array, not null, is passed, so the combo starts with no items.
        return addComboBox(new String[0]);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addComboBox(java.lang.String[])
     */
    public Combo addComboBox(String[] pItems) {
        return addComboBox(pItems, COMBO_READONLY_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addComboBox(java.lang.String[], java.lang.String)
     */
    public Combo addComboBox(String[] pItems, String pDefaultText) {
        return addComboBox(pItems, pDefaultText, COMBO_READONLY_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addComboBox(java.lang.String[], boolean)
     */
    public Combo addComboBox(String[] pItems, boolean pReadOnly) {
        // The combo shows empty text until the user chooses an item.
        return addComboBox(pItems, TEXT_DEFAULT, pReadOnly);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addComboBox(java.lang.String[], java.lang.String, boolean)
     */
    public Combo addComboBox(String[] pItems, String pDefaultText, boolean pReadOnly) {
        // Every combo overload ends here, and the items, text and read-only flag reach the factory
        // unchanged.
        return getWidgetFactory().createComboBox(getPaneComposite(), pItems, pDefaultText, pReadOnly);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addList(java.lang.String[])
     */
    public List addList(String[] pItems) {
        // List with single selection.
        return addList(pItems, LIST_MULTI_SELECTION_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addList(java.lang.String[], boolean)
     */
    public List addList(String[] pItems, boolean pEnableMultipleSelection) {
        return getWidgetFactory().createList(getPaneComposite(), pItems, pEnableMultipleSelection);
    }

    /**
     * Creates a label with no content for simple fill type usages.
     * 
     * @return the created placeholder
     */
    protected Label addRealPlaceholder() {
        // A label with empty text fills one cell of the pane's layout; it is returned so
        // subclasses can adjust it, for example by giving it layout data.
        Label newPlaceholder = getWidgetFactory().createTextLabel(getPaneComposite(), TEXT_DEFAULT);
        return newPlaceholder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addPlaceholder()
     */
    public void addPlaceholder() {
        // The public form drops the label, so callers who need to size the filler must use
        // addRealPlaceholder.
        addRealPlaceholder();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addSimplePane()
     */
    public ISimplePane addSimplePane() {
        // no title allowed
        ISimplePane newSimplePane = new SimplePane(getPaneComposite(), TITLE_DEFAULT, getWidgetFactory());
        return newSimplePane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addSimplePane(java.lang.String)
     */
    public ISimplePane addSimplePane(String pTitle) {
        // SimplePane builds a Group when its getTitle() is non-null and a plain composite
        // otherwise, in both cases with a FillLayout.
        ISimplePane newSimplePane = new SimplePane(getPaneComposite(), pTitle, getWidgetFactory());
        return newSimplePane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addHorizontalSashPane()
     */
    public ISashPane addHorizontalSashPane() {
        // The false vertical flag makes the sash horizontal; SashPane wraps its SashForm in a
        // ViewForm when it creates its composite.
        ISashPane newSashPane = new SashPane(getPaneComposite(), false, getWidgetFactory());
        return newSashPane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addVerticalSashPane()
     */
    public ISashPane addVerticalSashPane() {
        // The true flag makes SashPane create a vertical SashForm; setWeights on that pane also
        // creates the composite if it does not exist yet.
        ISashPane newSashPane = new SashPane(getPaneComposite(), true, getWidgetFactory());
        return newSashPane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTabbedPane()
     */
    public ITabbedPane addTabbedPane() {
        // A tabbed pane takes no title; only the parent and the widget factory are passed.
        ITabbedPane newTabbedPane = new TabbedPane(getPaneComposite(), getWidgetFactory());
        return newTabbedPane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addGridLayoutPane(int)
     */
    public IGridLayoutPane addGridLayoutPane(int pNumOfColumns) {
        // Grid pane without a title, using the default equal-sized flag.
        return addGridLayoutPane(pNumOfColumns, GRID_EQUAL_SIZED_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addGridLayoutPane(int, boolean)
     */
    public IGridLayoutPane addGridLayoutPane(int pNumOfColumns, boolean pEqualSizedFlag) {
        // no title allowed
        IGridLayoutPane newGridLayoutPane = new GridLayoutPane(getPaneComposite(), null, pNumOfColumns, pEqualSizedFlag,
            getWidgetFactory());
        return newGridLayoutPane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addGridLayoutPane(java.lang.String, int)
     */
    public IGridLayoutPane addGridLayoutPane(String pTitle, int pNumOfColumns) {
        return addGridLayoutPane(pTitle, pNumOfColumns, GRID_EQUAL_SIZED_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addGridLayoutPane(java.lang.String, int, boolean)
     */
    public IGridLayoutPane addGridLayoutPane(String pTitle, int pNumOfColumns, boolean pEqualSizedFlag) {
        // Unlike the untitled overload, which passes null, this passes the caller's title to
        // GridLayoutPane together with the column count and flag.
        IGridLayoutPane newGridLayoutPane = new GridLayoutPane(getPaneComposite(), pTitle, pNumOfColumns, pEqualSizedFlag,
            getWidgetFactory());
        return newGridLayoutPane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addSapTableViewer(javax.swing.table.TableModel)
     */
    public ISapTableViewer addSapTableViewer(TableModel pTableModel) {
        // SAP table viewer with multiple selection off.
        return addSapTableViewer(pTableModel, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addSapTableViewer(javax.swing.table.TableModel, boolean)
     */
    public ISapTableViewer addSapTableViewer(TableModel pTableModel, boolean pMultipleSelectionSupported) {
        // A dedicated child composite keeps the viewer's controls apart from its siblings in this
        // pane.
        Composite tableComposite = this.addComposite();
        // The multi-selection flag is negated before being passed to createTableViewer.
        ISapTableViewer newTableViewer = SapTableViewer.createTableViewer(tableComposite, pTableModel, !pMultipleSelectionSupported);
        return newTableViewer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addSapTreeViewer(javax.swing.tree.TreeModel)
     */
    public ISapTreeViewer addSapTreeViewer(TreeModel pTreeModel) {
        // The tree viewer also gets its own child composite; this overload passes no label
        // provider.
        Composite treeComposite = this.addComposite();
        ISapTreeViewer newTreeViewer = SapTreeViewer.createTreeViewer(treeComposite, pTreeModel);
        return newTreeViewer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addSapTreeViewer(javax.swing.tree.TreeModel,
     * com.dranero.util.ui.viewer.tree.SapTreeLabelProvider)
     */
    public ISapTreeViewer addSapTreeViewer(TreeModel pTreeModel, SapTreeLabelProvider pTreeLabelProvider) {
        Composite treeComposite = this.addComposite();
        // Same as the overload above, except that the caller's label provider is passed on.
        ISapTreeViewer newTreeViewer = SapTreeViewer.createTreeViewer(treeComposite, pTreeModel, pTreeLabelProvider);
        return newTreeViewer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addHorizontalToolBar()
     */
    public IToolBarPane addHorizontalToolBar() {
        // Passes false as the flag for a horizontal tool bar pane; addVerticalToolBar passes true.
        IToolBarPane newToolBarPane = new ToolBarPane(getPaneComposite(), false, getWidgetFactory());
        return newToolBarPane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addVerticalToolBar()
     */
    public IToolBarPane addVerticalToolBar() {
        IToolBarPane newToolBarPane = new ToolBarPane(getPaneComposite(), true, getWidgetFactory());
        return newToolBarPane;
    }

    /**
     * Computes the SWT style bits for viewers with scroll bars, border and full selection.
     */
    private int getViewerStyle(boolean pEnableMultipleSelection) {
        // Base style for list and text viewers: full-row selection, a border and both scroll bars;
        // getViewerStyle(false) yields FULL_SELECTION | BORDER | V_SCROLL | H_SCROLL | SINGLE.
        int viewerStyle = SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL;
        // add single or multi selection
        if (pEnableMultipleSelection) {
            // Exactly one of MULTI or SINGLE is added, because SWT treats them as alternatives.
            viewerStyle |= SWT.MULTI;
        } else {
            viewerStyle |= SWT.SINGLE;
        }
        return viewerStyle;
    }

    public CheckboxTableViewer addCheckboxTableViewer(boolean pEnableMultipleSelection) {
        // The check-box flag is what sets this table apart from the one addTableViewer builds,
        // where it is false.
        boolean checkBoxes = true;
        Table newTable = internalCreateTable(pEnableMultipleSelection, checkBoxes);
        // Lines and header are turned on, but no columns are created, so callers must add
        // TableColumns before a header can appear.
        newTable.setLinesVisible(TABVIEWER_LINES_VISIBLE_DEFAULT);
        newTable.setHeaderVisible(TABVIEWER_HEADER_VISIBLE_DEFAULT);
        CheckboxTableViewer newCheckBoxTableViewer = new CheckboxTableViewer(newTable);
        return newCheckBoxTableViewer;
    }

    private Table internalCreateTable(boolean pEnableMultipleSelection, boolean checkBoxes) {
        // All factory flags are fixed except multiple selection and check boxes, so every table
        // made here is styled alike.
        return getWidgetFactory().createTable(getPaneComposite(), true, true, true, pEnableMultipleSelection, false, true,
            checkBoxes);
    }

    public CheckboxTreeViewer addCheckboxTreeViewer(boolean pEnableMultipleSelection) {
        // The tree gets check boxes; otherwise it matches the tree addTreeViewer creates.
        boolean checkBoxes = true;
        Tree newTree = internalCreateTree(pEnableMultipleSelection, checkBoxes);
        CheckboxTreeViewer newCheckboxTreeViewer = new CheckboxTreeViewer(newTree);
        return newCheckboxTreeViewer;
    }

    private Tree internalCreateTree(boolean pEnableMultipleSelection, boolean checkBoxes) {
        // As with tables, only the multi-selection and check-box flags vary between the trees made
        // here.
        return getWidgetFactory().createTree(getPaneComposite(), true, true, true, pEnableMultipleSelection, checkBoxes);
    }

    public TextViewer addTextViewer() {
        // Editable text viewer that does not wrap.
        return addTextViewer(TEXT_READONLY_DEFAULT, TEXT_WORDWRAP_DEFAULT);
    }

    public TextViewer addTextViewer(boolean pReadOnly) {
        return addTextViewer(pReadOnly, TEXT_WORDWRAP_DEFAULT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTextViewer(boolean, boolean)
     */
    public TextViewer addTextViewer(boolean pReadOnly, boolean pWordWrap) {
        // Passing true always adds SWT.MULTI, which makes the text viewer multi-line whatever the
        // caller asks for.
        int viewerStyle = getViewerStyle(true);
        if (pWordWrap) {
            viewerStyle |= SWT.WRAP;
        }
        if (pReadOnly) {
            viewerStyle |= SWT.READ_ONLY;
        }
        TextViewer newTextViewer = new TextViewer(getPaneComposite(), viewerStyle);
        // A new empty Document is attached so the viewer can be edited at once; callers may
        // replace it through setDocument.
        newTextViewer.setDocument(new Document(TEXT_DEFAULT));
        return newTextViewer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addListViewer(boolean)
     */
    public ListViewer addListViewer(boolean pEnableMultipleSelection) {
        // The List is built directly with the shared viewer style instead of coming from the
        // widget factory.
        List newList = new List(getPaneComposite(), this.getViewerStyle(pEnableMultipleSelection));
        ListViewer newListViewer = new ListViewer(newList);
        return newListViewer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTableViewer(boolean)
     */
    public TableViewer addTableViewer(boolean pEnableMultipleSelection) {
        // An empty label array leads to the branch that hides the header and adds one filler
        // column.
        return addTableViewer(pEnableMultipleSelection, new String[0]);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTableViewer(boolean, java.lang.String[])
     */
    public TableViewer addTableViewer(boolean pEnableMultipleSelection, String[] columnLabels) {
        // set preset column width
        int[] columnWidths = new int[columnLabels.length];
        // Example: the labels {"Name","Size"} get the widths {100,100}.
        for (int col = 0; col < columnLabels.length; col++) {
            columnWidths[col] = TABVIEWER_COLUMN_WIDTH_DEFAULT;
        }
        // set the columns into the viewer
        TableViewer newTableViewer = this.addTableViewer(pEnableMultipleSelection, columnLabels, columnWidths);
        return newTableViewer;
    }

    public TableViewer addTableViewer(boolean pEnableMultipleSelection, ITableColumn[] columns) {
        // TableUtil maps the column descriptors to parallel label and width arrays, which the
        // three-argument overload pairs by index.
        String[] colLabels = TableUtil.getMappedColumnLabels(columns);
        int[] colWidths = TableUtil.getMappedColumnWidths(columns);
        return addTableViewer(pEnableMultipleSelection, colLabels, colWidths);
    }

    protected TableViewer createTableViewer(Table table, String[] columnLabels, int[] columnWidths) {
        TableViewer newTableViewer = new TableViewer(table);
        // One cell editor per column, at the same index, so setCellEditors lines up with the
        // table's columns.
        CellEditor[] cellEditors = new CellEditor[columnLabels.length];
        for (int col = 0; col < columnLabels.length; col++) {
            // Columns are added in label order, and columnWidths must be at least as long as
            // columnLabels or indexing it throws ArrayIndexOutOfBoundsException.
            TableColumn tabCol = new TableColumn(table, SWT.NONE);
            tabCol.setText(columnLabels[col]);
            tabCol.setWidth(columnWidths[col]);
            // Each column gets a TextCellEditor bound to the table, so each column is edited as
            // plain text.
            cellEditors[col] = new TextCellEditor(table);
        }
        newTableViewer.setCellEditors(cellEditors);
        return newTableViewer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTableViewer(boolean, java.lang.String[], int[])
     */
    public TableViewer addTableViewer(boolean pEnableMultipleSelection, String[] columnLabels, int[] columnWidths) {
        // A plain table without check boxes; addCheckboxTableViewer is the variant with them.
        Table newTable = internalCreateTable(pEnableMultipleSelection, false);
        newTable.setLinesVisible(TABVIEWER_LINES_VISIBLE_DEFAULT);
        // With no labels, the header is hidden and a single empty column 100 pixels wide is
        // created, so the viewer still has a column in which to show rows.
        if (columnLabels.length == 0) {
            newTable.setHeaderVisible(false);
            columnLabels = new String[] { TABVIEWER_EMPTY_COLUMN_HEADER };
            columnWidths = new int[] { TABVIEWER_COLUMN_WIDTH_DEFAULT };
        } else {
            newTable.setHeaderVisible(TABVIEWER_HEADER_VISIBLE_DEFAULT);
        }

        return createTableViewer(newTable, columnLabels, columnWidths);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTreeViewer(boolean)
     */
    public TreeViewer addTreeViewer(boolean pEnableMultipleSelection) {
        // Plain tree without check boxes, created with the same fixed factory flags as the
        // check-box tree.
        Tree newTree = internalCreateTree(pEnableMultipleSelection, false);
        TreeViewer newTreeViewer = new TreeViewer(newTree);
        return newTreeViewer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ICompoundPane#addTableTreeViewer(boolean)
     */
    public TableTreeViewer addTableTreeViewer(boolean pEnableMultipleSelection) {
        // The TableTree comes from the factory with fixed flags apart from multiple selection, and
        // the viewer wraps it directly without columns.
        TableTree newTabTree = getWidgetFactory().createTableTree(getPaneComposite(), true, true, true,
            pEnableMultipleSelection, false, false);
        TableTreeViewer newTabTreeViewer = new TableTreeViewer(newTabTree);

        return newTabTreeViewer;

    }
}
