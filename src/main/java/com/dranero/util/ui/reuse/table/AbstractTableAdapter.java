package com.dranero.util.ui.reuse.table;

/**
 * abstract implementation of {@link ITableAdapter} for convenient extension.
 * 
 */
public abstract class AbstractTableAdapter implements ITableAdapter {

    public final static String DEFAULT_NAME = "<..>";

    public final static String DEFAULT_VALUE = "<..>";

    public final static String DEFAULT_DESCRIPTION = "";

    /**
     * These numbers, 0, 1 and 2, are the numbers TableColumns gives its parameter columns.
     */
    public final static int NAME_COL_NUMBER = 0;

    public final static int VALUE_COL_NUMBER = 1;

    public final static int DESCRIPTION_COL_NUMBER = 2;

    public final static String NAME_COL_LABEL = "Name";

    public final static String VALUE_COL_LABEL = "Value";

    public final static String DESCRIPTION_COL_LABEL = "Description";

    /**
     * Column numbers must be unique and lie in 0..length-1. getColumnLabels, getColumnWidths and
     * rowChanged all go through TableUtil mapping, which throws otherwise.
     */
    public abstract ITableColumn[] getColumns();

    public final String[] getColumnLabels() {
        return TableUtil.getMappedColumnLabels(getColumns());
    }

    public final int[] getColumnWidths() {
        return TableUtil.getMappedColumnWidths(getColumns());
    }

    /**
     * colNum is a column number, not a position in getColumns(). Columns are remapped on each
     * call, so getColumns() may list them in any order.
     */
    public final void rowChanged(ITableRow row, int colNum, String newValue) {
        try {
            ITableColumn col = TableUtil.getMappedColumns(getColumns())[colNum];
            updateModel(row, col, newValue);
        } catch (ArrayIndexOutOfBoundsException e) {
            // A negative colNum or one at or above the column count ends up here.
            throw new IllegalArgumentException("column number out of range !");
        }
    }

    public final ITableRow[] getInitialRows() {
        ITableRow[] rows = retrieveFromModel();
        return rows;
    }

    public final ITableRow[] getNewRows() {
        ITableRow[] rows = createNewRows();
        return rows;
    }

    /**
     * Only rows without a user object get a model entry. The created object is stored on the row,
     * so passing the same row again does not create a second entry.
     */
    public final void rowsAdded(ITableRow[] rows) {
        for (int r = 0; r < rows.length; r++) {
            ITableRow row = rows[r];
            if (row.getUserObject() == null) {
                Object newObject = createInModel(row);
                row.setUserObject(newObject);
            }
        }
    }

    public final void rowsRemoved(ITableRow[] rows) {
        for (int r = 0; r < rows.length; r++) {
            removeFromModel(rows[r]);
        }
    }

    /**
     * No-op defaults, so subclasses override only the notifications they need.
     */
    public void selectionChanged(ITableRow[] selectedRows) {
        // empty default implementation
    }

    public void tableCleared() {
        // empty default implementation
    }

    public void tableInitialized(ITableRow[] tableRows) {
        // empty default implementation
    }

    /**
     * abstract method to implement the creation of additional entries in the
     * underlying model.
     * 
     * @return the new entries as {@link ITableRow}.
     */
    protected abstract ITableRow[] createNewRows();

    /**
     * method to get the creation of a new {@link ITableRow} entry in the
     * underlying model.
     * 
     * @param row
     *            the {@link ITableRow} which is to create.
     * @return some {@link Object}.
     */
    protected abstract Object createInModel(ITableRow row);

    /**
     * abstract method to retrieve the initial list of (model) entries from the
     * underlying model.
     * 
     * @return the existing entries as {@link ITableRow}.
     */
    protected abstract ITableRow[] retrieveFromModel();

    /**
     * abstract method to remove entries from the underlying model.
     * 
     * @param row
     *            the {@link ITableRow} to remove from the model.
     */
    protected abstract void removeFromModel(ITableRow row);

    /**
     * abstract implementation to distinguish the update in the model depending
     * on the value type.
     * 
     * @param row
     *            the {@link ITableRow} which contains the changed entry.
     * @param col
     *            the changed {@link ITableColumn}.
     * @param newValue
     *            the new String value of the changed cell.
     */
    protected abstract void updateModel(ITableRow row, ITableColumn col, String newValue);
}
