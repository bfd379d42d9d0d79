package com.dranero.util.ui.menu;

/**
 * An IMenuLabel with a mutable IMenuLabelProvider to support dynamic menu
 * labels.
 * 
 */
public interface IMutableMenuLabel extends IMenuLabel, IMutableMenuLabelProvider {
}
