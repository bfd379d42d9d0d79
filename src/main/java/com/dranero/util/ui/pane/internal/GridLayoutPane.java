/*
 * Builds an SWT composite laid out by GridLayout and adds widgets, JFace viewers and nested panes
 * to it, giving each added control its own GridData. Most add methods hand creation to the
 * CompoundPane method of the same name and then set layout data taken from an IGridLayoutData. The
 * inner GridLayoutData class turns that description into a fresh GridData on every call. Overloads
 * without layout data fall back to createGridLayoutData() defaults (begin-aligned, no grab, one
 * cell), or to a shared fill-and-grab description for viewers. Column count, equal-width flag,
 * margins and spacing live in fields and are copied into a new GridLayout by createPaneComposite.
 */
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * Implementation of IGridLayoutPane.
 * @see com.dranero.util.ui.pane.IGridLayoutPane
 */
final class GridLayoutPane extends CompoundPane implements IGridLayoutPane {

	/**
	 * Copied into GridLayout.numColumns by createPaneComposite; addHorizontalSeparator also uses
	 * it as its span so the separator covers every column.
	 */
	private int numOfColumns;
	/**
	 * Copied into GridLayout.makeColumnsEqualWidth; when true the layout gives each column the
	 * same width.
	 */
	private boolean equalColumnSizeFlag;

	/**
	 * Margins and spacing in pixels, all starting at 2. They reach the screen only when
	 * createPaneComposite copies them into a new GridLayout, so the setters at the end of the
	 * class change only these fields.
	 */
	private int horizontalMargin = 2;
	private int verticalMargin = 2;
	private int horizontalSpacing = 2;
	private int verticalSpacing = 2;

	/**
	 * Defaults used by the createGridLayoutData overloads for any value the caller leaves out:
	 * aligned to the start on both axes, no grabbing of extra space, and one cell in each
	 * direction.
	 */
	private static final int HORIZONTAL_ALIGN_DEFAULT = GridData.BEGINNING;
	private static final int VERTICAL_ALIGN_DEFAULT = GridData.BEGINNING;
	private static final boolean HORIZONTAL_GRAB_DEFAULT = false;
	private static final boolean VERTICAL_GRAB_DEFAULT = false;
	private static final int HORIZONTAL_SPAN_DEFAULT = 1;
	private static final int VERTICAL_SPAN_DEFAULT = 1;

	/*
	 * **********************************************************************************
	 * Section: Construction
	 * These methods implement construction.
	 * **********************************************************************************
	 */

	GridLayoutPane(Composite pParent, String pTitle, int pNumOfColumns, boolean pEqualColumnSizeFlag, IWidgetFactory pWidgetFactory) {

		super(pParent, pTitle, pWidgetFactory);

		// Stored here for createPaneComposite and for the getters; the superclass is given only
		// the parent, title and widget factory.
		numOfColumns = pNumOfColumns;
		equalColumnSizeFlag = pEqualColumnSizeFlag;

	}

	/**
	 * Picks the container by the title: any non-null title, an empty one included, gives a Group
	 * showing that text, and null gives a plain composite from the widget factory. A new
	 * GridLayout is then filled from the current getter values, so a margin or spacing setter
	 * called after this method ran leaves the layout already on the composite unchanged.
	 */
	protected Composite createPaneComposite() {

		Composite createdComposite;
		if ( getTitle() != null ) {
			// The cast to Group on the next line relies on createGroup returning a Group instance.
			createdComposite = getWidgetFactory().createGroup(getPaneParent(), true);
			((Group) createdComposite).setText(getTitle());
		} else {
			createdComposite = getWidgetFactory().createComposite(getPaneParent(), false);
		}

		// Each GridLayout field is set from the matching getter: getVerticalMargin feeds
		// marginHeight and getHorizontalMargin feeds marginWidth.
		GridLayout paneLayout = new GridLayout();
		paneLayout.numColumns = getNumOfColumns();
		paneLayout.makeColumnsEqualWidth = getEqualColumnSizeFlag();
		paneLayout.marginHeight = getVerticalMargin();
		paneLayout.marginWidth = getHorizontalMargin();
		paneLayout.horizontalSpacing = getHorizontalSpacing();
		paneLayout.verticalSpacing = getVerticalSpacing();
		createdComposite.setLayout(paneLayout);
		return createdComposite;
	}

	/*
	 * **********************************************************************************
	 * Section: IGridLayoutPane methods
	 * Here the methods of the IGridLayoutPane interface are implemented.
	 * **********************************************************************************
	 */

	public int getNumOfColumns() {
		return numOfColumns;
	}

	public boolean getEqualColumnSizeFlag() {
		return equalColumnSizeFlag;
	}

	/**
	 * Text-only push button: passes the default button image and an empty tooltip on to the
	 * four-argument form, where layout data is applied.
	 */
	public Button addPushButton(String pButtonText, IGridLayoutData pLayoutData) {
		return addPushButton(pButtonText, CompoundPane.BUTTON_DEFAULT_IMAGE, "", pLayoutData);
	}

	/**
	 * Image-only push button: empty text and empty tooltip.
	 */
	public Button addPushButton(Image pButtonImage, IGridLayoutData pLayoutData) {
		return addPushButton("", pButtonImage, "", pLayoutData);
	}

	public Button addPushButton(String pButtonText, String pButtonTooltip, IGridLayoutData pLayoutData) {
		return addPushButton(pButtonText, CompoundPane.BUTTON_DEFAULT_IMAGE, pButtonTooltip, pLayoutData);
	}

	public Button addPushButton(Image pButtonImage, String pButtonTooltip, IGridLayoutData pLayoutData) {
		return addPushButton("", pButtonImage, pButtonTooltip, pLayoutData);
	}

	/**
	 * Every push button overload ends here. The CompoundPane method creates the button first, then
	 * the GridData built from pLayoutData is set on it, so pLayoutData must not be null.
	 */
	protected Button addPushButton(String pButtonText, Image pButtonImage, String pButtonTooltip, IGridLayoutData pLayoutData) {
		Button newButton = super.addPushButton(pButtonText, pButtonImage, pButtonTooltip);
		newButton.setLayoutData(pLayoutData.getGridData());
		return newButton;
	}

