/*
 * Binds one column of a Swing TableModel to a JFace table cell. Editability, reads and writes all
 * go to the model at the given row and the fixed column index. Subclasses supply the cell editor
 * and may change how the value is shown as text or image.
 */
package com.dranero.util.ui.viewer.table.column;

import javax.swing.table.TableModel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

abstract class AbstractColumnHandler implements IColumnHandler {

	private TableModel tableModel;

	private int columnNumber;

	protected AbstractColumnHandler(TableModel tableModel, int columnNumber) {
		this.tableModel = tableModel;
		this.columnNumber = columnNumber;
	}

	public boolean canModify(int row) {
		return getTableModel().isCellEditable(row, getColumnNumber());
	}

	public void modify(int row, Object value) {
		// A null value is dropped, so an editor that yields no value leaves the model cell as it
		// was.
		if (value != null) {
			getTableModel().setValueAt(value, row, getColumnNumber());
		}

	}

	public Object getValue(int row) {
		return getTableModel().getValueAt(row, getColumnNumber());
	}

	public Image getImage(int row) {
		return null;
	}

	public String getText(int row) {
		Object value = getValue(row);
		if (value != null) {
			return value.toString();
		} else {
			return "";
		}
	}

	public abstract CellEditor getCellEditor(Composite composite);

	protected TableModel getTableModel() {
		return tableModel;
	}

	protected int getColumnNumber() {
		return columnNumber;
	}
}
