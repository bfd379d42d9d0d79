package com.dranero.util.ui.reuse;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A re-useable UI component whose control is created separately from its
 * data handling and which can be enabled or disabled.
 */
public interface IReuseable
{
	public Control createPartControl(Composite parentComposite);
	
	public void setEnabled(boolean enabled);
	public boolean isEnabled();
}
