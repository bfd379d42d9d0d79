package com.dranero.util.ui.reuse.table.impl;

import java.util.Hashtable;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Supplies table rows from a Hashtable input; dispose and inputChanged hold no state, so there is
 * nothing to release or reset.
 */
public class TableContentProvider implements IStructuredContentProvider {
   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.viewers.IContentProvider#dispose()
    */
   public void dispose() {
   }

   /**
    * Returns an object array with the entries of the given Hashtable.
    * 
    * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
    */
   public Object[] getElements(Object inputElement) {
      if (inputElement instanceof Hashtable) {
         Hashtable hashTable = (Hashtable) inputElement;
         // Only the values become rows and the keys are dropped. Row order follows the Hashtable's
         // iteration order, which is not insertion order.
         Object[] elements = hashTable.values().toArray();
         return elements;
      }
      // Any other input, null included, yields null rather than an empty array.
      return null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
    *      java.lang.Object, java.lang.Object)
    */
   public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
   }
}
