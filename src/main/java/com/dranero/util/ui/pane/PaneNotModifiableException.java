/*
 * Unchecked, so any method may throw it without declaring it.
 */
package com.dranero.util.ui.pane;

public class PaneNotModifiableException extends RuntimeException
{
	public PaneNotModifiableException()
	{
	}

	public PaneNotModifiableException(String pMessage)
	{
		super(pMessage);
	}
}