	public Button addToggleButton(String text, IGridLayoutData layoutData) {
		return addToggleButton(text, CompoundPane.BUTTON_DEFAULT_IMAGE, "", layoutData);
	}

	public Button addToggleButton(Image image, IGridLayoutData layoutData) {
		return addToggleButton("", image, "", layoutData);
	}

	public Button addToggleButton(String text, String toolTip, IGridLayoutData layoutData) {
		return addToggleButton(text, CompoundPane.BUTTON_DEFAULT_IMAGE, toolTip, layoutData);
	}

	public Button addToggleButton(Image image, String toolTip, IGridLayoutData layoutData) {
		return addToggleButton("", image, toolTip, layoutData);
	}

	/**
	 * Shared end point for the toggle overloads: create through CompoundPane, then attach a fresh
	 * GridData from layoutData.
	 */
	protected Button addToggleButton(String text, Image image, String toolTip, IGridLayoutData layoutData) {
		Button newButton = super.addToggleButton(text, image, toolTip);
		newButton.setLayoutData(layoutData.getGridData());
		return newButton;
	}

	public Button addRadioButton(String pButtonText, IGridLayoutData pLayoutData) {
		return addRadioButton(pButtonText, CompoundPane.BUTTON_DEFAULT_IMAGE, "", pLayoutData);
	}

	public Button addRadioButton(Image pButtonImage, IGridLayoutData pLayoutData) {
		return addRadioButton("", pButtonImage, "", pLayoutData);
	}

	public Button addRadioButton(String pButtonText, String pButtonTooltip, IGridLayoutData pLayoutData) {
		return addRadioButton(pButtonText, CompoundPane.BUTTON_DEFAULT_IMAGE, pButtonTooltip, pLayoutData);
	}

	public Button addRadioButton(Image pButtonImage, String pButtonTooltip, IGridLayoutData pLayoutData) {
		return addRadioButton("", pButtonImage, pButtonTooltip, pLayoutData);
	}

	/**
	 * Shared end point for the radio button overloads, following the same create-then-attach order
	 * as push and toggle buttons.
	 */
	protected Button addRadioButton(String pButtonText, Image pButtonImage, String pButtonTooltip, IGridLayoutData pLayoutData) {
		Button newButton = super.addRadioButton(pButtonText, pButtonImage, pButtonTooltip);
		newButton.setLayoutData(pLayoutData.getGridData());
		return newButton;
	}

	public Button addCheckBox(String pCheckBoxText, boolean pCheckBoxValue, IGridLayoutData pLayoutData) {
		Button newCheckBox = super.addCheckBox(pCheckBoxText, pCheckBoxValue);
		newCheckBox.setLayoutData(pLayoutData.getGridData());
		return newCheckBox;
	}

	/**
	 * Defaults the selected index to 0, the first button in pRadioButtonText.
	 */
	public Button[] addHorizontalRadioButtonGroup(String pTitle, String[] pRadioButtonText, IGridLayoutData pLayoutData) {
		return addHorizontalRadioButtonGroup(pTitle, pRadioButtonText, 0, pLayoutData);
	}

	public Button[] addHorizontalRadioButtonGroup(String pTitle, String[] pRadioButtonText, int pSelectedItem, IGridLayoutData pLayoutData) {
		// Layout data is not applied to the single buttons; addLayoutToButtonGroup puts it on
		// their common parent.
		Button[] buttonsOfGroup = super.addHorizontalRadioButtonGroup(pTitle, pRadioButtonText, pSelectedItem);
		return addLayoutToButtonGroup(buttonsOfGroup, pLayoutData);
	}

	public Button[] addVerticalRadioButtonGroup(String pTitle, String[] pRadioButtonText, IGridLayoutData pLayoutData) {
		return addVerticalRadioButtonGroup(pTitle, pRadioButtonText, 0, pLayoutData);
	}

	public Button[] addVerticalRadioButtonGroup(String pTitle, String[] pRadioButtonText, int pSelectedItem, IGridLayoutData pLayoutData) {
		Button[] buttonsOfGroup = super.addVerticalRadioButtonGroup(pTitle, pRadioButtonText, pSelectedItem);
		return addLayoutToButtonGroup(buttonsOfGroup, pLayoutData);
	}

	/**
	 * Sets the layout data on the parent of the first button, cast to Group, instead of on each
	 * button. With an empty array there is no button to reach the Group through, so nothing is set
	 * and the empty array is returned as is. The cast assumes that parent is a Group.
	 */
	private Button[] addLayoutToButtonGroup(Button[] pButtons, IGridLayoutData pLayoutData) {
		if ( pButtons.length > 0 ) {
			Group buttonGroup = (Group) pButtons[0].getParent();
			buttonGroup.setLayoutData(pLayoutData.getGridData());
		}
		return pButtons;
	}

	public Label addTextLabel(String pLabelText, IGridLayoutData pLayoutData) {
		Label newLabel = super.addTextLabel(pLabelText);
		newLabel.setLayoutData(pLayoutData.getGridData());
		return newLabel;
	}

	/**
	 * The text field, text pane, label, image, combo and list methods that follow all keep one
	 * order: create the control through CompoundPane, then call setLayoutData with a new GridData
	 * from the given description.
	 */
	public Text addTextField(String pDefaultText, IGridLayoutData pLayoutData) {
		Text newTextField = super.addTextField(pDefaultText);
		newTextField.setLayoutData(pLayoutData.getGridData());
		return newTextField;
	}

	public Text addTextField(boolean pReadOnly, IGridLayoutData pLayoutData) {
		Text newTextField = super.addTextField(pReadOnly);
		newTextField.setLayoutData(pLayoutData.getGridData());
		return newTextField;
	}

	public Text addTextField(String pDefaultText, boolean pReadOnly, IGridLayoutData pLayoutData) {
		Text newTextField = super.addTextField(pDefaultText, pReadOnly);
		newTextField.setLayoutData(pLayoutData.getGridData());
		return newTextField;
	}

