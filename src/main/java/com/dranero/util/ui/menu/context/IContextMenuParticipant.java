package com.dranero.util.ui.menu.context;

/**
 * This interface comes useful with objects that contains other 'entities' that
 * can hold their own <code>IContextmenu</code> like a <code>Composite</code>
 * with n <code>Table</code>s. Another advantage is that Objects that use this
 * Interface are able to handle the case that the current context (E.g.
 * <code>IStructuredviewerSelectionContext</code>) is in a different state at
 * the time the event calls in contrast to the Object that created a reference
 * to a <code>ContextMenu</code>.
 * 
 */
public interface IContextMenuParticipant {
	/**
	 * Holders of several entities can swap the menu per entity through these two methods.
	 */
	public IContextMenu getContextMenu();

	public void setContextMenu(final IContextMenu contextMenu);

}
