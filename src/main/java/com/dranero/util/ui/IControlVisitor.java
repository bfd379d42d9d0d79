package com.dranero.util.ui;

import org.eclipse.swt.widgets.Control;

/**
 * Callback for SWTUtil.visitControl, which walks a control tree depth first.
 */
public interface IControlVisitor {

	/**
	 * Visit a contol
	 * @param control
	 * @return true to continue with child controls and false to skip 
	 * 	processing of child controls
	 */
	boolean visit(Control control);

}
