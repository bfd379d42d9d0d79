package com.dranero.util.ui.dialog;

import com.dranero.util.UtilPlugin;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.PaneFactory;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * <code>LogonDialog</code> class. <code>LogonDialog</code> provides the
 * static method
 * <code>getUserAndPassword(String dlgTitle, String dlgMessage)</code> to get
 * a dialog that prompts the user for a username and password.
 *  
 */
public class LogonDialog extends MessageDialog {

	/**
	 * USER_HIDE removes the user field and USER_SHOW_READONLY makes it read-only. Any other value
	 * gives an editable field.
	 */
	private static final int USER_SHOW_AND_EDIT = 0;

	private static final int USER_SHOW_READONLY = 1;

	private static final int USER_HIDE = 2;

	private static final int PASSWORD_SHOW_AND_EDIT = 0;

	private static final int PASSWORD_MASK_AND_EDIT = 1;

	/**
	 * Empty defaults leave the fields blank rather than null.
	 */
	private static final String DEFAULT_USER = "";

	private static final String DEFAULT_PASSWORD = "";

	/**
	 * Shown in place of each typed password character.
	 */
	private static final char MASK_CHARACTER = '*';

	// We just need OK and Cancel buttons.
	private static final String[] BUTTONS = new String[] { "OK", "Cancel" };

	/**
	 * Index into BUTTONS used as the default button, so Enter presses OK.
	 */
	private static final int OK_BUTTON = 0;

	private static final int CANCEL_BUTTON = 1;

	private int usrSpec;

	private String defaultUsr;

	private int pwdSpec;

	private String defaultPwd;

	private Text userTextField;

	private Text passwordTextField;

	private String user;

	private String password;

	/**
	 * Constructor of class LogonDialog.
	 * 
	 * @param shell
	 *            the parent shell.
	 * @param dlgTitle
	 *            Title of the LogonDialog.
	 * @param dlgMessage
	 *            Message of the LogonDialog.
	 * @param defaultUsr
	 *            default User name.
	 * @param usrSpec
	 *            Identifies whether the user name shall be editable or not.
	 * @param defaultPwd
	 *            default password.
	 * @param pwdSpec
	 *            Identifies whether the password shall be masked or not.
	 */
	private LogonDialog(Shell shell, String dlgTitle,
			String dlgMessage, String defaultUsr, int usrSpec,
			String defaultPwd, int pwdSpec) {
		// A null image keeps the default window icon. QUESTION selects the question icon.
		super(shell, dlgTitle, null,
		// accept the default window icon
				dlgMessage, QUESTION, // kind of icon
				BUTTONS, // the button titles are specified
				OK_BUTTON);

		this.usrSpec = usrSpec;
		this.defaultUsr = defaultUsr;
		this.pwdSpec = pwdSpec;
		this.defaultPwd = defaultPwd;
	}

	/**
	 * Get a usable shell for the dialog. We try to get the active workbench
	 * window. If there is none the shell will be null.
	 */
	private static Shell getUsableShell() {
		// With no active workbench window the shell stays null and the dialog opens without a
		// parent.
		Shell usableShell = null;
		// Assumes the plugin instance is an AbstractUIPlugin. Any other type throws
		// ClassCastException.
		IWorkbenchWindow ww = ((AbstractUIPlugin) UtilPlugin.getInstance())
				.getWorkbench().getActiveWorkbenchWindow();
		if (ww != null) {
			usableShell = ww.getShell();
		}
		return usableShell;
	}

	/**
	 * Get user and password together. Both fields are empty and the password is
	 * masked.
	 * 
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 *  
	 */
	public static ILogonInformation getUserAndPassword(String dlgTitle,
			String dlgMessage) {
		// Each shorter overload fills in DEFAULT_USER or DEFAULT_PASSWORD and ends in a variant
		// that builds and shows the dialog.
		return getUserAndPassword(dlgTitle, dlgMessage, DEFAULT_USER);
	}

	/**
	 * Get password from user. The user name field is editable. The password
	 * field is always empty and masked. Title and dialog message can be
	 * specified.
	 * 
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 * @param defaultUsr
	 *            the default user name.
	 *  
	 */
	public static ILogonInformation getUserAndPassword(String dlgTitle,
			String dlgMessage, String defaultUsr) {
		return getUserAndPassword(dlgTitle, dlgMessage, defaultUsr,
				DEFAULT_PASSWORD);
	}

	/**
	 * Get password from user. The user name field is editable. The password
	 * field is masked. Title and dialog message can be specified.
	 * 
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 * @param defaultUsr
	 *            the default user name.
	 * @param defaultPwd
	 *            default password.
	 *  
	 */
	public static ILogonInformation getUserAndPassword(String dlgTitle,
			String dlgMessage, String defaultUsr, String defaultPwd) {
		// Editable user name and masked password.
		LogonDialog ld = new LogonDialog(getUsableShell(), dlgTitle, dlgMessage,
				defaultUsr, USER_SHOW_AND_EDIT, defaultPwd,
				PASSWORD_MASK_AND_EDIT);
		return displayDialog(ld);
	}

