package com.dranero.util.ui.reuse.table;

/**
 * data extracted interface to add the modification capability to a certain
 * table.
 * 
 */
public interface IMutableTable {

    /**
     * add a new row entry to the IsContainer.
     * 
     * @param row
     *            the new entry.
     */
    public void addRow(ITableRow row);

    /**
     * add an array of new row entries to the IsContainer.
     * 
     * @param rows
     *            {@link ITableRow} array of new entries.
     */
    public void addRows(ITableRow[] rows);

    /**
     * remove a row entry from the IsContainer.
     * 
     * @param row
     *            the existing entry.
     */
    public void removeRow(ITableRow row);

    /**
     * remove an array of row entries from the IsContainer.
     * 
     * @param rows
     *            {@link ITableRow} array of existing entries.
     */
    public void removeRows(ITableRow[] rows);

    /**
     * change a cell value in the row of the IsContainer.
     * 
     * @param row
     *            the {@link ITableRow} with changed value.
     * @param colNum
     *            the {@link ITableColumn} number.
     * @param value
     *            the new (String) value.
     */
    public void changeRow(ITableRow row, int colNum, String value);

    /**
     * initialize IsContainer with an array of {@link ITableRow}.
     * 
     * @param rows
     *            {@link ITableRow} array.
     */
    public void initializeTable(ITableRow[] rows);

    /**
     * clear table in the IsContainer.
     */
    public void clearTable();

    /**
     * add a {@link ITableModifyListener} to be notified.
     * 
     * @param modListener
     *            the listener to add.
     * @return true, if adding of the listener succeeded.
     */
    public boolean addTableModifyListener(ITableModifyListener modListener);

    /**
     * remove an already registered {@link ITableModifyListener}.
     * 
     * @param modListener
     *            the listener to remove.
     * @return true, if removing of the listener succeeded.
     */
    public boolean removeTableModifyListener(ITableModifyListener modListener);
}