	public Text addTextPane(String pDefaultText, boolean pReadOnly, IGridLayoutData pLayoutData) {
		Text newTextPane = super.addTextPane(pDefaultText, pReadOnly);
		newTextPane.setLayoutData(pLayoutData.getGridData());
		return newTextPane;
	}

	public Text addTextPane(String pDefaultText, boolean pReadOnly, boolean pWordWrap, IGridLayoutData pLayoutData) {
		Text newTextPane = super.addTextPane(pDefaultText, pReadOnly, pWordWrap);
		newTextPane.setLayoutData(pLayoutData.getGridData());
		return newTextPane;
	}

	public Label addImage(Image pLabelImage, IGridLayoutData pLayoutData) {
		// This form always asks for a bordered image label; only the three-argument form lets the
		// caller pass false.
		return addImage(pLabelImage, true, pLayoutData);
	}

	public Label addImage(Image pLabelImage, boolean pBorderFlag, IGridLayoutData pLayoutData) {
		Label newImageLabel = super.addImage(pLabelImage, pBorderFlag);
		newImageLabel.setLayoutData(pLayoutData.getGridData());
		return newImageLabel;
	}

	public Combo addComboBox(String[] pItems, String pDefaultText, boolean pReadOnly, IGridLayoutData pLayoutData) {
		Combo newCombo = super.addComboBox(pItems, pDefaultText, pReadOnly);
		newCombo.setLayoutData(pLayoutData.getGridData());
		return newCombo;
	}

	public List addList(String[] pItems, IGridLayoutData pLayoutData) {
		// Defaults to single selection.
		return addList(pItems, false, pLayoutData);
	}

	public List addList(String[] pItems, boolean enableMultipleSelection, IGridLayoutData pLayoutData) {
		List newList = super.addList(pItems, enableMultipleSelection);
		newList.setLayoutData(pLayoutData.getGridData());
		return newList;
	}

	/**
	 * Builds BEGINNING/BEGINNING data with no grab and the given spans. Example: addPlaceholder(2,
	 * 1) yields a placeholder covering two columns of one row.
	 */
	public void addPlaceholder(int pHorizontalSpan, int pVerticalSpan) {
		addPlaceholder(createGridLayoutData(GridData.BEGINNING,
				GridData.BEGINNING, pHorizontalSpan, pVerticalSpan));
	}

	public void addPlaceholder(IGridLayoutData pLayoutData) {
		// The placeholder is the Label returned by addRealPlaceholder; it is given its layout data
		// but not returned to the caller.
		Label newPlaceholder = super.addRealPlaceholder();
		newPlaceholder.setLayoutData(pLayoutData.getGridData());
	}

	public Label addHorizontalSeparator() {
		// Created directly with the Label constructor on the pane composite, not through the
		// widget factory. Its layout data fills both ways and spans getNumOfColumns() columns, so
		// in a three-column pane the span is 3.
		Label separatorLabel = new Label(getPaneComposite(), SWT.HORIZONTAL | SWT.SEPARATOR);
		IGridLayoutData labLayoutData = createGridLayoutData(
				GridData.FILL, GridData.FILL, getNumOfColumns(), 1);
		separatorLabel.setLayoutData(labLayoutData.getGridData());

		return separatorLabel;
	}

	public CheckboxTableViewer addCheckboxTableViewer(boolean pEnableMultipleSelection, IGridLayoutData pLayoutData) {
		// For JFace viewers the layout data goes on the SWT control the viewer wraps (getTable,
		// getTree, getTextWidget, getList or getTableTree), because a viewer object carries no
		// layout data of its own.
		CheckboxTableViewer newCheckboxTableViewer = super.addCheckboxTableViewer(pEnableMultipleSelection);
		newCheckboxTableViewer.getTable().setLayoutData(pLayoutData.getGridData());
		return newCheckboxTableViewer;
	}

	public CheckboxTreeViewer addCheckboxTreeViewer(boolean pEnableMultipleSelection, IGridLayoutData pLayoutData) {
		CheckboxTreeViewer newCheckboxTreeViewer = super.addCheckboxTreeViewer(pEnableMultipleSelection);
		newCheckboxTreeViewer.getTree().setLayoutData(pLayoutData.getGridData());
		return newCheckboxTreeViewer;
	}

	public TextViewer addTextViewer(IGridLayoutData pLayoutData) {
		TextViewer newTextViewer = super.addTextViewer();
		newTextViewer.getTextWidget().setLayoutData(pLayoutData.getGridData());
		return newTextViewer;
	}

	public TextViewer addTextViewer(boolean pReadOnly, IGridLayoutData pLayoutData) {
		TextViewer newTextViewer = super.addTextViewer(pReadOnly);
		newTextViewer.getTextWidget().setLayoutData(pLayoutData.getGridData());
		return newTextViewer;
	}

	public TextViewer addTextViewer(boolean pReadOnly, boolean pWordWrap, IGridLayoutData pLayoutData) {
		TextViewer newTextViewer = super.addTextViewer(pReadOnly, pWordWrap);
		newTextViewer.getTextWidget().setLayoutData(pLayoutData.getGridData());
		return newTextViewer;
	}

	public ListViewer addListViewer(boolean pEnableMultipleSelection, IGridLayoutData pLayoutData) {
		ListViewer newListViewer = super.addListViewer(pEnableMultipleSelection);
		newListViewer.getList().setLayoutData(pLayoutData.getGridData());
		return newListViewer;
	}

	public TableViewer addTableViewer(boolean pEnableMultipleSelection, IGridLayoutData pLayoutData) {
		TableViewer newTableViewer = super.addTableViewer(pEnableMultipleSelection);
		newTableViewer.getTable().setLayoutData(pLayoutData.getGridData());
		return newTableViewer;
	}

	public TableViewer addTableViewer(boolean pEnableMultipleSelection, String[] columnLabels, IGridLayoutData pLayoutData) {
		TableViewer newTableViewer = super.addTableViewer(pEnableMultipleSelection, columnLabels);
		newTableViewer.getTable().setLayoutData(pLayoutData.getGridData());
		return newTableViewer;
	}

