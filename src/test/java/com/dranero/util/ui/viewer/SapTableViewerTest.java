/*
 * These tests check SWT viewers that mirror Swing table and tree models. The table viewer builds
 * its columns and rows from a `DefaultTableModel`, and the test expects it to follow row events
 * such as add, insert, update and remove. Cell edits are expected to be written back into the
 * model. Numeric and combo-box columns accept only a number or one of the listed items. Once
 * another model is set, the old model's events are expected to stop reaching the table. The tree
 * test checks that a deep node can be selected and revealed from a collapsed tree by its Swing
 * node object.
 */
package com.dranero.util.ui.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.dranero.util.ui.UITestSupport;
import com.dranero.util.ui.viewer.table.ISapTableViewer;
import com.dranero.util.ui.viewer.table.SapTableViewer;
import com.dranero.util.ui.viewer.tree.ISapTreeViewer;
import com.dranero.util.ui.viewer.tree.SapTreeViewer;

import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Viewers that mirror Swing table and tree models.
 */
public class SapTableViewerTest {

  private Shell shell;
  /**
   * A composite inside the shell; each viewer is built into it rather than directly into the
   * shell.
   */
  private Composite parent;

  @Before
  public void openShell() {
    shell = UITestSupport.shell();
    shell.setLayout(new FillLayout());
    shell.setSize(500, 300);
    parent = new Composite(shell, SWT.NONE);
  }

  @After
  public void dispose() {
    shell.dispose();
  }

  /**
   * Joins the first two cells of a row, e.g. "pears|5".
   */
  private static String row(Table table, int index) {
    return table.getItem(index).getText(0) + "|" + table.getItem(index).getText(1);
  }

  @Test
  public void tableViewerMirrorsTheTableModel() {
    DefaultTableModel model = new DefaultTableModel(new Object[][] {{"apples", new Integer(3)},
      {"pears", new Integer(5)}}, new Object[] {"Fruit", "Count"});
    ISapTableViewer viewer = SapTableViewer.createTableViewer(parent, model);
    shell.open();
    Table table = viewer.getTable();
    assertEquals("Count", table.getColumn(1).getText());
    assertEquals(2, table.getItemCount());
    assertEquals("pears|5", row(table, 1));

    // Traced from [apples, pears]: the add gives apples, pears, plums; inserting at 0 gives figs,
    // apples, pears, plums; setting row 2 renames pears to cherries; removing row 1 drops apples,
    // leaving figs, cherries, plums.
    model.addRow(new Object[] {"plums", new Integer(7)});
    model.insertRow(0, new Object[] {"figs", new Integer(1)});
    model.setValueAt("cherries", 2, 0);
    model.removeRow(1);
    assertEquals(3, table.getItemCount());
    assertEquals("figs|1", row(table, 0));
    assertEquals("cherries|5", row(table, 1));
    assertEquals("plums|7", row(table, 2));

    // a numeric column edited as a user would: type into the cell and press Enter
    viewer.setNumerikColumnHandler(1);
    TableViewer tableViewer = viewer.getTableViewer();
    Object last = table.getItem(2).getData();
    tableViewer.editElement(last, 1);
    Text cell = (Text) tableViewer.getCellEditors()[1].getControl();
    cell.setText("12");
    cell.notifyListeners(SWT.DefaultSelection, new Event());
    assertEquals(new Integer(12), model.getValueAt(2, 1));
    // The second edit reuses the same text editor control fetched for the first edit.
    tableViewer.editElement(last, 1);
    cell.setText("twelve");
    cell.notifyListeners(SWT.DefaultSelection, new Event());
    assertEquals(new Integer(12), model.getValueAt(2, 1));

    // A structure change is expected to rebuild the table without losing any of the three rows.
    model.fireTableStructureChanged();
    assertEquals(3, table.getItemCount());

    DefaultTableModel other = new DefaultTableModel(new Object[][] {{"x", "y"}}, new Object[] {"A", "B"});
    viewer.setTableModel(other);
    // This row goes into the old model, which the viewer no longer follows, so the table keeps
    // only the new model's single row.
    model.addRow(new Object[] {"ignored", new Integer(0)});
    assertEquals(1, table.getItemCount());
    assertEquals("x|y", row(table, 0));
  }

  @Test
  public void comboBoxColumnSetAfterAnEditTakesTheChosenItemOnly() {
    DefaultTableModel model = new DefaultTableModel(new Object[][] {{"apples", "3"}}, new Object[] {"Fruit", "Count"});
    ISapTableViewer viewer = SapTableViewer.createTableViewer(parent, model);
    shell.open();
    TableViewer tableViewer = viewer.getTableViewer();
    Object first = viewer.getTable().getItem(0).getData();
    // Before a combo handler is set, column 0 is edited as free text.
    tableViewer.editElement(first, 0);
    Text cell = (Text) tableViewer.getCellEditors()[0].getControl();
    cell.setText("figs");
    cell.notifyListeners(SWT.DefaultSelection, new Event());
    assertEquals("figs", model.getValueAt(0, 0));

    viewer.setComboBoxColumnHandler(0, new String[] {"figs", "plums"});
    tableViewer.editElement(first, 0);
    // After the handler is set, the column's editor is expected to be a CCombo; selecting index 1
    // stores "plums".
    CCombo combo = (CCombo) tableViewer.getCellEditors()[0].getControl();
    combo.select(1);
    combo.notifyListeners(SWT.DefaultSelection, new Event());
    assertEquals("plums", model.getValueAt(0, 0));
    // text that is none of the items is not taken
    tableViewer.editElement(first, 0);
    combo.setText("kiwi");
    combo.notifyListeners(SWT.DefaultSelection, new Event());
    assertEquals("plums", model.getValueAt(0, 0));
  }

  @Test
  public void treeViewerShowsAndRevealsNodes() {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
    DefaultMutableTreeNode fruit = new DefaultMutableTreeNode("fruit");
    DefaultMutableTreeNode apples = new DefaultMutableTreeNode("apples");
    DefaultMutableTreeNode boskoop = new DefaultMutableTreeNode("boskoop");
    apples.add(boskoop);
    fruit.add(apples);
    root.add(fruit);
    root.add(new DefaultMutableTreeNode("vegetables"));
    // The tree items are expected to carry the Swing nodes themselves, so a node can be selected
    // by passing the node object.
    ISapTreeViewer viewer = SapTreeViewer.createTreeViewer(parent, new DefaultTreeModel(root));
    shell.open();
    assertEquals("root", viewer.getTree().getItem(0).getText());
    // The root starts collapsed, so `boskoop`, three levels down, is not yet shown.
    assertFalse(viewer.getTree().getItem(0).getExpanded());

    // The `true` argument asks the viewer to reveal the selection, which has to expand `fruit` and
    // `apples` for `boskoop` to get a tree item.
    viewer.getTreeViewer().setSelection(new StructuredSelection(boskoop), true);
    IStructuredSelection selection = (IStructuredSelection) viewer.getTreeViewer().getSelection();
    assertEquals(1, selection.size());
    assertSame(boskoop, selection.getFirstElement());
    assertEquals("boskoop", viewer.getTree().getSelection()[0].getText());
  }
}
