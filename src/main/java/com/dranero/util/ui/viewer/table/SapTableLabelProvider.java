/*
 * Supplies the text and image of each table cell by asking the column handler of the row's
 * adaptor, passing the row's current model index.
 */
package com.dranero.util.ui.viewer.table;

import com.dranero.util.ui.viewer.SapLabelProvider;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class SapTableLabelProvider extends SapLabelProvider implements ITableLabelProvider {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		Image retImage = null;
		 
		// Elements must be SapTableRow objects; any other element makes this cast throw
		// ClassCastException.
		SapTableRow tableRow = (SapTableRow)element;
		SapTableModelAdaptor tableModelAdaptor = tableRow.getSapTableModel();
		int tableRowNum = tableRow.getRowNum();
				
		// The handler is fetched by column index, so a column without a set handler gets the
		// adaptor's lazily created default.
		retImage = tableModelAdaptor.getColumnHandler(columnIndex).getImage(tableRowNum);
		return retImage;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		String retString = null;
		
		SapTableRow tableRow = (SapTableRow)element;
		SapTableModelAdaptor tableModelAdaptor = tableRow.getSapTableModel();
		int tableRowNum = tableRow.getRowNum();
		
		retString = tableModelAdaptor.getColumnHandler(columnIndex).getText(tableRowNum);

		return retString;
	}
}