	public TableViewer addTableViewer(boolean pEnableMultipleSelection, ITableColumn[] columns, IGridLayoutData pLayoutData) {
		TableViewer newTableViewer = super.addTableViewer(pEnableMultipleSelection, columns);
		newTableViewer.getTable().setLayoutData(pLayoutData.getGridData());
		return newTableViewer;
	}

	public TableViewer addTableViewer(boolean pEnableMultipleSelection, String[] columnLabels, int[] columnWidths, IGridLayoutData pLayoutData) {
		TableViewer newTableViewer = super.addTableViewer(pEnableMultipleSelection, columnLabels, columnWidths);
		newTableViewer.getTable().setLayoutData(pLayoutData.getGridData());
		return newTableViewer;
	}

	public TreeViewer addTreeViewer(boolean pEnableMultipleSelection, IGridLayoutData pLayoutData) {
		TreeViewer newTreeViewer = super.addTreeViewer(pEnableMultipleSelection);
		newTreeViewer.getTree().setLayoutData(pLayoutData.getGridData());
		return newTreeViewer;
	}

	public TableTreeViewer addTableTreeViewer(boolean pEnableMultipleSelection, IGridLayoutData pLayoutData) {
		TableTreeViewer newTabTreeViewer = super.addTableTreeViewer(pEnableMultipleSelection);
		newTabTreeViewer.getTableTree().setLayoutData(pLayoutData.getGridData());
		return newTabTreeViewer;
	}

	public ISimplePane addSimplePane(boolean fill, boolean grab) {
		// The title defaults to TITLE_DEFAULT from the superclass; the same holds for the next two
		// overloads.
		return addSimplePane(TITLE_DEFAULT, fill, grab);
	}

	public ISimplePane addSimplePane(boolean fillHorizontal, boolean fillVertical, boolean grabHorizontal, boolean grabVertical) {
		return addSimplePane(TITLE_DEFAULT, fillHorizontal, fillVertical, grabHorizontal, grabVertical);
	}

	public ISimplePane addSimplePane(IGridLayoutData pLayoutData) {
		return addSimplePane(TITLE_DEFAULT, pLayoutData);
	}

	public ISimplePane addSimplePane(String pTitle, boolean fill, boolean grab) {
		// One fill flag and one grab flag serve both axes: fill true and grab false gives FILL on
		// both axes with no grabbing.
		return addSimplePane(pTitle, fill, fill, grab, grab);
	}

	public ISimplePane addSimplePane(String pTitle, boolean fillHorizontal, boolean fillVertical, boolean grabHorizontal, boolean grabVertical) {
		// Each fill flag maps to GridData.FILL when true and GridData.BEGINNING when false.
		// Example: fillHorizontal true, fillVertical false, grabHorizontal true, grabVertical
		// false gives FILL, BEGINNING, horizontal grab only, span 1 by 1.
		int horizontalfillValue = GridData.BEGINNING;
		if ( fillHorizontal ) {
			horizontalfillValue = GridData.FILL;
		}
		int verticalfillValue = GridData.BEGINNING;
		if ( fillVertical ) {
			verticalfillValue = GridData.FILL;
		}
		return addSimplePane(pTitle, createGridLayoutData(horizontalfillValue, verticalfillValue, grabHorizontal, grabVertical));
	}

	public ISimplePane addSimplePane(String pTitle, IGridLayoutData pLayoutData) {
		// The cast to SimplePane gives access to getPaneComposite, the control that receives the
		// layout data.
		SimplePane newSimplePane = (SimplePane) super.addSimplePane(pTitle);
		newSimplePane.getPaneComposite().setLayoutData(pLayoutData.getGridData());
		return newSimplePane;
	}

	public ISashPane addHorizontalSashPane(IGridLayoutData pLayoutData) {
		// Unlike the simple and tool bar panes, the data is set on the parent of the sash pane's
		// composite, one level above getPaneComposite().
		SashPane newSashPane = (SashPane) super.addHorizontalSashPane();
		newSashPane.getPaneComposite().getParent().setLayoutData(pLayoutData.getGridData());
		return newSashPane;
	}

	public ISashPane addVerticalSashPane(IGridLayoutData pLayoutData) {
		SashPane newSashPane = (SashPane) super.addVerticalSashPane();
		newSashPane.getPaneComposite().getParent().setLayoutData(pLayoutData.getGridData());
		return newSashPane;
	}

	public IToolBarPane addHorizontalToolBar(IGridLayoutData pLayoutData) {
		// The cast to ToolBarPane is needed to reach getPaneComposite, which takes the layout
		// data.
		ToolBarPane newToolBar = (ToolBarPane) super.addHorizontalToolBar();
		newToolBar.getPaneComposite().setLayoutData(pLayoutData.getGridData());
		return newToolBar;
	}

	public IToolBarPane addVerticalToolBar(IGridLayoutData pLayoutData) {
		ToolBarPane newToolBar = (ToolBarPane) super.addVerticalToolBar();
		newToolBar.getPaneComposite().setLayoutData(pLayoutData.getGridData());
		return newToolBar;
	}

	public ITabbedPane addTabbedPane(IGridLayoutData pLayoutData) {
		// For a tabbed pane the data goes on the control returned by getFolder.
		TabbedPane newTabbedPane = (TabbedPane) super.addTabbedPane();
		newTabbedPane.getFolder().setLayoutData(pLayoutData.getGridData());
		return newTabbedPane;
	}

	public IGridLayoutPane addGridLayoutPane(int pNumOfColumns, IGridLayoutData pLayoutData) {
		// Defaults pEqualSizedFlag to false, so columns are sized by their content.
		return addGridLayoutPane(pNumOfColumns, false, pLayoutData);
	}

	public IGridLayoutPane addGridLayoutPane(int pNumOfColumns, boolean pEqualSizedFlag, IGridLayoutData pLayoutData) {
		// The untitled child receives the layout data through setLayoutData on the pane object
		// itself, while the titled form below sets it on getPaneComposite().
		GridLayoutPane newGridLayoutPane = (GridLayoutPane) super.addGridLayoutPane(pNumOfColumns, pEqualSizedFlag);
		newGridLayoutPane.setLayoutData(pLayoutData.getGridData());
		return newGridLayoutPane;
	}

