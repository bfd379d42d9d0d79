package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.glpc.AbstractGridLayoutPaneContainer;
import com.dranero.util.ui.glpc.ContainerFrameworkException;
import com.dranero.util.ui.glpc.IGridLayoutPaneContainer;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.ISashPane;
import com.dranero.util.ui.pane.ISimplePane;
import com.dranero.util.ui.pane.ITabbedPane;
import com.dranero.util.ui.pane.IToolBarPane;
import com.dranero.util.ui.reuse.table.ITableColumn;
import com.dranero.util.ui.viewer.table.ISapTableViewer;
import com.dranero.util.ui.viewer.tree.ISapTreeViewer;
import com.dranero.util.ui.viewer.tree.SapTreeLabelProvider;

import javax.swing.table.TableModel;
import javax.swing.tree.TreeModel;

import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * GridLayout pane class.
 * 
 */
final class GridLayoutPane extends CompoundPane implements IGridLayoutPane {

    /** Horizontal margin. */
    private int horizontalMargin = 2;

    /** Vertical margin. */
    private int verticalMargin = 2;

    /** Horizontal spacing. */
    private int horizontalSpacing = 2;

    /** Vertical spacing. */
    private int verticalSpacing = 2;

    /** Default horizontal alginment constraint value. */
    private static final int HORIZONTAL_ALIGN_DEFAULT = GridData.BEGINNING;

    /** Default vertical alginment constraint value. */
    private static final int VERTICAL_ALIGN_DEFAULT = GridData.BEGINNING;

    /** Default horizontal grab constraint value. */
    private static final boolean HORIZONTAL_GRAB_DEFAULT = false;

    /** Default vertical grab constraint value. */
    private static final boolean VERTICAL_GRAB_DEFAULT = false;

    /** Default horizontal span constraint value. */
    private static final int HORIZONTAL_SPAN_DEFAULT = 1;

    /** Default vertical span constraint value. */
    private static final int VERTICAL_SPAN_DEFAULT = 1;

    /** Constant containing a 'default' IGridLayoutData for the following addViewer() methods. */
    private final IGridLayoutData defaultViewerGridData;

    /** Number of columns. */
    private int numOfColumns;

    /** Equal column size flag. */
    private boolean equalColumnSizeFlag;

    /**
     * Creates an instance of <code>GridLayoutPane</code>.
     * 
     * @param parent
     *            the parent pane of this pane
     * @param title
     *            the pane title
     * @param numOfColumns
     *            the number of columns
     * @param equalColumnSizeFlag
     *            <code>true</code> to make column width equal
     * @param widgetFactory
     *            the <code>IWidgetFactory</code> to be used
     */
    GridLayoutPane(final Composite parent, final String title, final int numOfColumns,
            final boolean equalColumnSizeFlag, final IWidgetFactory widgetFactory) {
        super(parent, title, widgetFactory);
        // This one shared instance is the layout for every viewer added without explicit layout
        // data. Sharing it works because getGridData() returns a new GridData on each call.
        // Viewers therefore fill and grab in both directions, unlike plain controls, which get
        // createGridLayoutData() defaults: BEGINNING alignment, no grab, span 1.
        this.defaultViewerGridData = createGridLayoutData(SWT.FILL, SWT.FILL, true, true);
        this.numOfColumns = numOfColumns;
        this.equalColumnSizeFlag = equalColumnSizeFlag;
    }

    /**
     * Creates a new Composite widget in the given parent. Either a Group or a standard Composite
     * will be created depending on whether the title is set.
     * 
     * @return the new Composite widget
     * @see IWidgetFactory
     */
    protected Composite createPaneComposite() {
        Composite composite;
        // Only a null title gives a plain Composite. An empty string still produces a Group, with
        // empty text.
        if (getTitle() != null) {
            // The cast to Group on the next line assumes the factory's createGroup returns a Group
            // instance.
            composite = getWidgetFactory().createGroup(getPaneParent(), true);
            ((Group) composite).setText(getTitle());
        } else {
            composite = getWidgetFactory().createComposite(getPaneParent(), false);
        }
        // Columns, margins and spacing are copied from the fields at the moment the composite is
        // built. The setters below only store values, so a change made after this method runs does
        // not reach the existing GridLayout.
        final GridLayout gl = new GridLayout();
        gl.numColumns = getNumOfColumns();
        gl.makeColumnsEqualWidth = getEqualColumnSizeFlag();
        gl.marginHeight = getHorizontalMargin();
        gl.marginWidth = getVerticalMargin();
        gl.horizontalSpacing = getHorizontalSpacing();
        gl.verticalSpacing = getVerticalSpacing();
        composite.setLayout(gl);
        return composite;
    }

    /**
     * Gets the number of columns.
     * 
     * @return the number of columns
     */
    public int getNumOfColumns() {
        return this.numOfColumns;
    }

