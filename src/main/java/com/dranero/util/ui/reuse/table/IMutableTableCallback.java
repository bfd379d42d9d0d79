package com.dranero.util.ui.reuse.table;

/**
 * interface used as callback for attached {@link ITableComponent}'s.
 */
public interface IMutableTableCallback {

    /**
     * get a callback for new rows - filtered by implementation.
     * 
     * @return the new {@link ITableRow}.
     */
    public ITableRow[] getNewRows();
}
