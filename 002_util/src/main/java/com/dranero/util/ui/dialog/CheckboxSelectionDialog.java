package com.dranero.util.ui.dialog;

import com.dranero.util.ui.pane.ICompoundPane;
import com.dranero.util.ui.pane.PaneFactory;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * This class could be used to display a dialog contains a list of boxes. 
 * The user could select/unselect one or more boxes. 
 * The combinations  of selected boxes are used to return.
 * 
 */
public class CheckboxSelectionDialog extends SelectionDialog{
	private int[] defaultSelection;
	private int[] checkedIndexes; 
	private String[] checkBoxTxt;
	private Button[] checkBoxes;
	/**
	 * Constructor for CheckboxSelectionDialog.
	 * @param parentShell
	 */
	protected CheckboxSelectionDialog(Shell parentShell) {
		this(parentShell, null, null);
	}

	/**
	 * Constructor for CheckboxSelectionDialog.
	 * @param parentShell parent Shell.
	 * @param dialogTitle dialog title.
	 * @param dialogMsg dialog messages.
	 */
	protected CheckboxSelectionDialog(Shell parentShell, String dialogTitle, String dialogMsg) {
		// With no texts and no default selection, the dialog shows only the message and no
		// checkboxes.
		this(parentShell, dialogTitle, dialogMsg, new String[0], new int[0]);
	}

	/**
 	* Constructor for CheckboxSelectionDialog.
 	* @param parentShell parent Shell.
 	* @param dialogTitle dialog title.
 	* @param dialogMsg dialog messages.
 	* @param checkBoxTexts text of the checkboxes.
 	* @param checkedIndexes default select of the checkboxes.
 	*/
	protected CheckboxSelectionDialog(
		Shell parentShell,
		String dialogTitle,
		String dialogMsg,
		String[] checkBoxTexts,
		int[] checkedIndexes) {

		super(parentShell);
		super.setTitle(dialogTitle);
		super.setMessage(dialogMsg);
		setCheckboxTxt(checkBoxTexts);
		setDefaultSelection(checkedIndexes);
		// checkedIndexes starts as the same array as the default selection. Pressing OK without
		// touching a box returns the defaults exactly as passed, including indexes that
		// createCheckboxArea skipped as out of range.
		this.checkedIndexes = checkedIndexes;
	}

	/**
	 * Open a dialog with the parameters.
	 * @param parentShell parent Shell.
	 * @param dialogTitle dialog title.
	 * @param dialogMsg dialog messages.
	 * @param checkBoxTexts text of the checkboxes.
	 */	
	public static int[] openDialog(
		Shell parentShell,
		String dialogTitle,
		String dialogMsg,
		String[] checkBoxTexts) {
		return openDialog(parentShell, dialogTitle, dialogMsg, checkBoxTexts, new int[0]);
	}
	
	/** 
 	 * Open a dialog with the parameters.
 	 * @param parentShell parent Shell.
 	 * @param dialogTitle dialog title.
 	 * @param dialogMsg dialog messages.
 	 * @param checkBoxTexts text of the checkboxes.
 	 * @param defaultSelection default select of the checkboxes.
 	 */
	public static int[] openDialog(
		Shell parentShell,
		String dialogTitle,
		String dialogMsg,
		String[] checkBoxTexts,
		int[] defaultSelection) {
		
		CheckboxSelectionDialog dialog =
			new CheckboxSelectionDialog(
				parentShell,
				dialogTitle,
				dialogMsg,
				checkBoxTexts,
				defaultSelection);
		int ret = dialog.open();
		int[] selection = null;
		// Cancel or closing the window returns null. OK returns the current indexes, which can be
		// a zero-length array once every box has been unchecked.
		if (ret == OK) {
			selection = dialog.getCheckedIndexes();
		}
		return selection;
	}

	private void setDefaultSelection(int[] defaultSelection) {
		this.defaultSelection = defaultSelection;
	}
	
	private void setCheckboxTxt(String[] checkBoxTxt) {
		this.checkBoxTxt = checkBoxTxt;
	}

	protected int[] getCheckedIndexes(){
		return this.checkedIndexes;
	}
	
	/**
	 * Rebuilds checkedIndexes on every toggle, in ascending box order. Example: with three boxes
	 * and boxes 0 and 2 checked, the result is {0, 2}.
	 */
	private void handleSelectionChanged(){
		ArrayList al = new ArrayList();
		for(int i=0;i<this.checkBoxes.length;i++){
			if(this.checkBoxes[i].getSelection()){
				al.add(new Integer(i));
			}
		}
		this.checkedIndexes = new int[al.size()]; 
		for(int i=0;i<this.checkedIndexes.length;i++){
			this.checkedIndexes[i] = ((Integer)al.get(i)).intValue();	
		}
	}

	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
				
		createCheckboxArea(container);

		return container;
	}

	private void createCheckboxArea(Composite parent){
		ICompoundPane pane = PaneFactory.createGridLayoutPane(parent, 1);
		pane.addTextLabel(getMessage());
		// One button per text, so checkBoxTxt must be non-null when the area is built.
		this.checkBoxes = new Button[this.checkBoxTxt.length];
		for (int i = 0; i < this.checkBoxTxt.length; i++) {
			this.checkBoxes[i]= pane.addCheckBox(this.checkBoxTxt[i],false);
			this.checkBoxes[i].addSelectionListener(new SelectionListener(){
				public void widgetSelected(SelectionEvent e) {
					handleSelectionChanged();
				}
				public void widgetDefaultSelected(SelectionEvent e) {
					handleSelectionChanged();
				}
			});
		}		

		// Default indexes outside 0..length-1 are skipped instead of throwing. setSelection in SWT
		// does not notify selection listeners, so checkedIndexes is not rebuilt here.
		for (int i = 0; i < this.defaultSelection.length; i++) {			
			if(this.defaultSelection[i] >= 0 && this.defaultSelection[i] < this.checkBoxes.length){
				this.checkBoxes[this.defaultSelection[i]].setSelection(true);
			}
		}	    
	    
	}
}
