/*
 * Gives a JFace table viewer the text of each cell by reading an ITableRow's values array at the
 * column index, and shows no images.
 */
package com.dranero.util.ui.reuse.table.impl;

import com.dranero.util.ui.reuse.table.ITableRow;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ITableRow) {
			ITableRow row = (ITableRow) element;
			// Columns past the end of the values get a placeholder: with two values, column 2
			// returns "<out of bounds>"; elements that are not rows get null.
			if (columnIndex < row.getValues().length) {
				return row.getValues()[columnIndex];
			} else {
				return "<out of bounds>";
			}
		} else {
			return null;
		}
	}

}
