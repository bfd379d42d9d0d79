package com.dranero.util.ui.reuse.tree;

import com.dranero.util.ui.reuse.IGenericComponent;
import com.dranero.util.ui.reuse.IReuseableManager;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * This interface declares the getTreeViewer function.
 */
public interface ITreeSelector extends IGenericComponent {
   
   /**
    * Returns the reference to the TreeViewer instance.
    * Via that object it is possible to get the right selection of the dialog's tree.
    * @return
    *    The TreeViewer instance associated to this dialog.
    */
   public TreeViewer getTreeViewer();
   
   /**
    * Gets the manager to be used for callback purposes.
    * @return
    *     the manager to be used or <code>null</code>.
    */
   public IReuseableManager getReusableManager();
   
   /**
    * Sets the manager which is used to call the managed data cleanup mechanism. 
    * @param manager
    * the manager to set.
    */
   public void setReusableManager(IReuseableManager manager);
}
