package com.dranero.util.ui.dialog;

import com.dranero.util.UtilPlugin;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.PaneFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * An abstraction of the logon dialog that is displayed when a resource requires
 * authentication. These types of dialogs allow users to provide their user name
 * and password which is then used to authenticate against the specified
 * resource. The dialog can display either an editable username and password
 * combination, an editable or not editable username and an editable password or
 * just a password field.
 */
public class LogonDialog extends org.eclipse.jface.dialogs.MessageDialog {

    /**
     * Prompt for the username and password fields with these values
     * user and password are editable.
     */
    private static final int USER_SHOW_AND_EDIT = 0;

    /**
     * Prepopulate the username field and prevent the user from editing this field
     *  User not editable.
     */
    private static final int USER_SHOW_READONLY = 1;

    /**
     * Don't present a username field.
     */
    private static final int USER_HIDE          = 2;

    /**
     * Never mask the password input
     */
    private static final int PASSWORD_SHOW_AND_EDIT  = 0;
    
    /**
     * Password input always masked!
     */
    private static final int PASSWORD_MASK_AND_EDIT  = 1;
    
    // the default username
    private static final String DEFAULT_USER     = "";
    // the default password
    private static final String DEFAULT_PASSWORD = "";
    
    // the character used to mask passwords
    private static final char MASK_CHARACTER = '*';

    // the labels on the buttons
    private static final String[] BUTTONS = {"OK", "Cancel"};

    // the index of the OK button.
    private static final int OK_BUTTON = 0;
    // the index of the Cancel button.
    private static final int CANCEL_BUTTON = 1;

    // designates if the user name field is displayed
    private int usrSpec;
    // the default user name
    private String defaultUsr;
    // designates if the password will be masked
    private int pwdSpec;
    // the default password
    private String defaultPwd;

    // the object containing the user name
    private Text userTextField;
    // the object containing the password.
    private Text passwordTextField;

    // the username
    private String user;
    //the password
    private String password;

    /**
     * Creates an instance of the logon dialog.
     *
     * @param parentShell The shell that will be used to calculate the size of
     * the dialog.
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param defaultUser The default username or username that can not
     * be modified
     * @param userSpec Designates if the user name field is to be displayed and
     * editable.
     * @param defaultPassword The default password
     * @param passwordSpec Designates if the logon dialog will
     * mask the password field.
     */
    private LogonDialog(Shell parentShell,
                        String title,
                        String message,
                        String defaultUser,
                        int userSpec,
                        String defaultPassword,
                        int passwordSpec ) {
        // The button labels are given in index order. MessageDialog returns the index of the
        // pressed button, so OK at 0 lines up with Window.OK and Cancel at 1 with Window.CANCEL.
        // The last argument makes OK the default button.
        super(parentShell,
              title,
              null, // accept the default window icon
              message,
              QUESTION,
              BUTTONS, // the button labels
              OK_BUTTON); // ok is the default
              
        // retain the user and password settings
        usrSpec    = userSpec;
        // These values are only stored here. The text fields are built later in createCustomArea,
        // when the dialog opens.
        defaultUsr = defaultUser;
        pwdSpec    = passwordSpec;
        defaultPwd = defaultPassword;
    }

    /**
     * Returns the shell which can be assigned as the parentShell
     * and causes no "NULL <Shell>" error
     */
    private static Shell getUsableShell() {
        Shell shell = null;
        // There is no active window when this is called off the UI thread or while no workbench
        // window is open. The shell then stays null and the dialog opens without a parent.
        IWorkbenchWindow activeWbWindow = UtilPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow();
        if (activeWbWindow != null)
            shell = activeWbWindow.getShell();
        return shell;
    }

    /**
     * Retrieves the username and password.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the username and password or null of the user clicked the 
     * close button.
     */
    public static ILogonInformation getUserAndPassword(String title,
                                                       String message) {
        // Passes DEFAULT_USER on. All variants without a shell argument end in the four-argument
        // form that builds the dialog.
        return getUserAndPassword(title,
                                  message,
                                  DEFAULT_USER);
    }

    /**
     * Retrieves the username and password.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param defaultUser The default username the user should use
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the username and password or null of the user clicked the 
     * close button.
     */
    public static ILogonInformation getUserAndPassword(String title,
                                                       String message,
                                                       String defaultUser) {
        // Passes DEFAULT_PASSWORD on to the form that builds the dialog.
        return getUserAndPassword(title,
                                  message,
                                  defaultUser,
                                  DEFAULT_PASSWORD);
    }

