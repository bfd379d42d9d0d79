/*
 * Contract for an editor bound to one data object: it copies data between object and UI, reports
 * modifications through a callback, and returns a message from okToLeave whose start may be one of
 * the severity prefixes declared here.
 */
package com.dranero.util.ui.reuse;

import com.dranero.util.ui.IEditable;

/**
 * <p>Description: IObjectEditorComponent</p>
 *
 */
public interface IObjectEditorComponent extends IReuseable, IEditable
{
	// message prefixes
	public static final String SEVERITY_PREFIX_INFO = "{$INFO}";
	public static final String SEVERITY_PREFIX_LEAVABLE_WARNING = "{$LEAVABLE_WARNING}";
	public static final String SEVERITY_PREFIX_UNLEAVABLE_WARNING = "{$UNLEAVABLE_WARNING}";
	public static final String SEVERITY_PREFIX_ERROR = "{$ERROR}";

	// Data binding methods
	public void refreshUIFromData();
	public void refreshDataFromUI();

	public void setData(Object data);
	public Object getData();
	
	public void setModifiedCallback(IModifiedCallback modifiedCallback);
	public IModifiedCallback getModifiedCallback();

	public String okToLeave();
}
