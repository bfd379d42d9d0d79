package com.dranero.util.ui.menu;

/**
 * A very simple interface that you add if a certain <code>IMenu</code> should
 * be separated or structured differently than the rules say. The default
 * behavior (for instance for methods like <code>addMenuAction(...)</code>)
 * that one group of <code>IMenuComponent</code>s are separated through a
 * <code>IMenuSeparator</code> from the previous one can be changed by
 * <code>setMenuComponentsSeparated(boolean)</code>. Choose the type of method
 * with the separation depending on your needs.
 * 
 */
public interface IMenuSeparator extends IMenuComponent {
	// keine implementation notwendig, da reiner Erkennungs-Marker
}
