package com.dranero.util.ui.reuse.table;

/**
 * extracted interface to design a listener for viewer related changes.
 */
public interface ITableModifyListener {

    /**
     * AbstractTableAdapter treats colNum as a column number, resolved through
     * TableUtil.getMappedColumns.
     */
    public void rowChanged(ITableRow row, int colNum, String newValue);

    public void rowsRemoved(ITableRow[] row);

    public void rowsAdded(ITableRow[] row);

    public void tableCleared();

    public void tableInitialized(ITableRow[] row);

    public void selectionChanged(ITableRow[] selection);
}