	/**
	 * Get password from user. The user name field is read only. The password
	 * field is always empty and masked.
	 * 
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 * @param defaultUsr
	 *            the default user name.
	 *  
	 */
	public static ILogonInformation getPasswordForUser(String dlgTitle,
			String dlgMessage, String defaultUsr) {
		return getPasswordForUser(dlgTitle, dlgMessage, defaultUsr,
				DEFAULT_PASSWORD);
	}

	/**
	 * Get password from user. The user name field is readonly. The password
	 * field is masked. Title and dialog message can be specified.
	 * 
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 * @param defaultUsr
	 *            the default user name.
	 * @param defaultPwd
	 *            default password.
	 *  
	 */
	public static ILogonInformation getPasswordForUser(String dlgTitle,
			String dlgMessage, String defaultUsr, String defaultPwd) {
		// The user name is shown read-only. Its text is still captured on close and returned with
		// the password.
		LogonDialog ld = new LogonDialog(getUsableShell(), dlgTitle, dlgMessage,
				defaultUsr, USER_SHOW_READONLY, defaultPwd,
				PASSWORD_MASK_AND_EDIT);
		return displayDialog(ld);
	}

	/**
	 * Get password from user. The user name is never visible in the dialog.
	 * The password field is always empty and masked.
	 * 
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 *  
	 */
	public static ILogonInformation getPasswordOnly(String dlgTitle,
			String dlgMessage) {
		return getPasswordOnly(dlgTitle, dlgMessage, DEFAULT_PASSWORD);
	}

	/**
	 * Get password from user. The user name is never visible in the dialog.
	 * The password field is masked.
	 * 
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 * @param defaultPwd
	 *            default password.
	 *  
	 */
	public static ILogonInformation getPasswordOnly(String dlgTitle,
			String dlgMessage, String defaultPwd) {
		// The user name is never read.
		LogonDialog ld = new LogonDialog(getUsableShell(), dlgTitle, dlgMessage,
				"", USER_HIDE, defaultPwd, PASSWORD_MASK_AND_EDIT);
		return displayDialog(ld);
	}

	/**
	 * Get user and password together. Both fields are empty and the password is
	 * masked.
	 * 
	 * @param shell
	 *            The parent shell.
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 *  
	 */
	public static ILogonInformation getUserAndPassword(Shell shell,
			String dlgTitle, String dlgMessage) {
		return getUserAndPassword(shell, dlgTitle, dlgMessage, DEFAULT_USER);
	}

	/**
	 * Get password from user. The user name field is editable. The password
	 * field is always empty and masked. Title and dialog message can be
	 * specified.
	 * 
	 * @param shell
	 *            The parent shell.
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 * @param defaultUsr
	 *            the default user name.
	 *  
	 */
	public static ILogonInformation getUserAndPassword(Shell shell,
			String dlgTitle, String dlgMessage, String defaultUsr) {
		return getUserAndPassword(shell, dlgTitle, dlgMessage, defaultUsr,
				DEFAULT_PASSWORD);
	}

	/**
	 * Get password from user. The user name field is editable. The password
	 * field is masked. Title and dialog message can be specified.
	 * 
	 * @param shell
	 *            The parent shell.
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 * @param defaultUsr
	 *            the default user name.
	 * @param defaultPwd
	 *            default password.
	 *  
	 */
	public static ILogonInformation getUserAndPassword(Shell shell,
			String dlgTitle, String dlgMessage, String defaultUsr,
			String defaultPwd) {
		LogonDialog ld = new LogonDialog(shell, dlgTitle, dlgMessage, defaultUsr,
				USER_SHOW_AND_EDIT, defaultPwd, PASSWORD_MASK_AND_EDIT);
		return displayDialog(ld);
	}

	/**
	 * Get password from user. The user name field is read only. The password
	 * field is always empty and masked.
	 * 
	 * @param shell
	 *            The parent shell.
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 * @param defaultUsr
	 *            the default user name.
	 *  
	 */
	public static ILogonInformation getPasswordForUser(Shell shell,
			String dlgTitle, String dlgMessage, String defaultUsr) {
		return getPasswordForUser(shell, dlgTitle, dlgMessage, defaultUsr,
				DEFAULT_PASSWORD);
	}

	/**
	 * Get password from user. The user name field is readonly. The password
	 * field is masked. Title and dialog message can be specified.
	 * 
	 * @param shell
	 *            The parent shell.
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 * @param defaultUsr
	 *            the default user name.
	 * @param defaultPwd
	 *            default password.
	 *  
	 */
	public static ILogonInformation getPasswordForUser(Shell shell,
			String dlgTitle, String dlgMessage, String defaultUsr,
			String defaultPwd) {
		LogonDialog ld = new LogonDialog(shell, dlgTitle, dlgMessage, defaultUsr,
				USER_SHOW_READONLY, defaultPwd, PASSWORD_MASK_AND_EDIT);
		return displayDialog(ld);
	}

