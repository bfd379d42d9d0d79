package com.dranero.util.ui.reuse.table.impl;

import com.dranero.util.ui.reuse.table.ITablePart;

/**
 * Implementation of the ITablePart interface that provides a key attribute and a generator for unique keys 
 * for <code>ITablePart</code> instances. 
 */
public class TablePart implements ITablePart {

   private Object key;

   /**
    * Sets the key for this instance. 
    * 
    * @param key
    *           a unique key for this instance
    */
   protected TablePart(Object key) {

      this.key = key;
   }

   /**
    * Constructor called by subclasses which takes care of the generation of unique keys.
    */
   protected TablePart() {

      // One counter serves every subclass, so keys are sequential across columns and rows alike.
      // For example, a first column gets 0 and a row created next gets 1.
      this(new Integer(keyNum++));
   }

   private static int keyNum = 0;

   /**
    * {@inheritDoc}
    */
   public Object getKey() {

      return key;
   }

   /**
    * {@inheritDoc}
    */
   public void setKey(String key) {

      // After this call the key is a String rather than the generated Integer.
      this.key = key;
   }
}
