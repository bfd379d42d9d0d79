package com.dranero.util.ui.reuse.table;

/**
 * data extracted interface to use in a {@link ITableComponent}.
 * 
 */
public interface ITableAdapter extends ITableModifyListener, IMutableTableCallback {

    /**
     * get initial rows to fill in the component.
     * 
     * @return the initial {@link ITableRow}.
     */
    public ITableRow[] getInitialRows();

    /**
     * get defined table {@link ITableColumn}'s for the table displayed in a
     * component.
     * 
     * @return the current {@link ITableColumn}.
     */
    public ITableColumn[] getColumns();
}
