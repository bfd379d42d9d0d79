package com.dranero.util.ui.dialog;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Static wrappers around the JFace MessageDialog and InputDialog factories; the private
 * constructor prevents instances.
 */
public class UserDialog{
  
  private UserDialog() {
  }
  
  public static boolean openConfirm(Shell parent, String title, String message) {
    // true only when the user presses OK.
    return MessageDialog.openConfirm(parent, title, message);  
  }
  
  public static void openError(Shell parent, String title, String message) {
    MessageDialog.openError(parent, title, message); 
  }
  
  public static void openInformation(Shell parent, String title, String message) {
    MessageDialog.openInformation(parent, title, message);  
  }
  
  public static boolean openQuestion(Shell parent, String title, String message) {
    // true only when the user answers Yes.
    return MessageDialog.openQuestion(parent, title, message); 
  }
  
  public static void openWarning(Shell parent, String title, String message) {
    MessageDialog.openWarning(parent, title, message); 
  }
  
  /** 
   * Open an InputDialog with the given Parameter
   * @param dialogTitle the dialog title
   * @param dialogMessage the message on the dialog
   * @param initialValue the initial Value of the Input-field
   */
  public static String openInputDialog(Shell parent, String dialogTitle, String dialogMessage, String initialValue) {
    // A validator that returns null accepts every input, so OK is never disabled.
    return openInputDialog(parent, dialogTitle, dialogMessage, initialValue, new IInputValidator() {
      public String isValid(String newText) {
        return null;
      }
    });
  }

  /** 
   * Open an InputDialog with the given Parameter
   * @param dialogTitle the dialog title
   * @param dialogMessage the message on the dialog
   * @param initialValue the initial Value of the Input-field
   * @param validator an input validator
   */
  public static String openInputDialog(Shell parent, String dialogTitle, String dialogMessage, String initialValue, IInputValidator validator) {
    InputDialog dialog = new InputDialog(parent, dialogTitle, dialogMessage, initialValue, validator);
    dialog.open();
    // JFace InputDialog returns null here when the dialog is cancelled; otherwise it returns the
    // entered text.
    return dialog.getValue();
  }
}