	public IGridLayoutPane addGridLayoutPane(String pGroupTitle, int pNumOfColumns, IGridLayoutData pLayoutData) {
		// Same default as the untitled form: columns not forced to equal width.
		return addGridLayoutPane(pGroupTitle, pNumOfColumns, false, pLayoutData);
	}

	public IGridLayoutPane addGridLayoutPane(String pGroupTitle, int pNumOfColumns, boolean pEqualSizedFlag, IGridLayoutData pLayoutData) {
		GridLayoutPane newGridLayoutPane = (GridLayoutPane) super.addGridLayoutPane(pGroupTitle, pNumOfColumns, pEqualSizedFlag);
		newGridLayoutPane.getPaneComposite().setLayoutData(pLayoutData.getGridData());
		return newGridLayoutPane;
	}

	public ISapTableViewer addSapTableViewer(TableModel pTableModel, IGridLayoutData pLayoutData) {
		// pSingleSelection defaults to false, which turns into true for the CompoundPane call
		// below.
		return addSapTableViewer(pTableModel, pLayoutData, false);
	}

	public ISapTableViewer addSapTableViewer(TableModel pTableModel, IGridLayoutData pLayoutData, boolean pSingleSelection) {
		// The CompoundPane method receives the negation of pSingleSelection. Layout data is then
		// set on the parent of the viewer's table, not on the table itself.
		ISapTableViewer newTableViewer = super.addSapTableViewer(pTableModel, !pSingleSelection);
		newTableViewer.getTable().getParent().setLayoutData(pLayoutData.getGridData());
		return newTableViewer;
	}

	public ISapTreeViewer addSapTreeViewer(TreeModel pTreeModel, IGridLayoutData pLayoutData) {
		// As with the table viewer, the layout data is applied to the parent of the tree control.
		ISapTreeViewer newTreeViewer = super.addSapTreeViewer(pTreeModel);
		newTreeViewer.getTree().getParent().setLayoutData(pLayoutData.getGridData());
		return newTreeViewer;
	}

	public ISapTreeViewer addSapTreeViewer(TreeModel pTreeModel, SapTreeLabelProvider pTreeLabelProvider, IGridLayoutData pLayoutData) {
		ISapTreeViewer newTreeViewer = super.addSapTreeViewer(pTreeModel, pTreeLabelProvider);
		newTreeViewer.getTree().getParent().setLayoutData(pLayoutData.getGridData());
		return newTreeViewer;
	}

	public void addGridLayoutPaneContainer(IGridLayoutPaneContainer pContainer, IGridLayoutData pLayoutData) {
		// The container must be an AbstractGridLayoutPaneContainer; it then composes itself into
		// this pane with the widget factory and layout data. A ClassCastException is turned into a
		// ContainerFrameworkException, and because the try also wraps
		// composeGridLayoutPaneContainer, a ClassCastException thrown inside that call gets the
		// same message.
		try {
			( (AbstractGridLayoutPaneContainer) pContainer ).composeGridLayoutPaneContainer(this, getWidgetFactory(), pLayoutData);
		} catch (ClassCastException e) {
			throw new ContainerFrameworkException("Any GridLayoutPaneContainer class has to extend class AbstractGridLayoutPaneContainer.");
		}
	}

	public IGridLayoutData createGridLayoutData() {
		// Every value taken from the class defaults: BEGINNING on both axes, no grab, span 1 by 1.
		return new GridLayoutData(HORIZONTAL_ALIGN_DEFAULT,
				VERTICAL_ALIGN_DEFAULT,
				HORIZONTAL_GRAB_DEFAULT,
				VERTICAL_GRAB_DEFAULT,
				HORIZONTAL_SPAN_DEFAULT,
				VERTICAL_SPAN_DEFAULT);
	}

	public IGridLayoutData createGridLayoutData(int pHorizontalAlignment, int pVerticalAlignment) {
		// Only alignment given; grab stays false and spans stay 1.
		return new GridLayoutData(pHorizontalAlignment, pVerticalAlignment,
				HORIZONTAL_GRAB_DEFAULT,
				VERTICAL_GRAB_DEFAULT,
				HORIZONTAL_SPAN_DEFAULT,
				VERTICAL_SPAN_DEFAULT);
	}

	public IGridLayoutData createGridLayoutData(int pHorizontalAlignment, int pVerticalAlignment, int pHorizontalSpan, int pVerticalSpan) {
		// Alignment and spans given, grab false on both axes; addPlaceholder(int, int) and
		// addHorizontalSeparator build their data through this form.
		return new GridLayoutData(pHorizontalAlignment, pVerticalAlignment,
				HORIZONTAL_GRAB_DEFAULT,
				VERTICAL_GRAB_DEFAULT,
				pHorizontalSpan,
				pVerticalSpan);
	}

	public IGridLayoutData createGridLayoutData(int pHorizontalAlignment, int pVerticalAlignment, boolean pGrabHorizontal, boolean pGrabVertical) {
		// Alignment and grab given, spans 1; addSimplePane and defaultViewerGridData use this
		// form.
		return new GridLayoutData(pHorizontalAlignment, pVerticalAlignment,
				pGrabHorizontal,
				pGrabVertical,
				HORIZONTAL_SPAN_DEFAULT,
				VERTICAL_SPAN_DEFAULT);
	}

	public IGridLayoutData createGridLayoutData(boolean pGrabHorizontal, boolean pGrabVertical) {
		// Grab only; alignment falls back to BEGINNING on both axes and spans to 1.
		return new GridLayoutData(HORIZONTAL_ALIGN_DEFAULT, VERTICAL_ALIGN_DEFAULT,
				pGrabHorizontal,
				pGrabVertical,
				HORIZONTAL_SPAN_DEFAULT,
				VERTICAL_SPAN_DEFAULT);
	}

