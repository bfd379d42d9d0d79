package com.dranero.util.action.eclipse;

import com.dranero.util.action.Category;
import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContextProvider;
import com.dranero.util.ui.menu.context.DynamicContextMenu;

/** 
 * Dynamic action implementation of <code>DynamicAction</code> which is
 * responsible for paste an object or a set of objects provided by an IContextProvider to some place. 
 */
public class PasteAction extends DynamicAction
{

    /**
     * Constructs a new instance of <code>PasteAction</code> with the cm DynamicContextMenu as its 
     * context menu and contextProvider as its current context provider.
     */
    public PasteAction(DynamicContextMenu cm, IContextProvider contextProvider)
    {
        // The menu and provider may be null, and the inherited isEnabled then reports this action
        // as disabled.
        super(cm, contextProvider);
    }
    
    /**
     * Returns <code>Category.PASTE</code> as the category of this  <code>PasteAction</code>.
     */
    public ICategory getCategory()
    {
        // The category alone sets this action apart; DynamicAction passes it on to decide
        // enablement and which actions run.
        return Category.PASTE;
    }

}
