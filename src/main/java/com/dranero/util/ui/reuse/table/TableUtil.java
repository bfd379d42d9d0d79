package com.dranero.util.ui.reuse.table;

/**
 * Some util methods to spare some repeated code in classes operating on
 * {@link ITableComponent}'s and their {@link ITableColumn}'s.
 * 
 */
public class TableUtil {

    /**
     * provides the mapping of the column numbers provided by the
     * {@link ITableAdapter}'s columns. A runtime exception is thrown, if the
     * columns are not declared within the bounds: <code>[ 0 ..
     * (numberOfColumns - 1) ]</code>
     * 
     * @param unmappedColumns
     *            the {@link ITableColumn[]} for the {@link ITableComponent}.
     * @return an array of {@link ITableColumn} mapped with their correct
     *         ITableColumn.getColumnNumber() returned value.
     */
    public static ITableColumn[] getMappedColumns(ITableColumn[] unmappedColumns) {
        // Each column goes to index getColumnNumber(). Example: numbers {2, 0, 1} give [col0,
        // col1, col2]. A negative number, or one >= length, throws ArrayIndexOutOfBoundsException.
        // An empty input gives an empty array.
        ITableColumn[] mappedColumns;

        mappedColumns = new ITableColumn[unmappedColumns.length];
        for (int tc = 0; tc < unmappedColumns.length; tc++) {
            ITableColumn col = unmappedColumns[tc];
            // With exactly length columns, rejecting duplicates and out-of-range numbers fills
            // every slot. The label, width and flag loops below rely on this and never meet a
            // null.
            if (mappedColumns[col.getColumnNumber()] != null) {
                throw new RuntimeException("Wrong table column numbering !");
            }
            mappedColumns[col.getColumnNumber()] = col;
        }
        return mappedColumns;
    }

    /**
     * Provides the mapping of the column {@link ITableAdapter#getColumns()}'s
     * from the {@link ITableAdapter}.
     * 
     * @param unmappedColumns
     *            the {@link ITableColumn[]} for the {@link ITableComponent}.
     * @return an array of the currently mapped columns' labels - inside the
     *         columns defined order.
     */
    public static String[] getMappedColumnLabels(ITableColumn[] unmappedColumns) {
        String[] columnLabels;
        ITableColumn[] mappedColumns;

        // Sized from the input, which always equals the mapped length.
        columnLabels = new String[unmappedColumns.length];
        // Mapping is rebuilt on every call, so invalid numbering throws here rather than being
        // cached.
        mappedColumns = getMappedColumns(unmappedColumns);
        for (int i = 0; i < mappedColumns.length; i++) {
            columnLabels[i] = mappedColumns[i].getColumnLabel();
        }
        return columnLabels;
    }

    /**
     * Provides the mapping of the column {@link ITableAdapter#getColumns()}'s
     * from the {@link ITableAdapter}.
     * 
     * @param unmappedColumns
     *            the {@link ITableColumn[]} for the {@link ITableComponent}.
     * @return an array of the currently mapped columns' width.
     */
    public static int[] getMappedColumnWidths(ITableColumn[] unmappedColumns) {
        int[] columnWidths;
        ITableColumn[] mappedColumns;

        columnWidths = new int[unmappedColumns.length];
        mappedColumns = getMappedColumns(unmappedColumns);
        // Widths come out by column number, not input order: inputs numbered {1, 0} with widths
        // {100, 250} yield {250, 100}.
        for (int i = 0; i < mappedColumns.length; i++) {
            columnWidths[i] = mappedColumns[i].getColumnWidth();
        }
        return columnWidths;
    }

    /**
     * Provides the mapping of the column {@link ITableColumn#isReadOnly()}'s
     * from the array of {@link ITableColumn}'s.
     * 
     * @param unmappedColumns
     *            the {@link ITableColumn[]} for the {@link TableComponent}.
     * @return an array of the currently mapped columns' flags for read-only.
     */
    public static boolean[] getMappedReadOnlyFlags(ITableColumn[] unmappedColumns) {
        boolean[] columnReadOnlyFlags;
        ITableColumn[] mappedColumns;

        // Flags are indexed by column number, like the labels and widths.
        columnReadOnlyFlags = new boolean[unmappedColumns.length];
        mappedColumns = getMappedColumns(unmappedColumns);
        for (int i = 0; i < mappedColumns.length; i++) {
            columnReadOnlyFlags[i] = mappedColumns[i].isReadOnly();
        }
        return columnReadOnlyFlags;
    }

    /**
     * Provides the mapping of the column {@link ITableColumn#isMandatory()}'s
     * from the array of {@link ITableColumn}'s.
     * 
     * @param unmappedColumns
     *            the {@link ITableColumn[]} for the {@link TableComponent}.
     * @return an array of the currently mapped columns' flags: mandatory.
     */
    public static boolean[] getMappedReadMandatoryFlags(ITableColumn[] unmappedColumns) {
        boolean[] columnMandatoryFlags;
        ITableColumn[] mappedColumns;

        columnMandatoryFlags = new boolean[unmappedColumns.length];
        mappedColumns = getMappedColumns(unmappedColumns);
        for (int i = 0; i < mappedColumns.length; i++) {
            columnMandatoryFlags[i] = mappedColumns[i].isMandatory();
        }
        return columnMandatoryFlags;
    }

}
