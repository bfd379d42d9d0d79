package com.dranero.util.ui.reuse.table.impl;

import com.dranero.util.ui.reuse.table.ITableModifyListener;
import com.dranero.util.ui.reuse.table.ITableRow;

/**
 * Adapter class for the ITableModifyListener interface.
 */
public abstract class TableModifyListener implements ITableModifyListener {

   /**
    * {@inheritDoc}
    */
   public void rowChanged(ITableRow row, int columnIndex, String newValue) {
   // no default implementation
   }

   /**
    * {@inheritDoc}
    */
   public void rowsAdded(ITableRow[] rows) {
   // no default implementation
   }

   /**
    * {@inheritDoc}
    */
   public void rowsRemoved(ITableRow[] rows) {
   // no default implementation
   }

   /**
    * {@inheritDoc}
    */
   public void selectionChanged(ITableRow[] selectedRows) {
   // no default implementation
   }

   /**
    * {@inheritDoc}
    */
   public void tableCleared() {
   // no default implementation
   }

   /**
    * {@inheritDoc}
    */
   public void tableInitialized(ITableRow[] rows) {
   // no default implementation
   }
}
