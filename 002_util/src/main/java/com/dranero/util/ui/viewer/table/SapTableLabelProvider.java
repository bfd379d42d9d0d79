/*
 * Supplies the JFace table's text and images: each element is cast to a SapTableRow, and its
 * adaptor's handler for the column is asked for the row's current number.
 */
package com.dranero.util.ui.viewer.table;

import com.dranero.util.ui.viewer.SapLabelProvider;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class SapTableLabelProvider extends SapLabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		// The cast assumes the content provider hands out only SapTableRow elements; any other
		// element throws ClassCastException.
		SapTableRow tableRow = (SapTableRow) element;
		SapTableModelAdaptor tableModel = tableRow.getSapTableModel();
		int rowNum = tableRow.getRowNum();
		return tableModel.getColumnHandler(columnIndex).getImage(rowNum);
	}

	public String getColumnText(Object element, int columnIndex) {
		SapTableRow tableRow = (SapTableRow) element;
		SapTableModelAdaptor tableModel = tableRow.getSapTableModel();
		int rowNum = tableRow.getRowNum();
		return tableModel.getColumnHandler(columnIndex).getText(rowNum);
	}

}
