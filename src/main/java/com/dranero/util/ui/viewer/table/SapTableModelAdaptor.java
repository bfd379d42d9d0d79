/*
 * Mirrors a Swing TableModel as an array of SapTableRow elements for a JFace TableViewer and keeps
 * both in step: a listener on the model turns insert, delete and update events into matching
 * insert/add, remove, update or refresh calls on the viewer, renumbering the surviving rows. It
 * also keeps one column handler per model column, created lazily from the factory when none was
 * set, with lookup caches keyed by Integer and by String column numbers. disconnect removes the
 * listener when the viewer moves to another model.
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

public class SapTableModelAdaptor {
	private TableModel tableModel;
	private TableViewer tableViewer;
	/**
	 * Starts empty, so a null model yields no rows instead of null.
	 */
	private SapTableRow[] tableRows = new SapTableRow[0];
	/**
	 * Caches for lookups by column property string (such as "2") and by Integer; both are cleared
	 * whenever a handler is replaced so they cannot hand out the old one.
	 */
	private Hashtable colHandlerStringDict = new Hashtable();
	private Hashtable colHandlerIntDict = new Hashtable();
	/**
	 * One slot per model column, null until set or first requested; stays null when the model is
	 * null.
	 */
	private IColumnHandler[] colHandlers;
	private TableModelListener tableModelListener = new InnerTableModelListener();
	
	public SapTableModelAdaptor(TableModel pTableModel, TableViewer pTableViewer){
		tableViewer = pTableViewer;
		tableModel = pTableModel;
		
		// With a null model the adaptor has no rows, no listener and no handler array.
		if (tableModel != null){
			tableRows = computeRows4Model(pTableModel);
		
			tableModel.addTableModelListener(tableModelListener);
			
			int colNum = tableModel.getColumnCount();
			colHandlers = new IColumnHandler[colNum];
		}
	}
	
	public void setColumnHandler(int pColNum, IColumnHandler pColHandler){
		// pColNum must lie within 0 to the column count minus one of the model given to the
		// constructor.
		colHandlers[pColNum] = pColHandler;
		colHandlerIntDict.clear();
		colHandlerStringDict.clear();
	}
	
	public IColumnHandler getColumnHandler(int pColNum){
		IColumnHandler retColHandler = colHandlers[pColNum];;
		
		// Lazy default: the first request for an unset column stores the factory's default
		// handler, so later calls return that same instance.
		if (retColHandler == null){
			retColHandler = ColumnHandlerFactory.createDefaultColumnHandler(tableModel, pColNum);
			colHandlers[pColNum] = retColHandler;
		}
		
		return retColHandler;
	}
	
	public IColumnHandler getColumnHandler(Integer pColNumAsInt){
		// A cache hit is returned directly; on a miss the int overload resolves the handler and
		// the result is cached under this Integer.
		IColumnHandler retColHandler = (IColumnHandler)colHandlerIntDict.get(pColNumAsInt);
		
		if (retColHandler == null){
			int colNum = pColNumAsInt.intValue();
			
			retColHandler = getColumnHandler(colNum);
			if (retColHandler != null)
				colHandlerIntDict.put(pColNumAsInt, retColHandler);
		}
		return retColHandler;
	}

	/**
	 * Serves the viewer's column properties, which are column indices as strings; a non-numeric
	 * string prints the stack trace and returns null without caching anything.
	 */
	public IColumnHandler getColumnHandler(String pColNumAsString){
		IColumnHandler retColHandler = (IColumnHandler)colHandlerStringDict.get(pColNumAsString);
		
		if (retColHandler == null){
			try {
				int colNum = Integer.parseInt(pColNumAsString);
				
				retColHandler = getColumnHandler(colNum);
				if (retColHandler != null)
					colHandlerStringDict.put(pColNumAsString, retColHandler);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
			}
		}
		return retColHandler;
	}
	
	/**
	 * @return the tableModel
	 */
	/**
	 * Stops mirroring the table model, when the viewer is given another one.
	 */
	void disconnect() {
		if (tableModel != null) {
			tableModel.removeTableModelListener(tableModelListener);
		}
	}

	public TableModel getTableModel() {
		return tableModel;
	}

	/**
	 * @return the tableViewer
	 */
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * @return the tableRows
	 */
	public SapTableRow[] getTableRows() {
		return tableRows;
	}
	
	/**
	 * Returns null for an index at or beyond the current row count.
	 */
	public SapTableRow getTableRows(int pRowNum){
		if (pRowNum < tableRows.length) 
			return tableRows[pRowNum];
		else
			return null;
	}

	/**
	 * @param tableRows the tableRows to set
	 */
	protected void setTableRows(SapTableRow[] tableRows) {
		this.tableRows = tableRows;
	}
	
	/**
	 * One row per model row, numbered by its index; a model with 3 rows gives rows 0, 1 and 2.
	 */
	protected SapTableRow[] computeRows4Model(TableModel tableModel){
		int rowNum = tableModel.getRowCount();
		SapTableRow[] tableRows = new SapTableRow[rowNum];

		for (int row = 0; row < rowNum; row++) {
			tableRows[row] = new SapTableRow(this, row);
		}
		
		return tableRows;
	}
	
	/**
	 * Event rows firstRow..lastRow are inclusive model indices; the row objects shown in the
	 * viewer are kept and only renumbered, so the viewer can find them again.
	 */
	private class InnerTableModelListener implements TableModelListener {
		public void tableChanged(TableModelEvent tabEvt) {
			int firstRow = tabEvt.getFirstRow();
            int lastRow = tabEvt.getLastRow();
			int currentRowNum = tableRows.length;
            SapTableRow[] currentTableRows = getTableRows();
            
			switch (tabEvt.getType()){
			case TableModelEvent.INSERT:
				// INSERT: with 3 rows and rows 1..2 inserted, the new array has 5 slots and 2 new
				// rows are made.
				SapTableRow[] newTableRows = new SapTableRow[currentRowNum + (lastRow - firstRow + 1)];
                SapTableRow[] additionalTableRows = new SapTableRow[lastRow - firstRow + 1];
                
                int rNew = newTableRows.length;
                int rCurrent = currentTableRows.length;
                
                // Walks the new array from its end: slots in the inserted range get new rows, the
                // others take old rows from the end backwards. In the example old row 2 becomes 4,
                // old row 1 becomes 3 and old row 0 stays 0.
                for ( ; --rNew >= 0; ) {
                	SapTableRow newRow;
                    if (rNew <= lastRow && rNew >= firstRow) {
                        newRow = new SapTableRow(SapTableModelAdaptor.this, rNew);
                        additionalTableRows[rNew - firstRow] = newRow;
                        newTableRows[rNew] = newRow;
                    } else {
                        SapTableRow currentRow = currentTableRows[--rCurrent];
                        currentRow.setRowNum(rNew);
                        newTableRows[rNew] = currentRow;
                    }
                }

                // The old row count, since the new array is stored only after this loop; each
                // viewer insert grows the table by one, so the limit grows too. In the example
                // rows 1 and 2 are inserted at 1 and 2, while rows inserted at the end (3..4 on 3
                // rows) are appended with add.
                int maxIndex = getTableRows().length;
                
                for (int r = 0; r < additionalTableRows.length; r++) {
                    SapTableRow additionalRow = additionalTableRows[r];
                    int newIndex = additionalRow.getRowNum();
                    if (newIndex < maxIndex) {
                        getTableViewer().insert(additionalRow, newIndex);
                        maxIndex++;
                    }
                    else {
                        getTableViewer().add(additionalRow);
                        }
                }
                
                setTableRows(newTableRows);
				break;
				
			case TableModelEvent.DELETE:
				// DELETE: with 5 rows and rows 1..2 deleted, old rows 4, 3 and 0 are renumbered 2,
				// 1 and 0 into a 3-slot array, and old rows 1 and 2 are collected for removal.
				newTableRows = new SapTableRow[currentRowNum - (lastRow - firstRow +1)];
                SapTableRow[] removalTableRows = new SapTableRow[lastRow - firstRow + 1];
                
                rNew = newTableRows.length;
                rCurrent = currentTableRows.length;
                
                for ( ; --rCurrent >= 0; ) {
                	SapTableRow currentRow = currentTableRows[rCurrent];
                    if (rCurrent <= lastRow && rCurrent >= firstRow){
                        removalTableRows[rCurrent - firstRow] = currentRow;
                    } else {
                        currentRow.setRowNum(--rNew);
                        newTableRows[rNew] = currentRow;
                    }
                }
                
                // The viewer removes the same row objects it was given, then the shorter array
                // replaces the old one.
                getTableViewer().remove(removalTableRows);
                setTableRows(newTableRows);				
				break;
				
			case TableModelEvent.UPDATE:
				// A range past the known rows or the header row marks a structural or whole-table
				// change: rows are rebuilt only when the row count differs, then the whole viewer
				// is refreshed.
				if (lastRow >= currentTableRows.length || firstRow == TableModelEvent.HEADER_ROW) {
                    if (getTableModel().getRowCount() != currentTableRows.length) {
                        newTableRows = computeRows4Model(getTableModel());
                        setTableRows(newTableRows);
                    }
                    ((StructuredViewer) getTableViewer()).refresh();
                    
                } else { 
                	// Otherwise the rows firstRow..lastRow are collected in ascending order and
                	// updated with null properties, so all their labels are refreshed.
                	SapTableRow [] updateRows = 
                	new SapTableRow [lastRow - firstRow + 1];
                    
                	rCurrent = currentTableRows.length;
                	rNew = updateRows.length;
                    
                	for ( ; --rCurrent >= 0; ) {
                		if (rCurrent <= lastRow && rCurrent >= firstRow)
                			updateRows[--rNew] = currentTableRows[rCurrent];
                	}
                    
                	((StructuredViewer) getTableViewer()).
                	update(updateRows, null);
                }
				break;
			// Other event types are ignored.
			default:
				break;
			}
		}
		
	}
}
