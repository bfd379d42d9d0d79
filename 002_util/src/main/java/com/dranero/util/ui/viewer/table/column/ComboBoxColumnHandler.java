/*
 * Lets a column that holds item strings be edited by a combo box that works with item indices.
 * getValue turns the stored string into an index, and getText and modify turn an index back into
 * the string.
 */
package com.dranero.util.ui.viewer.table.column;

import javax.swing.table.TableModel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.widgets.Composite;

class ComboBoxColumnHandler extends TextColumnHandler {

	private String[] comboItems;

	protected ComboBoxColumnHandler(TableModel tableModel, int columnNumber,
			String[] comboItems) {
		super(tableModel, columnNumber);
		this.comboItems = comboItems;

	}

	public CellEditor getCellEditor(Composite composite) {
		return new ComboBoxCellEditor(composite, getComboItems());
	}

	public String getText(int row) {
		Integer value = (Integer) getValue(row);
		String text = getComboItems()[value.intValue()];
		return text;
	}

	public Object getValue(int row) {
		Object value = super.getValue(row);

		String[] combo = getComboItems();
		Integer posValue = new Integer(0);

		// Scans every item, so with duplicate items the last match wins. A value that matches no
		// item maps to index 0: with items {"low","high"}, a cell holding "medium" shows as "low".
		for (int i = 0; i < combo.length; i++) {
			if (value.toString().equals(combo[i])) {
				posValue = new Integer(i);
			}
		}
		return posValue;
	}

	public void modify(int row, Object value) {

		int pos = ((Integer) value).intValue();
		// A negative index is ignored and the cell keeps its value.
		if (pos < 0) {
			return;
		}
		super.modify(row, getComboItems()[pos]);

	}

	public String[] getComboItems() {
		return comboItems;
	}

	public void setComboItems(String[] comboItems) {
		this.comboItems = comboItems;
	}

}
