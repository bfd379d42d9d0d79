package com.dranero.util.ui.reuse.table.impl;

import com.dranero.util.ui.reuse.table.ITableRow;

/**
 * Implementation of the ITableRow interface
 */
public class TableRow extends TablePart implements ITableRow {

   private String[] values; // ordering of the value array according to column structure
   private Object userObject; // a user defined object

   /**
    * Private constructor, only to ensure that a row will only exist together with an array of values 
    * and to enforce the usage of the static factory method {@link #createTableRow(String[], Object)}. 
    * 
    * @param values
    *           The values for this row
    * @param userObject
    *           A user defined object
    */
   private TableRow(String[] values, Object userObject) {

      // The array is kept by reference, so later writes to the caller's array show up in this row.
      this.values = values;
      this.userObject = userObject;
   }

   /**
    * Creates a new table row with the given values and an additional user defined object that can be used by
    * the user of this method for any purpose. 
    * 
    * @param values
    *           The values for the row
    * @param userObject
    *           user defined object
    * @return the newly created table row object
    */
   public static ITableRow createTableRow(String[] values, Object userObject) {

      // Each new row also draws the next key from the counter shared with columns.
      ITableRow newRow = new TableRow(values, userObject);
      return newRow;
   }

   /**
    * {@inheritDoc}
    */
   public Object getUserObject() {

      return userObject;
   }

   /**
    * {@inheritDoc}
    */
   public String[] getValues() {

      // Returns the internal array itself; writing into it changes the row's values.
      return values;
   }

   /**
    * {@inheritDoc}
    */
   public void setUserObject(Object userObject) {

      this.userObject = userObject;
   }

   /**
    * {@inheritDoc}
    */
   public void setValues(String[] values) {

      this.values = values;
   }
}
