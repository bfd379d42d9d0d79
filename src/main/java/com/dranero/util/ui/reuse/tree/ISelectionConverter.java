package com.dranero.util.ui.reuse.tree;

/**
 * Interface for calling back to convert a tree selection. This is used
 * when the dialog should return other objects than the ones
 * provided by the tree viewer.   
 */
public interface ISelectionConverter {

   /**
    * This method must convert an object from the tree selection
    * into some other object returned by this dialog.
    * @param currentSelection
    *         The currently selected object that should be converted to another object.
    * @return
    *     The converted new object or <code>currentSelection</code>.
    */
   public Object convertSelection(Object currentSelection);
}
