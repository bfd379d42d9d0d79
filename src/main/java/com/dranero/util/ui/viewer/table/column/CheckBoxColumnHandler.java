/*
 * Column handler for boolean cells that shows each row as a checked or unchecked workbench icon
 * with no text, and edits through a checkbox cell editor.
 */
package com.dranero.util.ui.viewer.table.column;

import com.dranero.util.ui.image.SapIdeUtilImages;

import javax.swing.table.TableModel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class CheckBoxColumnHandler extends AbstractColumnHandler {

  private static final String TRUE_VALUE = Boolean.TRUE.toString();
  private static final String FALSE_VALUE = Boolean.FALSE.toString();
  private CheckboxCellEditor checkBoxEdit;
  /**
   * Both icons are fetched once per handler and reused for every row.
   */
  Image iconTrue = SapIdeUtilImages.getWorkbenchImage("IMG_OBJS_COMPLETE_TSK"); 
  Image iconFalse = SapIdeUtilImages.getWorkbenchImage("IMG_OBJS_INCOMPLETE_TSK"); 


  protected CheckBoxColumnHandler(TableModel pTableModel, int pColNum) {
    super(pTableModel, pColNum);
  }

  public Image getImage(int pRow) {
    Image image;
    Object value;
    value = getTableModel().getValueAt(pRow, getColumnNumber());
    // The cell is compared by its string form, so Boolean.TRUE and the string "true" both give the
    // checked icon, and any other value gives the unchecked one.
    if (TRUE_VALUE.equals(value.toString())) {
      image = iconTrue; 
    } else {
      image = iconFalse;
    }
    return image;
  }

  public String getText(int pRow) {
    return "";
  }
  
  public CellEditor getCellEditor(Composite pParent) {
    return new CheckboxCellEditor(pParent);
  }

}
