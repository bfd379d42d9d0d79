/*
 * Extends ICompoundPane with a grid variant of most add methods that takes an extra
 * IGridLayoutData, plus margin, spacing and layout-data factory methods. A caller first builds
 * layout data with createGridLayoutData using the IGridLayoutData alignment constants and then
 * passes it to an add call. PaneFactory.establishGridLayoutPaneContainer does exactly this with
 * FILL, FILL and both grab flags true on a one-column pane. Grid panes returned by
 * addGridLayoutPane are again IGridLayoutPane, so grids can be nested inside grids. Only the
 * contract is declared here; an implementation decides how the data is applied.
 */
package com.dranero.util.ui.pane;

import com.dranero.util.ui.glpc.IGridLayoutPaneContainer;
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

public interface IGridLayoutPane extends ICompoundPane
{
  /**
   * Shared default for margins; interface fields are implicitly static and final, so this is a
   * compile-time constant a caller can pass on, for example setMargin(DEFAULT_MARGIN,
   * DEFAULT_MARGIN).
   */
  public static final int DEFAULT_MARGIN = 2;
  /**
   * Counterpart of DEFAULT_MARGIN for setSpacing and the other spacing setters.
   */
  public static final int DEFAULT_SPACING = 2;
	/**
	 * Each add method below repeats an ICompoundPane overload with IGridLayoutData appended, so a
	 * caller can supply the layout data for the new widget; the returned widget is the same SWT
	 * type as in ICompoundPane.
	 */
	public Button addPushButton(String pString, IGridLayoutData pLayoutData); 
	public Button addPushButton(Image pImage, IGridLayoutData pLayoutData); 
	public Button addPushButton(String pString, String pTip, IGridLayoutData pLayoutData); 
	public Button addPushButton(Image pImage, String pTip, 
		                             IGridLayoutData pLayoutData); 
	public Button addToggleButton(String pString, IGridLayoutData pLayoutData); 
	public Button addToggleButton(Image pImage, IGridLayoutData pLayoutData); 
	public Button addToggleButton(String pString, String pTip, 
		                               IGridLayoutData pLayoutData); 
	public Button addToggleButton(Image pImage, String pTip, 
		                               IGridLayoutData pLayoutData); 
	public Button addRadioButton(String pString, IGridLayoutData pLayoutData); 
	public Button addRadioButton(Image pImage, IGridLayoutData pLayoutData); 
	public Button addRadioButton(String pString, String pTip, 
		                              IGridLayoutData pLayoutData); 
	public Button addRadioButton(Image pImage, String pTip, 
		                              IGridLayoutData pLayoutData); 
	/**
	 * pDefault takes the place of pSelected in ICompoundPane.addCheckBox(String, boolean), whose
	 * comment calls it the initial checkbox state; the one-argument addCheckBox has no layout-data
	 * form here.
	 */
	public Button addCheckBox(String pString, boolean pDefault, 
		                           IGridLayoutData pLayoutData); 
	public Button[] addHorizontalRadioButtonGroup(String pStringVar, 
		                                                String[] pStrings, 
                                                    IGridLayoutData pLayoutData); 
	/**
	 * pNr sits where ICompoundPane's pSelect does, which its vertical-group comment describes as
	 * the zero-based number of the preselected button, so 0 picks the first entry of pStrings.
	 */
	public Button[] addHorizontalRadioButtonGroup(String pStringVar, 
		                                                String[] pStrings, 
                                                    int pNr, 
                                                    IGridLayoutData pLayoutData); 
	public Button[] addVerticalRadioButtonGroup(String pStringVar, 
		                                              String[] pStrings, 
                                                  IGridLayoutData pLayoutData); 
	public Button[] addVerticalRadioButtonGroup(String pStringVar, 
		                                              String[] pStrings, 
                                                  int pNr, 
                                                  IGridLayoutData pLayoutData); 
	public Label addTextLabel(String pString, IGridLayoutData pLayoutData); 
	public Text addTextField(String pString, IGridLayoutData pLayoutData); 
	public Text addTextField(boolean pDisableUpdates, 
		                          IGridLayoutData pLayoutData); 
	public Text addTextField(String pString, 
		                          boolean pDisableUpdates, 
		                          IGridLayoutData pLayoutData); 
	public Text addTextPane(String pString, boolean pDisableUpdates, 
		                         IGridLayoutData pLayoutData); 
	public Text addTextPane(String pString, 
		                         boolean pDisableUpdates, 
		                         boolean pWrapLines, 
		                         IGridLayoutData pLayoutData); 
	public Label addImage(Image pImage, IGridLayoutData pLayoutData); 
	public Label addImage(Image pImage, 
		                       boolean pStretch, 
		                       IGridLayoutData pLayoutData); 
	/**
	 * Only the four-argument combo form gains layout data; the shorter ICompoundPane addComboBox
	 * overloads have no counterpart here.
	 */
	public Combo addComboBox(String[] pListStrings, String pDefaultString, 
		                          boolean pDisableUpdates, 
                              IGridLayoutData pLayoutData); 
	/**
	 * The addList layout-data forms mirror ICompoundPane.addList, with the multi-select flag
	 * optional.
	 */
	public List addList(String[] pListStrings, IGridLayoutData pLayoutData); 
	public List addList(String[] pListStrings, 
		                     boolean pMultiselect, 
		                     IGridLayoutData pLayoutData); 
	/**
	 * Placeholders take either a width and height or layout data; ICompoundPane's addPlaceholder()
	 * takes neither.
	 */
	public void addPlaceholder(int pWidth, int pHeight); 
	public void addPlaceholder(IGridLayoutData pLayoutData); 
	/**
	 * Not in ICompoundPane; the result is a Label, the SWT widget type that also serves for
	 * separators.
	 */
	public Label addHorizontalSeparator(); 
	public TextViewer addTextViewer(IGridLayoutData pLayoutData); 
	public TextViewer addTextViewer(boolean pDisableUpdates, 
		                                 IGridLayoutData pLayoutData); 
	public TextViewer addTextViewer(boolean pDisableUpdates, 
		                                 boolean pWrapLines, 
		                                 IGridLayoutData pLayoutData); 
	public ListViewer addListViewer(boolean pMultiselect, 
		                                 IGridLayoutData pLayoutData); 
	public TreeViewer addTreeViewer(boolean pMultiselect, 
		                                 IGridLayoutData pLayoutData); 
	public CheckboxTreeViewer addCheckboxTreeViewer(boolean pMultiselect, 
		                                                 IGridLayoutData pLayoutData); 
	public TableViewer addTableViewer(boolean pMultiselect, 
		                                   IGridLayoutData pLayoutData); 
	public TableViewer addTableViewer(boolean pMultiselect, 
		                                   String[] pTableColumns, 
		                                   IGridLayoutData pLayoutData); 
	public TableViewer addTableViewer(boolean pMultiselect, 
		                                   ITableColumn[] pColumns, 
		                                   IGridLayoutData pLayoutData); 
	public TableViewer addTableViewer(boolean pMultiselect, 
		                                   String[] pTableColumns, 
		                                   int[] pProportionWeights, 
		                                   IGridLayoutData pLayoutData); 
	public CheckboxTableViewer addCheckboxTableViewer(boolean pMultiselect, 
		                                                   IGridLayoutData pLayoutData); 
	public TableTreeViewer addTableTreeViewer(boolean pMultiselect, 
		                                           IGridLayoutData pLayoutData); 
	/**
	 * Several addSimplePane overloads take only positional boolean flags, so callers must keep
	 * their order, for example pImplyScale before pImplyScroll; only the IGridLayoutData forms
	 * accept layout data.
	 */
	public ISimplePane addSimplePane(boolean pImplyScale, boolean pImplyScroll); 
	public ISimplePane addSimplePane(boolean pImplyScale, 
		                                  boolean pImplyBorder, 
		                                  boolean pImplyBorderDouble, 
		                                  boolean pImplyScroll); 
	public ISimplePane addSimplePane(IGridLayoutData pLayoutData); 
	public ISimplePane addSimplePane(String pTitleString, 
		                                  boolean pImplyScale, 
		                                  boolean pImplyScroll); 
	public ISimplePane addSimplePane(String pTitleString, 
		                                  boolean pImplyScale, 
		                                  boolean pImplyScroll, 
		                                  boolean pImplyScaleHorizontal, 
		                                  boolean pImplyScaleVertical); 
	public ISimplePane addSimplePane(String pTitleString, IGridLayoutData pLayoutData); 
	/**
	 * Sash panes returned here are ICompoundPane themselves, so their children are added through
	 * the returned pane, not through this one.
	 */
	public ISashPane addHorizontalSashPane(IGridLayoutData pLayoutData); 
	public ISashPane addVerticalSashPane(IGridLayoutData pLayoutData); 
	public IToolBarPane addVerticalToolBar(IGridLayoutData pLayoutData); 
	public IToolBarPane addHorizontalToolBar(IGridLayoutData pLayoutData); 
	/**
	 * The returned ITabbedPane extends only IBasicPane, so its content is built through its AsTab
	 * methods.
	 */
	public ITabbedPane addTabbedPane(IGridLayoutData pLayoutData); 
	/**
	 * Returns another IGridLayoutPane with its own margins, spacing and createGridLayoutData;
	 * pEqualCols is the flag that PaneFactory's EqualCols variants pass as true.
	 */
	public IGridLayoutPane addGridLayoutPane(int pColumns, IGridLayoutData pLayoutData); 
	public IGridLayoutPane addGridLayoutPane(int pColumns, boolean pEqualCols, 
		                                           IGridLayoutData pLayoutData); 
	public IGridLayoutPane addGridLayoutPane(String pTitleString, 
		                                           int pColumns, 
		                                           IGridLayoutData pLayoutData); 
	public IGridLayoutPane addGridLayoutPane(String pTitleString, 
		                                           int pColumns, 
		                                           boolean pEqualCols, 
		                                           IGridLayoutData pLayoutData); 
	public ISapTableViewer addSapTableViewer(TableModel pModel, IGridLayoutData pLayoutData); 
	/**
	 * Unlike the other overloads, the layout data is not the last parameter here: pUseClipboard
	 * follows it.
	 */
	public ISapTableViewer addSapTableViewer(TableModel pModel, 
		                                          IGridLayoutData pLayoutData, 
		                                          boolean pUseClipboard); 
	public ISapTreeViewer addSapTreeViewer(TreeModel pModel, 
		                                       IGridLayoutData pLayoutData); 
	public ISapTreeViewer addSapTreeViewer(TreeModel pModel, 
		                                       SapTreeLabelProvider pLabelProvider, 
		                                       IGridLayoutData pLayoutData); 

