package com.dranero.util.ui.reuse.table;

/**
 * data extracted interface to provide the table column attributes.
 * 
 */
public interface ITableColumn extends ITablePart {

    /**
     * get the number of the column inside the table.
     * 
     * @return the int value for the column number.
     */
    public int getColumnNumber();

    /**
     * get the (aka) label of the column as declared by the user.
     * 
     * @return the label of the column.
     */
    public String getColumnLabel();

    /**
     * get default displayed value for the column, if no value is available.
     * 
     * @return the default column value.
     */
    public String getDefaultColumnEntry();

    /**
     * gets the width fro the column as declared by the user.
     * 
     * @return the width fro the column.
     */
    public int getColumnWidth();

    /**
     * checks, whether the column provides mandatory entries of no.
     * 
     * @return true, if the column provides mandatory entries.
     */
    public boolean isMandatory();

    /**
     * sets, whether the column provides mandatory entries of no.
     * 
     * @param mandatory
     *            set the (<code>true</code>) value to be mandatory of not.
     */
    public void setMandatory(boolean mandatory);

    /**
     * checks, whether the column provides read-only content.
     * 
     * @return true, if the column provides read-only entries.
     */
    public boolean isReadOnly();

    /**
     * sets, whether the column provides read-only entries of no.
     * 
     * @param readOnly
     *            set the (<code>true</code>) value to be read-only of not.
     */
    public void setReadOnly(boolean readOnly);

}
