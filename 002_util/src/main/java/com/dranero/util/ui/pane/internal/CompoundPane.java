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
 * Panes that can aggregate controls, viewers and layouts are
 * compound panes. Since different panes (e.g. a titled pane or
 * a sash pane) can share this functionality, this is implemented in
 * a central place, namely this class.
 * 
 */
abstract class CompoundPane extends TitledPane implements ICompoundPane {

  protected static final String TEXT_DEFAULT = "";

  protected static final int SELECTED_ITEM_DEFAULT = 0;

  protected static final boolean CHECKBOX_DEFAULT = false;

  protected static final boolean TEXT_READONLY_DEFAULT = false;

  protected static final boolean TEXT_WORDWRAP_DEFAULT = false;

  protected static final boolean GRID_EQUAL_SIZED_DEFAULT = false;

  protected static final boolean COMBO_READONLY_DEFAULT = false;

  protected static final boolean LIST_MULTI_SELECTION_DEFAULT = false;

  protected static final boolean IMAGE_LABEL_BORDER_DEFAULT = true;

  protected static final boolean TABVIEWER_LINES_VISIBLE_DEFAULT = true;

  protected static final boolean TABVIEWER_HEADER_VISIBLE_DEFAULT = true;

  protected static final int TABVIEWER_COLUMN_WIDTH_DEFAULT = 100;

  protected static final String TABVIEWER_EMPTY_COLUMN_HEADER = "";

  protected static final String BUTTON_DEFAULT_TEXT = "";

  protected static final Image BUTTON_DEFAULT_IMAGE = null;

  protected static final String BUTTON_DEFAULT_TOOLTIP = "";

  /**
   * null means untitled for panes added via addSimplePane().
   */
  protected String TITLE_DEFAULT = null;

  /**
   * Create an instance
   * 
   * @param paneParent
   *          Widget to be used as container
   * @param title
   *          The title of the pane
   * @param widgetFactory
   *          Widget factory encapsulating the look&feel
   */
  CompoundPane(Composite paneParent, String title, IWidgetFactory widgetFactory) {
    super(paneParent, title, widgetFactory);
  }

  /**
   * Each call creates a new child composite. Every viewer hosted in one gets its own parent
   * instead of sharing this pane's composite.
   */
  protected Composite addComposite() {
    return getWidgetFactory().createComposite(getPaneComposite(), false);
  }

  public Button addPushButton(String text) {
    return addPushButton(text, BUTTON_DEFAULT_IMAGE, BUTTON_DEFAULT_TOOLTIP);
  }

  public Button addPushButton(Image image) {
    return addPushButton(BUTTON_DEFAULT_TEXT, image, BUTTON_DEFAULT_TOOLTIP);
  }

  public Button addPushButton(String text, String tooltipText) {
    return addPushButton(text, BUTTON_DEFAULT_IMAGE, tooltipText);
  }

  public Button addPushButton(Image image, String tooltipText) {
    return addPushButton(BUTTON_DEFAULT_TEXT, image, tooltipText);
  }

  /**
   * All button overloads end here. A missing text or tooltip becomes "" and a missing image
   * becomes null.
   */
  protected Button addPushButton(String text, Image image, String tooltipText) {
    return getWidgetFactory().createPushButton(getPaneComposite(), text, image, tooltipText);
  }

  public Button addToggleButton(Image image) {
    return addToggleButton(BUTTON_DEFAULT_TEXT, image, BUTTON_DEFAULT_TOOLTIP);
  }

  public Button addToggleButton(String text) {
    return addToggleButton(text, BUTTON_DEFAULT_IMAGE, BUTTON_DEFAULT_TOOLTIP);
  }

  public Button addToggleButton(Image image, String tooltipText) {
    return addToggleButton(BUTTON_DEFAULT_TEXT, image, tooltipText);
  }
  
  public Button addToggleButton(String text, String tooltipText) {
    return addToggleButton(text, BUTTON_DEFAULT_IMAGE, tooltipText);
  }

