/*
 * Describes one table column: its number, label, width, default cell text, and mandatory and
 * read-only flags. Instances come only from the static createTableColumn overloads. Each overload
 * fills the arguments it lacks with the class defaults and passes them to a longer overload, until
 * the six-argument one calls the private constructor. Every value can still be changed afterwards
 * through the setters, which check neither range nor null.
 */
package com.dranero.util.ui.reuse.table.impl;

import com.dranero.util.ui.reuse.table.ITableColumn;

public class TableColumn extends TablePart implements ITableColumn {

	private int columnNumber;
	private String columnLabel;
	private String defaultColumnEntry;
	private int columnWidth;

	private boolean mandatory;
	private boolean readOnly;

	// default values
	private static final String DEFAULT_ENTRY = "";
	/**
	 * Default cell text for a column created as mandatory through an overload that takes a boolean
	 * mandatory flag but no entry; a column that is not mandatory gets the empty DEFAULT_ENTRY
	 * instead.
	 */
	private static final String DEFAULT_MANDATORY_ENTRY = "<..>";
	private static final boolean DEFAULT_MANDATORY_FLAG = false;
	private static final boolean DEFAULT_READONLY_FLAG = false;
	private static final int DEFAULT_WIDTH = 150;

	private static int keyNum;

	static {
		keyNum = 0;
	}

	/**
	 * The constructor takes the entry before the flags, while the six-argument factory takes
	 * mandatory before the entry and reorders them in its call.
	 */
	private TableColumn(
		int columnNumber,
		String columnLabel,
		int columnWidth,
		String defaultColumnEntry,
		boolean mandatory,
		boolean readOnly) {
		this.columnNumber = columnNumber;
		this.columnLabel = columnLabel;
		this.columnWidth = columnWidth;

		this.defaultColumnEntry = defaultColumnEntry;

		this.mandatory = mandatory;
		this.readOnly = readOnly;

	}

	/**
	 * Example: createTableColumn(1, "Name") yields width 150, an empty default entry, and both
	 * flags false.
	 */
	public static ITableColumn createTableColumn(int columnNumber, String columnLabel) {
		return createTableColumn(columnNumber, columnLabel, DEFAULT_WIDTH);
	}

	public static ITableColumn createTableColumn(
		int columnNumber,
		String columnLabel,
		int columnWidth) {
		return createTableColumn(columnNumber, columnLabel, columnWidth, DEFAULT_ENTRY);
	}

	public static ITableColumn createTableColumn(
		int columnNumber,
		String columnLabel,
		int columnWidth,
		String defaultColumnEntry) {
		return createTableColumn(
			columnNumber,
			columnLabel,
			columnWidth,
			DEFAULT_MANDATORY_FLAG,
			defaultColumnEntry);
	}

	public static ITableColumn createTableColumn(
		int columnNumber,
		String columnLabel,
		int columnWidth,
		String defaultColumnEntry,
		boolean readOnly) {
		return createTableColumn(
			columnNumber,
			columnLabel,
			columnWidth,
			DEFAULT_MANDATORY_FLAG,
			defaultColumnEntry,
			readOnly);
	}

	/**
	 * The default entry follows the flag: createTableColumn(2, "Id", 80, true) gets
	 * DEFAULT_MANDATORY_ENTRY, and with false it gets the empty string; read-only stays false.
	 */
	public static ITableColumn createTableColumn(
		int columnNumber,
		String columnLabel,
		int columnWidth,
		boolean mandatory) {
		return createTableColumn(
			columnNumber,
			columnLabel,
			columnWidth,
			mandatory,
			mandatory ? DEFAULT_MANDATORY_ENTRY : DEFAULT_ENTRY);
	}

	public static ITableColumn createTableColumn(
		int columnNumber,
		String columnLabel,
		int columnWidth,
		boolean mandatory,
		boolean readOnly) {
		return createTableColumn(
			columnNumber,
			columnLabel,
			columnWidth,
			mandatory,
			mandatory ? DEFAULT_MANDATORY_ENTRY : DEFAULT_ENTRY,
			readOnly);
	}

	public static ITableColumn createTableColumn(
		int columnNumber,
		String columnLabel,
		int columnWidth,
		boolean mandatory,
		String defaultColumnEntry) {
		return createTableColumn(
			columnNumber,
			columnLabel,
			columnWidth,
			mandatory,
			defaultColumnEntry,
			DEFAULT_READONLY_FLAG);
	}

	/**
	 * The one overload that builds an instance; every other factory ends here.
	 */
	public static ITableColumn createTableColumn(
		int columnNumber,
		String columnLabel,
		int columnWidth,
		boolean mandatory,
		String defaultColumnEntry,
		boolean readOnly) {
		return new TableColumn(
			columnNumber,
			columnLabel,
			columnWidth,
			defaultColumnEntry,
			mandatory,
			readOnly);

	}

	public String getColumnLabel() {
		return columnLabel;
	}

	public int getColumnNumber() {
		return columnNumber;
	}

	public int getColumnWidth() {
		return columnWidth;
	}

	public String getDefaultColumnEntry() {
		return defaultColumnEntry;
	}

	/**
	 * Setters replace the values given at creation without validation.
	 */
	public void setColumnLabel(String columnLabel) {
		this.columnLabel = columnLabel;
	}

	public void setColumnNumber(int columnNumber) {
		this.columnNumber = columnNumber;
	}

	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}

	public void setDefaultColumnEntry(String defaultColumnEntry) {
		this.defaultColumnEntry = defaultColumnEntry;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

}
