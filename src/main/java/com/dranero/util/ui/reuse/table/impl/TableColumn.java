package com.dranero.util.ui.reuse.table.impl;

import com.dranero.util.ui.reuse.table.ITableColumn;

/**
 * Implementation of the ITableColumn interface.
 */
public class TableColumn extends TablePart implements ITableColumn {

   private int columnNumber;
   private String columnLabel;
   private String defaultColumnEntry;
   private int columnWidth;
   private boolean mandatory;
   private boolean readOnly;

   /**
    * Only overloads taking a boolean mandatory flag and no explicit entry choose between these two
    * values. An explicit defaultEntry is stored as given.
    */
   private static final String DEFAULT_ENTRY = "";
   private static final String DEFAULT_MANDATORY_ENTRY = "<..>";
   private static final boolean DEFAULT_MANDATORY_FLAG = false;
   private static final boolean DEFAULT_READONLY_FLAG = false;
   /**
    * Used only by the two-argument factory; every other overload takes the width from the caller.
    */
   private static final int DEFAULT_WIDTH = 150;

   /**
    * Private constructor, only called by the static factory method {@link #createTableColumn(int, String)}
    * or its overloaded variant to ensure that a table column can only exist with a proper
    * column number and column label.
    * 
    * @param columnNumber
    *           the column number
    * @param columnLabel
    *           the column label
    * @param columnWidth
    *           the column width
    * @param defaultEntry
    *           the default column entry
    * @param mandatory
    *           indicates if the column is mandatory or not
    * @param readOnly
    *           indicates if the column is read only
    */
   private TableColumn(int columnNumber, String columnLabel, int columnWidth, String defaultEntry, boolean mandatory, boolean readOnly) {

      // Every factory overload ends up here, and because this constructor has no explicit super
      // call, TablePart() runs first and gives the column the next key from the shared counter.
      this.columnNumber = columnNumber;
      this.columnLabel = columnLabel;
      this.columnWidth = columnWidth;
      this.defaultColumnEntry = defaultEntry;
      this.mandatory = mandatory;
      this.readOnly = readOnly;
   }

   private static int keyNum = 0;

   /**
    * Creates a table column object with the given column label and number. Column width is set to
    * 150 pixels. Default column entry is set to {@value #DEFAULT_ENTRY} and columns are not per default
    * mandatory ({@value #DEFAULT_MANDATORY_FLAG}). 
    * 
    * @param columnNumber
    *           the column number, good practice is to start always with 0
    * @param columnLabel
    *           the column label
    * @return the newly created table column
    */
   public static ITableColumn createTableColumn(int columnNumber, String columnLabel) {

      // Worked chain: createTableColumn(0, "Name") yields width 150, entry "", mandatory false and
      // readOnly false.
      return createTableColumn(columnNumber, columnLabel, DEFAULT_WIDTH);
   }

   /**
    * Creates a table column object with the given column label, number and column width. Default
    * column entry is set to {@value #DEFAULT_ENTRY} and columns are not per default mandatory
    * ({@value #DEFAULT_MANDATORY_FLAG}). 
    * 
    * @param columnNumber
    *           the column number, good practice is to start always with 0
    * @param columnLabel
    *           the column label
    * @param columnWidth
    *           the column width
    * 
    * @return the newly created table column
    */
   public static ITableColumn createTableColumn(int columnNumber, String columnLabel, int columnWidth) {

      return createTableColumn(columnNumber, columnLabel, columnWidth, DEFAULT_ENTRY);
   }

   /**
    * Creates a table column object with the given column label, number, column width and default column entry. Per default columns
    * are not mandatory ({@value #DEFAULT_MANDATORY_FLAG}).
    * 
    * @param columnNumber
    *           the column number, good practice is to start always with 0
    * @param columnLabel
    *           the column label
    * @param columnWidth
    *           the column width
    * @param defaultEntry
    *           the default column entry
    * @return the newly created table column
    */
   public static ITableColumn createTableColumn(int columnNumber, String columnLabel, int columnWidth, String defaultEntry) {

      // The boolean comes before the String in the target overload; with the order swapped, this
      // call would resolve to the readOnly overload instead.
      return createTableColumn(columnNumber, columnLabel, columnWidth, DEFAULT_MANDATORY_FLAG, defaultEntry);
   }

   /**
    * Creates a table column object with the given column label, number, column width, default column entry and read only flag. Per default columns
    * are not mandatory ({@value #DEFAULT_MANDATORY_FLAG}).
    * 
    * @param columnNumber
    *           the column number, good practice is to start always with 0
    * @param columnLabel
    *           the column label
    * @param columnWidth
    *           the column width
    * @param defaultEntry
    *           the default column entry
    * @param readOnly
    *           sets the read only flag
    * @return the newly created table column
    */
   public static ITableColumn createTableColumn(int columnNumber, String columnLabel, int columnWidth, String defaultEntry, boolean readOnly) {

      return createTableColumn(columnNumber, columnLabel, columnWidth, DEFAULT_MANDATORY_FLAG, defaultEntry, readOnly);
   }

