package com.dranero.util.ui.menu;

/**
 * A distinct type, so that IRadioMenu returns only its own labels and no other components.
 */
public interface IRadioMenuLabel extends IMenuLabel {
	// no implementation needed
}
