/*
 * A viewer context that also gives access to its table viewer.
 */
package com.dranero.util.ui.viewer.table;

import com.dranero.util.ui.viewer.IViewerContext;

public interface ITableViewerContext extends IViewerContext {

	public ISapTableViewer getTableViewer();

}
