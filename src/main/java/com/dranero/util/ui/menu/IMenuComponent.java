package com.dranero.util.ui.menu;

/**
 * Lets labels, separators and menu parts share one component array.
 */
public interface IMenuComponent {
	// Do nothing, it's just a marker interface.
}