	public IGridLayoutData createGridLayoutData(boolean pGrabHorizontal, boolean pGrabVertical, int pHorizontalSpan, int pVerticalSpan) {
		// Grab and spans given, alignment BEGINNING.
		return new GridLayoutData(HORIZONTAL_ALIGN_DEFAULT, VERTICAL_ALIGN_DEFAULT,
				pGrabHorizontal,
				pGrabVertical,
				pHorizontalSpan,
				pVerticalSpan);
	}

	public IGridLayoutData createGridLayoutData(int pHorizontalAlignment, int pVerticalAlignment, boolean pGrabHorizontal, boolean pGrabVertical, int pHorizontalSpan, int pVerticalSpan) {
		// All six values given, so no default constant is used.
		return new GridLayoutData(pHorizontalAlignment, pVerticalAlignment,
				pGrabHorizontal,
				pGrabVertical,
				pHorizontalSpan,
				pVerticalSpan);
	}

	/**
	 * Class implementing the IGridLayoutData interface. Each call of
	 * getGridData() returns a new GridData instance.
	 */
	private class GridLayoutData implements IGridLayoutData {
		/**
		 * Values are set once in the constructor and never changed, so one instance can describe
		 * layout for any number of controls. As a non-static inner class each instance also keeps
		 * a reference to the pane that created it.
		 */
		private int horizontalAlignment;
		private int verticalAlignment;
		private boolean grabHorizontal;
		private boolean grabVertical;
		private int horizontalSpan;
		private int verticalSpan;

		public GridLayoutData(int pHorizontalAlignment, int pVerticalAlignment, boolean pGrabHorizontal, boolean pGrabVertical, int pHorizontalSpan, int pVerticalSpan) {
			horizontalAlignment = pHorizontalAlignment;
			verticalAlignment = pVerticalAlignment;
			grabHorizontal = pGrabHorizontal;
			grabVertical = pGrabVertical;
			horizontalSpan = pHorizontalSpan;
			verticalSpan = pVerticalSpan;
		}

		public GridData getGridData() {
			// A new GridData is built on every call; SWT GridData objects are not meant to be
			// shared between controls, so this is what lets one description such as
			// defaultViewerGridData serve many viewers.
			GridData gridData = new GridData();
			gridData.horizontalAlignment = horizontalAlignment;
			gridData.verticalAlignment = verticalAlignment;
			gridData.grabExcessHorizontalSpace = grabHorizontal;
			gridData.grabExcessVerticalSpace = grabVertical;
			gridData.horizontalSpan = horizontalSpan;
			gridData.verticalSpan = verticalSpan;
			return gridData;
		}
	}

	/*
	 * **********************************************************************************
	 * Section: Convenience methods for IGridLayoutPane interface.
	 * These methods eliminate the need to call methods using layout data but
	 * add a standard layout.
	 * **********************************************************************************
	 */

	public Button addCheckBox() {
		// Chain: empty text, then unchecked, then default layout data.
		return addCheckBox("");
	}

	public Button addCheckBox(String pCheckBoxText) {
		return addCheckBox(pCheckBoxText, false);
	}

	public Button addCheckBox(String pCheckBoxText, boolean pCheckBoxValue) {
		// The default layout data comes from createGridLayoutData(), a new description on each
		// call.
		return addCheckBox(pCheckBoxText, pCheckBoxValue, createGridLayoutData());
	}

	public Label addImage(Image pImage) {
		return addImage(pImage, createGridLayoutData());
	}

	public Label addImage(Image pImage, boolean pBorderFlag) {
		return addImage(pImage, pBorderFlag, createGridLayoutData());
	}

	public Combo addComboBox() {
		// Chain: empty item array, then empty default text, then not read-only, then default
		// layout data.
		return addComboBox(new String[0]);
	}

	public Combo addComboBox(String[] pItems) {
		return addComboBox(pItems, "");
	}

	public Combo addComboBox(String[] pItems, boolean pReadOnly) {
		// Empty default text with the caller's read-only flag.
		return addComboBox(pItems, "", pReadOnly);
	}

	public Combo addComboBox(String[] pItems, String pDefaultText) {
		return addComboBox(pItems, pDefaultText, false);
	}

	public Combo addComboBox(String[] pItems, String pDefaultText, boolean pReadOnly) {
		return addComboBox(pItems, pDefaultText, pReadOnly, createGridLayoutData());
	}

	public Button[] addHorizontalRadioButtonGroup(String[] pRadioButtonText) {
		// Chain: empty title, then first button selected, then default layout data.
		return addHorizontalRadioButtonGroup("", pRadioButtonText);
	}

	public Button[] addHorizontalRadioButtonGroup(String pTitle, String[] pRadioButtonText) {
		return addHorizontalRadioButtonGroup(pTitle, pRadioButtonText, 0);
	}

	public Button[] addHorizontalRadioButtonGroup(String pTitle, String[] pRadioButtonText, int pSelectedItem) {
		return addHorizontalRadioButtonGroup(pTitle, pRadioButtonText, pSelectedItem, createGridLayoutData());
	}

	public Button addPushButton(Image pButtonImage) {
		// The push, radio and toggle button overloads below only add createGridLayoutData() and
		// pass on to the layout-data forms above.
		return addPushButton(pButtonImage, createGridLayoutData());
	}

	public Button addPushButton(String pButtonText) {
		return addPushButton(pButtonText, createGridLayoutData());
	}

	public Button addPushButton(Image pButtonImage, String pButtonTooltip) {
		return addPushButton(pButtonImage, pButtonTooltip, createGridLayoutData());
	}

	public Button addPushButton(String pButtonText, String pButtonTooltip) {
		return addPushButton(pButtonText, pButtonTooltip, createGridLayoutData());
	}

	public Button addRadioButton(Image pButtonImage) {
		return addRadioButton(pButtonImage, createGridLayoutData());
	}

	public Button addRadioButton(String pButtonText) {
		return addRadioButton(pButtonText, createGridLayoutData());
	}

	public Button addRadioButton(Image pButtonImage, String pButtonTooltip) {
		return addRadioButton(pButtonImage, pButtonTooltip, createGridLayoutData());
	}

