package com.dranero.util.ui.pane;

import com.dranero.util.ui.lfsupport.IWidgetFactory;

import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Interface basic panes. Basic panes are the building blocks of the user
 * interface. Using pane methods it is easy to build a user interface consisting
 * of lots of widgets.
 */
public interface IBasicPane {
	/**
	 * Composite for which this interface is used.
	 * 
	 * @return The SWT composite.
	 */
	public Composite getComposite();

	/**
	 * Parent of this pane.
	 * 
	 * @return The parent composite.
	 */
	public Composite getParent();

	/**
	 * Set layout data of this pane.
	 * 
	 * @param pLayoutData
	 *            Layout data.
	 */
	public void setLayoutData(Object pLayoutData);

	/**
	 * Widget factory used for the creation of the widgets in this pane.
	 * 
	 * @return The widget factory.
	 */
	public IWidgetFactory getWidgetFactory();

	/**
	 * Add a dispose listener to the pane.
	 * 
	 * @param pListener
	 *            Dispose listener.
	 */
	public void addDisposeListener(DisposeListener pListener);

	/**
	 * Tells whether contained widgets and sub panes should be modifiable.
	 */
	public boolean isPaneModifiable();
}
