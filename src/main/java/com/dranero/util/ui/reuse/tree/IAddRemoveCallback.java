package com.dranero.util.ui.reuse.tree;

/**
 * Interface for adding and removing an object to the internal table viewer.
 * 
 */
public interface IAddRemoveCallback {

   /**
    * Returns whether an object can be added to the local table (called enabling mechanism)
    * @param object 
    *    the object that should checked
    * @return
    *    <code>true</code> if it is possible to add and object, <code>false</code> otherwise
    */
   public boolean canAddElement(Object object);
   
   /**
    * Add an object to the local table. 
    * <p>If the object is changed (f.e. a filter method substitutes the original object), this method will return the object. </p>
    * @param object
    *          The object to add.
    * @return
    *          <code>null</code>, or the (modified) object
    */
   public Object addElement(Object object);
   
   /**
    * Returns whether an object can be removed from the local table.
    * @param object 
    *    the object that should checked
    * @return
    *    <code>true</code> if it is possible to remove and object, <code>false</code> otherwise
    */
   public boolean canRemoveElement(Object object);
   
   /**
    * Returns whether an object is removed from the local table or not.
    * @param object 
    *    the object that should be removed
    * @return
    *    <code>true</code> if it was removed, <code>false</code> otherwise
    */
   public boolean removeElement(Object object);
}