  /**
   * Same defaults as for push buttons.
   */
  protected Button addToggleButton(String text, Image image, String tooltipText) {
    return getWidgetFactory().createToggleButton(getPaneComposite(), text, image, tooltipText);
  }

  public Button addRadioButton(String text) {
    return addRadioButton(text, BUTTON_DEFAULT_IMAGE, BUTTON_DEFAULT_TOOLTIP);
  }

  public Button addRadioButton(Image image) {
    return addRadioButton(BUTTON_DEFAULT_TEXT, image, BUTTON_DEFAULT_TOOLTIP);
  }

  public Button addRadioButton(String text, String tooltipText) {
    return addRadioButton(text, BUTTON_DEFAULT_IMAGE, tooltipText);
  }

  public Button addRadioButton(Image image, String tooltipText) {
    return addRadioButton(BUTTON_DEFAULT_TEXT, image, tooltipText);
  }

  /**
   * Same defaults as for push buttons.
   */
  protected Button addRadioButton(String text, Image image, String tooltipText) {
    return getWidgetFactory().createRadioButton(getPaneComposite(), text, image, tooltipText);
  }

  /**
   * Empty text, and CHECKBOX_DEFAULT (false) as the initial value.
   */
  public Button addCheckBox() {
    return addCheckBox(TEXT_DEFAULT);
  }

  public Button addCheckBox(String text) {
    return addCheckBox(text, CHECKBOX_DEFAULT);
  }

  public Button addCheckBox(String text, boolean defaultValue) {
    return getWidgetFactory().createCheckBox(getPaneComposite(), text, defaultValue);
  }

  /**
   * Empty group text; the item at index 0 is preselected.
   */
  public Button[] addHorizontalRadioButtonGroup(String[] texts) {
    return addHorizontalRadioButtonGroup(TEXT_DEFAULT, texts);
  }

  public Button[] addHorizontalRadioButtonGroup(String groupText, String[] texts) {
    return addHorizontalRadioButtonGroup(groupText, texts, SELECTED_ITEM_DEFAULT);
  }

  public Button[] addHorizontalRadioButtonGroup(String groupText, String[] texts,
      int selectedItem) {
    // true selects the horizontal arrangement, false the vertical one below.
    return addRadioButtonGroup(groupText, texts, selectedItem, true);
  }

  public Button[] addVerticalRadioButtonGroup(String[] texts) {
    return addVerticalRadioButtonGroup(TEXT_DEFAULT, texts);
  }

  public Button[] addVerticalRadioButtonGroup(String groupText, String[] texts) {
    return addVerticalRadioButtonGroup(groupText, texts, SELECTED_ITEM_DEFAULT);
  }

  public Button[] addVerticalRadioButtonGroup(String groupText, String[] texts, int selectedItem) {
    return addRadioButtonGroup(groupText, texts, selectedItem, false);
  }

  private Button[] addRadioButtonGroup(String groupText, String[] texts, int selectedItem, boolean isHorizontal) {
    return getWidgetFactory().createRadioButtonGroup(getPaneComposite(), groupText, texts,
        selectedItem, isHorizontal);
  }

  public Label addTextLabel(String text) {
    return getWidgetFactory().createTextLabel(getPaneComposite(), text);
  }

  public Text addTextField(String text) {
    return addTextField(text, TEXT_READONLY_DEFAULT);
  }

  public Text addTextField(boolean isReadOnly) {
    return addTextField(TEXT_DEFAULT, isReadOnly);
  }

  public Text addTextField(String defaultText, boolean isReadOnly) {
    return getWidgetFactory().createTextField(getPaneComposite(), defaultText, isReadOnly);
  }

  public Text addTextPane(String text) {
    return addTextPane(text, TEXT_READONLY_DEFAULT);
  }

  public Text addTextPane(String text, boolean isReadOnly) {
    return addTextPane(text, isReadOnly, TEXT_WORDWRAP_DEFAULT);
  }

