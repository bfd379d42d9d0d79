package com.dranero.util.ui.reuse.table;

/**
 * data extracted interface to provide the table rows of a table.
 * 
 */
public interface ITableRow extends ITablePart {

    /**
     * get the String representation of the current row values as declared
     * inside the columns.
     * 
     * @return the current String representation of the values in the row.
     */
    public String[] getValues();

    /**
     * sets new string representations of the values declared for the row.
     * 
     * @param values
     *            the array of all row values.
     */
    public void setValues(String[] values);

    /**
     * allow to set an arbitrary {@link Object} to be carried inside the
     * {@link ITableRow}.
     * 
     * @param userObject
     *            the {@link Object} to carry out an {@link ITableRow}.
     */
    public void setUserObject(Object userObject);

    /**
     * get the {@link Object} carried inside the {@link ITableRow}.
     * 
     * @return the carried {@link Object} of the {@link ITableRow}.
     */
    public Object getUserObject();
}
