/*
 * Bridges a Swing TableModel to a JFace TableViewer by keeping one SapTableRow wrapper per model
 * row and one column handler per model column. An inner listener on the Swing model rebuilds or
 * renumbers the wrapper array and tells the viewer which rows to insert, remove or update.
 * Handlers are created lazily from ColumnHandlerFactory. They are reachable by int, Integer or
 * String index, and the last two are cached in hashtables.
 */
package com.dranero.util.ui.viewer.table;

import com.dranero.util.ui.viewer.table.column.ColumnHandlerFactory;
import com.dranero.util.ui.viewer.table.column.IColumnHandler;

import java.util.Hashtable;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;

public class SapTableModelAdaptor
{

	/**
	 * Keeps the row wrappers and the viewer in sync with inserts, deletes
	 * and updates of the swing table model.
	 */
	private class InnerTableModelListener implements TableModelListener
	{

		/**
		 * The renumbering relies on the wrappers being held in model order, so that array position
		 * equals row number before and after each event.
		 */
		public void tableChanged(TableModelEvent e)
		{
			int firstRow = e.getFirstRow();
			int lastRow = e.getLastRow();

			// This line runs before the local of the same name is declared, so it reads the
			// adaptor's field; here both name the same array.
			int countOldModelRows = tableRows.length;
			SapTableRow[] tableRows = getTableRows();
			SapTableRow[] newModelRows;
			SapTableRow[] modifiedRows;
			SapTableRow row;

			switch(e.getType())
			{
			case TableModelEvent.INSERT:
				
				// Example: 3 old rows, insert rows 1..2, giving a new length of 5. Walking down,
				// slot 4 takes old row 2 renumbered to 4, slot 3 takes old row 1 renumbered to 3,
				// slots 2 and 1 get new wrappers, and slot 0 keeps old row 0.
				newModelRows = new SapTableRow[countOldModelRows + (lastRow - firstRow + 1)];
				modifiedRows = new SapTableRow[lastRow - firstRow + 1 ];
				
				int mC = newModelRows.length;
				int oC = tableRows.length;
				
				while (--mC >= 0)
				{
					if ((mC <= lastRow) && (mC >= firstRow))
					{
						row = new SapTableRow(SapTableModelAdaptor.this,mC);
						modifiedRows[ mC - firstRow ] = row;
						newModelRows[mC] = row;
					} else
					{
						row = tableRows[--oC];
						row.setRowNum(mC);
						newModelRows[mC] = row;
					}
				}
				
				
				// This is still the old count, because the new array is stored only after the
				// viewer calls. Each insert grows the count, so later rows are compared against
				// the viewer's real length.
				int viewerRows = getTableRows().length;
				SapTableRow currentRow;
				int rowNum;
				for (int x = 0; x < modifiedRows.length; x++)
				{
					currentRow = modifiedRows[x];
					rowNum = currentRow.getRowNum();
					// Rows that land inside the existing range are inserted at their position;
					// rows past the end are appended.
					if(rowNum < viewerRows)
					{
						getTableViewer().insert(currentRow, rowNum);
						viewerRows++;
					}else{
						getTableViewer().add(currentRow);
					}					
				}
				setTableRows(newModelRows);
				break;
			case TableModelEvent.DELETE:
				
				// Example: 5 old rows, delete rows 1..2, giving a new length of 3. Old rows 4 and
				// 3 are renumbered to 2 and 1, rows 2 and 1 are collected for removal, and row 0
				// stays 0.
				newModelRows = new SapTableRow[countOldModelRows - (lastRow - firstRow + 1)];
				modifiedRows = new SapTableRow[lastRow - firstRow + 1];
				
				mC = newModelRows.length;
				oC = tableRows.length;
				
				while (--oC >= 0)
				{
					
					row = tableRows[oC];
					if ((oC <= lastRow) && (oC >= firstRow))
					{
						modifiedRows[ oC - firstRow ] = row;
					} else
					{
						row.setRowNum(--mC);
						newModelRows[mC] = row;
					}
				}
				getTableViewer().remove(modifiedRows);
				setTableRows(newModelRows);
				break;
			case TableModelEvent.UPDATE:

				// An event reaching past the known rows, such as Swing's whole-table change whose
				// last row is Integer.MAX_VALUE, rebuilds the wrappers only if the row count
				// changed, then refreshes the whole viewer.
				if(lastRow >= tableRows.length){
					if(getTableModel().getRowCount()!= tableRows.length){
						SapTableRow[] newTableRows = computeRows4Model(getTableModel());
						setTableRows(newTableRows);
					}
					((StructuredViewer)getTableViewer()).refresh();
					break;
				}
				
				// The array is filled from its end while walking rows downward, so it ends up in
				// ascending row order; passing null properties updates every column of those rows.
				modifiedRows = new SapTableRow[lastRow - firstRow + 1];
				oC = tableRows.length;
				mC = modifiedRows.length;
				
				while (--oC >= 0)
				{
					
					if ((oC <= lastRow) && (oC >= firstRow))
					{
						row = tableRows[oC];
						modifiedRows[ --mC ] = row;
					} 
				}
				((StructuredViewer)getTableViewer()).update(modifiedRows, null);
				
				break;
			}
		}

	}

