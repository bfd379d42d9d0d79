package com.dranero.util.ui.dialog;

import org.eclipse.jface.dialogs.IInputValidator;

/**
 * This interface describes the methodes needed within
 * the framework, but shouldn't be dependend on the 
 * eclipse dialogs.
 *
 */
public interface IUserDialog {

	/**
	 * Opens a confirm dialog
	 * @param title the title of the dialog
	 * @param message the message to show
	 * @return <code>true</code> if the "ok"-button was pressed, <code>false</code> otherwise
	 */
	public boolean openConfirm(String title, String message);

	/**
	 * Opens an error dialog
	 * @param title the title of the error dialog
	 * @param message the message to show
	 */
	public void openError(String title, String message);

	/**
	 * Opens an information dialog
	 * @param title the title of the dialog
	 * @param message the message to show
	 */
	public void openInformation(String title, String message);

	/**
	 * Opens a question dialog
	 * @param title the title of the dialog
	 * @param message the question to show
	 * @return <code>true</code> if "ok" was pressed, <code>false</code> otherwise.
	 */
	public boolean openQuestion(String title, String message);

	/**
	 * Opens a warning dialog.
	 * @param title the title to show
	 * @param message the message to show
	 */
	public void openWarning(String title, String message);

	/**
	 * Opens an input dialog
	 * @param title the title to show
	 * @param message the question to show
	 * @param defaultValue the default value
	 * @return the value enterd by the user, or <code>null</code>.
	 */
	public String openInputDialog(String title, String message, String defaultValue);

	/**
	 * Opens an input dialog
	 * @param title the title to show
	 * @param message the question to show
	 * @param defaultValue the default value
	 * @param validator A validator to validate the input field or null
	 * @return the value enterd by the user, or <code>null</code>.
	 */
	public String openInputDialog(String title, String message, String defaultValue, IInputValidator validator);
}
