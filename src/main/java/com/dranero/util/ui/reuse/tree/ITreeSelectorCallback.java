package com.dranero.util.ui.reuse.tree;

import com.dranero.util.ui.reuse.IReuseable;

/**
 * Interface for the modification of a selection in the tree viewer
 */
public interface ITreeSelectorCallback extends IAddRemoveCallback {

  
   /**
    * Callback which is called before the selection in TreeViewer changes to do some modifications.
    * If some modifications are done, they must be done on the internal table.
    * @param newSelection
    *    the new selection
    * @param context
    *    the context of the dialog
    */
   public void selectionAboutToChange(Object newSelection, IReuseable context);
   
   /**
    * Callback which is called after the selection in TreeViewer changes to do some modifications.
    * If some modifications are done, they must be done on the internal table.
    * @param newSelection
    *    the new selection
    * @param context
    *    the context of the dialog
    */
   public void selectionChanged(Object newSelection, IReuseable context);
   
   /**
    * This callback will ask whether a selection in the UI should raise an error.
    * If so, the returned string will be shown as an error.
    * @param context
    *    the context of the dialog
    * @return
    *    the error message or
    *    <code>null</code> if no error should be raised.
    */
   public String okToChangeSelection(IReuseable context);
}