    /**
     * Retrieves the username and password.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param defaultUserName The default username or username that can not
     * be modified
     * @param defaultPassword The default password
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the username and password or null of the user clicked the 
     * close button.
     */
    public static ILogonInformation getUserAndPassword(String title,
                                                       String message,
                                                       String defaultUserName,
                                                       String defaultPassword) {

        // The user field is editable and the password is masked. The parent is taken from the
        // active workbench window.
        LogonDialog logonDiad = new LogonDialog(getUsableShell(),
                                                title,
                                                message,
                                                defaultUserName,
                                                USER_SHOW_AND_EDIT,
                                                defaultPassword,
                                                PASSWORD_MASK_AND_EDIT);
                                        
        // This returns null unless the user confirms with OK.
        return displayDialog(logonDiad);
    }

    /**
     * Retrieves the username and password.
     * The username is displayed but cannot be edited.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param userName The user name that is pre-populated in the
     * user name field.
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the username and password or null if the user clicked the 
     * close button.
     */
    public static ILogonInformation getPasswordForUser(String title,
                                                       String message,
                                                       String userName) {
        // Passes DEFAULT_PASSWORD on to the form that builds the dialog.
        return getPasswordForUser(title,
                                  message,
                                  userName,
                                  DEFAULT_PASSWORD);
    }

    /**
     * Retrieves the username and password.
     * The username is displayed but cannot be edited.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param userName The user name that is pre-populated in the
     * user name field.
     * @param defaultPassword The default password
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the username and password or null if the user clicked the 
     * close button.
     */
    public static ILogonInformation getPasswordForUser(String title,
                                                       String message,
                                                       String userName,
                                                       String defaultPassword) {
        // The user name is shown but cannot be edited. Only the password can be changed.
        LogonDialog logonDiad = new LogonDialog(getUsableShell(),
                                                title,
                                                message,
                                                userName,
                                                USER_SHOW_READONLY,
                                                defaultPassword,
                                                PASSWORD_MASK_AND_EDIT);
                                      
        // The result also carries the user name as it was shown.
        return displayDialog(logonDiad);
    }

    /**
     * Retrieves the password only.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the password or null if the user clicked the 
     * close button.
     */
    public static ILogonInformation getPasswordOnly(String title,
                                                    String message) {
        // Passes DEFAULT_PASSWORD on to the form that builds the dialog.
        return getPasswordOnly(title,
                               message,
                               DEFAULT_PASSWORD);
    }

    /**
     * Retrieves the password only.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param defaultPassword The default password
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the password or null if the user clicked the 
     * close button.
     */
    public static ILogonInformation getPasswordOnly(String title,
                                                    String message,
                                                    String defaultPassword) {
        // No user field is built, so a confirmed result has a null user name.
        LogonDialog logonDiad = new LogonDialog(getUsableShell(),
                                                title,
                                                message,
                                                DEFAULT_USER,
                                                USER_HIDE,
                                                defaultPassword,
                                                PASSWORD_MASK_AND_EDIT);
                                      
        // This returns null unless the user confirms with OK.
        return displayDialog(logonDiad);
    }

    /**
     * Retrieves the username and password.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param parent The parent shell
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the username and password or null of the user clicked the 
     * close button.
     */
    public static ILogonInformation getUserAndPassword(Shell parent, String title,
                                                       String message) {
        // Same as the variant without a shell, but the caller chooses the parent shell.
        return getUserAndPassword(parent, title,
                                  message,
                                  DEFAULT_USER);
    }

    /**
     * Retrieves the username and password.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param parent The parent shell
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param defaultUser The default username the user should use
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the username and password or null of the user clicked the 
     * close button.
     */
    public static ILogonInformation getUserAndPassword(Shell parent, 
                                                       String title,
                                                       String message,
                                                       String defaultUser) {
        // Passes DEFAULT_PASSWORD on to the form that builds the dialog.
        return getUserAndPassword(parent, title,
                                  message,
                                  defaultUser,
                                  DEFAULT_PASSWORD);
    }