  public Text addTextPane(String text, boolean isReadOnly, boolean wordwrap) {
    return getWidgetFactory().createTextPane(getPaneComposite(), text, isReadOnly, wordwrap);
  }

  public Label addImage(Image image) {
    return addImage(image, IMAGE_LABEL_BORDER_DEFAULT);
  }

  public Label addImage(Image image, boolean hasBorder) {
    return getWidgetFactory().createImageLabel(getPaneComposite(), image, hasBorder);
  }

  public Combo addComboBox() {
    // An empty array, not null, stands for "no entries".
    return addComboBox(new String[0]);
  }

  public Combo addComboBox(String[] contents) {
    return addComboBox(contents, COMBO_READONLY_DEFAULT);
  }

  public Combo addComboBox(String[] contents, String preset) {
    return addComboBox(contents, preset, COMBO_READONLY_DEFAULT);
  }

  public Combo addComboBox(String[] contents, boolean isReadOnly) {
    // The preset is "" when none is given.
    return addComboBox(contents, TEXT_DEFAULT, isReadOnly);
  }

  public Combo addComboBox(String[] contents, String presetContent, boolean isReadOnly) {
    return getWidgetFactory().createComboBox(getPaneComposite(), contents, presetContent,
        isReadOnly);
  }

  public List addList(String[] entries) {
    return addList(entries, LIST_MULTI_SELECTION_DEFAULT);
  }

  public List addList(String[] entries, boolean isMultiSelectionList) {
    return getWidgetFactory().createList(getPaneComposite(), entries, isMultiSelectionList);
  }

  /**
   * An empty text label that only fills a position among the pane's children.
   */
  protected Label addRealPlaceholder() {
    return getWidgetFactory().createTextLabel(getPaneComposite(), "");
  }

  public void addPlaceholder() {
    addRealPlaceholder();
  }

  public ISimplePane addSimplePane() {
    // Child panes are parented to this pane's composite, which forces its creation.
    return new SimplePane(getPaneComposite(), TITLE_DEFAULT, getWidgetFactory());
  }

  public ISimplePane addSimplePane(String title) {
    return new SimplePane(getPaneComposite(), title, getWidgetFactory());
  }

  public ISashPane addHorizontalSashPane() {
    // false means horizontal here, matching IntPaneFactory.
    return new SashPane(getPaneComposite(), false, getWidgetFactory());
  }

  public ISashPane addVerticalSashPane() {
    return new SashPane(getPaneComposite(), true, getWidgetFactory());
  }

  public ITabbedPane addTabbedPane() {
    return new TabbedPane(getPaneComposite(), getWidgetFactory());
  }

  public IGridLayoutPane addGridLayoutPane(int columns) {
    return addGridLayoutPane(columns, GRID_EQUAL_SIZED_DEFAULT);
  }

  public IGridLayoutPane addGridLayoutPane(int columns, boolean isEqualSized) {
    // Untitled variant; a title is only passed by the overloads below.
    return new GridLayoutPane(getPaneComposite(), null, columns, isEqualSized, getWidgetFactory());
  }

  public IGridLayoutPane addGridLayoutPane(String title, int columns) {
    return addGridLayoutPane(title, columns, GRID_EQUAL_SIZED_DEFAULT);
  }

  public IGridLayoutPane addGridLayoutPane(String title, int columns, boolean isEqualSized) {
    return new GridLayoutPane(getPaneComposite(), title, columns, isEqualSized, getWidgetFactory());
  }
  public ISapTableViewer addSapTableViewer(TableModel model) {
    return addSapTableViewer(model, false);
  }
  
  public ISapTableViewer addSapTableViewer(TableModel model, boolean checkboxViewer) {
    // The SAP viewers get a fresh composite from addComposite rather than this pane's composite.
    return SapTableViewer.createTableViewer(addComposite(), model, checkboxViewer);
  }
  
  public ISapTreeViewer addSapTreeViewer(TreeModel model) {
    return SapTreeViewer.createTreeViewer(addComposite(), model);
  }
  
