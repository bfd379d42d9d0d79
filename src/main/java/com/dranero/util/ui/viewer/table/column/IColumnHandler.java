/*
 * Per-row contract a table viewer uses to ask one column for its text, image, value, editability
 * and cell editor, and to store edits.
 */
package com.dranero.util.ui.viewer.table.column;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public interface IColumnHandler {
  public boolean canModify(int pRow);
  public void modify(int pRow, Object pNewValue);
  public Image getImage(int pRow);
  public String getText(int pRow);
  public Object getValue(int pRow);
  public CellEditor getCellEditor(Composite pParent);
}
