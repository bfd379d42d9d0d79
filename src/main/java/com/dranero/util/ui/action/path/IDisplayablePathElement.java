package com.dranero.util.ui.action.path;

import com.dranero.util.action.path.IPathElement;
import com.dranero.util.ui.IDisplayable;

/**
 * <code>IDisplayable</code> extended interface for the visualization requirements.
 */

public interface IDisplayablePathElement extends IDisplayable, IPathElement {
	// nothing here
}