   /**
    * Creates a table column object with the given column label, number, column width and
    * information if the column is mandatory. Default column entry will depend on the value
    * {@value #DEFAULT_MANDATORY_ENTRY} if mandatory will be set to <code>true</code>, else it
    * will be set to {@value #DEFAULT_ENTRY}.
    * 
    * @param columnNumber
    *           the column number, good practice is to start always with 0
    * @param columnLabel
    *           the column label
    * @param columnWidth
    *           the column width
    * @param mandatory
    *           indicates if the column is mandatory or not
    * @return the newly created table column
    */
   public static ITableColumn createTableColumn(int columnNumber, String columnLabel, int columnWidth, boolean mandatory) {

      // The mandatory flag picks the default entry: true gives "<..>" and false gives "". This
      // choice is made only at creation.
      return createTableColumn(columnNumber, columnLabel, columnWidth, mandatory,
            (mandatory) ? DEFAULT_MANDATORY_ENTRY : DEFAULT_ENTRY);
   }

   /**
    * Creates a table column object with the given column label, number, column width and
    * information if the column is mandatory. Default column entry will depend on the value
    * {@value #DEFAULT_MANDATORY_ENTRY} if mandatory will be set to <code>true</code>, else it
    * will be set to {@value #DEFAULT_ENTRY}.
    * 
    * @param columnNumber
    *           the column number, good practice is to start always with 0
    * @param columnLabel
    *           the column label
    * @param columnWidth
    *           the column width
    * @param mandatory
    *           indicates if the column is mandatory or not
    * @param readOnly
    *           indicates if the column is read only
    * @return the newly created table column
    */
   public static ITableColumn createTableColumn(int columnNumber, String columnLabel, int columnWidth, boolean mandatory, boolean readOnly) {

      // Same entry choice as the overload above, but readOnly is passed through instead of
      // defaulting to false.
      return createTableColumn(columnNumber, columnLabel, columnWidth, mandatory,
            (mandatory) ? DEFAULT_MANDATORY_ENTRY : DEFAULT_ENTRY, readOnly);
   }

   /**
    * Creates a table column object with the given column label, number, column width, the
    * mandatory flag and the given default entry. 
    * 
    * @param columnNumber
    *           the column number, good practice is to start always with 0
    * @param columnLabel
    *           the column label
    * @param columnWidth
    *           the column width
    * @param mandatory
    *           indicates if the column is mandatory or not
    * @param defaultEntry
    *           the default column entry
    * @return the newly created table column 
    */
   public static ITableColumn createTableColumn(int columnNumber, String columnLabel, int columnWidth, boolean mandatory, String defaultEntry) {

      // Every overload without a readOnly parameter ends up here, so columns built through them
      // are never read-only.
      return createTableColumn(columnNumber, columnLabel, columnWidth, mandatory, defaultEntry, false);
   }

   /**
    * Creates a table column object with the given column label, number, column width, the
    * mandatory flag, the given default entry and a value indicating if the column is read only. 
    * 
    * @param columnNumber
    *           the column number, good practice is to start always with 0
    * @param columnLabel
    *           the column label
    * @param columnWidth
    *           the column width
    * @param mandatory
    *           indicates if the column is mandatory or not
    * @param defaultEntry
    *           the default column entry
    * @param readOnly
    *           indicates if the column is readOnly
    * @return the newly created table column 
    */
   public static ITableColumn createTableColumn(int columnNumber, String columnLabel, int columnWidth,
         boolean mandatory, String defaultEntry, boolean readOnly) {

      // The constructor's parameter order (width, defaultEntry, mandatory, readOnly) differs from
      // this method's (width, mandatory, defaultEntry, readOnly); keep the mapping straight when
      // editing either.
      ITableColumn tableColumn = new TableColumn(columnNumber, columnLabel, columnWidth, defaultEntry, mandatory, readOnly);

      return tableColumn;
   }

   /**
    * {@inheritDoc}
    */
   public String getColumnLabel() {

      return columnLabel;
   }

   /**
    * {@inheritDoc}
    */
   public int getColumnNumber() {

      return columnNumber;
   }

   /**
    * {@inheritDoc}
    */
   public int getColumnWidth() {

      return columnWidth;
   }

   /**
    * {@inheritDoc}
    */
   public String getDefaultColumnEntry() {

      return defaultColumnEntry;
   }

   /**
    * Sets the column label.
    * 
    * @param columnLabel
    *           the column label to set
    */
   public void setColumnLabel(String columnLabel) {

      this.columnLabel = columnLabel;
   }

   /**
    * Sets the column number.
    * 
    * @param columnNumber
    *           the column number to set
    */
   public void setColumnNumber(int columnNumber) {

      // Changing the column number does not change the key assigned at creation.
      this.columnNumber = columnNumber;
   }

   /**
    * Sets the column width.
    * 
    * @param columnWidth
    *           the column width to set
    */
   public void setColumnWidth(int columnWidth) {

      this.columnWidth = columnWidth;
   }

   /**
    * Sets the default column entry.
    * 
    * @param defaultColumnEntry
    *           the default column entry to set
    */
   public void setDefaultColumnEntry(String defaultColumnEntry) {

      this.defaultColumnEntry = defaultColumnEntry;
   }

   /**
    * Indicates if the column is mandatory.
    */
   public boolean isMandatory() {

      return mandatory;
   }

   /**
    * Sets the mandatory flag.
    * 
    * @param mandatory
    *           the sets the mandatory flag
    */
   public void setMandatory(boolean mandatory) {

      // Changing the flag later does not touch defaultColumnEntry, so the entry chosen at creation
      // stays.
      this.mandatory = mandatory;
   }

   /**
    * {@inheritDoc}
    */
   public boolean isReadOnly() {
      return readOnly;
   }

   /**
    * Sets the read only flag. A read-only column can't be edited by the end user.
    * 
    * @param readOnly <code>true</code> for setting the read only flag
    */
   public void setReadOnly(boolean readOnly) {
      this.readOnly = readOnly;
   }
}