	private TableModel tableModel;

	private TableViewer tableViewer;

	private SapTableRow[] tableRows;

	/**
	 * There is one slot per model column, null until set or lazily created. The array itself stays
	 * null when the adaptor was built without a model.
	 */
	private IColumnHandler[] colHandlers;

	/**
	 * Both caches are cleared whenever a handler is set, so they never return a replaced handler.
	 */
	@SuppressWarnings("unchecked")
	private Hashtable colHandlerIntDict;

	@SuppressWarnings("unchecked")
	private Hashtable colHandlerStringDict;

	/**
	 * With a null model the row array stays empty, no listener is registered and the handler array
	 * is never created.
	 */
	@SuppressWarnings("unchecked")
	public SapTableModelAdaptor(TableModel tableModel, TableViewer tableViewer)
	{
		super();
		tableRows = new SapTableRow[0];
		colHandlerStringDict = new Hashtable();
		colHandlerIntDict = new Hashtable();
		this.tableViewer = tableViewer;
		this.tableModel = tableModel;

		if (this.tableModel != null)
		{
			tableRows = computeRows4Model(tableModel);
			this.tableModel
					.addTableModelListener(new InnerTableModelListener());
			colHandlers = new IColumnHandler[this.tableModel.getColumnCount()];
		}
	}

	/**
	 * Both caches are cleared because either could still map this column to the previous handler.
	 */
	public void setColumnHandler(int columnIndex, IColumnHandler handler)
	{
		colHandlers[columnIndex] = handler;
		colHandlerIntDict.clear();
		colHandlerStringDict.clear();
	}

	/**
	 * A missing handler is created once from the factory and stored, so later calls return the
	 * same instance.
	 */
	public IColumnHandler getColumnHandler(int columnIndex)
	{
		IColumnHandler handler = colHandlers[columnIndex];
		if (handler == null)
		{
			handler = ColumnHandlerFactory.createDefaultColumnHandler(
					tableModel, columnIndex);
			colHandlers[columnIndex] = handler;
		}
		return handler;
	}

	/**
	 * On a cache miss this delegates to the int overload through intValue().
	 */
	public IColumnHandler getColumnHandler(Integer columnIndex)
	{
		IColumnHandler handler = (IColumnHandler) colHandlerIntDict.get(columnIndex);
		if (handler == null)
		{
			handler = getColumnHandler(columnIndex.intValue());
			if (handler != null)
			{
				colHandlerIntDict.put(columnIndex, handler);
			}
		}
		return handler;
	}

	/**
	 * The keys are the column property strings "0", "1", … set by the viewer. A non-numeric key
	 * prints the stack trace and returns null without caching.
	 */
	public IColumnHandler getColumnHandler(String columnIndex)
	{
		IColumnHandler handler = (IColumnHandler) colHandlerStringDict.get(columnIndex);
		if (handler == null)
		{
			try
			{
				handler = getColumnHandler(Integer.parseInt(columnIndex));
				if (handler != null)
				{
					colHandlerStringDict.put(columnIndex, handler);
				}
			} catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		return handler;
	}

	public TableModel getTableModel()
	{
		return tableModel;
	}

	public TableViewer getTableViewer()
	{
		return tableViewer;
	}

	public SapTableRow[] getTableRows()
	{
		return tableRows;
	}
	
	/**
	 * An index at or past the end yields null; a negative index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public SapTableRow getTableRows(int rowIndex)
	{
		SapTableRow row = null;
		if(rowIndex < tableRows.length)
			row = tableRows[rowIndex];
		
		return row;
	}

	protected void setTableRows(SapTableRow[] tableRows)
	{
		this.tableRows = tableRows;
	}

	/**
	 * Builds fresh wrappers numbered 0 to rowCount-1, discarding any previous ones.
	 */
	protected SapTableRow[] computeRows4Model(TableModel tableModel)
	{
		SapTableRow[] rows = null;
		int countRows = tableModel.getRowCount();
		rows = new SapTableRow[countRows];
		for (int i = 0; i < countRows; i++)
		{
			rows[i] = new SapTableRow(this, i);
		}
		return rows;
	}
}