    /**
     * Gets the equal column size flag.
     * 
     * @return <code>true</code> if <code>equalColumnSizeFlag</code> was set
     */
    public boolean getEqualColumnSizeFlag() {
        return this.equalColumnSizeFlag;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPushButton(String, IGridLayoutData)
     */
    public Button addPushButton(final String text, final IGridLayoutData gridLayoutData) {
        Button b;
        // An empty tooltip and the default button image are supplied, so all push-button overloads
        // end in the four-argument protected method.
        b = addPushButton(text, CompoundPane.BUTTON_DEFAULT_IMAGE, "", gridLayoutData);
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPushButton(Image, IGridLayoutData)
     */
    public Button addPushButton(final Image image, final IGridLayoutData gridLayoutData) {
        Button b;
        // An image-only button gets empty text and an empty tooltip.
        b = addPushButton("", image, "", gridLayoutData);
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPushButton(String, String, IGridLayoutData)
     */
    public Button addPushButton(final String text, final String tooltip,
            final IGridLayoutData gridLayoutData) {
        Button b;
        b = addPushButton(text, CompoundPane.BUTTON_DEFAULT_IMAGE, tooltip, gridLayoutData);
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPushButton(Image, String, IGridLayoutData)
     */
    public Button addPushButton(final Image image, final String tooltip,
            final IGridLayoutData gridLayoutData) {
        Button b;
        b = addPushButton("", image, tooltip, gridLayoutData);
        return b;
    }

    /**
     * Adds a push button with edit functionality. The button has the specified <code>text</code>,
     * <code>image</code> and <code>tooltip</code> text.
     * 
     * @param text
     *            the button's text
     * @param image
     *            the button's image
     * @param tooltip
     *            the button's tooltip text
     * @return a new <code>PushButton</code> object
     */
    protected Button addPushButton(final String text, final Image image, final String tooltip,
            final IGridLayoutData gridLayoutData) {
        // Every add method follows this pattern: super creates the widget in the pane composite,
        // then the cell's GridData is attached. The gridLayoutData must not be null, or
        // getGridData() fails after the widget has already been created.
        final Button b = super.addPushButton(text, image, tooltip);
        b.setLayoutData(gridLayoutData.getGridData());
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addToggleButton(String, IGridLayoutData)
     */
    public Button addToggleButton(final String text, final IGridLayoutData gridLayoutData) {
        Button b;
        // Toggle overloads supply the same defaults as the push-button overloads: default image,
        // or empty text, and an empty tooltip.
        b = addToggleButton(text, CompoundPane.BUTTON_DEFAULT_IMAGE, "", gridLayoutData);
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addToggleButton(Image, IGridLayoutData)
     */
    public Button addToggleButton(final Image image, final IGridLayoutData gridLayoutData) {
        Button b;
        b = addToggleButton("", image, "", gridLayoutData);
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addToggleButton(String, String, IGridLayoutData)
     */
    public Button addToggleButton(final String text, final String tooltip,
            final IGridLayoutData gridLayoutData) {
        Button b;
        b = addToggleButton(text, CompoundPane.BUTTON_DEFAULT_IMAGE, tooltip, gridLayoutData);
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addToggleButton(Image, String, IGridLayoutData)
     */
    public Button addToggleButton(final Image image, final String tooltip,
            final IGridLayoutData gridLayoutData) {
        Button b;
        b = addToggleButton("", image, tooltip, gridLayoutData);
        return b;
    }

    /**
     * Adds a toggle button with edit functionality. The button has the specified <code>text</code>,
     * <code>image</code> and <code>tooltip</code> text.
     * 
     * @param text
     *            the button's text
     * @param image
     *            the button's image
     * @param tooltip
     *            the button's tooltip text
     * @return the new <code>Button</code> widget
     */
    protected Button addToggleButton(final String text, final Image image, final String tooltip,
            final IGridLayoutData gridLayoutData) {
        // The widget is created before the layout is applied. A null gridLayoutData therefore
        // leaves a toggle button in the composite without layout data.
        final Button b = super.addToggleButton(text, image, tooltip);
        b.setLayoutData(gridLayoutData.getGridData());
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addRadioButton(String, IGridLayoutData)
     */
    public Button addRadioButton(final String text, final IGridLayoutData gridLayoutData) {
        Button b;
        // Radio overloads supply the same defaults: default image, or empty text, and an empty
        // tooltip.
        b = addRadioButton(text, CompoundPane.BUTTON_DEFAULT_IMAGE, "", gridLayoutData);
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addRadioButton(Image, IGridLayoutData)
     */
    public Button addRadioButton(final Image image, final IGridLayoutData gridLayoutData) {
        Button b;
        b = addRadioButton("", image, "", gridLayoutData);
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addRadioButton(String, String, IGridLayoutData)
     */
    public Button addRadioButton(final String text, final String tooltip,
            final IGridLayoutData gridLayoutData) {
        Button b;
        b = addRadioButton(text, CompoundPane.BUTTON_DEFAULT_IMAGE, tooltip, gridLayoutData);
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addRadioButton(Image, String, IGridLayoutData)
     */
    public Button addRadioButton(final Image image, final String tooltip,
            final IGridLayoutData gridLayoutData) {
        Button b;
        b = addRadioButton("", image, tooltip, gridLayoutData);
        return b;
    }

    /**
     * Adds a radio button with edit functionality. The button has the specified <code>text</code>,
     * <code>image</code> and <code>tooltip</code> text.
     * 
     * @param text
     *            the button's text
     * @param image
     *            the button's image
     * @param tooltip
     *            the button's tooltip text
     * @return a new <code>RadioButton</code> object
     */
    protected Button addRadioButton(final String text, final Image image, final String tooltip,
            final IGridLayoutData gridLayoutData) {
        // As with the other buttons, the radio button exists in the composite before getGridData()
        // is called.
        final Button b = super.addRadioButton(text, image, tooltip);
        b.setLayoutData(gridLayoutData.getGridData());
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addCheckBox(String, boolean, IGridLayoutData)
     */
    public Button addCheckBox(final String text, final boolean checked,
            final IGridLayoutData gridLayoutData) {
        // The checked state is handled by super; this overload only adds the cell layout.
        final Button b = super.addCheckBox(text, checked);
        b.setLayoutData(gridLayoutData.getGridData());
        return b;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addHorizontalRadioButtonGroup(String, String[], IGridLayoutData)
     */
    public Button[] addHorizontalRadioButtonGroup(final String groupName, final String[] labels,
            final IGridLayoutData gridLayoutData) {
        // With no explicit index, the first button, index 0, is selected.
        return addHorizontalRadioButtonGroup(groupName, labels, 0, gridLayoutData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addHorizontalRadioButtonGroup(String, String[], int, IGridLayoutData)
     */
    public Button[] addHorizontalRadioButtonGroup(final String groupName, final String[] labels,
            final int selectedIndex, final IGridLayoutData gridLayoutData) {
        return addLayoutToButtonGroup(super.addHorizontalRadioButtonGroup(groupName, labels,
                selectedIndex), gridLayoutData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addVerticalRadioButtonGroup(String, String[], IGridLayoutData)
     */
    public Button[] addVerticalRadioButtonGroup(final String groupName, final String[] labels,
            final IGridLayoutData gridLayoutData) {
        // With no explicit index, the first button, index 0, is selected.
        return addVerticalRadioButtonGroup(groupName, labels, 0, gridLayoutData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addVerticalRadioButtonGroup(String, String[], int, IGridLayoutData)
     */
    public Button[] addVerticalRadioButtonGroup(final String groupName, final String[] labels,
            final int selectedIndex, final IGridLayoutData gridLayoutData) {
        return addLayoutToButtonGroup(super.addVerticalRadioButtonGroup(groupName, labels,
                selectedIndex), gridLayoutData);
    }

    /**
     * Add a given layout (<code>IGridLayoutData</code>) to a given button group.
     * 
     * @param buttons
     *            the button group to add the layout to
     * @param gridLayoutData
     *            the layout to add to the button group
     * @return the button group <code>buttons</code>
     */
    private Button[] addLayoutToButtonGroup(final Button[] buttons,
            final IGridLayoutData gridLayoutData) {
        // With an empty label array, super returns no buttons, and the gridLayoutData is silently
        // not applied. Otherwise the layout data goes on the buttons' common parent, not on each
        // button. That parent is cast to Group, which assumes super places every group in a Group
        // widget.
        if (buttons.length > 0) {
            ((Group) buttons[0].getParent()).setLayoutData(gridLayoutData.getGridData());
        }
        return buttons;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextLabel(String, IGridLayoutData)
     */
    public Label addTextLabel(final String text, final IGridLayoutData gridLayoutData) {
        final Label l = super.addTextLabel(text);
        l.setLayoutData(gridLayoutData.getGridData());
        return l;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextField(String, IGridLayoutData)
     */
    public Text addTextField(final String text, final IGridLayoutData gridLayoutData) {
        final Text t = super.addTextField(text);
        t.setLayoutData(gridLayoutData.getGridData());
        return t;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextField(boolean, IGridLayoutData)
     */
    public Text addTextField(final boolean isSingleLine, final IGridLayoutData gridLayoutData) {
        final Text t = super.addTextField(isSingleLine);
        t.setLayoutData(gridLayoutData.getGridData());
        return t;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextField(String, boolean, IGridLayoutData)
     */
    public Text addTextField(final String text, final boolean isSingleLine,
            final IGridLayoutData gridLayoutData) {
        final Text t = super.addTextField(text, isSingleLine);
        t.setLayoutData(gridLayoutData.getGridData());
        return t;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextPane(String, boolean, IGridLayoutData)
     */
    public Text addTextPane(final String text, final boolean isSingleLine,
            final IGridLayoutData gridLayoutData) {
        final Text t = super.addTextPane(text, isSingleLine);
        t.setLayoutData(gridLayoutData.getGridData());
        return t;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextPane(String, boolean, boolean, IGridLayoutData)
     */
    public Text addTextPane(final String text, final boolean isSingleLine, final boolean expand,
            final IGridLayoutData gridLayoutData) {
        final Text t = super.addTextPane(text, isSingleLine, expand);
        t.setLayoutData(gridLayoutData.getGridData());
        return t;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addImage(Image, IGridLayoutData)
     */
    public Label addImage(final Image image, final IGridLayoutData gridLayoutData) {
        // Images are scaled unless a caller asks otherwise.
        final Label i = addImage(image, true, gridLayoutData);
        return i;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addImage(Image, boolean, IGridLayoutData)
     */
    public Label addImage(final Image image, final boolean scale,
            final IGridLayoutData gridLayoutData) {
        final Label i = super.addImage(image, scale);
        i.setLayoutData(gridLayoutData.getGridData());
        return i;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addComboBox(String[], String, boolean, IGridLayoutData)
     */
    public Combo addComboBox(final String[] items, final String tooltip, final boolean readOnly,
            final IGridLayoutData gridLayoutData) {
        final Combo c = super.addComboBox(items, tooltip, readOnly);
        c.setLayoutData(gridLayoutData.getGridData());
        return c;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addList(String[], IGridLayoutData)
     */
    public List addList(final String[] items, final IGridLayoutData gridLayoutData) {
        // A list allows single selection unless multiselect is given.
        final List l = addList(items, false, gridLayoutData);
        return l;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addList(String[], boolean, IGridLayoutData)
     */
    public List addList(final String[] items, final boolean multiselect,
            final IGridLayoutData gridLayoutData) {
        final List l = super.addList(items, multiselect);
        l.setLayoutData(gridLayoutData.getGridData());
        return l;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPlaceholder(int, int)
     */
    public void addPlaceholder(final int row, final int col) {
        addPlaceholder(createGridLayoutData(GridData.BEGINNING, GridData.BEGINNING, row, col));
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPlaceholder(IGridLayoutData)
     */
    public void addPlaceholder(final IGridLayoutData gridLayoutData) {
        final Control c = super.addRealPlaceholder();
        c.setLayoutData(gridLayoutData.getGridData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addHorizontalSeparator()
     */
    public Label addHorizontalSeparator() {
        // Add a horizontal label.
        final Label sep = new Label(getPaneComposite(), SWT.HORIZONTAL | SWT.SEPARATOR);
        // Set grid layout of separator, expanded to the number of columns of the parent composite.
        sep.setLayoutData(createGridLayoutData(SWT.FILL, SWT.FILL, getNumOfColumns(), 1)
                .getGridData());
        return sep;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addCheckboxTableViewer(boolean, IGridLayoutData)
     */
    public CheckboxTableViewer addCheckboxTableViewer(final boolean checkStyle,
            final IGridLayoutData gridLayoutData) {
        final CheckboxTableViewer tableViewer = super.addCheckboxTableViewer(checkStyle);
        // JFace viewers are not controls, so the layout data is set on the underlying Table, the
        // widget that sits in this grid.
        tableViewer.getTable().setLayoutData(gridLayoutData.getGridData());
        return tableViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addCheckboxTreeViewer(boolean, IGridLayoutData)
     */
    public CheckboxTreeViewer addCheckboxTreeViewer(final boolean checkStyle,
            final IGridLayoutData gridLayoutData) {
        final CheckboxTreeViewer treeViewer = super.addCheckboxTreeViewer(checkStyle);
        // The layout data goes on the Tree control wrapped by the viewer.
        treeViewer.getTree().setLayoutData(gridLayoutData.getGridData());
        return treeViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextViewer(IGridLayoutData)
     */
    public TextViewer addTextViewer(final IGridLayoutData gridLayoutData) {
        final TextViewer textViewer = super.addTextViewer();
        // The layout data goes on the StyledText returned by getTextWidget(), the control laid out
        // by this grid.
        textViewer.getTextWidget().setLayoutData(gridLayoutData.getGridData());
        return textViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextViewer(boolean, IGridLayoutData)
     */
    public TextViewer addTextViewer(final boolean isSingleLine,
            final IGridLayoutData gridLayoutData) {
        final TextViewer textViewer = super.addTextViewer(isSingleLine);
        textViewer.getTextWidget().setLayoutData(gridLayoutData.getGridData());
        return textViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextViewer(boolean, boolean, IGridLayoutData)
     */
    public TextViewer addTextViewer(final boolean isSingleLine, final boolean scroll,
            final IGridLayoutData gridLayoutData) {
        final TextViewer textViewer = super.addTextViewer(isSingleLine, scroll);
        textViewer.getTextWidget().setLayoutData(gridLayoutData.getGridData());
        return textViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addListViewer(boolean, IGridLayoutData)
     */
    public ListViewer addListViewer(final boolean multiselect,
            final IGridLayoutData gridLayoutData) {
        final ListViewer listViewer = super.addListViewer(multiselect);
        listViewer.getList().setLayoutData(gridLayoutData.getGridData());
        return listViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTableViewer(boolean, IGridLayoutData)
     */
    public TableViewer addTableViewer(final boolean multiselect,
            final IGridLayoutData gridLayoutData) {
        final TableViewer tableViewer = super.addTableViewer(multiselect);
        tableViewer.getTable().setLayoutData(gridLayoutData.getGridData());
        return tableViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTableViewer(boolean, String[], IGridLayoutData)
     */
    public TableViewer addTableViewer(final boolean multiselect, final String[] columnNames,
            final IGridLayoutData gridLayoutData) {
        final TableViewer tableViewer = super.addTableViewer(multiselect, columnNames);
        tableViewer.getTable().setLayoutData(gridLayoutData.getGridData());
        return tableViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTableViewer(boolean, ITableColumn[], IGridLayoutData)
     */
    public TableViewer addTableViewer(final boolean multiselect, final ITableColumn[] columns,
            final IGridLayoutData gridLayoutData) {
        final TableViewer tableViewer = super.addTableViewer(multiselect, columns);
        tableViewer.getTable().setLayoutData(gridLayoutData.getGridData());
        return tableViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTableViewer(boolean, String[], int[], IGridLayoutData)
     */
    public TableViewer addTableViewer(final boolean multiselect, final String[] columnNames,
            final int[] columnWidths, final IGridLayoutData gridLayoutData) {
        final TableViewer tableViewer = super.addTableViewer(multiselect, columnNames, columnWidths);
        tableViewer.getTable().setLayoutData(gridLayoutData.getGridData());
        return tableViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTreeViewer(boolean, IGridLayoutData)
     */
    public TreeViewer addTreeViewer(final boolean multiselect, final IGridLayoutData gridLayoutData) {
        final TreeViewer treeViewer = super.addTreeViewer(multiselect);
        treeViewer.getTree().setLayoutData(gridLayoutData.getGridData());
        return treeViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTableTreeViewer(boolean, IGridLayoutData)
     */
    public TableTreeViewer addTableTreeViewer(final boolean multiselect,
            final IGridLayoutData gridLayoutData) {
        final TableTreeViewer treeViewer = super.addTableTreeViewer(multiselect);
        // The layout data goes on the TableTree control wrapped by the viewer.
        treeViewer.getTableTree().setLayoutData(gridLayoutData.getGridData());
        return treeViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSimplePane(boolean, boolean)
     */
    public ISimplePane addSimplePane(final boolean horizFillFlag, final boolean vertFillFlag) {
        // The pane is created with the default title from CompoundPane.
        return addSimplePane(TITLE_DEFAULT, horizFillFlag, vertFillFlag);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSimplePane(boolean, boolean, boolean, boolean)
     */
    public ISimplePane addSimplePane(final boolean horizGrabFlag, final boolean vertGrabFlag,
            final boolean horizFillFlag, final boolean vertFillFlag) {
        // The argument order changes here. This overload takes grab flags first, while the
        // five-argument overload takes fill flags before grab flags.
        return addSimplePane(TITLE_DEFAULT, horizFillFlag, vertFillFlag, horizGrabFlag,
                vertGrabFlag);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSimplePane(IGridLayoutData)
     */
    public ISimplePane addSimplePane(final IGridLayoutData gridLayoutData) {
        return addSimplePane(TITLE_DEFAULT, gridLayoutData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSimplePane(String, boolean, boolean)
     */
    public ISimplePane addSimplePane(final String title, final boolean horizFillFlag,
            final boolean vertFillFlag) {
        // The fill flags double as the grab flags. For example, (title, true, false) gives
        // FILL/BEGINNING alignment with horizontal grab only.
        return addSimplePane(title, horizFillFlag, vertFillFlag, horizFillFlag, vertFillFlag);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSimplePane(String, boolean, boolean, boolean, boolean)
     */
    public ISimplePane addSimplePane(final String title, final boolean horizFillFlag,
            final boolean vertFillFlag, final boolean fillHorizGrabFlag,
            final boolean fillVertGrabFlag) {
        // A true fill flag maps to FILL. Otherwise the pane keeps the BEGINNING default and is
        // sized to its preferred size.
        int horizFill = GridData.BEGINNING;
        if (horizFillFlag) {
            horizFill = GridData.FILL;
        }

        int vertFill = GridData.BEGINNING;
        if (vertFillFlag) {
            vertFill = GridData.FILL;
        }
        return addSimplePane(title, createGridLayoutData(horizFill, vertFill, fillHorizGrabFlag,
                fillVertGrabFlag));
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSimplePane(String, IGridLayoutData)
     */
    public ISimplePane addSimplePane(final String title, final IGridLayoutData gridLayoutData) {
        // The cast assumes super.addSimplePane returns a SimplePane, since getPaneComposite() is
        // needed to attach the layout data.
        final SimplePane simplePane = (SimplePane) super.addSimplePane(title);
        simplePane.getPaneComposite().setLayoutData(gridLayoutData.getGridData());
        return simplePane;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IPane#addHorizontalSashPane(IGridLayoutData)
     */
    public ISashPane addHorizontalSashPane(final IGridLayoutData gridLayoutData) {
        // The sash pane's composite is wrapped in a container, and that container is the cell in
        // this grid.
        final SashPane sashPane = (SashPane) super.addHorizontalSashPane();
        // The layout data of the container composite is set.
        ((Control) sashPane.getPaneComposite()).getParent().setLayoutData(
                gridLayoutData.getGridData());
        return sashPane;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IPane#addVerticalSashPane(IGridLayoutData)
     */
    public ISashPane addVerticalSashPane(final IGridLayoutData gridLayoutData) {
        final SashPane sashPane = (SashPane) super.addVerticalSashPane();
        // The layout data of the container composite is set.
        ((Control) sashPane.getPaneComposite()).getParent().setLayoutData(
                gridLayoutData.getGridData());
        return sashPane;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IPane#addHorizontalToolBar(IGridLayoutData)
     */
    public IToolBarPane addHorizontalToolBar(final IGridLayoutData gridLayoutData) {
        final ToolBarPane pane = (ToolBarPane) super.addHorizontalToolBar();
        // The tool bar's pane composite is the control placed in this grid's cell.
        pane.getPaneComposite().setLayoutData(gridLayoutData.getGridData());
        return pane;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IPane#addVerticalToolBar(IGridLayoutData)
     */
    public IToolBarPane addVerticalToolBar(final IGridLayoutData gridLayoutData) {
        final ToolBarPane pane = (ToolBarPane) super.addVerticalToolBar();
        pane.getPaneComposite().setLayoutData(gridLayoutData.getGridData());
        return pane;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTabbedPane(IGridLayoutData)
     */
    public ITabbedPane addTabbedPane(final IGridLayoutData gridLayoutData) {
        final TabbedPane tabbedPane = (TabbedPane) super.addTabbedPane();
        // The layout data goes on the tab folder, the control that occupies the grid cell.
        tabbedPane.getFolder().setLayoutData(gridLayoutData.getGridData());
        return tabbedPane;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addGridLayoutPane(int, IGridLayoutData)
     */
    public IGridLayoutPane addGridLayoutPane(final int numOfColumns,
            final IGridLayoutData gridLayoutData) {
        // Columns have free widths unless equal column size is requested.
        return addGridLayoutPane(numOfColumns, false, gridLayoutData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addGridLayoutPane(int, boolean, IGridLayoutData)
     */
    public IGridLayoutPane addGridLayoutPane(final int numOfColumns,
            final boolean equalColumnSizeFlag, final IGridLayoutData gridLayoutData) {
        final GridLayoutPane pane = (GridLayoutPane) super.addGridLayoutPane(numOfColumns,
                equalColumnSizeFlag);
        pane.setLayoutData(gridLayoutData.getGridData());
        return pane;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addGridLayoutPane(String, int, IGridLayoutData)
     */
    public IGridLayoutPane addGridLayoutPane(final String title, final int numOfColumns,
            final IGridLayoutData gridLayoutData) {
        // Columns have free widths unless equal column size is requested.
        return addGridLayoutPane(title, numOfColumns, false, gridLayoutData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addGridLayoutPane(String, int, boolean, IGridLayoutData)
     */
    public IGridLayoutPane addGridLayoutPane(final String title, final int numOfColumns,
            final boolean equalColumnSizeFlag, final IGridLayoutData gridLayoutData) {
        final GridLayoutPane pane = (GridLayoutPane) super.addGridLayoutPane(title, numOfColumns,
                equalColumnSizeFlag);
        // The layout data is applied to the child pane's composite, the control that sits in this
        // grid.
        pane.getPaneComposite().setLayoutData(gridLayoutData.getGridData());
        return pane;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSapTableViewer(TableModel, IGridLayoutData)
     */
    public ISapTableViewer addSapTableViewer(final TableModel model,
            final IGridLayoutData layoutData) {
        // A table viewer allows single selection unless multiSelect is given.
        return addSapTableViewer(model, layoutData, false);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSapTableViewer(TableModel, IGridLayoutData, boolean)
     */
    public ISapTableViewer addSapTableViewer(final TableModel dataModel,
            final IGridLayoutData gridLayoutData, final boolean multiSelect) {
        final ISapTableViewer tableViewer = super.addSapTableViewer(dataModel, multiSelect);
        // The grid cell is the table's parent composite, not the table itself. Layout data set on
        // the table would be ignored by this pane's GridLayout.
        tableViewer.getTable().getParent().setLayoutData(gridLayoutData.getGridData());
        return tableViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSapTreeViewer(TreeModel, IGridLayoutData)
     */
    public ISapTreeViewer addSapTreeViewer(final TreeModel dataModel,
            final IGridLayoutData gridLayoutData) {
        final ISapTreeViewer treeViewer = super.addSapTreeViewer(dataModel);
        // The layout data goes on the tree's parent composite, because that composite is the
        // direct child laid out by this grid.
        treeViewer.getTree().getParent().setLayoutData(gridLayoutData.getGridData());
        return treeViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSapTreeViewer(TreeModel, SapTreeLabelProvider, IGridLayoutData)
     */
    public ISapTreeViewer addSapTreeViewer(final TreeModel dataModel,
            final SapTreeLabelProvider labelProvider, final IGridLayoutData gridLayoutData) {
        final ISapTreeViewer treeViewer = super.addSapTreeViewer(dataModel, labelProvider);
        // As in the other tree overload, the cell layout is set on the tree's parent, not on the
        // tree.
        treeViewer.getTree().getParent().setLayoutData(gridLayoutData.getGridData());
        return treeViewer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IPane#addGridLayoutPaneContainer(IGridLayoutPaneContainer, IGridLayoutData)
     */
    public void addGridLayoutPaneContainer(final IGridLayoutPaneContainer paneContainer,
            final IGridLayoutData gridLayoutData) {
        // A null paneContainer passes the cast and then fails with a NullPointerException, which
        // is not translated. Any ClassCastException raised inside composeGridLayoutPaneContainer
        // is also caught. It is reported with the same message as a container of the wrong type.
        try {
            ((AbstractGridLayoutPaneContainer) paneContainer).composeGridLayoutPaneContainer(this,
                    this.getWidgetFactory(), gridLayoutData);
        } catch (final ClassCastException e) {
            // This unchecked framework exception replaces the ClassCastException. The original
            // exception is not attached as the cause.
            throw new ContainerFrameworkException(
                    "Any GridLayoutPaneContainer class has to extend class "
                            + "AbstractGridLayoutPaneContainer.");
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see GridLayoutPane#createGridLayoutData()
     */
    public IGridLayoutData createGridLayoutData() {
        // Defaults are BEGINNING alignment in both directions, no grabbing of excess space, and a
        // span of one cell.
        return new GridLayoutData(HORIZONTAL_ALIGN_DEFAULT, VERTICAL_ALIGN_DEFAULT,
                HORIZONTAL_GRAB_DEFAULT, VERTICAL_GRAB_DEFAULT, HORIZONTAL_SPAN_DEFAULT,
                VERTICAL_SPAN_DEFAULT);
    }

    /**
     * {@inheritDoc}
     * 
     * @see GridLayoutPane#createGridLayoutData(int, int)
     */
    public IGridLayoutData createGridLayoutData(final int horizAlign, final int vertAlign) {
        // Only the alignment is taken from the caller; grab is off and both spans are 1.
        return new GridLayoutData(horizAlign, vertAlign, HORIZONTAL_GRAB_DEFAULT,
                VERTICAL_GRAB_DEFAULT, HORIZONTAL_SPAN_DEFAULT, VERTICAL_SPAN_DEFAULT);
    }

    /**
     * {@inheritDoc}
     * 
     * @see GridLayoutPane#createGridLayoutData(int, int, int ,int)
     */
    public IGridLayoutData createGridLayoutData(final int horizAlign, final int vertAlign,
            final int horizSpan, final int vertSpan) {
        // The spans are the last two arguments; grab stays off.
        return new GridLayoutData(horizAlign, vertAlign, HORIZONTAL_GRAB_DEFAULT,
                VERTICAL_GRAB_DEFAULT, horizSpan, vertSpan);
    }

    /**
     * {@inheritDoc}
     * 
     * @see GridLayoutPane#createGridLayoutData(int, int, boolean, boolean)
     */
    public IGridLayoutData createGridLayoutData(final int horizAlign, final int vertAlign,
            final boolean grabHoriz, final boolean grabVert) {
        // The spans stay at 1; alignment and grab come from the caller.
        return new GridLayoutData(horizAlign, vertAlign, grabHoriz, grabVert,
                HORIZONTAL_SPAN_DEFAULT, VERTICAL_SPAN_DEFAULT);
    }

    /**
     * {@inheritDoc}
     * 
     * @see GridLayoutPane#createGridLayoutData(boolean, boolean)
     */
    public IGridLayoutData createGridLayoutData(final boolean grabHoriz, final boolean grabVert) {
        // Alignment stays at BEGINNING, so a grabbing cell widens while its control keeps its
        // preferred size unless FILL is used.
        return new GridLayoutData(HORIZONTAL_ALIGN_DEFAULT, VERTICAL_ALIGN_DEFAULT, grabHoriz,
                grabVert, HORIZONTAL_SPAN_DEFAULT, VERTICAL_SPAN_DEFAULT);
    }

    /**
     * {@inheritDoc}
     * 
     * @see GridLayoutPane#createGridLayoutData(boolean, boolean, int, int)
     */
    public IGridLayoutData createGridLayoutData(final boolean grabHoriz, final boolean grabVert,
            final int horizSpan, final int vertSpan) {
        // Alignment stays at BEGINNING; grab and spans come from the caller.
        return new GridLayoutData(HORIZONTAL_ALIGN_DEFAULT, VERTICAL_ALIGN_DEFAULT, grabHoriz,
                grabVert, horizSpan, vertSpan);
    }

    /**
     * {@inheritDoc}
     * 
     * @see GridLayoutPane#createGridLayoutData(int, int, boolean, boolean, int, int)
     */
    public IGridLayoutData createGridLayoutData(final int horizAlign, final int vertAlign,
            final boolean grabHoriz, final boolean grabVert, final int horizSpan, final int vertSpan) {
        // The values are passed through unchecked. Spans larger than the column count or
        // non-positive spans reach SWT as given.
        return new GridLayoutData(horizAlign, vertAlign, grabHoriz, grabVert, horizSpan, vertSpan);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addCheckBox()
     */
    public Button addCheckBox() {
        // A bare check box has empty text and starts unchecked.
        return addCheckBox("");
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addCheckBox(String)
     */
    public Button addCheckBox(final String text) {
        return addCheckBox(text, false);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addCheckBox(String, boolean)
     */
    public Button addCheckBox(final String text, final boolean checked) {
        return addCheckBox(text, checked, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addImage(Image, boolean)
     */
    public Label addImage(final Image image, final boolean scale) {
        return addImage(image, scale, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addImage(Image)
     */
    public Label addImage(final Image image) {
        return addImage(image, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addComboBox()
     */
    public Combo addComboBox() {
        // An empty item array gives an empty combo box.
        return addComboBox(new String[0]);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addComboBox(String[])
     */
    public Combo addComboBox(final String[] items) {
        return addComboBox(items, "");
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addComboBox(String[], boolean)
     */
    public Combo addComboBox(final String[] items, final boolean readOnly) {
        // The empty string is passed as the second argument of the three-argument overload,
        // alongside the readOnly flag.
        return addComboBox(items, "", readOnly);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addComboBox(String[], String)
     */
    public Combo addComboBox(final String[] items, final String defaultvalue) {
        // The combo box is editable unless readOnly is given.
        return addComboBox(items, defaultvalue, false);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addComboBox(String[], String, boolean)
     */
    public Combo addComboBox(final String[] items, final String defaultvalue,
            final boolean readOnly) {
        return addComboBox(items, defaultvalue, readOnly, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addHorizontalRadioButtonGroup(String[])
     */
    public Button[] addHorizontalRadioButtonGroup(final String[] labels) {
        // A group with no name is created with an empty group name.
        return addHorizontalRadioButtonGroup("", labels);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addHorizontalRadioButtonGroup(String, String[])
     */
    public Button[] addHorizontalRadioButtonGroup(final String groupName, final String[] labels) {
        return addHorizontalRadioButtonGroup(groupName, labels, 0);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addHorizontalRadioButtonGroup(String, String[], int)
     */
    public Button[] addHorizontalRadioButtonGroup(final String groupName, final String[] labels,
            final int selectedIndex) {
        return addHorizontalRadioButtonGroup(groupName, labels, selectedIndex,
                createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPushButton(Image)
     */
    public Button addPushButton(final Image image) {
        return addPushButton(image, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPushButton(String)
     */
    public Button addPushButton(final String label) {
        return addPushButton(label, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPushButton(Image, String)
     */
    public Button addPushButton(final Image image, final String tooltip) {
        return addPushButton(image, tooltip, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPushButton(String, String)
     */
    public Button addPushButton(final String label, final String tooltip) {
        return addPushButton(label, tooltip, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addRadioButton(Image)
     */
    public Button addRadioButton(final Image image) {
        return addRadioButton(image, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addRadioButton(String)
     */
    public Button addRadioButton(final String text) {
        return addRadioButton(text, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addRadioButton(Image, String)
     */
    public Button addRadioButton(final Image image, final String tooltip) {
        return addRadioButton(image, tooltip, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addRadioButton(String, String)
     */
    public Button addRadioButton(final String text, final String tooltip) {
        return addRadioButton(text, tooltip, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addToggleButton(Image)
     */
    public Button addToggleButton(final Image image) {
        return addToggleButton(image, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addToggleButton(String)
     */
    public Button addToggleButton(final String text) {
        return addToggleButton(text, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addToggleButton(Image, String)
     */
    public Button addToggleButton(final Image image, final String tooltip) {
        return addToggleButton(image, tooltip, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addToggleButton(String, String)
     */
    public Button addToggleButton(final String text, final String tooltip) {
        return addToggleButton(text, tooltip, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextLabel(String)
     */
    public Label addTextLabel(final String text) {
        return addTextLabel(text, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextField(String)
     */
    public Text addTextField(final String text) {
        // The single-line flag defaults to false here.
        return addTextField(text, false);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextField(boolean)
     */
    public Text addTextField(final boolean isSingleLine) {
        return addTextField(isSingleLine, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextField(String, boolean)
     */
    public Text addTextField(final String text, final boolean isSingleLine) {
        return addTextField(text, isSingleLine, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextPane(String)
     */
    public Text addTextPane(final String text) {
        // The single-line flag defaults to false here.
        return addTextPane(text, false);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextPane(String, boolean)
     */
    public Text addTextPane(final String text, final boolean isSingleLine) {
        return addTextPane(text, isSingleLine, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextPane(String, boolean, boolean)
     */
    public Text addTextPane(final String text, final boolean isSingleLine, final boolean expand) {
        return addTextPane(text, isSingleLine, expand, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addVerticalRadioButtonGroup(String[])
     */
    public Button[] addVerticalRadioButtonGroup(final String[] labels) {
        // A group with no name is created with an empty group name.
        return addVerticalRadioButtonGroup("", labels);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addVerticalRadioButtonGroup(String, String[])
     */
    public Button[] addVerticalRadioButtonGroup(final String groupName, final String[] labels) {
        return addVerticalRadioButtonGroup(groupName, labels, 0);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addVerticalRadioButtonGroup(String, String[], int)
     */
    public Button[] addVerticalRadioButtonGroup(final String groupName, final String[] labels,
            final int selectedIndex) {
        return addVerticalRadioButtonGroup(groupName, labels, selectedIndex, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addList(String[])
     */
    public List addList(final String[] items) {
        return addList(items, false);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addList(String[], boolean)
     */
    public List addList(final String[] items, final boolean multiselect) {
        return addList(items, multiselect, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSimplePane()
     */
    public ISimplePane addSimplePane() {
        return addSimplePane(createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSimplePane(String)
     */
    public ISimplePane addSimplePane(final String title) {
        return addSimplePane(title, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTabbedPane()
     */
    public ITabbedPane addTabbedPane() {
        return addTabbedPane(createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addGridLayoutPane(int)
     */
    public IGridLayoutPane addGridLayoutPane(final int numOfColumns) {
        return addGridLayoutPane(numOfColumns, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addGridLayoutPane(int, boolean)
     */
    public IGridLayoutPane addGridLayoutPane(final int numOfColumns,
            final boolean equalColumnSizeFlag) {
        // Only the cell layout uses defaults here; the column count and equal-width flag come from
        // the caller.
        return addGridLayoutPane(numOfColumns, equalColumnSizeFlag, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addHorizontalSashPane()
     */
    public ISashPane addHorizontalSashPane() {
        return addHorizontalSashPane(createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addVerticalSashPane()
     */
    public ISashPane addVerticalSashPane() {
        return addVerticalSashPane(createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSapTableViewer(TableModel)
     */
    public ISapTableViewer addSapTableViewer(final TableModel model) {
        return addSapTableViewer(model, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSapTableViewer(TableModel, boolean)
     */
    public ISapTableViewer addSapTableViewer(final TableModel model, final boolean multiSelect) {
        return addSapTableViewer(model, createGridLayoutData(), multiSelect);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSapTreeViewer(TreeModel)
     */
    public ISapTreeViewer addSapTreeViewer(final TreeModel model) {
        return addSapTreeViewer(model, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addSapTreeViewer(TreeModel, SapTreeLabelProvider)
     */
    public ISapTreeViewer addSapTreeViewer(final TreeModel model,
            final SapTreeLabelProvider labelProvider) {
        return addSapTreeViewer(model, labelProvider, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addHorizontalToolBar()
     */
    public IToolBarPane addHorizontalToolBar() {
        return addHorizontalToolBar(createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addVerticalToolBar()
     */
    public IToolBarPane addVerticalToolBar() {
        return addVerticalToolBar(createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addGridLayoutPane(String, int, boolean)
     */
    public IGridLayoutPane addGridLayoutPane(final String title, final int numOfColumns,
            final boolean equalColumnSizeFlag) {
        return addGridLayoutPane(title, numOfColumns, equalColumnSizeFlag, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addGridLayoutPane(String, int)
     */
    public IGridLayoutPane addGridLayoutPane(final String title, final int numOfColumns) {
        return addGridLayoutPane(title, numOfColumns, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addPlaceholder()
     */
    public void addPlaceholder() {
        addPlaceholder(createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IPane#addGridLayoutPaneContainer(IGridLayoutPaneContainer)
     */
    public void addGridLayoutPaneContainer(final IGridLayoutPaneContainer paneContainer) {
        addGridLayoutPaneContainer(paneContainer, createGridLayoutData());
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addCheckboxTableViewer(boolean)
     */
    public CheckboxTableViewer addCheckboxTableViewer(final boolean multiselect) {
        // Viewers default to the shared fill-and-grab layout rather than createGridLayoutData(),
        // so a bare addXxxViewer call expands to fill its cell.
        return addCheckboxTableViewer(multiselect, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addCheckboxTreeViewer(boolean)
     */
    public CheckboxTreeViewer addCheckboxTreeViewer(final boolean multiselect) {
        return addCheckboxTreeViewer(multiselect, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextViewer()
     */
    public TextViewer addTextViewer() {
        return addTextViewer(defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextViewer(boolean)
     */
    public TextViewer addTextViewer(final boolean isSingleLine) {
        return addTextViewer(isSingleLine, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTextViewer(boolean,boolean)
     */
    public TextViewer addTextViewer(final boolean isSingleLine, final boolean scroll) {
        return addTextViewer(isSingleLine, scroll, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addListViewer(boolean)
     */
    public ListViewer addListViewer(final boolean multiple) {
        return addListViewer(multiple, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTableViewer(boolean)
     */
    public TableViewer addTableViewer(final boolean multiselect) {
        return addTableViewer(multiselect, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTableViewer(boolean, String[])
     */
    public TableViewer addTableViewer(final boolean multiselect, final String[] columnNames) {
        return addTableViewer(multiselect, columnNames, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTableViewer(boolean, ITableColumn[])
     */
    public TableViewer addTableViewer(final boolean multiselect, final ITableColumn[] columns) {
        return addTableViewer(multiselect, columns, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTableViewer(boolean, String[], int[])
     */
    public TableViewer addTableViewer(final boolean multiselect, final String[] columnNames,
            final int[] columnWidths) {
        return addTableViewer(multiselect, columnNames, columnWidths, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTreeViewer(boolean)
     */
    public TreeViewer addTreeViewer(final boolean multiselect) {
        return addTreeViewer(multiselect, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#addTableTreeViewer(boolean)
     */
    public TableTreeViewer addTableTreeViewer(final boolean multiselect) {
        return addTableTreeViewer(multiselect, defaultViewerGridData);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#getHorizontalMargin()
     */
    public int getHorizontalMargin() {
        return this.horizontalMargin;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#getHorizontalSpacing()
     */
    public int getHorizontalSpacing() {
        return this.horizontalSpacing;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#getVerticalMargin()
     */
    public int getVerticalMargin() {
        return this.verticalMargin;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#getVerticalSpacing()
     */
    public int getVerticalSpacing() {
        return this.verticalSpacing;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#setHorizontalMargin(int)
     */
    public void setHorizontalMargin(final int margin) {
        // This only stores the value; see createPaneComposite for when it is read.
        this.horizontalMargin = margin;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#setHorizontalSpacing(int)
     */
    public void setHorizontalSpacing(final int spacing) {
        this.horizontalSpacing = spacing;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#setVerticalMargin(int)
     */
    public void setVerticalMargin(final int margin) {
        this.verticalMargin = margin;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#setVerticalSpacing(int)
     */
    public void setVerticalSpacing(final int spacing) {
        this.verticalSpacing = spacing;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#setMargin(int, int)
     */
    public void setMargin(final int horizMargin, final int vertMargin) {
        // The two values are stored independently. As with the single setters, they only affect a
        // composite built afterwards.
        setHorizontalMargin(horizMargin);
        setVerticalMargin(vertMargin);
    }

    /**
     * {@inheritDoc}
     * 
     * @see IGridLayoutPane#setSpacing(int, int)
     */
    public void setSpacing(final int horizSpacing, final int vertSpacing) {
        // The spacing values are stored only. An already created GridLayout is not updated.
        setHorizontalSpacing(horizSpacing);
        setVerticalSpacing(vertSpacing);
    }

    /**
     * This class implements the IGridLayoutData interface. It can be used to create a new GridData
     * object with arbitrary constraints.
     * 
     */
    private class GridLayoutData implements IGridLayoutData {

        /** The horizontal alignment. */
        private int horizAlign;

        /** The vertical alignment. */
        private int vertAlign;

        /** The horizantal grab of excess space. */
        private boolean grabHoriz;

        /** The vertical grab of excess space. */
        private boolean grabVert;

        /** The number of columns to span. */
        private int horizSpan;

        /** The number of rows to span. */
        private int vertSpan;

        /**
         * This constructor is used to create a new GridLayoutData object with the given alignment
         * constraints, excess space grabbing information and columns/rows to span information.
         * 
         * @param horizAlign
         *            one of the horizontal alignment constants SWT.LEFT, SWT.CENTER,
         *            SWT.RIGHT or SWT.FILL
         * @param vertAlign
         *            one of the vertical alignment constants SWT.TOP, SWT.CENTER, SWT.BOTTOM or
         *            SWT.FILL
         * @param grabHoriz
         *            <code>true</code> if the width of the cell should change with the size of
         *            this pane
         * @param grabVert
         *            <code>true</code> if the height of the cell should change with the size of
         *            this pane
         * @param horizSpan
         *            the number of column cells that fill span when creating a cell
         * @param vertSpan
         *            the number of row cells that fill span when creating a cell
         */
        public GridLayoutData(final int horizAlign, final int vertAlign, final boolean grabHoriz,
                final boolean grabVert, final int horizSpan, final int vertSpan) {
            // The values are held as given and copied into each new GridData by getGridData().
            this.horizAlign = horizAlign;
            this.vertAlign = vertAlign;
            this.grabHoriz = grabHoriz;
            this.grabVert = grabVert;
            this.horizSpan = horizSpan;
            this.vertSpan = vertSpan;
        }

        /**
         * Creates a new GridData object with the specified horizontal and vertical alignments.
         * 
         * @return a new <code>org.eclipse.swt.layout.GridData</code> object
         */
        public org.eclipse.swt.layout.GridData getGridData() {
            // A fresh GridData is built on every call because SWT does not allow one GridData to
            // be shared by several controls. This is what lets a single IGridLayoutData, such as
            // defaultViewerGridData, be passed to many add methods.
            final org.eclipse.swt.layout.GridData gridData = new org.eclipse.swt.layout.GridData();
            gridData.horizontalAlignment = this.horizAlign;
            gridData.verticalAlignment = this.vertAlign;
            gridData.grabExcessHorizontalSpace = this.grabHoriz;
            gridData.grabExcessVerticalSpace = this.grabVert;
            gridData.horizontalSpan = this.horizSpan;
            gridData.verticalSpan = this.vertSpan;
            return gridData;
        }
    }
}
