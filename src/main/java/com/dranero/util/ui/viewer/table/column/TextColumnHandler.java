/*
 * Plain column handler that shows a cell's string form and edits it with a text cell editor,
 * relying on the base class for all model access.
 */
package com.dranero.util.ui.viewer.table.column;

import javax.swing.table.TableModel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

class TextColumnHandler extends AbstractColumnHandler {

  protected TextColumnHandler(TableModel pTableModel, int pColNum) {
    super(pTableModel, pColNum);
  }
  
  public CellEditor getCellEditor(Composite pParent) {
    return new TextCellEditor(pParent);
  }

}
