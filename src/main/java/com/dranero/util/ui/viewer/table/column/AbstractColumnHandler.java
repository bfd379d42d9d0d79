/*
 * Base column handler that binds one column index of a Swing TableModel to the per-row calls of
 * IColumnHandler. It reads values, writes edits and checks editability through the model, leaving
 * only the cell editor to subclasses.
 */
package com.dranero.util.ui.viewer.table.column;

import javax.swing.table.TableModel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

abstract class AbstractColumnHandler implements IColumnHandler {

  private TableModel tableModel;
  private int columnNumber;

  protected AbstractColumnHandler(TableModel pTableModel, int pColNum) {
    tableModel = pTableModel;
    columnNumber = pColNum;
  }

  public boolean canModify(int pRow) {
    boolean canModifyFlag;
    canModifyFlag = getTableModel().isCellEditable(pRow, getColumnNumber());
    return canModifyFlag;
  }

  /**
   * A null new value is ignored, so the model cell keeps its old value.
   */
  public void modify(int pRow, Object pNewValue) {
    if (pNewValue != null) {
      getTableModel().setValueAt(pNewValue, pRow, getColumnNumber());
    }
  }

  public Object getValue(int pRow) {
    Object value;
    value = getTableModel().getValueAt(pRow, getColumnNumber());
    return value;
  }

  public Image getImage(int pRow) {
    return null;
  }

  /**
   * Null cell values show as an empty string rather than failing.
   */
  public String getText(int pRow) {
    Object value;
    value = getValue(pRow);
    if (value != null) {
      return value.toString();
    } else {
      return "";
    }
  }
  
  public abstract CellEditor getCellEditor(Composite pParent); 

  protected TableModel getTableModel() {
    return tableModel;
  }

  protected int getColumnNumber() {
    return columnNumber;
  }

}
