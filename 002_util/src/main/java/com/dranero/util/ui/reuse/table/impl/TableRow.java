/*
 * Holds the display strings of one table row together with an arbitrary user object tied to it.
 */
package com.dranero.util.ui.reuse.table.impl;

import com.dranero.util.ui.reuse.table.ITableRow;

public class TableRow extends TablePart implements ITableRow {

	/**
	 * The caller's array is stored and returned as is, so changes to that array show in the row.
	 */
	private String[] values;
	private Object userObject;

	private TableRow(String[] values, Object userObject) {
		this.values = values;
		this.userObject = userObject;
	}

	public static ITableRow createTableRow(String[] values, Object userObject) {
		return new TableRow(values, userObject);
	}

	public Object getUserObject() {
		return userObject;
	}

	public String[] getValues() {
		return values;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

}
