/*
 * Returns tooltip text for a viewer element; null or empty text shows no tooltip.
 */
package com.dranero.util.ui;

public interface ITooltipProvider {
	public String getTooltipText(Object element);
}
