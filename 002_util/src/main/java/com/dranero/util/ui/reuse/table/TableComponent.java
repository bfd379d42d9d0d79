/*
 * Editable SWT/JFace table with add and remove buttons, whose rows are kept in a Hashtable keyed
 * by row key and shown through a TableViewer. initContainer must run first: it builds the viewer,
 * and until then addRows, removeRows, clearTable and initializeTable do nothing. Each change
 * updates the map and the viewer, then notifies every modify listener in registration order. The
 * adapter given to the constructor is one of those listeners, so it mirrors additions, removals
 * and cell edits into its model. Cell edits arrive through the inner cell modifier, which maps the
 * JFace column property back to a column number by matching labels.
 */
package com.dranero.util.ui.reuse.table;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.GenericMultiTableComponent;
import com.dranero.util.ui.reuse.table.impl.TableContentProvider;
import com.dranero.util.ui.reuse.table.impl.TableLabelProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

public class TableComponent extends GenericMultiTableComponent
  implements IMutableTable, ITableComponent
{
  private static final int NUM_OF_COLS = 2;
  private static final boolean EQUAL_SIZE_FLAG = false;
  private ITableAdapter tableAdapter;
  private int sortColumn = -1;
  private boolean multiSelection = true;
  private Boolean[] readOnlyColumns = new Boolean[0];
  /**
   * Holds row key to row; it is also the viewer's input, so it must stay the same object while the
   * viewer exists.
   */
  private Hashtable tableRows = new Hashtable();
  private Vector tableModifyListener = new Vector();
  /**
   * Cached copy of the viewer selection; the remove button removes exactly these rows.
   */
  private ITableRow[] selectedTableRows = new ITableRow[0];

  public TableComponent(ITableAdapter adapter)
  {
    setTableAdapter(adapter);
  }

  private void intClear()
  {
    // Each stored row is removed from the viewer before the map is cleared, so that the viewer
    // holds no rows the map no longer knows.
    Enumeration enumeration = getTableRows().elements();
    while (enumeration.hasMoreElements())
    {
      ITableRow row = (ITableRow)enumeration.nextElement();
      getTableViewer().remove(row);
    }

    getTableRows().clear();
  }

  private void intAddRows(ITableRow[] rows)
  {
    // A key that is already stored replaces the map entry, and the viewer is asked to refresh the
    // element instead of adding it a second time.
    for (int i = 0; i < rows.length; i++)
      if (getTableRows().put(rows[i].getKey(), rows[i]) != null)
        getTableViewer().update(rows[i], null);
      else
        getTableViewer().add(rows[i]);

    // The selection is read again after adding, so the cached selected rows match the viewer.
    IStructuredSelection selection = (IStructuredSelection)getTableViewer().getSelection();
    setSelectedTableRows((ITableRow[])selection.toList().toArray(new ITableRow[selection.size()]));
  }

  private void intRemoveRows(ITableRow[] rows)
  {
    for (int i = 0; i < rows.length; i++)
    {
      // Removal goes by key, and the stored instance is what the viewer removes; rows whose key is
      // unknown are skipped.
      ITableRow row = (ITableRow)getTableRows().remove(rows[i].getKey());

      if (row != null)
        getTableViewer().remove(row);
    }
  }

  public void addRow(ITableRow row)
  {
    addRows(new ITableRow[] { row });
  }

  public void addRows(ITableRow[] rows)
  {
    if (getTableViewer() != null)
    {
      intAddRows(rows);

      Enumeration enumeration = getTableModifyListener().elements();
      while (enumeration.hasMoreElements())
      {
        ITableModifyListener listener = (ITableModifyListener)enumeration.nextElement();
        listener.rowsAdded(rows);
      }
    }
  }

  public void removeRow(ITableRow row)
  {
    removeRows(new ITableRow[] { row });
  }

  public void removeRows(ITableRow[] rows)
  {
    if (getTableViewer() != null)
    {
      intRemoveRows(rows);

      Enumeration enumeration = getTableModifyListener().elements();
      while (enumeration.hasMoreElements())
      {
        ITableModifyListener listener = (ITableModifyListener)enumeration.nextElement();
        listener.rowsRemoved(rows);
      }
    }
  }

  public void clearTable()
  {
    if (getTableViewer() != null)
    {
      intClear();

      Enumeration enumeration = getTableModifyListener().elements();
      while (enumeration.hasMoreElements())
      {
        ITableModifyListener listener = (ITableModifyListener)enumeration.nextElement();
        listener.tableCleared();
      }
    }
  }

  public void changeRow(ITableRow row, int columnNumber, String value)
  {
    ITableRow storedRow = (ITableRow)getTableRows().get(row.getKey());
    if (storedRow != null)
    {
      // The value is written into the stored row's values array in place, so the map entry holds
      // the new text even when no viewer exists yet. Listeners, however, are only told when a
      // viewer exists, and they receive the row that was passed in.
      storedRow.getValues()[columnNumber] = value;

      StructuredViewer tableViewer = getTableViewer();

      if (tableViewer != null)
      {
        tableViewer.update(storedRow, null);
        Enumeration enumeration = getTableModifyListener().elements();
        while (enumeration.hasMoreElements())
        {
          ITableModifyListener listener = (ITableModifyListener)enumeration.nextElement();
          listener.rowChanged(row, columnNumber, value);
        }
      }
    }
  }

  public void initializeTable(ITableRow[] rows)
  {
    if (getTableViewer() != null)
    {
      // Listeners get tableInitialized rather than rowsAdded, so AbstractTableAdapter does not
      // call createInModel for these rows.
      intClear();
      intAddRows(rows);

      Enumeration enumeration = getTableModifyListener().elements();
      while (enumeration.hasMoreElements())
      {
        ITableModifyListener listener = (ITableModifyListener)enumeration.nextElement();
        listener.tableInitialized(rows);
      }
    }
  }

  public boolean addTableModifyListener(ITableModifyListener listener)
  {
    // Vector allows duplicates, so adding the same listener twice makes it receive every event
    // twice; remove drops only the first occurrence.
    return getTableModifyListener().add(listener);
  }

  public boolean removeTableModifyListener(ITableModifyListener listener)
  {
    return getTableModifyListener().remove(listener);
  }

  private void createTableViewer(IGridLayoutPane pane, int horizontalSpan, int verticalSpan)
  {
    String[] columnLabels = TableUtil.getMappedColumnLabels(getColumns());
    int[] columnWidths = TableUtil.getMappedColumnWidths(getColumns());
    // Multi-selection is read only here, so changing it after the viewer is built has no effect on
    // that viewer.
    TableViewer viewer = pane.addTableViewer(isMultiSelection(), columnLabels, columnWidths, pane.createGridLayoutData(4, 4, true, true, horizontalSpan, verticalSpan));

    viewer.setLabelProvider(new TableLabelProvider());
    viewer.setContentProvider(new TableContentProvider());
    // Column labels double as column properties, which is why the cell modifier finds column
    // numbers by comparing labels.
    viewer.setColumnProperties(columnLabels);
    viewer.addSelectionChangedListener(new InnerTableSelectionListener());
    viewer.setCellModifier(new InnerTabelCellModifier());
    viewer.setInput(getTableRows());
    setTableViewer(viewer);
  }

  public void initContainer(IGridLayoutPane pane)
  {
    SelectionAdapter addListener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent event) {
        ITableRow[] newRows = TableComponent.this.getTableAdapter().getNewRows();
        TableComponent.this.addRows(newRows);
      }
    };
    SelectionAdapter removeListener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent event) {
        ITableRow[] selectedRows = TableComponent.this.getSelectedTableRows();
        TableComponent.this.removeRows(selectedRows);
      }
    };
    IGridLayoutPane buttonPane;
    // In a grid, children are placed in creation order, which is why the button pane and the
    // viewer are created in different orders below. The first two cases build a one-column button
    // pane spanning two rows next to a viewer spanning two rows. The last two cases build a
    // two-column button row placed either above or below a viewer spanning two columns. Any other
    // orientation creates no viewer at all.
    switch (getButtonOrientation())
    {
    case 16384:
      buttonPane = pane.addGridLayoutPane(1, true, pane.createGridLayoutData(1, 1, false, false, 1, 2));

      createTableViewer(pane, 1, 2);
      createAddButton(buttonPane, addListener);
      createRemoveButton(buttonPane, removeListener);
      break;
    case 131072:
      buttonPane = pane.addGridLayoutPane(1, true, pane.createGridLayoutData(1, 1, false, false, 1, 2));

      createTableViewer(pane, 1, 2);
      createAddButton(buttonPane, addListener);
      createRemoveButton(buttonPane, removeListener);
      break;
    case 128:
      buttonPane = pane.addGridLayoutPane(2, false, pane.createGridLayoutData(1, 1, false, false));

      createAddButton(buttonPane, addListener);
      createRemoveButton(buttonPane, removeListener);
      createTableViewer(pane, 2, 1);
      break;
    case 1024:
      createTableViewer(pane, 2, 1);
      buttonPane = pane.addGridLayoutPane(2, false, pane.createGridLayoutData(1, 1, false, false));

      createAddButton(buttonPane, addListener);
      createRemoveButton(buttonPane, removeListener);
    }
  }

  public int getUserGridNumOfColumns()
  {
    // Two grid columns fit the layouts in initContainer: a button pane beside the viewer, or a
    // viewer spanning both columns.
    return 2;
  }

  public boolean isUserGridEqualColSize()
  {
    return false;
  }

  public void setSortColumn(int sortColumn)
  {
    this.sortColumn = sortColumn;
  }

  public int getSortColumn()
  {
    return this.sortColumn;
  }

  protected Hashtable getTableRows()
  {
    return this.tableRows;
  }

  protected Vector getTableModifyListener()
  {
    return this.tableModifyListener;
  }

  public boolean isMultiSelection()
  {
    return this.multiSelection;
  }

  public void setMultiSelection(boolean multiSelection)
  {
    // Rejected through throwFeatureNotModifyableException when isComposable() is false.
    if (!isComposable())
      throwFeatureNotModifyableException("Multiple selection");

    this.multiSelection = multiSelection;
  }

  public ITableColumn[] getColumns()
  {
    return getTableAdapter().getColumns();
  }

  public ITableRow[] getSelectedTableRows()
  {
    return this.selectedTableRows;
  }

  private void setSelectedTableRows(ITableRow[] selectedTableRows)
  {
    this.selectedTableRows = selectedTableRows;
  }

  public ITableAdapter getTableAdapter()
  {
    return this.tableAdapter;
  }

  public void refreshFromAdapter()
  {
    // Throws away all current rows and reloads them from the adapter's model, notifying listeners
    // with tableInitialized.
    initializeTable(getTableAdapter().getInitialRows());
  }

  public void setTableAdapter(ITableAdapter tableAdapter)
  {
    // The old adapter is taken off the listener list and the new one appended, so an adapter set
    // later is notified after listeners already registered. On the first call the field is still
    // null, and the list is empty, so nothing is removed.
    getTableModifyListener().remove(this.tableAdapter);
    getTableModifyListener().add(tableAdapter);
    this.tableAdapter = tableAdapter;
  }

  private class InnerTabelCellModifier
    implements ICellModifier
  {
    public boolean canModify(Object element, String property)
    {
      boolean[] readOnlyFlags = TableUtil.getMappedReadOnlyFlags(TableComponent.this.getColumns());

      int columnNumber = getColumnNumber(property);

      // A property that matches no label yields -1 and counts as editable, as does any column
      // whose read-only flag is false.
      if ((columnNumber >= 0) && (readOnlyFlags.length > columnNumber) && readOnlyFlags[columnNumber])
        return false;

      return true;
    }

    public Object getValue(Object element, String property)
    {
      int columnNumber = getColumnNumber(property);

      if ((element instanceof ITableRow))
      {
        String[] values = ((ITableRow)element).getValues();
        // The column number comes from the label lookup, so an unknown property gives -1 here;
        // elements that are not rows give an empty string.
        return values[columnNumber];
      }
      return "";
    }

    public void modify(Object element, String property, Object value)
    {
      int columnNumber = 0;
      ITableRow row = null;
      columnNumber = getColumnNumber(property);

      // JFace may pass the TableItem rather than the element itself, so the row is taken from the
      // item's data in that case.
      if ((element instanceof TableItem))
        row = (ITableRow)((TableItem)element).getData();
      else if ((element instanceof ITableRow))
        row = (ITableRow)element;

      if (row != null)
      {
        String text = value.toString();
        TableComponent.this.changeRow(row, columnNumber, text);
      }
    }

    private int getColumnNumber(String property)
    {
      int columnNumber = -1;

      String[] columnLabels = TableUtil.getMappedColumnLabels(TableComponent.this.getColumns());

      // Linear search in which setting j to the array length stops at the first match, so a
      // duplicated label always resolves to its lowest column. For example, with labels {Name,
      // Value, Description}, the property "Value" gives 1.
      for (int j = 0; j < columnLabels.length; j++)
        if (property.equals(columnLabels[j]))
        {
          columnNumber = j;
          j = columnLabels.length;
        }
      return columnNumber;
    }
  }

  private class InnerTableSelectionListener
    implements ISelectionChangedListener
  {
    public void selectionChanged(SelectionChangedEvent event)
    {
      if ((event.getSelection() instanceof IStructuredSelection))
      {
        IStructuredSelection selection = (IStructuredSelection)event.getSelection();

        // The remove button is enabled only while at least one row is selected.
        TableComponent.this.setRemoveEnabled(selection.size() > 0);
        ITableRow[] rows = new ITableRow[selection.size()];
        Iterator iterator = selection.iterator();

        int i = 0;
        while (iterator.hasNext())
          rows[(i++)] = ((ITableRow)iterator.next());

        TableComponent.this.setSelectedTableRows(rows);

        Enumeration enumeration = TableComponent.this.getTableModifyListener().elements();
        while (enumeration.hasMoreElements())
        {
          ITableModifyListener listener = (ITableModifyListener)enumeration.nextElement();
          listener.selectionChanged(rows);
        }
      }
    }
  }
}
