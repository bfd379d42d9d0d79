/*
 * Gives empty bodies for every ITableModifyListener callback, so a subclass overrides only the
 * events it handles: row edits, added or removed rows, selection changes, and the table being
 * cleared or initialised.
 */
package com.dranero.util.ui.reuse.table.impl;

import com.dranero.util.ui.reuse.table.ITableModifyListener;
import com.dranero.util.ui.reuse.table.ITableRow;

/**
 * Declared abstract even though every method has a body, so it cannot be created directly and
 * needs a subclass, even an anonymous one that overrides nothing.
 */
public abstract class TableModifyListener implements ITableModifyListener {

	/*
	 * (non-Javadoc)
	 * @see com.dranero.util.ui.reuse.table.ITableModifyListener#rowChanged(com.dranero.util.ui.reuse.table.ITableRow,
	 *      int, java.lang.String)
	 */
	public void rowChanged(ITableRow row, int columnIndex, String newValue) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.dranero.util.ui.reuse.table.ITableModifyListener#rowsAdded(com.dranero.util.ui.reuse.table.ITableRow[])
	 */
	public void rowsAdded(ITableRow[] rows) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.dranero.util.ui.reuse.table.ITableModifyListener#rowsRemoved(com.dranero.util.ui.reuse.table.ITableRow[])
	 */
	public void rowsRemoved(ITableRow[] rows) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.dranero.util.ui.reuse.table.ITableModifyListener#selectionChanged(com.dranero.util.ui.reuse.table.ITableRow[])
	 */
	public void selectionChanged(ITableRow[] selectedRows) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.dranero.util.ui.reuse.table.ITableModifyListener#tableCleared()
	 */
	public void tableCleared() {
	}

	/*
	 * (non-Javadoc)
	 * @see com.dranero.util.ui.reuse.table.ITableModifyListener#tableInitialized(com.dranero.util.ui.reuse.table.ITableRow[])
	 */
	public void tableInitialized(ITableRow[] rows) {
	}

}