	/**
	 * Get password from user. The user name is never visible in the dialog.
	 * The password field is always empty and masked.
	 * 
	 * @param shell
	 *            The parent shell.
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 *  
	 */
	public static ILogonInformation getPasswordOnly(Shell shell,
			String dlgTitle, String dlgMessage) {
		return getPasswordOnly(shell, dlgTitle, dlgMessage, DEFAULT_PASSWORD);
	}

	/**
	 * Get password from user. The user name is never visible in the dialog.
	 * The password field is masked.
	 * 
	 * @param shell
	 *            The parent shell.
	 * @param dlgTitle
	 *            the dialog title.
	 * @param dlgMessage
	 *            the dialog message.
	 * @param defaultPwd
	 *            default password.
	 *  
	 */
	public static ILogonInformation getPasswordOnly(Shell shell,
			String dlgTitle, String dlgMessage, String defaultPwd) {
		// The user name is never read.
		LogonDialog ld = new LogonDialog(shell, dlgTitle, dlgMessage, "",
				USER_HIDE, defaultPwd, PASSWORD_MASK_AND_EDIT);
		return displayDialog(ld);
	}

	/**
	 * Display this dialog and process the dialog result.
	 * 
	 * @param ld
	 *            the dialog being displayed.
	 */
	private static ILogonInformation displayDialog(LogonDialog ld) {
		LogonInformation result = null;
		// MessageDialog blocks on open, so by the time this returns, close() has already captured
		// the field texts.
		ld.open();
		// The return code is the index of the pressed button. OK_BUTTON is 0, which matches
		// Window.OK. Cancel or closing the window yields no result (null).
		if (ld.getReturnCode() == Window.OK) {
			result = new LogonInformation();
			// In USER_HIDE mode the user field is never created, so user stays null and the
			// returned user name stays null.
			if (ld.user != null) {
				result.setUserName(ld.user);
			}
			if (ld.password != null) {
				result.setPassword(ld.password);
			}
		}
		return result;
	}

	/*
	 * @see Dialog#createCustomArea(Composite)
	 */
	protected Control createCustomArea(Composite parent) {
		// Lays the fields out in a fixed 400x50 box inside a row layout on the parent.
		parent.setLayout(new RowLayout());
		Composite detailComposite = new Composite(parent, SWT.NONE);
		detailComposite.setLayoutData(new RowData(400, 50));
		detailComposite.setLayout(new FillLayout());
		IGridLayoutPane cp = PaneFactory.createGridLayoutPane(
				detailComposite, 2);
		// Two-column grid with one label and one field per row. In USER_HIDE mode only the
		// password row is built.
		if (usrSpec != USER_HIDE) {
			cp.addTextLabel("User ");
			boolean readOnly = usrSpec == USER_SHOW_READONLY;
			userTextField = cp.addTextField(defaultUsr, readOnly,
					cp.createGridLayoutData(GridData.FILL, 1, true, false));
		}
		cp.addTextLabel("Password ");
		passwordTextField = cp.addTextField(defaultPwd, cp
				.createGridLayoutData(GridData.FILL, 1, true, false));
		// Every mode masks the password.
		passwordTextField.setEchoChar(MASK_CHARACTER);
		return detailComposite;
	}

	/*
	 * @see Window#close()
	 * 
	 * Closes this window.
	 */
	public boolean close() {
		// The texts must be read before super.close() disposes the widgets, because getText on a
		// disposed Text throws. They are captured for every button; displayDialog keeps them only
		// for OK.
		if (userTextField != null) {
			user = userTextField.getText();
		}
		if (passwordTextField != null) {
			password = passwordTextField.getText();
		}
		return super.close();
	}

	/**
	 * Private class to implemnt the interface ILogonInformation and is used by
	 * the static method to send back the return information to the using
	 * application. LogonDialog.getUserAndPassword(...);
	 *  
	 */
	private static class LogonInformation implements ILogonInformation {

		/**
		 * Both values stay null unless displayDialog sets them.
		 */
		private String userName = null;

		private String password = null;

		/**
		 * @see ILogonInformation#getPassword()
		 */
		public String getPassword() {
			return password;
		}

		/**
		 * @see ILogonInformation#getUserName()
		 */
		public String getUserName() {
			return userName;
		}

		/**
		 * Set the password.
		 * 
		 * @param password
		 *            to be set <code>String</code>
		 */
		public void setPassword(String password) {
			this.password = password;
		}

		/**
		 * Set the user name.
		 * 
		 * @param userName
		 *            to be set <code>String</code>
		 */
		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