	/**
	 * Compose the grid layout pane according to the rules defined in the
	 * container.
	 *
	 * @param   pContainer   GridLayoutPaneContainer.
	 * @param   pLayoutData  Layout data for the container.
	 */
  public void addGridLayoutPaneContainer(IGridLayoutPaneContainer pContainer,
                                         IGridLayoutData pLayoutData);
  
  /**
   * Margins come as horizontal and vertical getter and setter pairs;
   * PaneFactory.establishGridLayoutPaneContainer calls setMargin(0, 0) on a fresh pane before
   * composing a container into it.
   */
  public int getHorizontalMargin();
  public int getVerticalMargin();
  public void setHorizontalMargin(int hMargin);
  public void setVerticalMargin(int vMargin);
  public void setMargin(int hMargin, int vMargin);
  
  /**
   * Spacing follows the same pattern as margins, with setSpacing taking both values in one call.
   */
  public int getHorizontalSpacing();
  public int getVerticalSpacing();
  public void setHorizontalSpacing(int horizontalSpacing);
  public void setVerticalSpacing(int verticalSpacing);
  public void setSpacing(int hSpacing, int vSpacing);
  
  /**
   * Layout-data factories; alignments take the IGridLayoutData constants BEGINNING, CENTER, END or
   * FILL, and overloads that omit an argument leave that value to the implementation.
   */
  public IGridLayoutData createGridLayoutData();
  public IGridLayoutData createGridLayoutData(int hAlignment, int vAlignment);
  public IGridLayoutData createGridLayoutData(int hAlignment, int vAlignment,
                                              boolean grabHorizontal, boolean grabVertical);
  /**
   * Full form with alignments, grab flags and spans; PaneFactory's call (FILL, FILL, true, true)
   * uses the four-argument form and leaves the spans open.
   */
  public IGridLayoutData createGridLayoutData(int hAlignment, int vAlignment,
                                              boolean grabHorizontal, boolean grabVertical,
                                              int horizontalSpan, int verticalSpan);
  public IGridLayoutData createGridLayoutData(boolean grabHorizontal, boolean grabVertical);
  public IGridLayoutData createGridLayoutData(boolean grabHorizontal, boolean grabVertical,
                                              int horizontalSpan, int verticalSpan);
  /**
   * This (int, int, int, int) form differs from (int, int, boolean, boolean) only by argument
   * types, so passing int literals rather than booleans selects it.
   */
  public IGridLayoutData createGridLayoutData(int hAlignment, int vAlignment,
                                              int horizontalSpan, int verticalSpan);
}
