package com.dranero.util.ui.menu;

import com.dranero.util.ui.IAction;

/**
 * A menu part whose labels form one group with a single selected index, which changes are reported
 * through the IRadioAction.
 */
public interface IRadioMenu extends IAbstractMenu {

	/**
	 * Returns an array of all the added <code>IRadioMenuLabel</code>s.
	 * 
	 * Note: If there are no MenuLabels, then we have an empty array.
	 * 
	 * @return An array of <code>IRadioMenuLabel</code>s.
	 */
	public IRadioMenuLabel[] getMenuComponents();

	/**
	 * Returns the IRadioMenuLabel located at the given index.
	 * 
	 * @return The IRadioMenuLabel located at the given index or null if the
	 *         index is out of range.
	 */
	public IRadioMenuLabel getRadioMenuComponent(final int index);

	/**
	 * Returns the number of <code>IRadioMenuLabel</code> objects.
	 * 
	 * @return Number of <code>IRadioMenuLabel</code>s.
	 */
	public int getNumberOfMenuComponents();

	/**
	 * Gets the current selected <code>IRadioMenuLabel</code>.
	 * 
	 * @return The IRadioMenuLabel currently selected in the
	 *         <code>IRadioMenu</code>.
	 */
	public IRadioMenuLabel getSelectedMenuComponent();

	/**
	 * Gets the index of the current selected <code>IRadioMenuLabel</code>.
	 * 
	 * @return The index of the <code>IRadioMenuLabel</code> selected in the
	 *         <code>IRadioMenu</code>.
	 */
	public int getIndexOfSelectedMenuCoponent();

	/**
	 * Sets the current selected <code>IRadioMenuLabel</code>.
	 * 
	 * @param index
	 *            The index of the <code>IRadioMenuLabel</code> to select in the
	 *            <code>IRadioMenu</code>.
	 */
	public void setIndexOfSelectedMenuCoponent(final int index);

	/**
	 * Returns the <code>IRadioAction</code>.
	 * 
	 * @return The <code>IRadioAction</code> if exists <code>null</code>
	 *         otherwise.
	 */
	public IRadioAction getRadioAction();

	/**
	 * Sets an <code>IRadioAction</code>, which is fired every time user chose
	 * a different <code>IRadioMenuLabel</code>.
	 */
	public void setRadioAction(final IRadioAction radioAction);

	/**
	 * Batch form of addRadioMenuAction that returns the labels it created.
	 */
	public IRadioMenuLabel[] addRadioMenuActions(final String[] labels);

	/**
	 * The one menuStatus given here applies to every label this call creates.
	 */
	public IRadioMenuLabel[] addRadioMenuActions(final String[] labels, final IMenuStatus menuStatus);

	public IRadioMenuLabel addRadioMenuAction(final String label);

	public IRadioMenuLabel addRadioMenuAction(final IMenuLabelProvider labelProvider);

	public IRadioMenuLabel addRadioMenuAction(final String label, final IMenuStatus menuStatus);

	public IRadioMenuLabel addRadioMenuAction(final IMenuLabelProvider labelProvider, final IMenuStatus menuStatus);

	/**
	 * The labelAction runs when this label is clicked. It is separate from the menu-wide
	 * IRadioAction, which only receives the new index.
	 */
	public IRadioMenuLabel addRadioMenuAction(final String label, final IAction labelAction);

	public IRadioMenuLabel addRadioMenuAction(final IMenuLabelProvider labelProvider, final IAction labelAction);

	public IRadioMenuLabel addRadioMenuAction(final String label, final IMenuStatus menuStatus, final IAction labelAction);

	public IRadioMenuLabel addRadioMenuAction(final IMenuLabelProvider labelProvider, final IMenuStatus menuStatus,
			final IAction labelAction);
}