	public Button addRadioButton(String pButtonText, String pButtonTooltip) {
		return addRadioButton(pButtonText, pButtonTooltip, createGridLayoutData());
	}

	public Button addToggleButton(Image image) {
		return addToggleButton(image, createGridLayoutData());
	}

	public Button addToggleButton(String text) {
		return addToggleButton(text, createGridLayoutData());
	}

	public Button addToggleButton(Image image, String toolTip) {
		return addToggleButton(image, toolTip, createGridLayoutData());
	}

	public Button addToggleButton(String text, String toolTip) {
		return addToggleButton(text, toolTip, createGridLayoutData());
	}

	public Label addTextLabel(String pLabelText) {
		// Default layout: begin-aligned, one cell, no grab.
		return addTextLabel(pLabelText, createGridLayoutData());
	}

	public Text addTextField(String pDefaultText) {
		// Not read-only by default; the two-argument form then adds default layout data.
		return addTextField(pDefaultText, false);
	}

	public Text addTextField(boolean pReadOnly) {
		// Only the read-only flag is given; no default text is passed on.
		return addTextField(pReadOnly, createGridLayoutData());
	}

	public Text addTextField(String pDefaultText, boolean pReadOnly) {
		return addTextField(pDefaultText, pReadOnly, createGridLayoutData());
	}

	public Text addTextPane(String pDefaultText) {
		// Chain: not read-only, then default layout data; word wrap is set only through the
		// three-argument form.
		return addTextPane(pDefaultText, false);
	}

	public Text addTextPane(String pDefaultText, boolean pReadOnly) {
		return addTextPane(pDefaultText, pReadOnly, createGridLayoutData());
	}

	public Text addTextPane(String pDefaultText, boolean pReadOnly, boolean pWordWrap) {
		return addTextPane(pDefaultText, pReadOnly, pWordWrap, createGridLayoutData());
	}

	public Button[] addVerticalRadioButtonGroup(String[] pRadioButtonText) {
		// Chain: empty title, then first button selected, then default layout data, then the
		// layout lands on the button group.
		return addVerticalRadioButtonGroup("", pRadioButtonText);
	}

	public Button[] addVerticalRadioButtonGroup(String pTitle, String[] pRadioButtonText) {
		return addVerticalRadioButtonGroup(pTitle, pRadioButtonText, 0);
	}

	public Button[] addVerticalRadioButtonGroup(String pTitle, String[] pRadioButtonText, int pSelectedItem) {
		return addVerticalRadioButtonGroup(pTitle, pRadioButtonText, pSelectedItem, createGridLayoutData());
	}

	public List addList(String[] pItems) {
		// Single selection by default.
		return addList(pItems, false);
	}

	public List addList(String[] pItems, boolean enableMultipleSelection) {
		return addList(pItems, enableMultipleSelection, createGridLayoutData());
	}

	public ISimplePane addSimplePane() {
		// Reaches addSimplePane(IGridLayoutData), which supplies TITLE_DEFAULT as the title.
		return addSimplePane(createGridLayoutData());
	}

	public ISimplePane addSimplePane(String pTitle) {
		return addSimplePane(pTitle, createGridLayoutData());
	}

	public ITabbedPane addTabbedPane() {
		// The default layout data ends up on the tabbed pane's folder.
		return addTabbedPane(createGridLayoutData());
	}

	public IGridLayoutPane addGridLayoutPane(int pNumOfColumns) {
		// Reaches the layout-data form, which defaults to columns of unequal width.
		return addGridLayoutPane(pNumOfColumns, createGridLayoutData());
	}

	public IGridLayoutPane addGridLayoutPane(int pNumOfColumns, boolean pEqualSizedFlag) {
		return addGridLayoutPane(pNumOfColumns, pEqualSizedFlag, createGridLayoutData());
	}

	public ISashPane addHorizontalSashPane() {
		// Both sash pane forms use the default, non-grabbing layout data, so the sash composite
		// does not stretch with the pane.
		return addHorizontalSashPane(createGridLayoutData());
	}

	public ISashPane addVerticalSashPane() {
		return addVerticalSashPane(createGridLayoutData());
	}

	public ISapTableViewer addSapTableViewer(TableModel pTableModel) {
		// Chain through addSapTableViewer(TableModel, IGridLayoutData), whose pSingleSelection
		// default of false makes the CompoundPane call get true.
		return addSapTableViewer(pTableModel, createGridLayoutData());
	}

	public ISapTableViewer addSapTableViewer(TableModel pTableModel, boolean pMultipleSelectionSupported) {
		// The flag is inverted twice: pMultipleSelectionSupported true gives pSingleSelection
		// false, and the three-argument form negates that again, so the CompoundPane method gets
		// true.
		return addSapTableViewer(pTableModel, createGridLayoutData(), !pMultipleSelectionSupported);
	}

	public ISapTreeViewer addSapTreeViewer(TreeModel pTreeModel) {
		// Default layout data, applied to the parent of the tree control.
		return addSapTreeViewer(pTreeModel, createGridLayoutData());
	}

	public ISapTreeViewer addSapTreeViewer(TreeModel pTreeModel, SapTreeLabelProvider pTreeLabelProvider) {
		return addSapTreeViewer(pTreeModel, pTreeLabelProvider, createGridLayoutData());
	}

	public IToolBarPane addHorizontalToolBar() {
		// Default layout data, set on the tool bar's pane composite.
		return addHorizontalToolBar(createGridLayoutData());
	}

	public IToolBarPane addVerticalToolBar() {
		return addVerticalToolBar(createGridLayoutData());
	}

	public IGridLayoutPane addGridLayoutPane(String pGroupTitle, int pNumOfColumns, boolean pEqualSizedFlag) {
		// Titled nested grid with default layout data, applied to its pane composite.
		return addGridLayoutPane(pGroupTitle, pNumOfColumns, pEqualSizedFlag, createGridLayoutData());
	}

	public IGridLayoutPane addGridLayoutPane(String pGroupTitle, int pNumOfColumns) {
		return addGridLayoutPane(pGroupTitle, pNumOfColumns, createGridLayoutData());
	}

