package com.dranero.util.ui.pane;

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
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * Interface for compound panes. Compound panes are able to absorb other
 * basic panes.
 */
public interface ICompoundPane extends ITitledPane {
	/**
	 * Create a push button from a string.
	 * 
	 * @param pString
	 *            String for the button.
	 * @return Button with the given label.
	 */
	public Button addPushButton(String pString);

	/**
	 * Create a push button from a image.
	 * 
	 * @param pImage
	 *            Image for the button.
	 * @return Button with the given image.
	 */
	public Button addPushButton(Image pImage);

	/**
	 * Create a push button from a string.
	 * 
	 * @param pString
	 *            String for the button.
	 * @param pTip
	 *            Tool tip for the button.
	 * @return Button with the given label.
	 */
	public Button addPushButton(String pString, String pTip);

	/**
	 * Create a push button from a image.
	 * 
	 * @param pImage
	 *            Image for the button.
	 * @param pTip
	 *            Tool tip for the button.
	 * @return Button with the given image.
	 */
	public Button addPushButton(Image pImage, String pTip);

	/**
	 * Create a toggle button from a string.
	 * 
	 * @param pString
	 *            String for the button.
	 * @return Button with the given label.
	 */
	public Button addToggleButton(String pString);

	/**
	 * Create a toggle button from a image.
	 * 
	 * @param pImage
	 *            Image for the button.
	 * @return Button with the given image.
	 */
	public Button addToggleButton(Image pImage);

	/**
	 * Create a toggle button from a string.
	 * 
	 * @param pString
	 *            String for the button.
	 * @param pTip
	 *            Tool tip for the button.
	 * @return Button with the given label.
	 */
	public Button addToggleButton(String pString, String pTip);

	/**
	 * Create a toggle button from a image.
	 * 
	 * @param pImage
	 *            Image for the button.
	 * @param pTip
	 *            Tool tip for the button.
	 * @return Button with the given image.
	 */
	public Button addToggleButton(Image pImage, String pTip);

	/**
	 * Create a radio button from a string.
	 * 
	 * @param pString
	 *            String for the button.
	 * @return Button with the given label.
	 */
	public Button addRadioButton(String pString);

	/**
	 * Create a radio button from a image.
	 * 
	 * @param pImage
	 *            Image for the button.
	 * @return Button with the given image.
	 */
	public Button addRadioButton(Image pImage);

	/**
	 * Create a radio button from a string.
	 * 
	 * @param pString
	 *            String for the button.
	 * @param pTip
	 *            Tool tip for the button.
	 * @return Button with the given label.
	 */
	public Button addRadioButton(String pString, String pTip);

	/**
	 * Create a radio button from a image.
	 * 
	 * @param pImage
	 *            Image for the button.
	 * @param pTip
	 *            Tool tip for the button.
	 * @return Button with the given image.
	 */
	public Button addRadioButton(Image pImage, String pTip);

	/**
	 * Create a check box from a string.
	 * 
	 * @param pString
	 *            String for the button.
	 * @return Button with the given label.
	 */
	public Button addCheckBox(String pString);

	/**
	 * Create a check box from a string.
	 * 
	 * @param pString
	 *            String for the button.
	 * @param pSelected
	 *            The initial checkbox state.
	 * @return Button with the given label.
	 */
	public Button addCheckBox(String pString, boolean pSelected);

	/**
	 * Create a horizontal radio button group from a string array.
	 * 
	 * @param pString
	 *            The label Strings for the buttons.
	 * @return Array with radio buttons.
	 */
	public Button[] addHorizontalRadioButtonGroup(String pString[]);

	/**
	 * Like the one-argument form, but with a leading pStringVar; pString still holds the button
	 * labels.
	 */
	public Button[] addHorizontalRadioButtonGroup(String pStringVar,
			String pString[]);

	/**
	 * Create a vertical radio button group from a string array.
	 * 
	 * @param pString
	 *            The label Strings for the buttons.
	 * @return Array with radio buttons.
	 */
	public Button[] addVerticalRadioButtonGroup(String pString[]);

	/**
	 * Vertical counterpart of the overload above, with the same leading pStringVar.
	 */
	public Button[] addVerticalRadioButtonGroup(String pStringVar,
			String pString[]);

	/**
	 * pSelect picks the preselected button, counted from zero as in the vertical form below.
	 */
	public Button[] addHorizontalRadioButtonGroup(String pStringVar,
			String pString[], int pSelect);

	/**
	 * Create a vertical radio button group from a string array.
	 * 
	 * @param pString
	 *            The label Strings for the buttons.
	 * @param pSelect
	 *            Number of button to be preselected (zeros counting).
	 * @return Array with radio buttons.
	 */
	public Button[] addVerticalRadioButtonGroup(String pStringVar,
			String pString[], int pSelect);

	/**
	 * Create a text label from a string.
	 * 
	 * @param pString
	 *            The string for the label.
	 * @return Label widget.
	 */
	public Label addTextLabel(String pString);

	/**
	 * Text field initialised with pString; the overloads add the pImplyDisable flag.
	 */
	public Text addTextField(String pString);

	public Text addTextField(boolean pImplyDisable);

