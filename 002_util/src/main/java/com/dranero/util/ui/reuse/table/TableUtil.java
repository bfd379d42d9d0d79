/*
 * Static helpers that turn an array of table columns, given in any order, into arrays indexed by
 * each column's own column number. Every method first builds that mapping with getMappedColumns,
 * then reads one attribute per column. Column numbers must therefore be distinct and lie within 0
 * to length minus one.
 */
package com.dranero.util.ui.reuse.table;

public class TableUtil
{
  public static ITableColumn[] getMappedColumns(ITableColumn[] columns)
  {
    ITableColumn[] mappedColumns = new ITableColumn[columns.length];

    for (int i = 0; i < columns.length; i++)
    {
      ITableColumn column = columns[i];

      // For example, columns numbered {1, 0} come back as [column 0, column 1]. A repeated number
      // throws a RuntimeException. A number outside the array's range throws
      // ArrayIndexOutOfBoundsException when the array is accessed.
      if (mappedColumns[column.getColumnNumber()] != null)
        throw new RuntimeException("Wrong table column numbering !");
      mappedColumns[column.getColumnNumber()] = column;
    }

    return mappedColumns;
  }

  public static String[] getMappedColumnLabels(ITableColumn[] columns)
  {
    String[] labels = new String[columns.length];

    ITableColumn[] mappedColumns = getMappedColumns(columns);

    // Since each distinct in-range number fills one slot of an array of the same length, every
    // slot is filled and the loop meets no null entries.
    for (int i = 0; i < mappedColumns.length; i++)
      labels[i] = mappedColumns[i].getColumnLabel();

    return labels;
  }

  public static int[] getMappedColumnWidths(ITableColumn[] columns)
  {
    int[] widths = new int[columns.length];

    ITableColumn[] mappedColumns = getMappedColumns(columns);

    for (int i = 0; i < mappedColumns.length; i++)
      widths[i] = mappedColumns[i].getColumnWidth();

    return widths;
  }

  public static boolean[] getMappedReadOnlyFlags(ITableColumn[] columns)
  {
    boolean[] flags = new boolean[columns.length];

    ITableColumn[] mappedColumns = getMappedColumns(columns);

    for (int i = 0; i < mappedColumns.length; i++)
      flags[i] = mappedColumns[i].isReadOnly();

    return flags;
  }

  public static boolean[] getMappedReadMandatoryFlags(ITableColumn[] columns)
  {
    boolean[] flags = new boolean[columns.length];

    ITableColumn[] mappedColumns = getMappedColumns(columns);

    for (int i = 0; i < mappedColumns.length; i++)
      flags[i] = mappedColumns[i].isMandatory();

    return flags;
  }
}
