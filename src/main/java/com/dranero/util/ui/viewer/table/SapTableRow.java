/*
 * A viewer element for one model row: it holds its adaptor and the row's current model index,
 * which the adaptor renumbers as rows are inserted or deleted.
 */
package com.dranero.util.ui.viewer.table;

public class SapTableRow {
	private SapTableModelAdaptor tableModelAdaptor;
	private int rowNum;

	
	public SapTableRow(SapTableModelAdaptor pTableModelAdaptor, int pRowNum){
		tableModelAdaptor	= pTableModelAdaptor;
		rowNum = pRowNum;
	}
	
	public SapTableModelAdaptor getSapTableModel(){
		return tableModelAdaptor;
	}
	
	public int getRowNum(){
		return rowNum;
	}
	
	public void setRowNum(int pRowNum){
		rowNum = pRowNum;
	}
}
