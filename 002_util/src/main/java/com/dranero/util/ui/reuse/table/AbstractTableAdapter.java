/*
 * Base adapter that connects a table component to a data model. Its final methods turn table
 * events into calls on the abstract model hooks. Column labels and widths come from getColumns(),
 * reordered by column number through TableUtil. Rows added through the table get a model object
 * only when they have none, while the initial rows come straight from retrieveFromModel().
 */
package com.dranero.util.ui.reuse.table;

public abstract class AbstractTableAdapter
  implements ITableAdapter
{
  public static final String DEFAULT_NAME = "<..>";
  public static final String DEFAULT_VALUE = "<..>";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final int NAME_COL_NUMBER = 0;
  public static final int VALUE_COL_NUMBER = 1;
  public static final int DESCRIPTION_COL_NUMBER = 2;
  public static final String NAME_COL_LABEL = "Name";
  public static final String VALUE_COL_LABEL = "Value";
  public static final String DESCRIPTION_COL_LABEL = "Description";

  public abstract ITableColumn[] getColumns();

  public final String[] getColumnLabels()
  {
    return TableUtil.getMappedColumnLabels(getColumns());
  }

  public final int[] getColumnWidths()
  {
    return TableUtil.getMappedColumnWidths(getColumns());
  }

  public final void rowChanged(ITableRow row, int columnNumber, String value)
  {
    try
    {
      // The column is looked up by its column number, not by its position in getColumns(). A
      // negative or too large number surfaces as IllegalArgumentException, and so does an index
      // error raised by bad column numbering inside TableUtil.
      updateModel(row, TableUtil.getMappedColumns(getColumns())[columnNumber], value);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      throw new IllegalArgumentException("column number out of range !");
    }
  }

  public final ITableRow[] getInitialRows()
  {
    return retrieveFromModel();
  }

  public final ITableRow[] getNewRows()
  {
    return createNewRows();
  }

  public final void rowsAdded(ITableRow[] rows)
  {
    for (int i = 0; i < rows.length; i++)
    {
      ITableRow row = rows[i];
      // Rows that already carry a user object are treated as backed by the model, so createInModel
      // runs only for fresh rows and its result is stored on the row.
      if (row.getUserObject() == null)
        row.setUserObject(createInModel(row));
    }
  }

  public final void rowsRemoved(ITableRow[] rows)
  {
    for (int i = 0; i < rows.length; i++)
      removeFromModel(rows[i]);
  }

  public void selectionChanged(ITableRow[] rows)
  {
  }

  public void tableCleared()
  {
  }

  public void tableInitialized(ITableRow[] rows)
  {
  }

  protected abstract ITableRow[] createNewRows();

  protected abstract Object createInModel(ITableRow row);

  protected abstract ITableRow[] retrieveFromModel();

  protected abstract void removeFromModel(ITableRow row);

  protected abstract void updateModel(ITableRow row, ITableColumn column, String value);
}