    /**
     * Retrieves the username and password.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param parent The parent shell
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param defaultUserName The default username or username that can not
     * be modified
     * @param defaultPassword The default password
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the username and password or null of the user clicked the 
     * close button.
     */
    public static ILogonInformation getUserAndPassword(Shell parent, 
                                                       String title,
                                                       String message,
                                                       String defaultUserName,
                                                       String defaultPassword) {

        // Same settings as the variant without a shell: editable user field and masked password.
        LogonDialog logonDiad = new LogonDialog(parent,
                                                title,
                                                message,
                                                defaultUserName,
                                                USER_SHOW_AND_EDIT,
                                                defaultPassword,
                                                PASSWORD_MASK_AND_EDIT);
                                        
        // This returns null unless the user confirms with OK.
        return displayDialog(logonDiad);
    }

    /**
     * Retrieves the username and password.
     * The username is displayed but cannot be edited.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param parent The parent shell
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param userName The user name that is pre-populated in the
     * user name field.
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the username and password or null if the user clicked the 
     * close button.
     */
    public static ILogonInformation getPasswordForUser(Shell parent, 
                                                       String title,
                                                       String message,
                                                       String userName) {
        // Passes DEFAULT_PASSWORD on to the form that builds the dialog.
        return getPasswordForUser(parent, title,
                                  message,
                                  userName,
                                  DEFAULT_PASSWORD);
    }

    /**
     * Retrieves the username and password.
     * The username is displayed but cannot be edited.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param parent The parent shell
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param userName The user name that is pre-populated in the
     * user name field.
     * @param defaultPassword The default password
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the username and password or null if the user clicked the 
     * close button.
     */
    public static ILogonInformation getPasswordForUser(Shell parent, 
                                                       String title,
                                                       String message,
                                                       String userName,
                                                       String defaultPassword) {
        // The user name is shown read-only, as in the variant without a shell.
        LogonDialog logonDiad = new LogonDialog(parent,
                                                title,
                                                message,
                                                userName,
                                                USER_SHOW_READONLY,
                                                defaultPassword,
                                                PASSWORD_MASK_AND_EDIT);
                                      
        // This returns null unless the user confirms with OK.
        return displayDialog(logonDiad);
    }

    /**
     * Retrieves the password only.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param parent The parent shell
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the password or null if the user clicked the 
     * close button.
     */
    public static ILogonInformation getPasswordOnly(Shell parent, 
                                                    String title,
                                                    String message) {
        // Passes DEFAULT_PASSWORD on to the form that builds the dialog.
        return getPasswordOnly(parent, title,
                               message,
                               DEFAULT_PASSWORD);
    }

    /**
     * Retrieves the password only.
     * This dialog can be used by classes that implement the ILogonHandler
     * interface.
     *
     * @param parent The parent shell
     * @param title The title of this dialog which is displayed on 
     * its <code>Shell</code>.
     * @param message The text displayed to the user that describes what this
     * dialog is doing.
     * @param defaultPassword The default password
     * @return {@link com.dranero.util.ui.dialog.ILogonInformation}
     * containing the password or null if the user clicked the 
     * close button.
     */
    public static ILogonInformation getPasswordOnly(Shell parent, 
                                                    String title,
                                                    String message,
                                                    String defaultPassword) {
        // No user field is built, so a confirmed result has a null user name.
        LogonDialog logonDiad = new LogonDialog(parent,
                                                title,
                                                message,
                                                DEFAULT_USER,
                                                USER_HIDE,
                                                defaultPassword,
                                                PASSWORD_MASK_AND_EDIT);
                                      
        // This returns null unless the user confirms with OK.
        return displayDialog(logonDiad);
    }

    /**
     * Displays the logon dialog if the ok button was clicked then it
     * will return an implementation of ILogonInformation
     * containing the user name and password provided. The caller is
     * responsible for the storage of the username and password.
     */
    private static ILogonInformation displayDialog(LogonDialog diag) {

        // This stays null unless OK was pressed. Both Cancel and closing the window lead to null.
        LogonInformation logInf = null;

        // A JFace dialog blocks here until it closes. By the next line, close() has already copied
        // the field texts into user and password.
        diag.open();
 
        // if the user pressed the cancel button then return null
        if (diag.getReturnCode() == org.eclipse.jface.window.Window.OK) {
            // Only the OK button yields return code 0. Closing the window through its frame does
            // not.
            logInf = new LogonInformation();

            // set the user and password info if present
            if (diag.user != null)
                logInf.setUserName(diag.user);

            // A value that was never read stays null in the result, for example the user name when
            // the user field was hidden.
            if (diag.password != null)
                logInf.setPassword(diag.password);
        }
    
        return logInf;
    }

