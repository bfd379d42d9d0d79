package com.dranero.util.ui.dialog;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.PaneFactory;

import java.util.ArrayList;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Dialog that should be consistent in the look and feel for users.
 * 
 */
public class CheckboxSelectionDialog extends SelectionDialog {

	/**Indexes of selected ckeck boxes */
	private int[] defaultSelection;
	/**Indexes of selected ckeck boxes */
	private int[] checkedIndexes;
	/** The texts for the check boxes */
	private String[] checkBoxTxt;

	/**the check boxes*/
	private Button[] checkBoxes;

	/**
	 * @param parentShell
	 */
	protected CheckboxSelectionDialog(Shell parentShell) {
		// A null title and message, and no check boxes.
		this(parentShell, null, null);
	}

	/**
	 * Create an instance
	 * @param parentShell the shell of the parent control
	 * @param title the title of the window
	 * @param message the description text (above the check boxes)
	 */
	protected CheckboxSelectionDialog(Shell parentShell, String title, String message) {
		// Empty arrays let createCheckboxArea read their lengths without null checks.
		this(parentShell, title, message, new String[] {}, new int[] {});
	}

	/**
	 * Creates an instance.
	 * @param parentShell the shell of the parent control
	 * @param title the title of the window
	 * @param message the description text (above the check boxes)
	 * @param checkBoxTxt the texts for the check boxes
	 * @param defaultSelection the index for default selection
	 */
	protected CheckboxSelectionDialog(Shell parentShell, String title, String message, String[] checkBoxTxt, int[] defaultSelection) {
		super(parentShell);
		super.setTitle(title);
		super.setMessage(message);
		setCheckboxTxt(checkBoxTxt);
		setDefaultSelection(defaultSelection);
		// Until a box is toggled, getCheckedIndexes returns this same array instance as passed in.
		checkedIndexes = defaultSelection;
	}

	/**
	 * Opens a dialog with certain parameters.
	 * @param shell the shell of the parent control
	 * @param title the title of the window
	 * @param message the description text
	 * @param selectableElements the texts for the check boxes
	 * @return the selected indices or null
	 */
	public static int[] openDialog(Shell shell, String title, String message, String[] selectableElements) {
		return openDialog(shell, title, message, selectableElements, new int[] {});
	}

	/**
	 * Opens a dialog with certain parameters.
	 * @param shell	 the shell of the parent control
	 * @param title the title of the window
	 * @param message the description text
	 * @param selectableElements the texts for the check boxes
	 * @param defaultSelection the index for default selection
	 * @return the checked indices or <code>null</code> if cancel was pressed.
	 */
	public static int[] openDialog(Shell shell, String title, String message, String[] selectableElements, int[] defaultSelection) {
		CheckboxSelectionDialog diag = new CheckboxSelectionDialog(shell, title, message, selectableElements, defaultSelection);
		int pressed = diag.open();
		int[] ret = null;

		// Any other return code gives null. OK with nothing checked gives an empty array, so
		// callers can tell cancel from an empty choice.
		if (pressed == Window.OK) {
			ret = diag.getCheckedIndexes();
		}

		return ret;
	}

	/**
	 * Sets the default selection.
	 * @param defaultSelection a int containing the values for the default selected check boxes.
	 */
	private void setDefaultSelection(int[] defaultSelection) {
		this.defaultSelection = defaultSelection;
	}

	/**
	 * Sets the texts for the check boxes.
	 * @param checkBoxTxt the texts for the check boxes.
	 */
	private void setCheckboxTxt(String[] checkBoxTxt) {
		this.checkBoxTxt = checkBoxTxt;
	}

	/**
	 * Returns the selected indices.
	 * @return the selected indices
	 */
	protected int[] getCheckedIndexes() {
		return checkedIndexes;
	}

	/**
	 * Handles a changing selection of a check boxes. Updates checkedIndexes.
	 */
	private void handleSelectionChanged() {
		// Rebuilt from every box on each change, so the result is in ascending order with no
		// duplicates. With boxes 0 and 2 checked it is {0, 2}.
		ArrayList arL = new ArrayList();
		for (int i = 0; i < checkBoxes.length; i++) {
			if (checkBoxes[i].getSelection()) {
				arL.add(new Integer(i));
			}
		}

		checkedIndexes = new int[arL.size()];
		for (int i = 0; i < checkedIndexes.length; i++) {
			checkedIndexes[i] = ((Integer) arL.get(i)).intValue();
		}
	}

	/**
	 * @see org.eclipse.ui.dialogs.SelectionDialog#createDialogArea(Composite)
	 * @param parent the parent composite
	 * @return the dialog area.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createCheckboxArea(composite);
		return composite;
	}

	/**
	 * Creates the area with all check boxes.
	 * @param composite the parent container.
	 */
	private void createCheckboxArea(Composite composite) {
		IGridLayoutPane checkBoxPane = PaneFactory.createGridLayoutPane(composite, 1);
		checkBoxPane.addTextLabel(getMessage());
		// checkBoxTxt must not be null. Box i shows text i, and its index is what gets reported.
		checkBoxes = new Button[checkBoxTxt.length];
		for (int i = 0; i < checkBoxTxt.length; i++) {
			checkBoxes[i] = checkBoxPane.addCheckBox(checkBoxTxt[i], false);
			// Selection and default-selection events both rebuild checkedIndexes.
			checkBoxes[i].addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					handleSelectionChanged();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					handleSelectionChanged();
				}
			});
		}

		// Negative and too-large indexes are skipped, and duplicates set the same box twice.
		// Setting the selection in code sends no SWT selection event, so checkedIndexes is not
		// rebuilt here.
		for (int i = 0; i < defaultSelection.length; i++) {
			if (defaultSelection[i] >= 0 && defaultSelection[i] < checkBoxes.length) {
				checkBoxes[defaultSelection[i]].setSelection(true);
			}
		}

	}

}
