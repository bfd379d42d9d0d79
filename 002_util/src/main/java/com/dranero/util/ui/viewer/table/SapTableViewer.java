/*
 * Builds an SWT table and JFace TableViewer over a Swing TableModel. The constructor creates
 * columns, the label provider, content provider and cell modifier, then calls setTableModel. That
 * call wraps the model in a new SapTableModelAdaptor, fits the SWT columns to the model, installs
 * one cell editor per column and sets the adaptor as the viewer input. Reads, edits and column
 * handler changes all route through the adaptor using the column index string as the JFace
 * property.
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

public class SapTableViewer extends SapViewer implements ISapTableViewer
{
	/**
	 * Expects the adaptor as viewer input and hands its current wrapper array to the viewer.
	 */
	private class InnerTableContentProvider implements IStructuredContentProvider{

		public Object[] getElements(Object inputElement) throws IllegalArgumentException{
			
			if(inputElement instanceof SapTableModelAdaptor){

				SapTableModelAdaptor tableAdaptor = (SapTableModelAdaptor) inputElement;
				
				return tableAdaptor.getTableRows();
				
			}else{
				throw new IllegalArgumentException("SapTableModelAdaptor as input element expected !");
			}
		}
		
		public void dispose() {
		}
	
		public void inputChanged(
				Viewer viewer, 
				Object oldInput, 
				Object newInput) {
		}
	}
	
	/**
	 * The property string is the column index set as a column property; the adaptor's String
	 * overload parses it to find the handler.
	 */
	private class InnerTableCellModifier implements ICellModifier{
		public boolean canModify(Object element, String property) {
			
			SapTableRow tableRow = getTableRow(element);
			SapTableModelAdaptor tableModel = tableRow.getSapTableModel();
			int rowNum = tableRow.getRowNum();
			return tableModel.getColumnHandler(property).canModify(rowNum);
			
		}

		public Object getValue(Object element, String property) {
			
			SapTableRow tableRow = getTableRow(element);
			SapTableModelAdaptor tableModel = tableRow.getSapTableModel();
			int rowNum = tableRow.getRowNum();
			return tableModel.getColumnHandler(property).getValue(rowNum);
		}

		/**
		 * JFace passes the TableItem here, which is why getTableRow unwraps its data. Updating
		 * just this property makes the viewer re-read that cell's label.
		 */
		public void modify(Object element, String property, Object value) {

			
			SapTableRow tableRow = getTableRow(element);
			SapTableModelAdaptor tableModel = tableRow.getSapTableModel();
			int rowNum = tableRow.getRowNum();
			tableModel.getColumnHandler(property).modify(rowNum,
					value);
			SapTableViewer.super.getViewer().update(tableRow,	new String[] { property });
					
			
		}

		/**
		 * Returns null for any element that is neither a row wrapper nor a table item.
		 */
		private SapTableRow getTableRow(Object element) {
			SapTableRow tableRow = null;
			if (element instanceof SapTableRow){
				tableRow = (SapTableRow) element;
			} else if (element instanceof TableItem){
				tableRow = (SapTableRow) ((TableItem) element).getData();
			}
			return tableRow;
		}
	}

	protected final int DEFAULT_COL_WIDTH = 80;
	
	private SapTableModelAdaptor sapTableModelAdaptor;
	
	private TableModel swingTableModel;


	/**
	 * Defaults to multi-selection.
	 */
	SapTableViewer(Composite parent, TableModel tableModel) {
		
		this(parent, tableModel,false);
	}
	
	/**
	 * Replaces any layout the parent had with a vertical FillLayout, so the table fills the
	 * parent.
	 */
	SapTableViewer(final Composite parent, final TableModel tableModel, boolean hasSingleSelection) {
		super();
		
		FillLayout layout = new FillLayout();
		layout.type = SWT.VERTICAL;
		parent.setLayout(layout);
		
		int tableStyle = SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL;
		if (hasSingleSelection ) {
			tableStyle |= SWT.SINGLE;
		} else {
			tableStyle |= SWT.MULTI;			
		}
		
		final Table table = new Table(parent, tableStyle);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		final TableViewer tableViewer = new TableViewer(table);		
		setViewer(tableViewer);
		
		int columnCount = tableModel.getColumnCount();
		String[] columnProperties = new String[columnCount];
		
		// Column properties are the index strings, and these become the keys the cell modifier
		// receives.
		for(int i = 0; i < columnCount; i++)
		{
			columnProperties[i] = Integer.toString(i);
			TableColumn tableColumn = new TableColumn(table, SWT.NONE, i);
			tableColumn.setText(tableModel.getColumnName(i));
			tableColumn.setWidth(DEFAULT_COL_WIDTH);
		}
		
		tableViewer.setColumnProperties(columnProperties);
		
		
		setLabelProvider(new SapTableLabelProvider());
		
		tableViewer.setContentProvider(new InnerTableContentProvider());
		
		tableViewer.setCellModifier(new InnerTableCellModifier());
		
		// This must come after the content provider is set, because setTableModel ends in
		// setInput, which JFace rejects without one.
		setTableModel(tableModel);
	}
	
	public static ISapTableViewer createTableViewer(
			Composite parent, 
			TableModel tableModel){
		return createTableViewer(parent, tableModel, false);
	}
	
	public static ISapTableViewer createTableViewer(
			Composite parent, 
			TableModel tableModel, 
			boolean hasSingelSelection)
	{
		return new SapTableViewer(parent, tableModel, hasSingelSelection);
	}
	
	public void setLabelProvider(
			SapTableLabelProvider sapLabelProvider){
		getTableViewer().setLabelProvider(sapLabelProvider);
	}
	
	public Table getTable() {
		return getTableViewer().getTable();
	}
	
	/**
	 * Returns null if the underlying viewer is not a TableViewer.
	 */
	public TableViewer getTableViewer()
	{
		TableViewer resultTableViewer = null;
		if (getViewer() instanceof TableViewer)
		{
			resultTableViewer = (TableViewer) getViewer();
		}
		return resultTableViewer;
	}
	
	protected SapTableModelAdaptor getSapTableModelAdaptor()
	{
		return sapTableModelAdaptor;
	}

	protected void setSapTableModelAdaptor(
			SapTableModelAdaptor sapTableModelAdaptor)
	{
		this.sapTableModelAdaptor = sapTableModelAdaptor;
	}
	
	/**
	 * This and the other typed setters rely on the adaptor created by setTableModel.
	 */
	public void setBooleanColumnHandler(int columnIndex){
		setColumnHandler(columnIndex, ColumnHandlerFactory.createBooleanColumnHandler(
				getSapTableModelAdaptor().getTableModel(), columnIndex));
	}

	public void setNumerikColumnHandler(int columnIndex){
		setColumnHandler(columnIndex, ColumnHandlerFactory.createNumerikColumnHandler(
				getSapTableModelAdaptor().getTableModel(), columnIndex));
	}

	public void setComboBoxColumnHandler(int columnIndex, String[] items){
		setColumnHandler(columnIndex, ColumnHandlerFactory.createComboBoxColumnHandler(
				getSapTableModelAdaptor().getTableModel(), columnIndex, items));
	}

	/**
	 * Rebuilding the editors makes the new handler's editor take effect. It also resets the input,
	 * which refreshes the rows.
	 */
	public void setColumnHandler(int columnIndex, IColumnHandler handler){
		getSapTableModelAdaptor().setColumnHandler(columnIndex, handler);
		setCellEditors();	
	}
	
	/**
	 * Each call creates a new adaptor, which registers its own listener on the model. Columns are
	 * added or blanked so the SWT table has at least as many as the model.
	 */
	public void setTableModel(TableModel model){
		
		swingTableModel = model;
		
		TableViewer swtTableViewer = (TableViewer) getViewer();
		
		setSapTableModelAdaptor(new SapTableModelAdaptor(model,
				        swtTableViewer));
		
		int colCountModel = model.getColumnCount();
		
		int colCountTableViewer = ((TableViewer) getViewer()).getTable().getColumnCount();
		if(colCountModel > colCountTableViewer)
		{
			for(int i = colCountTableViewer; i < colCountModel; i++)
			{	
				new TableColumn(((TableViewer) getViewer()).getTable(), SWT.NONE, i);
			} 	
		}
		
		// hide surplus columns the new model does not provide
		if(colCountModel < colCountTableViewer)
		{
			for(int i = colCountModel; i < colCountTableViewer ; i++)
			{             
			 	TableColumn tableColumn = ((TableViewer) getViewer()).getTable().getColumn(i);
			 	tableColumn.setText("");
			 	tableColumn.setWidth(0);
			}
		}
		
		String[] columnProperties = new String[colCountModel];
		
		// Example: a model with 3 columns on a 5-column table blanks columns 3 and 4 at width 0,
		// then retitles and resizes columns 0 to 2 and sets properties "0" to "2".
		for(int i = 0; i < colCountModel; i++)
		{	
			columnProperties[i] = Integer.toString(i);
			TableColumn tableColumn = ((TableViewer) getViewer()).getTable().getColumn(i);
			tableColumn.setText(model.getColumnName(i));  
			tableColumn.setWidth(DEFAULT_COL_WIDTH);
		}
		
		swtTableViewer.setColumnProperties(columnProperties);
		
		setCellEditors();
	}
	
	public TableModel getTableModel() {
		return swingTableModel;
	}

	/**
	 * Asking for each handler creates default handlers for columns that have none. Setting the
	 * input last makes the viewer fetch rows through the content provider with the editors already
	 * installed.
	 */
	private void setCellEditors() {
		int colCount = getSapTableModelAdaptor().getTableModel().getColumnCount();
		Table table = ((TableViewer) getViewer()).getTable();
		CellEditor[] cellEditors = new CellEditor[colCount];

		for (int i = 0; i < colCount; i++){
			cellEditors[i] = getSapTableModelAdaptor().getColumnHandler(i).getCellEditor(table);
		}

		((TableViewer) getViewer()).setCellEditors(cellEditors);

		((TableViewer) getViewer()).setInput(getSapTableModelAdaptor());
	}

	/**
	 * Returns a new context on each call.
	 */
	public IViewerContext getCurrentViewerContext() {
		return new TableViewerContext(this);
	}

}
