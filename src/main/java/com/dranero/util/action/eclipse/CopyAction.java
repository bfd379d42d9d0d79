package com.dranero.util.action.eclipse;

import com.dranero.util.action.Category;
import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContextProvider;
import com.dranero.util.ui.menu.context.DynamicContextMenu;

/** 
 * Dynamic action implementation of <code>DynamicAction</code> which is
 * responsible to copy an object or a set of objects provided by an IContextProvider. 
 */
public class CopyAction extends DynamicAction
{

    /**
     * Constructs a new instance of <code>CopyAction</code> with the 
     * <code>cm</code> <code>DynamicContextMenu</code> as its context menu 
     * and <code>contextProvider</code> as its current context provider.
     */
    public CopyAction(DynamicContextMenu cm, IContextProvider contextProvider)
    {
        // The menu and provider may be null, and the inherited isEnabled then reports this action
        // as disabled.
        super(cm, contextProvider);
    }
    
    /**
     * Returns <code>Category.COPY</code> as the category of this  <code>CopyAction</code>.
     */
    public ICategory getCategory()
    {
        // The category is the only thing that sets this action apart; DynamicAction passes it on
        // to decide enablement and which actions run.
        return Category.COPY;
    }
}
