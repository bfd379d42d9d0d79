/*
 * RadioMenu keeps a flat list of RadioMenuLabels, one IRadioAction for the whole group, and the
 * index of the selected entry. Add methods create a RadioMenuLabel and append it through the
 * inherited addMenuComponent; labels made without an action keep a null action. The selected index
 * is stored on its own and is not adjusted as labels are added, so the lookups compare it with the
 * list size each time and return null when the list is empty or the index is at or past its size.
 */
package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.IAction;
import com.dranero.util.ui.menu.DefaultMenuStatus;
import com.dranero.util.ui.menu.IMenuLabelProvider;
import com.dranero.util.ui.menu.IMenuStatus;
import com.dranero.util.ui.menu.IRadioAction;
import com.dranero.util.ui.menu.IRadioMenu;
import com.dranero.util.ui.menu.IRadioMenuLabel;
import com.dranero.util.ui.menu.MenuLabelProvider;
import com.dranero.util.ui.menu.RadioActionAdapter;

import java.util.Vector;

/**
 * A <code>RadioMenu</code> is a <code>IRadioMenu</code>.
 */
public class RadioMenu extends AbstractMenu implements IRadioMenu {

	/**
	 * The flag which indicates if menu components of a <code>RadioMenu</code>
	 * will be separated by default.
	 */
	private static boolean DEFAULT_RADIO_SEPARATOR_FLAG = false;

	/**
	 * The <code>IRadioAction</code> of the <code>RadioMenu</code>
	 */
	private IRadioAction radioAction;

	/**
	 * The index of the selected <code>IRadioMenuLabel</code>
	 */
	private int indexOfSelectedMenuLabel = 0;

	/**
	 * @see RadioMenu#RadioMenu(IMenuStatus, IRadioAction)
	 */
	public RadioMenu() {
		// Chains through the status constructor, which supplies a RadioActionAdapter, so the radio
		// action is set unless a caller passes null explicitly.
		this(new DefaultMenuStatus());
	}

	/**
	 * @see RadioMenu#RadioMenu(IMenuStatus, IRadioAction)
	 */
	public RadioMenu(IMenuStatus menuStatus) {
		this(menuStatus, new RadioActionAdapter());
	}

	/**
	 * @see RadioMenu#RadioMenu(IMenuStatus, IRadioAction)
	 */
	public RadioMenu(IRadioAction radioAction) {
		this(new DefaultMenuStatus(), radioAction);
	}

	/**
	 * @see AbstractMenu#AbstractMenu(IMenuStatus)
	 */
	public RadioMenu(IMenuStatus menuStatus, IRadioAction radioAction) {
		super(menuStatus);
		setRadioAction(radioAction);
	}

	/**
	 * 
	 * @see com.dranero.util.ui.menu.IAbstractMenu#getMenuComponents()
	 */
	public IRadioMenuLabel[] getMenuComponents() {
		// Every component this class adds is a RadioMenuLabel, which is what lets the typed
		// toArray fill an IRadioMenuLabel array.
		Vector subMenuComponentVector = getMenuComponentVector();
		IRadioMenuLabel[] subMenuComponentArray =
			new IRadioMenuLabel[subMenuComponentVector.size()];
		subMenuComponentArray =
			(IRadioMenuLabel[]) subMenuComponentVector.toArray(
				subMenuComponentArray);
		return subMenuComponentArray;
	}

	/**
	 * @see com.dranero.util.ui.menu.IRadioMenu#getRadioAction()
	 */
	public IRadioAction getRadioAction() {
		return radioAction;
	}

	/**
	 * @see com.dranero.util.ui.menu.IRadioMenu#setRadioAction(com.dranero.util.ui.menu.IRadioAction)
	 */
	public void setRadioAction(IRadioAction radioAction) {
		this.radioAction = radioAction;
	}

	/**
	 * @see com.dranero.util.ui.menu.IRadioMenu#getNumberOfMenuComponents()
	 */
	public int getNumberOfMenuComponents() {
		// The vector is created on first access, so an empty menu reports 0.
		return getMenuComponentVector().size();
	}

