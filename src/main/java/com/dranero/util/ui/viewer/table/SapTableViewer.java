/*
 * Builds an SWT table and JFace TableViewer for a Swing TableModel and wires them to it: rows come
 * from a SapTableModelAdaptor set as the viewer input, labels from SapTableLabelProvider, and
 * edits go through an inner cell modifier. Column properties are the column indices as strings, so
 * labels, editors and the modifier all reach the adaptor's per-column handler by index. Changing
 * the model or a column handler rebuilds the cell editors and sets the input again, which reloads
 * every row.
 */
package com.dranero.util.ui.viewer.table;

import com.dranero.util.ui.viewer.IViewerContext;
import com.dranero.util.ui.viewer.SapViewer;
import com.dranero.util.ui.viewer.table.column.ColumnHandlerFactory;
import com.dranero.util.ui.viewer.table.column.IColumnHandler;

import javax.swing.table.TableModel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

public class SapTableViewer extends SapViewer implements ISapTableViewer {
	/**
	 * Width in pixels given to every model column at construction and again on each setTableModel,
	 * overriding any width set in between.
	 */
	protected final int DEFAULT_COL_WIDTH = 80;
	    
	private SapTableModelAdaptor sapTableModelAdaptor;
	private TableModel swingTableModel;

	/**
	 * Defaults to multiple selection.
	 */
	SapTableViewer(Composite pParent, TableModel pTableModel) {
		this(pParent, pTableModel, false);
	}
	
	SapTableViewer(Composite pParent, TableModel pTableModel, boolean pSingleSelection){
		super();

		FillLayout compoLayout = new FillLayout();
		compoLayout.type = SWT.VERTICAL;
		// Replaces the parent's layout with a vertical FillLayout so the table fills the
		// composite.
		pParent.setLayout(compoLayout);

		// Full-row selection with both scroll bars and a border; SINGLE or MULTI is added below.
		int style = SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION;

		if (pSingleSelection == true) style |= SWT.SINGLE;
		else style |= SWT.MULTI;

		Table table = new Table(pParent, style);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableViewer newTabViewer = new TableViewer(table);
		setViewer(newTabViewer);
		
		// Columns for the initial model; setTableModel at the end of the constructor sets their
		// text and width again.
		int colNum = pTableModel.getColumnCount();
		String[] colProperties = new String[colNum];

		for (int c = 0; c < colNum; c++) {

			colProperties[c] = Integer.toString(c);
			TableColumn swtTableColumn = new TableColumn(table, SWT.NONE, c);
			swtTableColumn.setText(pTableModel.getColumnName(c));
			
			int colWidth = DEFAULT_COL_WIDTH;
			swtTableColumn.setWidth(colWidth);
		}
		
		/* The column properties are the column indices; they select the column handler
		 * (and with it the cell editor) of a cell.
		 */
		newTabViewer.setColumnProperties(colProperties);
		
		// Label and content providers are set before setTableModel, because its setCellEditors
		// calls setInput, and JFace requires a content provider before an input is set.
		setLabelProvider(new SapTableLabelProvider());
		newTabViewer.setContentProvider(new InnerTableContentProvider());
		newTabViewer.setCellModifier(new InnerTableCellModifier());
		setTableModel(pTableModel);
	}
	
	/**
	 * Both factory methods return the interface; the two-argument form uses multiple selection.
	 */
	public static ISapTableViewer createTableViewer(Composite pParent, TableModel pTableModel) {
		return SapTableViewer.createTableViewer(pParent, pTableModel, false);
	}
	
	public static ISapTableViewer createTableViewer(Composite pParent, TableModel pTableModel, boolean pSingleSelection) {
		ISapTableViewer ret = new SapTableViewer(pParent, pTableModel, pSingleSelection);
		
		return ret;
	}

	/**
	 * set the LabelProvider for this Table
	 * @param newLabelProvider
	 */
	public void setLabelProvider(SapTableLabelProvider newLabelProvider) {
		getTableViewer().setLabelProvider(newLabelProvider);
	}

	/**
	 * Returns null when the wrapped viewer isn't a TableViewer.
	 */
	public TableViewer getTableViewer(){
		TableViewer ret = null;
		
		if (getViewer() instanceof TableViewer){
			ret = (TableViewer) getViewer();
		}
		
		return ret;		
	}
	
	/**
	 * @return the sapTableModelAdaptor
	 */
	protected SapTableModelAdaptor getSapTableModelAdaptor() {
		return sapTableModelAdaptor;
	}

	/**
	 * @param sapTableModelAdaptor the sapTableModelAdaptor to set
	 */
	protected void setSapTableModelAdaptor(SapTableModelAdaptor sapTableModelAdaptor) {
		this.sapTableModelAdaptor = sapTableModelAdaptor;
	}
	
	/**
	 * After the adaptor stores the handler, the editors are rebuilt, because each column's editor
	 * comes from its handler; this also sets the input again and reloads the rows.
	 */
	public void setColumnHandler(int pColNum, IColumnHandler pColHandler){
		getSapTableModelAdaptor().setColumnHandler(pColNum, pColHandler);
		setCellEditors();
	}

	/**
	 * These helpers build the handler from the factory with the current adaptor's model, so
	 * setTableModel must have run, as the constructor ensures.
	 */
	public void setBooleanColumnHandler(int pColNum){
		setColumnHandler(pColNum, ColumnHandlerFactory.createBooleanColumnHandler(getSapTableModelAdaptor().getTableModel(), pColNum));
	}

	public void setNumerikColumnHandler(int pColNum){
		setColumnHandler(pColNum, ColumnHandlerFactory.createNumerikColumnHandler(getSapTableModelAdaptor().getTableModel(), pColNum));
	}

