/*
 * Defines a predefined three-column layout for name/value/description tables. Column numbers and
 * labels come from the AbstractTableAdapter constants, and the widths are 100, 100 and 250; the
 * last factory flag is true for name and value and false for description. PARAMETER_COLUMNS lists
 * the three in column-number order, so TableUtil's mapping keeps them at indices 0, 1 and 2.
 */
package com.dranero.util.ui.reuse.table;

import com.dranero.util.ui.reuse.table.impl.TableColumn;

/**
 * Some predefined columns for the table.
 * 
 */
public final class TableColumns {

    public final static ITableColumn PARAMETER_NAME = TableColumn.createTableColumn(AbstractTableAdapter.NAME_COL_NUMBER,
            AbstractTableAdapter.NAME_COL_LABEL, 100, true);

    public final static ITableColumn PARAMETER_VALUE = TableColumn.createTableColumn(AbstractTableAdapter.VALUE_COL_NUMBER,
            AbstractTableAdapter.VALUE_COL_LABEL, 100, true);

    public final static ITableColumn PARAMETER_DESCRIPTION = TableColumn.createTableColumn(
            AbstractTableAdapter.DESCRIPTION_COL_NUMBER, AbstractTableAdapter.DESCRIPTION_COL_LABEL, 250, false);

    public final static ITableColumn[] PARAMETER_COLUMNS = {PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_DESCRIPTION };
}
