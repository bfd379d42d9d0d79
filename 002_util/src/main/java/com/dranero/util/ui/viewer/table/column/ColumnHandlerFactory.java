/*
 * Static factory for the column handlers. Each method binds a new handler to one column of the
 * given table model, and callers see only the IColumnHandler type.
 */
package com.dranero.util.ui.viewer.table.column;

import javax.swing.table.TableModel;

public class ColumnHandlerFactory {

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private ColumnHandlerFactory() {

	}

	public static IColumnHandler createDefaultColumnHandler(
			TableModel tableModel, int columnNumber) {

		return new TextColumnHandler(tableModel, columnNumber);
	}

	public static IColumnHandler createNumerikColumnHandler(
			TableModel tableModel, int columnNumber) {

		return new NumerikColumnHandler(tableModel, columnNumber);

	}

	public static IColumnHandler createBooleanColumnHandler(
			TableModel tableModel, int columnNumber) {
		return new CheckBoxColumnHandler(tableModel, columnNumber);
	}

	public static IColumnHandler createComboBoxColumnHandler(
			TableModel tableModel, int columnNumber, String[] comboItems) {
		return new ComboBoxColumnHandler(tableModel, columnNumber, comboItems);
	}
}