	public Text addTextField(String pString, boolean pImplyDisable);

	/**
	 * Text pane returns a Text widget like the field; the overloads add pScroll and pImplyDisable.
	 */
	public Text addTextPane(String pString);

	public Text addTextPane(String pString, boolean pScroll);

	public Text addTextPane(String pString, boolean pScroll,
			boolean pImplyDisable);

	/**
	 * Images are returned as SWT Label widgets, so callers handle them as labels.
	 */
	public Label addImage(Image pImage);

	public Label addImage(Image pImage, boolean pStretch);

	/**
	 * Combo without items; the overloads add items, an initial text and the pDisable flag.
	 */
	public Combo addComboBox();

	public Combo addComboBox(String[] pItems);

	public Combo addComboBox(String[] pItems, String pText);

	public Combo addComboBox(String[] pItems, boolean pDisable);

	public Combo addComboBox(String[] pItems, String pText, boolean pDisable);

	/**
	 * List here is the SWT List widget imported above, not java.util.List.
	 */
	public List addList(String[] pItems);

	public List addList(String[] pItems, boolean pMultiSelect);

	/**
	 * The viewers below are JFace viewers, which wrap SWT widgets; pMultiSelect chooses whether
	 * several items can be selected.
	 */
	public TextViewer addTextViewer();

	public TextViewer addTextViewer(boolean pDisableUpdates);

	public TextViewer addTextViewer(boolean pDisableUpdates, boolean pWrapLines);

	public ListViewer addListViewer(boolean pMultiSelect);

	public TreeViewer addTreeViewer(boolean pMultiSelect);

	public CheckboxTreeViewer addCheckboxTreeViewer(boolean pMultiSelect);

	public TableViewer addTableViewer(boolean pMultiSelect);

	public TableViewer addTableViewer(boolean pMultiSelect,
			String[] pColumnHeads);

	public TableViewer addTableViewer(boolean pMultiSelect,
			ITableColumn[] pColumns);

	/**
	 * pWidths accompanies pColumnHeads; IGridLayoutPane names the matching argument
	 * pProportionWeights.
	 */
	public TableViewer addTableViewer(boolean pMultiSelect,
			String[] pColumnHeads, int[] pWidths);

	public CheckboxTableViewer addCheckboxTableViewer(boolean pMultiSelect);

	public TableTreeViewer addTableTreeViewer(boolean pMultiSelect);

	/**
	 * IGridLayoutPane adds overloads that size the placeholder or give it layout data.
	 */
	public void addPlaceholder();

	/**
	 * Sub panes are returned so the caller can fill them; their widgets are added through the
	 * returned pane.
	 */
	public ISimplePane addSimplePane();

	public ISimplePane addSimplePane(String pTitle);

	/**
	 * The orientation of the returned pane can be read later through ISashPane.isVertical.
	 */
	public ISashPane addHorizontalSashPane();

	public ISashPane addVerticalSashPane();

	/**
	 * Tool bars return IToolBarPane, whose buttons are ToolItems rather than Buttons.
	 */
	public IToolBarPane addHorizontalToolBar();

	public IToolBarPane addVerticalToolBar();

	/**
	 * A tabbed pane takes children only through its addXxxAsTab methods.
	 */
	public ITabbedPane addTabbedPane();

	/**
	 * pColumns is the column count of the new grid; pEqualCols true requests equal-width columns,
	 * as PaneFactory's EqualCols methods do.
	 */
	public IGridLayoutPane addGridLayoutPane(int pColumns);

	public IGridLayoutPane addGridLayoutPane(int pColumns, boolean pEqualCols);

	public IGridLayoutPane addGridLayoutPane(String pTitle, int pColumns);

	public IGridLayoutPane addGridLayoutPane(String pTitle, int pColumns,
			boolean pEqualCols);

	/**
	 * Add a SAP table viewer pane to this pane.
	 * 
	 * @param pModel
	 *            Table model used for the view.
	 * @return The SAP table viewer pane.
	 *  
	 */
	public ISapTableViewer addSapTableViewer(TableModel pModel);

	/**
	 * Add a SAP table viewer pane to this pane.
	 * 
	 * @param pModel
	 *            Table model used for the view.
	 * @param pMultipleSelectionSupported
	 *            If multiple selection shall be supported whithin the pane.
	 * @return The SAP table viewer pane.
	 *  
	 */
	public ISapTableViewer addSapTableViewer(TableModel pModel,
			boolean pMultipleSelectionSupported);

	/**
	 * Add a SAP tree viewer pane to this pane.
	 * 
	 * @param pModel
	 *            Tree model used for the view.
	 * @return The SAP tree viewer pane.
	 *  
	 */
	public ISapTreeViewer addSapTreeViewer(TreeModel pModel);

	/**
	 * Add a SAP tree viewer pane to this pane.
	 * 
	 * @param pModel
	 *            Tree model used for the view.
	 * @param pLabelProvider
	 *            Tree view label provider.
	 * @return The SAP tree viewer pane.
	 *  
	 */
	public ISapTreeViewer addSapTreeViewer(TreeModel pModel,
			SapTreeLabelProvider pLabelProvider);

}
