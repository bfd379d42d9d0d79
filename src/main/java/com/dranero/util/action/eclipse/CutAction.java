package com.dranero.util.action.eclipse;

import com.dranero.util.action.Category;
import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContextProvider;
import com.dranero.util.ui.menu.context.DynamicContextMenu;

/** 
 * Dynamic action implementation of <code>DynamicAction</code> which is
 * responsible for cutting/removing an object or a set of objects provided by an IContextProvider and move it 
 * to different place by using paste action. 
 */
public class CutAction extends DynamicAction
{
    /**
     * Constructs a new instance of <code>CutAction</code> with the cm DynamicContextMenu as its 
     * context menu and contextProvider as its current context provider.
     */
    public CutAction(DynamicContextMenu cm, IContextProvider contextProvider)
    {
        // The menu and provider may be null, and the inherited isEnabled then reports this action
        // as disabled.
        super(cm, contextProvider);
    }
    
    /** 
     * Returns <code>Category.CUT</code> as the category of this  <code>CutAction</code>.
     */
    public ICategory getCategory()
    {
        // The category is the only thing that sets this action apart; DynamicAction passes it to
        // the action providers for enablement and for running.
        return Category.CUT;
    }

}