    // add the user name and password to the message dialog panel
    protected Control createCustomArea(Composite parent) {
        //Create the user name and password custom area
        Composite customComposite;

        // The parent gets a row layout so that the RowData below can fix the area at 400 by 50
        // pixels.
        parent.setLayout(new RowLayout());
        customComposite = new Composite(parent, SWT.NONE);
        customComposite.setLayoutData(new RowData(400, 50));

        // FillLayout lets the grid pane take up the whole fixed area.
        customComposite.setLayout(new FillLayout());

        // use a two column grid for the user name and password
        IGridLayoutPane windowGrid = PaneFactory.createGridLayoutPane(customComposite, 2);

        // show and edit the user name so add it
        if (usrSpec != USER_HIDE) {

            // With USER_SHOW_READONLY the label and the field are still shown, only not editable.
            windowGrid.addTextLabel("User ");

            // Only USER_SHOW_AND_EDIT makes the field editable. USER_SHOW_READONLY keeps the given
            // user name fixed.
            boolean readOnlyFlag = true;

            if (usrSpec == USER_SHOW_AND_EDIT)
                readOnlyFlag = false;

            // With USER_HIDE this field stays null, and close() and displayDialog rely on that.
            userTextField = windowGrid.addTextField(defaultUsr,
                                                    readOnlyFlag,
                                                    windowGrid.createGridLayoutData(4,
                                                                                    1,
                                                                                    true,
                                                                                    false));
        }

        windowGrid.addTextLabel("Password ");

        // The password field is always built and is prefilled with the default password.
        passwordTextField = windowGrid.addTextField(defaultPwd,
                                                    windowGrid.createGridLayoutData(4,
                                                                                    1,
                                                                                    true,
                                                                                    false));
        // Password input is always shown as MASK_CHARACTER.
        passwordTextField.setEchoChar(MASK_CHARACTER);

        return customComposite;
    }

    /**
     * If a close operation occurs then record the user and password
     * in this object for later retrieval.
     */    
    public boolean close() {

        // The texts must be read before super.close() disposes the widgets, because SWT refuses
        // access to a disposed widget. They are recorded on Cancel too, but only a result from OK
        // reads them.
        if (userTextField != null)
            user = userTextField.getText();
        if (passwordTextField != null)
            password = passwordTextField.getText();

        // close the dialog
        return(super.close());
    }

    /**
     * A class designed to contain applicable user logon information.
     * It allows for <code>null</code> values which can be used to explicitly
     * indicate that the field could not be validated or does not exist
     * for of the given <code>ILogonManager</code>.
     */
    private static class LogonInformation implements ILogonInformation {
        /**
         * Both fields start as null. displayDialog leaves a field null when the dialog had no
         * value for it.
         */
        private String userName = null;
        private String password = null;

        /**
         * Sets the password specific to this logon request.
         *
         * @param value The password specific to this logon request. This
         * field is optional and maybe be <code>null</code> which indicates
         * the information will not validated. The caller is responsible
         * for any storage of the password.
         */
        public void setPassword(final String value) {
            this.password = value;
        }

        /**
         * Sets the user name specific to this logon request.
         *
         * @param value The user name specific to this logon request. This
         * field is optional and maybe be <code>null</code> which indicates
         * the information will not validated. The caller is responsible
         * for any storage of the user name.
         */
        public void setUserName(final String value) {
            this.userName = value;
        }

        /**
         * Gets the password specific to this logon request.
         *
         * @return The password specific to this logon request. This
         * field is optional and maybe be <code>null</code> which indicates
         * the information will not validated. The caller is responsible
         * for any storage of the password.
         */
        public String getPassword() {
            return this.password;
        }

        /**
         * Gets the user name specific to this logon request.
         *
         * @return The user name specific to this logon request. This
         * field is optional and maybe be <code>null</code> which indicates
         * the information will not validated. The caller is responsible
         * for any storage of the user name.
         */
        public String getUserName() {
            return this.userName;
        }
    }
}
