/*
 * Contract for the labels of a multi-value component's add and remove buttons and for an integer
 * button orientation.
 */
package com.dranero.util.ui.reuse;

/**
 * <p>Description: IGenericMultiComponent</p>
 *
 */
public interface IGenericMultiComponent
{
	public String getAddButtonText();
	public void setAddButtonText(String value);

	public String getRemoveButtonText();
	public void setRemoveButtonText(String value);

	public int getButtonOrientation();
	public void setButtonOrientation(int value);
}
