package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.dialog.ObjectSelectionDialog;
import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;

import java.util.Arrays;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;

/**
 * One simple chooser to choose one of the available items
 * 
 * @see com.dranero.util.ui.reuse.chooser.IDisplayableChooser
 * @see com.dranero.util.ui.dialog.ObjectSelectionDialog
 */
public class ObjectSelectionChooser implements IDisplayableChooser {

	private String title;
	private String message;
	private String[] selectables;
	/**
	 * Null when the three-argument constructor is used. It is passed to the dialog as is.
	 */
	private ILabelProvider labelProvider;

	/**
	 * Default constructor
	 *  
	 * @param title
	 * @param message
	 * @param selectables
	 */
	public ObjectSelectionChooser(String title, String message, String[] selectables) {
		super();
		setTitle(title);
		setMessage(message);
		setSelectables(selectables);	
	}
	
	/**
	 * Constructor with a label provider
	 *  
	 * @param title
	 * @param message
	 * @param selectables
	 * @param labelProvider
	 */
	public ObjectSelectionChooser(String title, String message, String[] selectables, ILabelProvider labelProvider) {
		this(title,message,selectables);
		setLabelProvider(labelProvider);
	}

	
	/**
	 * @see com.dranero.util.ui.reuse.chooser.IDisplayableChooser#getSelection(java.lang.String, org.eclipse.swt.widgets.Shell)
	 */
	public String getSelection(String selectedResource, Shell shell) {
		
		String newSelection = null;
		
		ObjectSelectionDialog dialog = new ObjectSelectionDialog(shell, this.getTitle(), this.getMessage());
		dialog.setSingleSelection(true);
		// Blocking makes openDialog return only after the user has closed the dialog.
		dialog.setBlockOnOpen(true);
		dialog.setLabelProvider(this.getLabelProvider());
		// The initial selection is the current value when it is among the selectables, otherwise
		// the first selectable. With no selectables, nothing is preselected.
		if (Arrays.asList(this.getSelectables()).contains(selectedResource)) {
			dialog.setInitialSelections(new String[]{selectedResource});
		} else {
			if (this.getSelectables().length>=1)
			dialog.setInitialSelections(new String[]{getSelectables()[0]});
		}
	
		// Null or empty means nothing was chosen, and null is then returned.
		Object[] selectedObjects = dialog.openDialog(this.getSelectables());
		
		// Only the first chosen object is used, and only if it is a String.
		if (selectedObjects != null && selectedObjects.length>=1 && selectedObjects[0] instanceof String) {
			newSelection = (String)selectedObjects[0];
		}

			
		return newSelection;
	}

	/**
	 * @return Returns the labelProvider.
	 */
	public ILabelProvider getLabelProvider() {
		return labelProvider;
	}
	/**
	 * @return Returns the message.
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param message The message to set.
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * @param title The title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * @return Returns the selectables.
	 */
	public String[] getSelectables() {
		return selectables;
	}
	
	/**
	 * @param selectable The selectables to set.
	 */
	public void setSelectables(String[] selectable) {
		// Stored by reference, so later changes to the caller's array are visible here.
		this.selectables = selectable;
	}
	/**
	 * @param labelProvider The labelProvider to set.
	 */
	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}
}
