/*
 * Empty marker type; DropDownSelector stores one and picks its call form by instanceof.
 */
package com.dranero.util.ui.reuse.chooser;

public interface IChooser {}
