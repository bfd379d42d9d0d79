/*
 * Holds a flat list of radio labels plus a selected position, stored as a plain int that starts at
 * 0. The position is not tied to the list: adding labels never moves it, and setting it is not
 * range-checked. Lookups by position therefore compare against the current size and return null
 * when out of range. Every add method creates a RadioMenuLabel, which lets getMenuComponents
 * return a typed IRadioMenuLabel array.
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

public class RadioMenu extends AbstractMenu implements IRadioMenu {

	private static boolean DEFAULT_RADIO_SEPARATOR_FLAG = false;
	
	private IRadioAction radioAction;
	
	private int indexOfSelectedMenuLabel = 0;
	
	public RadioMenu(){
		this(new DefaultMenuStatus());
	}
	
	/**
	 * Without an explicit radio action a RadioActionAdapter is stored, so getRadioAction returns
	 * non-null unless null is passed in.
	 */
	public RadioMenu(final IMenuStatus menuStatus){
		this(menuStatus, new RadioActionAdapter());
	}
	
	public RadioMenu(final IRadioAction radioAction){
		this(new DefaultMenuStatus(), radioAction);
	}
	
	public RadioMenu(final IMenuStatus menuStatus, final IRadioAction radioAction){
		super(menuStatus);
		setRadioAction(radioAction);
	}
	
	/**
	 * The typed toArray needs every element to be an IRadioMenuLabel. That holds as long as
	 * components come only through this class's add methods.
	 */
	public IRadioMenuLabel[] getMenuComponents() {
		Vector vector = getMenuComponentVector();
		IRadioMenuLabel[] menuComponents = new IRadioMenuLabel[vector.size()];
		return (IRadioMenuLabel[]) vector.toArray(menuComponents);
	}
	public IRadioAction getRadioAction() {
		return this.radioAction;
	}

	public void setRadioAction(final IRadioAction radioAction) {
		this.radioAction = radioAction;
	}
	
	public int getNumberOfMenuComponents(){
		return getMenuComponentVector().size();
	}
	
	/**
	 * Example: with three labels, index 2 gives the third label and index 3 gives null. An empty
	 * menu gives null for any index. The stored index must not be negative.
	 */
	public IRadioMenuLabel getSelectedMenuComponent() {
		final Vector menuComponents = getMenuComponentVector();
		final int indexOfSelectedMenuCoponent = getIndexOfSelectedMenuCoponent();
		if(menuComponents.size() > 0 && indexOfSelectedMenuCoponent<menuComponents.size()){
			return (IRadioMenuLabel) getMenuComponentVector().get(indexOfSelectedMenuCoponent);
		}
		return null;
	}
	
	/**
	 * Stores any value as given; validity is checked only when the selected label is read.
	 */
	public void setIndexOfSelectedMenuCoponent(final int indexOfSelectedMenuLabel){
		this.indexOfSelectedMenuLabel = indexOfSelectedMenuLabel;
	}
	
	public int getIndexOfSelectedMenuCoponent(){
		return this.indexOfSelectedMenuLabel;
	}

	/**
	 * Adds one label per title in array order and returns them in the same order. An empty array
	 * adds nothing and returns an empty array.
	 */
	public IRadioMenuLabel[] addRadioMenuActions(final String[] titles){
		IRadioMenuLabel[] radioMenuLabels = new IRadioMenuLabel[titles.length];
		for (int i = 0; i < titles.length; i++) {
			radioMenuLabels[i] = addRadioMenuAction(titles[i]);
		}
		return radioMenuLabels;
	}
	
	/**
	 * All labels created here share the one status instance, so they are enabled and visible
	 * together.
	 */
	public IRadioMenuLabel[] addRadioMenuActions(final String[] titles, final IMenuStatus menuStatus){
		IRadioMenuLabel[] radioMenuLabels = new IRadioMenuLabel[titles.length];
		for (int i = 0; i < titles.length; i++) {
			radioMenuLabels[i] = addRadioMenuAction(titles[i], menuStatus);
		}
		return radioMenuLabels;
	}
	
	public IRadioMenuLabel addRadioMenuAction(final String title) {
		return addRadioMenuAction(new MenuLabelProvider(title));
	}

	public IRadioMenuLabel addRadioMenuAction(final IMenuLabelProvider menuLabelProvider) {
		return addRadioMenuAction(menuLabelProvider, new DefaultMenuStatus());
	}

	public IRadioMenuLabel addRadioMenuAction(final String title, final IMenuStatus menuStatus) {
		return addRadioMenuAction(new MenuLabelProvider(title), menuStatus);
	}

	/**
	 * Labels added through this overload have no action.
	 */
	public IRadioMenuLabel addRadioMenuAction(final IMenuLabelProvider menuLabelProvider, final IMenuStatus menuStatus) {
		RadioMenuLabel radioMenuLabel = new RadioMenuLabel(menuLabelProvider, menuStatus);
		addMenuComponent(radioMenuLabel);
		return radioMenuLabel;
	}

	public IRadioMenuLabel addRadioMenuAction(final String title, final IAction action) {
		return addRadioMenuAction(new MenuLabelProvider(title), action);
	}

	public IRadioMenuLabel addRadioMenuAction(final IMenuLabelProvider menuLabelProvider, final IAction action) {
		return addRadioMenuAction(menuLabelProvider, new DefaultMenuStatus(), action);
	}

	public IRadioMenuLabel addRadioMenuAction(final String title, final IMenuStatus menuStatus, final IAction action) {
		return addRadioMenuAction(new MenuLabelProvider(title), menuStatus, action);
	}

	public IRadioMenuLabel addRadioMenuAction(final IMenuLabelProvider menuLabelProvider, final IMenuStatus menuStatus, final IAction action) {
		RadioMenuLabel radioMenuLabel = new RadioMenuLabel(menuLabelProvider, menuStatus, action);
		addMenuComponent(radioMenuLabel);
		return radioMenuLabel;
	}

	/**
	 * Applies the same bounds rule as getSelectedMenuComponent to an index the caller gives, which
	 * must not be negative.
	 */
	public IRadioMenuLabel getRadioMenuComponent(int menuComponentIndex) {
		final Vector menuComponents = getMenuComponentVector();
		if(menuComponents.size() > 0 && menuComponentIndex<menuComponents.size()){
			return (IRadioMenuLabel) getMenuComponentVector().get(menuComponentIndex);
		}
		return null;
	}

}
