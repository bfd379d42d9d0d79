/*
 * Text column handler for cells holding one of a fixed list of strings, converting between those
 * strings and list positions for the combo box editor.
 */
package com.dranero.util.ui.viewer.table.column;

import javax.swing.table.TableModel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.widgets.Composite;

class ComboBoxColumnHandler extends TextColumnHandler {

  private String[] comboItems;
  
  protected ComboBoxColumnHandler(TableModel pTableModel, int pColNum, String[] pComboBoxItems) {
    super(pTableModel, pColNum);
    comboItems = pComboBoxItems;
  }
  
  public CellEditor getCellEditor(Composite pParent) {
    return new ComboBoxCellEditor(pParent, getComboItems());
  }

  public String getText(int pRow) {
    Integer value = (Integer)getValue(pRow);
    return getComboItems()[value.intValue()];
  }
  
  /**
   * Returns the list index of the model string as an Integer; with duplicate items the last match
   * wins, and an unlisted value maps to 0, the first item.
   */
  public Object getValue(int pRow) {
    Object value, retValue;
    value = super.getValue(pRow);
    retValue = new Integer(0);
    String[] comboItems = getComboItems();
    for (int c=0; c<comboItems.length; c++) {
      if (value.toString().equals(comboItems[c])) {
        retValue = new Integer(c);
      }
    }
    return retValue;
  }
  
  /**
   * A negative position leaves the cell unchanged; otherwise the item string at that position, not
   * the index, is written to the model.
   */
  public void modify(int pRow, Object pNewValue) {
    int comboPos;
    comboPos = ((Integer)pNewValue).intValue();
    if (comboPos < 0) {
      return;
    }
    super.modify(pRow, getComboItems()[comboPos]);
  }

  public String[] getComboItems() {
    return comboItems;
  }

  public void setComboItems(String[] pComboItems) {
    comboItems = pComboItems;
  }

}
