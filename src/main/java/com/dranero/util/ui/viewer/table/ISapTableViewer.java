/*
 * Declares the table viewer API that shows a Swing TableModel in an SWT Table through a JFace
 * TableViewer, with a handler per column chosen by column index, shortcuts for numeric, boolean
 * and combo-box handlers, and a replaceable label provider.
 */
package com.dranero.util.ui.viewer.table;

import com.dranero.util.ui.viewer.ISapViewer;
import com.dranero.util.ui.viewer.table.column.IColumnHandler;

import javax.swing.table.TableModel;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;

public interface ISapTableViewer extends ISapViewer{

	public Table getTable();
	
	public TableViewer getTableViewer();
	
	public void setTableModel(TableModel model);
	
	/**
	 * colNum is the zero-based model column the handler serves.
	 */
	public void setColumnHandler(int colNum, IColumnHandler colHandler);
	
	public void setNumerikColumnHandler(int colNum);
	
	public void setBooleanColumnHandler(int colNum);

	public void setComboBoxColumnHandler(int colNum, String[] comboItems);

	/*
	 * set the LabelProvider for this Table
	 * @param newLabelProvider
	 */
	public void setLabelProvider(SapTableLabelProvider newLabelProvider);
}