  public ISapTreeViewer addSapTreeViewer(TreeModel model, SapTreeLabelProvider labelProvider) {
    return SapTreeViewer.createTreeViewer(addComposite(), model, labelProvider);
  }

  public IToolBarPane addHorizontalToolBar() {
    return new ToolBarPane(getPaneComposite(), false, getWidgetFactory());
  }

  public IToolBarPane addVerticalToolBar() {
    return new ToolBarPane(getPaneComposite(), true, getWidgetFactory());
  }

  private int getViewerStyle(boolean isMultiSelection) {
    // Scroll bars, border and full-row selection are always set. Only the selection mode varies.
    int style = SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION;
    if (isMultiSelection)
      style |= SWT.MULTI;
    else
      style |= SWT.SINGLE;
    return style;
  }

  /**
   * Creates a checkbox table viewer with column headers which is suitable for selection
   * 
   * @param multiSelection
   *          if true multiselection is done with CTRL etc.
   * @return the viewer
   */
  public CheckboxTableViewer addCheckboxTableViewer(boolean multiSelection) {
    // The table is created without a header. Header visibility is switched on afterwards, and this
    // method adds no columns.
    Table table = internalCreateTable(multiSelection, true);
    table.setLinesVisible(TABVIEWER_LINES_VISIBLE_DEFAULT);
    table.setHeaderVisible(TABVIEWER_HEADER_VISIBLE_DEFAULT);
    return new CheckboxTableViewer(table);
  }

  /**
   * @param multiSelection
   *          if true multiselection is done with CTRL etc.
   * @param checkable
   *          if true the table rows get check boxes
   * @return the created Table
   */
  private Table internalCreateTable(boolean multiSelection, boolean checkable) {
    // The header starts hidden here. Every caller decides header visibility itself.
    return getWidgetFactory().createTable(getPaneComposite(), // parent
        true, // v scroll
        true, // h scroll
        true, // border
        multiSelection, // multi selection
        false, // no header for selection
        true, // full selection
        checkable // checkable
    );
  }

  /**
   * Creates a checkbox tree viewer suitable for selection
   * 
   * @param multiSelection
   *          if true multiselection is done with CTRL etc.
   * @return the viewer
   */
  public CheckboxTreeViewer addCheckboxTreeViewer(boolean multiSelection) {
    Tree tree = internalCreateTree(multiSelection, true);
    return new CheckboxTreeViewer(tree);
  }

  /**
   * @param multiSelection
   *          if true multiselection is done with CTRL etc.
   * @param checkable
   *          if true the tree items get check boxes
   * @return the created Tree
   */
  private Tree internalCreateTree(boolean multiSelection, boolean checkable) {
    return getWidgetFactory().createTree(getPaneComposite(), // parent
        true, // v scroll
        true, // h scroll
        true, // border
        multiSelection, // multi selection
        checkable);
  }

  public TextViewer addTextViewer() {

    return addTextViewer(false);
  }

  public TextViewer addTextViewer(boolean wordWrap) {

    return addTextViewer(wordWrap, false);
  }

  public TextViewer addTextViewer(boolean wordWrap, boolean isReadOnly) {

    // true yields SWT.MULTI. For the text widget this means multiple lines, not multiple
    // selection.
    int style = getViewerStyle(true);
    if (wordWrap) {
      style |= SWT.WRAP;
    }
    if (isReadOnly) {
      style |= SWT.READ_ONLY;
    }
    TextViewer textViewer = new TextViewer(getPaneComposite(), style);
    // An empty document is set so the viewer can be used without a document set by the caller.
    textViewer.setDocument(new Document(""));
    return textViewer;
  }

  public ListViewer addListViewer(boolean multiSelection) {
    // The List is built directly with SWT styles, not through the widget factory.
    List lst = new List(getPaneComposite(), getViewerStyle(multiSelection));
    return new ListViewer(lst);
  }

