/*
 * Pairs an owning adaptor with a row index; the adaptor renumbers existing instances in place on
 * inserts and deletes, so the number is current rather than fixed.
 */
package com.dranero.util.ui.viewer.table;

public class SapTableRow
{

	private SapTableModelAdaptor tableModelAdaptor;

	private int rowNum;

	public SapTableRow(SapTableModelAdaptor tableModelAdaptor, int rowNum)
	{
		super();
		this.tableModelAdaptor = tableModelAdaptor;
		this.rowNum = rowNum;
	}

	public SapTableModelAdaptor getSapTableModel()
	{
		return tableModelAdaptor;
	}

	public int getRowNum()
	{
		return rowNum;
	}

	public void setRowNum(int rowNum)
	{
		this.rowNum = rowNum;
	}
}
