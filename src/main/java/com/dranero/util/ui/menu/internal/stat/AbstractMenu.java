package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.menu.IAbstractMenu;
import com.dranero.util.ui.menu.IMenuComponent;
import com.dranero.util.ui.menu.IMenuStatus;

import java.util.Vector;

/**
 * The <code>MenuComponent</code> of a <code>AbstractMenu</code> are
 * <code>MenuItem</code>s and <code>AbstractMenu</code>s.
 */
public abstract class AbstractMenu extends MenuItem implements IAbstractMenu {

	/**
	 * Created lazily by getMenuComponentVector, so always read it through that method rather than
	 * directly.
	 */
	private Vector menuComponents;

	/**
	 * @see MenuItem#MenuItem(IMenuStatus)
	 */
	public AbstractMenu(IMenuStatus menuStatus) {
		super(menuStatus);
	}

	/**
	 * Return the internal vector of the menu components.
	 * @return the internal vector of the menu components.
	 */
	protected Vector getMenuComponentVector() {
		if (menuComponents == null) {
			menuComponents = new Vector();
		}
		return menuComponents;
	}

	/**
	 * Add the specified menu component.
	 * @param newCopmonent
	 */
	protected void addMenuComponent(IMenuComponent newCopmonent) {
		// Insertion order is kept, and getMenuComponents returns components in that order. Null
		// and duplicate components are not rejected.
		Vector menuComponentVector = getMenuComponentVector();
		menuComponentVector.add(newCopmonent);
	}
}
