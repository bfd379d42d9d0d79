package com.dranero.util.ui.viewer.table.column;

import javax.swing.table.TableModel;

/**
 * Column handler for numbers: the cell is edited as text and the text
 * is written back as a number of the column's class. Text that is no number is ignored.
 */
class NumerikColumnHandler extends TextColumnHandler {

  protected NumerikColumnHandler(TableModel pTableModel, int pColNum) {
    super(pTableModel, pColNum);
  }

  /**
   * Edited as text, so an empty cell shows as "".
   */
  public Object getValue(int pRow) {
    Object value = super.getValue(pRow);
    return value != null ? value.toString() : "";
  }

  public void modify(int pRow, Object pNewValue) {
    if (pNewValue == null) {
      return;
    }
    // For a column class that is not a Number, the current value's class is used, else Double. For
    // example, with an Object column, a cell holding Integer 5 and typed text "7", the cell
    // becomes Integer 7.
    Class numberClass = getTableModel().getColumnClass(getColumnNumber());
    if (!Number.class.isAssignableFrom(numberClass)) {
      Object value = super.getValue(pRow);
      numberClass = value instanceof Number ? value.getClass() : Double.class;
    }
    Object number;
    // Calls the class's String constructor. Text it cannot parse, such as "7.5" for Integer,
    // leaves the cell unchanged.
    try {
      number = numberClass.getConstructor(new Class[] {String.class}).newInstance(
          new Object[] {pNewValue.toString().trim()});
    } catch (Exception e) {
      // no number: the cell keeps its value
      return;
    }
    super.modify(pRow, number);
  }

}
