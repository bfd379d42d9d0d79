package com.dranero.util.ui.menu.context;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IDescriptionIndicator;

import org.eclipse.swt.widgets.Control;

/**
 * A context menu that can be shown on a control.
 * 
 * 
 */
public interface IContextMenu {
	/**
	 * show the contextmenu on the given control
	 * 
	 * @param control
	 *            control to show the menu for and appear relative to
	 * @param context
	 *            context of where the menu was invoked
	 */
	public void show(Control control, IContext context);

	/** shortcut method, performs the default action defined by this menu */
	public void performDefault(IContext context);

	/**
	 * adds a IDescriptionIndicator, that'll be attached to every menulabel of
	 * this menu
	 * 
	 * @see com.dranero.util.ui.IDescriptionIndicator
	 */
	public boolean addDescriptionIndicator(IDescriptionIndicator descriptionIndicator);

	/**
	 * @see com.dranero.util.ui.IDescriptionIndicator
	 */
	public boolean removeDescriptionIndicator(IDescriptionIndicator descriptionIndicator);
}
