/*
 * Marks a viewer as a context-menu participant and adds no members of its own.
 */
package com.dranero.util.ui.viewer;

import com.dranero.util.ui.menu.context.IContextMenuParticipant;

public interface ISapViewer extends IContextMenuParticipant {

}
