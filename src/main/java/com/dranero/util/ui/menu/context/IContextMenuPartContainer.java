/*
 * A context menu that is itself a menu part and collects further context menu parts added to it.
 */
package com.dranero.util.ui.menu.context;

public interface IContextMenuPartContainer extends IContextMenu,IContextMenuPart {
	
	
	public void addContextMenuPart(IContextMenuPart contextMenuPart);
	
	public IContextMenuPart[] getContextMenuParts();
	
	public IContextMenu[] getAllContextMenus();

}
