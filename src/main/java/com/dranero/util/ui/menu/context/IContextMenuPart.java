package com.dranero.util.ui.menu.context;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.menu.IMenu;

/**
 * If a <code>com.dranero.util.ui.menu.context.ContextMenu</code> implements the
 * <code>IContextMenuPart</code> interface then this menu gets added as a
 * submenu instead of a plain menuLabel if the <code>IContextMenuPart</code>
 * is added to another menu by using the <code>addContextMenuPart</code>
 * function of an already existing menu
 * 
 * @see com.dranero.util.ui.menu.context.IContextMenuPartContainer
 */
public interface IContextMenuPart
{
	/**
	 * create the menu.
	 * 
	 * @return IMenu
	 */
	public IMenu getMenu( IContext context );
}