	/**
	 * @see com.dranero.util.ui.menu.IRadioMenu#getSelectedMenuComponent()
	 */
	public IRadioMenuLabel getSelectedMenuComponent() {
		Vector compoVector = getMenuComponentVector();
        int selIndex = getIndexOfSelectedMenuCoponent() ;
		// With three labels, index 1 returns the second label and index 3 returns null; an empty
		// menu returns null for any index.
		if (compoVector.size() > 0 && selIndex < compoVector.size()) { 
	        return (IRadioMenuLabel) getMenuComponentVector().get(selIndex);
		}
        return null;
        
	}
	/**
	 * @see com.dranero.util.ui.menu.IRadioMenu#setIndexOfSelectedMenuCoponent(int)
	 */
	public void setIndexOfSelectedMenuCoponent(int newIndex) {
		// The value is stored as given; it is checked against the list size only when read.
		indexOfSelectedMenuLabel = newIndex;
	}
	/**
	 * @see com.dranero.util.ui.menu.IRadioMenu#getIndexOfSelectedMenuCoponent()
	 */
	public int getIndexOfSelectedMenuCoponent() {
		return indexOfSelectedMenuLabel;
	}

	/**
	 * The result is parallel to the input, so newLabels[t] belongs to menuText[t]. An empty array
	 * adds nothing and returns a zero-length array, and each label gets its own DefaultMenuStatus.
	 */
	public IRadioMenuLabel[] addRadioMenuActions(String[] menuText) {
		IRadioMenuLabel[] newLabels = new IRadioMenuLabel[menuText.length];
		for (int t = 0; t < menuText.length; t++) {
			newLabels[t] = addRadioMenuAction(menuText[t]);
		}
		return newLabels;
	}

	public IRadioMenuLabel[] addRadioMenuActions(String[] menuText, IMenuStatus menuStatus) {
		IRadioMenuLabel[] newLabels = new IRadioMenuLabel[menuText.length];
		for (int t = 0; t < menuText.length; t++) {
			// Unlike the overload above, all labels made in this call share the one status object
			// passed in.
			newLabels[t] = addRadioMenuAction(menuText[t], menuStatus);
		}
		return newLabels;
	}

	public IRadioMenuLabel addRadioMenuAction(String menuText) {
		return addRadioMenuAction(new MenuLabelProvider(menuText));
	}

	public IRadioMenuLabel addRadioMenuAction(IMenuLabelProvider menuLabelProvider) {
		return addRadioMenuAction(menuLabelProvider, new DefaultMenuStatus());
	}
	
	public IRadioMenuLabel addRadioMenuAction(String menuText, IMenuStatus menuStatus) {
		return addRadioMenuAction(new MenuLabelProvider(menuText), menuStatus);
	}
	
	public IRadioMenuLabel addRadioMenuAction(IMenuLabelProvider menuLabelProvider, IMenuStatus menuStatus) {
		// This label is built without an action, so its getAction returns null.
		IRadioMenuLabel newRadioMenuLabel = new RadioMenuLabel(menuLabelProvider, menuStatus);
		addMenuComponent(newRadioMenuLabel);
		return newRadioMenuLabel;
	}

	public IRadioMenuLabel addRadioMenuAction(String menuText, IAction menuAction) {
		return addRadioMenuAction(new MenuLabelProvider(menuText), menuAction);
	}

	public IRadioMenuLabel addRadioMenuAction(IMenuLabelProvider menuLabelProvider, IAction menuAction) {
		return addRadioMenuAction(menuLabelProvider, new DefaultMenuStatus(), menuAction);
	}
	
	public IRadioMenuLabel addRadioMenuAction(String menuText, IMenuStatus menuStatus, IAction menuAction) {
		return addRadioMenuAction(new MenuLabelProvider(menuText), menuStatus, menuAction);
	}

	public IRadioMenuLabel addRadioMenuAction(
		IMenuLabelProvider menuLabelProvider,
		IMenuStatus menuStatus,
		IAction menuAction) {
		// The per-entry action here is separate from the radio action kept on the menu.
		IRadioMenuLabel newRadioMenuLabel = new RadioMenuLabel(menuLabelProvider, menuStatus, menuAction);
		addMenuComponent(newRadioMenuLabel);
		return newRadioMenuLabel;
	}

	public IRadioMenuLabel getRadioMenuComponent(int index) {
		Vector compoVector = getMenuComponentVector();
		// Same bounds rule as getSelectedMenuComponent: null for an empty menu or an index at or
		// past the size.
		if (compoVector.size() > 0 && index < compoVector.size()) { 
			return (IRadioMenuLabel) getMenuComponentVector().get(index);
		}
		return null;
	}

}
