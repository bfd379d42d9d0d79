package com.dranero.util.action.eclipse;

import com.dranero.util.action.ActionProviderManager;
import com.dranero.util.action.ICategory;
import com.dranero.util.action.IFallbackAction;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IContextProvider;
import com.dranero.util.ui.menu.MenuFactory;
import com.dranero.util.ui.menu.context.DynamicContextMenu;

import org.eclipse.jface.action.Action;

/**<p>
 * <code>DynamicAction</code> is an extension of <code>Action</code> and implementation of of <code>IFallbackAction</code> 
 * interface. With context menu and context provider helps to get information about the 
 * context where <code>DynamicAction</code> instances are created. 
 * Subclasses provide a concrete implementation which returns the category of the action.
 * </p>
 * @see ICategory
 * 
 */
public abstract class DynamicAction extends Action implements IFallbackAction
{
    /** Instance of DynamicContextMenu. */
    private DynamicContextMenu contextMenu;
    /** Instance of IContextProvider. */
	private IContextProvider contextProvider;
	
    /**
     * Constructs a new instance of <code>DynamicAction</code> with the cm DynamicContextMenu as its 
     * context menu and contextProvider as its current context provider.
     */
	public DynamicAction(DynamicContextMenu cm, IContextProvider contextProvider)
    {
        super();
        // Either argument may be null. The action then reports itself as disabled and run does
        // nothing.
        setContextMenu(cm);
        setContextProvider(contextProvider);
    }
	
    /**
     * Returns true if this action is enabled, i.e. <code>super.isEnabled() && getContextMenu()!= null && getContext()!= null && 
     * ActionProviderManager.checkIfActionsEnabledForContext(getCategory(), getContext(), getContextMenu().getActionFilter())</code>.
     */
    public boolean isEnabled()
    {
        //    first ask super class for status...
        boolean ret = super.isEnabled();
        
        //    if it has an enabled state, we continue and ask
        //    the action providers if our objects are enabled.
        if (ret)
        {
            // Without a menu there is no action filter, and without a context there are no objects
            // to check, so the action counts as disabled.
            if (getContextMenu() != null && getContext() != null)
            {
                // The result depends on the current context objects and the menu's filter, not on
                // state stored in this action.
                ret = ActionProviderManager.checkIfActionsEnabledForContext(
                        getCategory(), getContext(), getContextMenu()
                        .getActionFilter());
            }
            else
            {
                ret = false;
            }
        }
        
        return ret;
    }
    
    
    public void run()
    {
        super.run();
        // Enablement is checked again at run time, so running a disabled action performs nothing.
        if (isEnabled()
                && getContextMenu() != null && getContext() != null)
        {
            // The actions are looked up again here for the current category, context and filter.
            MenuFactory.performActionsForContext(
                    getCategory(), getContext(), getContextMenu()
                    .getActionFilter());
        }
    }
    
    /**
     * Returns instance of currently used <code>DynamicContextMenu</code> where the action is invoked.
     */
    public DynamicContextMenu getContextMenu()
    {
        return contextMenu;
    }
    
    /**
     * Sets an instance of in entry parameter of type <code>DynamicContextMenu</code>
     * @param contextMenu contextMenu to set
     */
    protected void setContextMenu(DynamicContextMenu contextMenu)
    {
        this.contextMenu = contextMenu;
    }
    
    /**
     * Returns current context of type <code>IContext</code> which is from the <code>IContextProvider.getContext()</code> 
     *  method or <code>null</code>
     */
    protected IContext getContext()
    {
        IContext ret = null;
        
        if (getContextProvider() != null)
            {
                // The context is requested anew on each call, so the provider may return a
                // different one over time. A null context is passed through.
                ret = getContextProvider().getContext();
            }
        
        return ret;
    }
    
    /**
     * Returns instance of <code>IContextProvider</code> which provides right context where <code>DynamicAction</code> can be invoked.
     */
    public IContextProvider getContextProvider()
    {
        return contextProvider;
    }
    
    /**
     * Sets an instance of in entry parameter of type <code>IContextProvider</code>
     * @param contextProvider contextProvider to set
     */
    protected void setContextProvider(IContextProvider contextProvider)
    {
        this.contextProvider = contextProvider;
    }
    
    /**
     * Abstract method which returns instance of <code>ICategory</code>
     */
    abstract ICategory getCategory();

}