  /**
   * Creates a table viewer without column headers which is suitable for selection
   * 
   * @param multiSelection
   *          if true multiselection is done with CTRL etc.
   * @return the viewer
   */
  public TableViewer addTableViewer(boolean multiSelection) {

    // An empty header array leads to one headerless default column (see the three-argument
    // overload).
    return addTableViewer(multiSelection, new String[] {});
  }

  /**
   * Creates a table viewer with headers which is suitable for selection
   * 
   * @param multiSelection
   *          if true multiselection is done with CTRL etc.
   * @param columns
   *          the column headers; every column gets the default width
   * @return the viewer
   */
  public TableViewer addTableViewer(boolean multiSelection, String[] columns) {
    // give every column the default width
    int[] columnWidths = new int[columns.length];
    // Example: three headers give widths {100, 100, 100}.
    for (int i = 0; i < columns.length; ++i) {
      columnWidths[i] = TABVIEWER_COLUMN_WIDTH_DEFAULT;
    }
    return addTableViewer(multiSelection, columns, columnWidths);
  }

  public TableViewer addTableViewer(boolean multiSelection, ITableColumn[] columns) {
        return addTableViewer(multiSelection, TableUtil.getMappedColumnLabels(columns), TableUtil.getMappedColumnWidths(columns));
  }
  
  /**
   * Creates a table viewer with headers which is suitable for selection
   * 
   * @param table
   *          the table to create a viewer on
   * @param columns
   *          the column headers
   * @param columnWidths
   *          the widths of the columns
   * @return the viewer
   */
  protected TableViewer createTableViewer(Table table, String[] columns, int[] columnWidths) {
    TableViewer viewer = new TableViewer(table);

    // define columns
    CellEditor[] editors = new CellEditor[columns.length];
    // columns and columnWidths are read by the same index. columnWidths must be at least as long
    // as columns, or an ArrayIndexOutOfBoundsException is thrown. Each column gets its own
    // TextCellEditor, in column order.
    for (int i = 0; i < columns.length; ++i) {
      // Style 0: no extra column style is requested.
      TableColumn column = new TableColumn(table, 0);
      column.setText(columns[i]);
      column.setWidth(columnWidths[i]);
      editors[i] = new TextCellEditor(table);
    }
    viewer.setCellEditors(editors);
    return viewer;
  }

  /**
   * Creates a table viewer with headers which is suitable for selection
   * 
   * @param multiSelection
   *          if true multiselection is done with CTRL etc.
   * @param columns
   *          the column headers; if empty, one column without header is created
   * @param columWidths
   *          the widths of the columns
   * @return the viewer
   */
  public TableViewer addTableViewer(boolean multiSelection, String[] columns, int[] columWidths) {
    Table table = internalCreateTable(multiSelection, false);

    // set lines and header
    table.setLinesVisible(TABVIEWER_LINES_VISIBLE_DEFAULT);

    // fill empty column with default width
    if (columns.length == 0) {
      // no header
      table.setHeaderVisible(false);
      // Both arrays are replaced, so any caller-supplied widths are ignored and the viewer always
      // has at least one column.
      columns = new String[] { TABVIEWER_EMPTY_COLUMN_HEADER };
      columWidths = new int[] { TABVIEWER_COLUMN_WIDTH_DEFAULT };
    } else {
      // The header is shown only when real column titles exist.
      table.setHeaderVisible(TABVIEWER_HEADER_VISIBLE_DEFAULT);
    }
    return createTableViewer(table, columns, columWidths);
  }

  public TreeViewer addTreeViewer(boolean multiSelection) {
    Tree tree = internalCreateTree(multiSelection, false);
    return new TreeViewer(tree);
  }

  public TableTreeViewer addTableTreeViewer(boolean multiSelection) {
    // Created without a header, and unlike the table viewers it is never switched on afterwards.
    TableTree tree = getWidgetFactory().createTableTree(getPaneComposite(), // parent
        true, // v scroll
        true, // h scroll
        true, // border
        multiSelection, // multi selection
        false,// no header for selection
        false);
    return new TableTreeViewer(tree);
  }

}
