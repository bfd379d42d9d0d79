/*
 * Section type that exposes the pane its widgets are laid out on.
 */
package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.pane.IGridLayoutPane;

public interface ISimpleSection extends ISection {

    IGridLayoutPane getClientArea();
}