	public void setComboBoxColumnHandler(int pColNum, String[] pComboItems){
		setColumnHandler(pColNum, ColumnHandlerFactory.createComboBoxColumnHandler(getSapTableModelAdaptor().getTableModel(), pColNum, pComboItems));
	}

	public void setTableModel(TableModel pNewTableModel){
		swingTableModel = pNewTableModel;
		TableViewer tabViewer = (TableViewer)getViewer();
		// The old adaptor's listener is removed first, so the previous model no longer drives this
		// viewer.
		if (getSapTableModelAdaptor() != null) {
			getSapTableModelAdaptor().disconnect();
		}
		setSapTableModelAdaptor(new SapTableModelAdaptor(pNewTableModel, tabViewer));
		
		int newColNum = pNewTableModel.getColumnCount();
		int currentColNum = 
				((TableViewer) getViewer()).getTable().getColumnCount();
		// More model columns than SWT columns: the missing ones are appended.
		if(newColNum > currentColNum){
			int c = currentColNum; 
			for(; c < newColNum; c++)
				new TableColumn(((TableViewer) getViewer()).getTable(), SWT.NONE, c);
		}
		// Fewer model columns: surplus SWT columns are kept but blanked and collapsed to width 0;
		// going from 5 to 3 model columns hides columns 3 and 4.
		if(newColNum < currentColNum){
			int c = newColNum;
			for(; c < currentColNum; c++){
				TableColumn currentCol = ((TableViewer) getViewer()).getTable().getColumn(c);
				currentCol.setText("");
				currentCol.setWidth(0);
			}
		}
		String[] colProperties = new String[newColNum];
		int c = 0; 
		// Every model column gets its name, the default width and its index as column property.
		for(; c < newColNum; c++){
				
			colProperties[c] = Integer.toString(c);
			TableColumn swtTableColumn = 
				((TableViewer) getViewer()).getTable().getColumn(c);
			swtTableColumn.setText(pNewTableModel.getColumnName(c));
		    swtTableColumn.setWidth(DEFAULT_COL_WIDTH);
		}
		tabViewer.setColumnProperties(colProperties);
		
		setCellEditors();
	}
	
	public TableModel getTableModel(){
		return swingTableModel;
	}
	
	/**
	 * Makes one editor per model column from its handler, creating the default handler where none
	 * was set, then sets the adaptor as input, which makes the viewer fetch the row array anew.
	 */
	private void setCellEditors(){
		int colNum = getSapTableModelAdaptor().getTableModel().getColumnCount();
		Table parentTable =  ((TableViewer) getViewer()).getTable();
		CellEditor[] colEditors = new CellEditor[colNum];

		for (int c = 0; c < colNum; c++) {
			
			colEditors[c] =
					 getSapTableModelAdaptor().getColumnHandler(c).getCellEditor(parentTable);
		}

        ((TableViewer) getViewer()).setCellEditors(colEditors);
        ((TableViewer) getViewer()).setInput(getSapTableModelAdaptor());
	}
	
	/**
	 * The property string selects the handler through the adaptor's String lookup, e.g. "2" for
	 * column 2; the row element supplies the model row index.
	 */
	private class InnerTableCellModifier implements ICellModifier {

		public boolean canModify(Object element, String property) {
			SapTableRow tableRow = getTableRow(element);
			
			SapTableModelAdaptor tableModelAdaptor = tableRow.getSapTableModel();
			int tableRowNum = tableRow.getRowNum();
			
			boolean canModifyFlag = tableModelAdaptor.getColumnHandler(property).canModify(tableRowNum);
			return canModifyFlag;
		}

		public Object getValue(Object element, String property) {
			SapTableRow tableRow = getTableRow(element);
			
			SapTableModelAdaptor tableModelAdaptor = tableRow.getSapTableModel();
			int tableRowNum = tableRow.getRowNum();
			
			Object retValue = tableModelAdaptor.getColumnHandler(property).getValue(tableRowNum);
			return retValue;
		}

		public void modify(Object element, String property, Object value) {
			SapTableRow tableRow = getTableRow(element);
			
			SapTableModelAdaptor tableModelAdaptor = tableRow.getSapTableModel();
			int tableRowNum = tableRow.getRowNum();
			
			tableModelAdaptor.getColumnHandler(property).modify(tableRowNum, value);
			// After writing through the handler, only this row is updated, for the edited
			// property.
			SapTableViewer.super.getViewer().update(tableRow, new String[]{property});
		}

		/**
		 * JFace may pass the TableItem instead of the element to modify; the item's data holds the
		 * row. Any other object yields null.
		 */
		private SapTableRow getTableRow(Object element){
			SapTableRow row;
			if (element instanceof SapTableRow){
				row = (SapTableRow)element;
				return row;
			}
			else
				if (element instanceof TableItem){
					TableItem item = (TableItem)element;
					return (SapTableRow)((Widget)item).getData();
				}

			return null;
		}
	}	
	
	private class InnerTableContentProvider implements IStructuredContentProvider {
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
			// do nothing
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) throws IllegalArgumentException {
			// Only the adaptor is accepted as input; its current row array is the element list.
			if (inputElement instanceof SapTableModelAdaptor){
				SapTableModelAdaptor tableModelAdaptor = (SapTableModelAdaptor)inputElement;
				return tableModelAdaptor.getTableRows();
			}
			else
				throw new IllegalArgumentException("SapTableModelAdaptor as input element expected !");
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// do nothing
		}

	}

	public Table getTable(){
		return getTableViewer().getTable();
	}

	/**
	 * Each call creates a fresh context wrapping this viewer.
	 */
	public IViewerContext getCurrentViewerContext() {
		IViewerContext ret = new TableViewerContext(this);
		
		return ret;
	}
}
