package com.dranero.util.ui.reuse.table;

/**
 * common interface for table elements to be used within the
 * {@link ITableComponent}'s table.
 */
public interface ITablePart {

    /**
     * Shared by rows and columns. The shown code never reads the key.
     */
    public Object getKey();
}
