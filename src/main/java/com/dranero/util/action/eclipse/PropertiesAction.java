package com.dranero.util.action.eclipse;

import com.dranero.util.action.Category;
import com.dranero.util.action.ICategory;
import com.dranero.util.ui.IContextProvider;
import com.dranero.util.ui.menu.context.DynamicContextMenu;

/** 
 * Dynamic action implementation of <code>DynamicAction</code> which is
 * responsible to perform some operation the object under context provider. 
 */
public class PropertiesAction extends DynamicAction
{

    /**
     * Constructs a new instance of <code>PropertiesAction</code> with the cm DynamicContextMenu as its 
     * context menu and contextProvider as its current context provider.
     */
    public PropertiesAction(DynamicContextMenu cm, IContextProvider contextProvider)
    {
        // The menu and provider may be null, and the inherited isEnabled then reports this action
        // as disabled.
        super(cm, contextProvider);
    }
    
    /**
     * Returns <code>Category.PROPERTIES</code> as the category of this  <code>PropertiesAction</code>.
     */
    public ICategory getCategory()
    {
        // The category is the only thing that sets this action apart; DynamicAction passes it on
        // to decide enablement and which actions run.
        return Category.PROPERTIES;
    }

}