	public void addPlaceholder() {
		// A one-cell placeholder with BEGINNING alignment and no grab.
		addPlaceholder(createGridLayoutData());
	}

	public void addGridLayoutPaneContainer(IGridLayoutPaneContainer pContainer) {
		// The container still has to extend AbstractGridLayoutPaneContainer; it receives default
		// layout data.
		addGridLayoutPaneContainer(pContainer, createGridLayoutData());
	}

	// Default layout data for viewers: fill and grab space in both directions.
	private final IGridLayoutData defaultViewerGridData = createGridLayoutData(GridData.FILL, GridData.FILL, true, true);

	public CheckboxTableViewer addCheckboxTableViewer(boolean pEnableMultipleSelection) {
		// The viewer overloads below use the shared fill-and-grab description instead of
		// createGridLayoutData(), so a viewer added without layout data stretches with the pane in
		// both directions.
		return addCheckboxTableViewer(pEnableMultipleSelection, defaultViewerGridData);
	}

	public CheckboxTreeViewer addCheckboxTreeViewer(boolean pEnableMultipleSelection) {
		return addCheckboxTreeViewer(pEnableMultipleSelection, defaultViewerGridData);
	}

	public TextViewer addTextViewer() {
		return addTextViewer(defaultViewerGridData);
	}

	public TextViewer addTextViewer(boolean pReadOnly) {
		return addTextViewer(pReadOnly, defaultViewerGridData);
	}

	public TextViewer addTextViewer(boolean pReadOnly, boolean pWordWrap) {
		return addTextViewer(pReadOnly, pWordWrap, defaultViewerGridData);
	}

	public ListViewer addListViewer(boolean pEnableMultipleSelection) {
		return addListViewer(pEnableMultipleSelection, defaultViewerGridData);
	}

	public TableViewer addTableViewer(boolean pEnableMultipleSelection) {
		return addTableViewer(pEnableMultipleSelection, defaultViewerGridData);
	}

	public TableViewer addTableViewer(boolean pEnableMultipleSelection, String[] columnLabels) {
		return addTableViewer(pEnableMultipleSelection, columnLabels, defaultViewerGridData);
	}

	public TableViewer addTableViewer(boolean pEnableMultipleSelection, ITableColumn[] columns) {
		return addTableViewer(pEnableMultipleSelection, columns, defaultViewerGridData);
	}

	public TableViewer addTableViewer(boolean pEnableMultipleSelection, String[] columnLabels, int[] columnWidths) {
		return addTableViewer(pEnableMultipleSelection, columnLabels, columnWidths, defaultViewerGridData);
	}

	public TreeViewer addTreeViewer(boolean pEnableMultipleSelection) {
		return addTreeViewer(pEnableMultipleSelection, defaultViewerGridData);
	}

	public TableTreeViewer addTableTreeViewer(boolean pEnableMultipleSelection) {
		return addTableTreeViewer(pEnableMultipleSelection, defaultViewerGridData);
	}

	/*
	 * **********************************************************************************
	 * Section: Layout methods
	 * These methods implement access to the layout characteristics of the
	 * GridLayoutPane.
	 * **********************************************************************************
	 */

	/**
	 * Returns the horizontalMargin.
	 * @return int
	 */
	public int getHorizontalMargin() {
		// Copied into GridLayout.marginWidth when the pane composite is created.
		return horizontalMargin;
	}

	/**
	 * Returns the horizontalSpacing.
	 * @return int
	 */
	public int getHorizontalSpacing() {
		// Copied into GridLayout.horizontalSpacing, the gap between columns.
		return horizontalSpacing;
	}

	/**
	 * Returns the verticalMargin.
	 * @return int
	 */
	public int getVerticalMargin() {
		// Copied into GridLayout.marginHeight when the pane composite is created.
		return verticalMargin;
	}

	/**
	 * Returns the verticalSpacing.
	 * @return int
	 */
	public int getVerticalSpacing() {
		// Copied into GridLayout.verticalSpacing, the gap between rows.
		return verticalSpacing;
	}

	/**
	 * Sets the horizontalMargin.
	 * @param horizontalMargin The horizontalMargin to set
	 */
	public void setHorizontalMargin(int horizontalMargin) {
		// Only the field changes; a GridLayout already built by createPaneComposite keeps its old
		// margin.
		this.horizontalMargin = horizontalMargin;
	}

	/**
	 * Sets the horizontalSpacing.
	 * @param horizontalSpacing The horizontalSpacing to set
	 */
	public void setHorizontalSpacing(int horizontalSpacing) {
		// Same as the margin setters: no layout is updated here.
		this.horizontalSpacing = horizontalSpacing;
	}

	/**
	 * Sets the verticalMargin.
	 * @param verticalMargin The verticalMargin to set
	 */
	public void setVerticalMargin(int verticalMargin) {
		this.verticalMargin = verticalMargin;
	}

	/**
	 * Sets the verticalSpacing.
	 * @param verticalSpacing The verticalSpacing to set
	 */
	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
	}

	/**
	 * Sets both the horizontal and vertical margins.
	 * @param newHorizontalMargin the new horizontal margin.
	 * @param newVerticalMargin the new vertical margin.
	 */
	public void setMargin(int newHorizontalMargin, int newVerticalMargin) {
		// Sets horizontal then vertical through the single setters, so the result is the same as
		// calling both setters directly.
		setHorizontalMargin(newHorizontalMargin);
		setVerticalMargin(newVerticalMargin);
	}

	/**
	 * Sets both the horizontal and vertical spacing.
	 * @param newHorizontalSpacing The horizontal spacing.
	 * @param newVerticalSpacing The vertical spacing.
	 */
	public void setSpacing(int newHorizontalSpacing, int newVerticalSpacing) {
		// Sets horizontal then vertical spacing through the single setters; like them it leaves an
		// existing GridLayout unchanged.
		setHorizontalSpacing(newHorizontalSpacing);
		setVerticalSpacing(newVerticalSpacing);
	}

}
